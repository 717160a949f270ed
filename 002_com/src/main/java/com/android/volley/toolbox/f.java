package com.android.volley.toolbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Passes a load error for a cache key back to the image loader.
final class f implements Response.ErrorListener {
   private ImageLoader a;
   private final String b;

   /**
    * The cache key identifies which request failed when the error is forwarded.
    */
   f(ImageLoader loader, String cacheKey) {
      this.a = loader;
      this.b = cacheKey;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      ImageLoader.access$300(this.a, this.b, error);
   }
}
