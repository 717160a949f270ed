/*
 * Runnable posted by listener i that re-invokes its onResponse with the flag false, so the posted
 * call sets the image directly.
 */
package com.android.volley.toolbox;

final class j implements Runnable {
    private final ImageLoader.ImageContainer aS;
    final i aR;

    j(i imageListener, ImageLoader.ImageContainer imageContainer) {
        this.aR = imageListener;
        this.aS = imageContainer;
    }

    @Override
    public final void run() {
        this.aR.onResponse(this.aS, false);
    }
}
