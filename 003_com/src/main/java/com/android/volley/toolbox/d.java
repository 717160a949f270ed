/*
 * Image listener for one ImageView. A loaded bitmap is shown; a null bitmap falls back to the
 * default resource, and a failure shows the error resource. A resource id of 0 means that fallback
 * is skipped.
 */
package com.android.volley.toolbox;

import android.widget.ImageView;

import com.android.volley.VolleyError;

final class d implements ImageLoader.ImageListener {
    private final int as;
    private final ImageView at;
    private final int au;

    d(int errorImageResId, ImageView imageView, int defaultImageResId) {
        this.au = defaultImageResId;
        this.as = errorImageResId;
        this.at = imageView;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (this.as != 0) {
            this.at.setImageResource(this.as);
        }
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer imageContainer, boolean z) {
        // The boolean flag is not consulted here.
        if (imageContainer.getBitmap() != null) {
            this.at.setImageBitmap(imageContainer.getBitmap());
        } else if (this.au != 0) {
            this.at.setImageResource(this.au);
        }
    }
}
