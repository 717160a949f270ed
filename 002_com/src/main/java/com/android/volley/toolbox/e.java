package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.Response;

// Passes a loaded bitmap for a cache key back to the image loader.
final class e implements Response.Listener {
   private ImageLoader a;
   private final String b;

   /**
    * The cache key identifies which request this result belongs to.
    */
   e(ImageLoader loader, String cacheKey) {
      this.a = loader;
      this.b = cacheKey;
   }

   @Override
   public final void onResponse(Object response) {
      // The cast expects the response to be a Bitmap; any other type throws ClassCastException.
      Bitmap bitmap = (Bitmap)response;
      ImageLoader.access$200(this.a, this.b, bitmap);
   }
}
