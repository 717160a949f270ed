/*
 * Groups one image Request with every container waiting on it, and holds the batch's result bitmap
 * ax or error ay for later delivery.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.LinkedList;

final class h {
    final LinkedList az;
    private final Request p;
    Bitmap ax;
    private VolleyError ay;
    final ImageLoader av;

    public h(ImageLoader loader, Request request, ImageLoader.ImageContainer imageContainer) {
        this.av = loader;
        this.az = new LinkedList();
        this.p = request;
        this.az.add(imageContainer);
    }

    public final void setError(VolleyError volleyError) {
        this.ay = volleyError;
    }

    public final VolleyError getError() {
        return this.ay;
    }

    public final void addContainer(ImageLoader.ImageContainer imageContainer) {
        this.az.add(imageContainer);
    }

    /**
     * Returns true and cancels the request only when the last container leaves. For example, with
     * two containers the first removal returns false and the second cancels.
     */
    public final boolean removeContainerAndCancelIfNecessary(ImageLoader.ImageContainer imageContainer) {
        this.az.remove(imageContainer);
        if (this.az.size() != 0) {
            return false;
        }
        this.p.cancel();
        return true;
    }
}
