/*
 * Image listener for a NetworkImageView that shows the bitmap, the view's default image aL, or its
 * error image aM, where 0 means none.
 */
package com.android.volley.toolbox;

import com.android.volley.VolleyError;

final class i implements ImageLoader.ImageListener {
    private final boolean aQ;
    final NetworkImageView aP;

    i(NetworkImageView networkImageView, boolean z) {
        this.aP = networkImageView;
        this.aQ = z;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (this.aP.aM != 0) {
            this.aP.setImageResource(this.aP.aM);
        }
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer imageContainer, boolean z) {
        // When both z and aQ are true, the update is posted to the view and re-run with z false,
        // so it reaches the later branches.
        if (z && this.aQ) {
            this.aP.post(new j(this, imageContainer));
        } else if (imageContainer.getBitmap() != null) {
            this.aP.setImageBitmap(imageContainer.getBitmap());
        } else if (this.aP.aL != 0) {
            this.aP.setImageResource(this.aP.aL);
        }
    }
}
