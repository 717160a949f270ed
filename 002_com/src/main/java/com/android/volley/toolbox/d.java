package com.android.volley.toolbox;

import android.widget.ImageView;

import com.android.volley.VolleyError;

// Sets the loaded bitmap or a fallback resource on an image view.
final class d implements ImageLoader.ImageListener {
   // resource shown on error
   private final int a;
   private final ImageView b;
   // resource shown while no bitmap is available
   private final int c;

   d(int errorResId, ImageView imageView, int defaultResId) {
      this.a = errorResId;
      this.b = imageView;
      this.c = defaultResId;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      // A resource id of 0 means no error image, and the view keeps what it shows.
      if(this.a != 0) {
         this.b.setImageResource(this.a);
      }
   }

   @Override
   public final void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
      // When no bitmap is available, the default resource is shown, but only if it is nonzero.
      // Otherwise the view is left unchanged.
      if(container.getBitmap() != null) {
         this.b.setImageBitmap(container.getBitmap());
      } else if(this.c != 0) {
         this.b.setImageResource(this.c);
      }

   }
}
