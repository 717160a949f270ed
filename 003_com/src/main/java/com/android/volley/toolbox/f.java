/*
 * Volley error listener that passes the failure, with the cache key fixed at construction, to the
 * loader through ImageLoader.access$300.
 */
package com.android.volley.toolbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class f implements Response.ErrorListener {
    final ImageLoader av;
    private final String aw;

    f(ImageLoader loader, String cacheKey) {
        this.av = loader;
        this.aw = cacheKey;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ImageLoader.access$300(this.av, this.aw, volleyError);
    }
}
