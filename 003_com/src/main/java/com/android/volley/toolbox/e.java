/*
 * Volley success listener that passes each decoded bitmap, with the cache key fixed at
 * construction, to the loader through ImageLoader.access$200.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.Response;

final class e implements Response.Listener<Bitmap> {
    final ImageLoader av;
    private final String aw;

    e(ImageLoader loader, String cacheKey) {
        this.av = loader;
        this.aw = cacheKey;
    }

    @Override
    public final void onResponse(Bitmap bitmap) {
        ImageLoader.access$200(this.av, this.aw, bitmap);
    }
}
