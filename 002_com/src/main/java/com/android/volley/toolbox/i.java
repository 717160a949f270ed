/*
 * Shows the loaded bitmap on the network image view it holds, or the view's error or default
 * resource.
 */
package com.android.volley.toolbox;

import com.android.volley.VolleyError;

// Image listener of a network image view.
final class i implements ImageLoader.ImageListener {
   private NetworkImageView a;
   // whether immediate responses are posted to the view
   private final boolean b;

   i(NetworkImageView view, boolean postImmediate) {
      this.a = view;
      this.b = postImmediate;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      if(this.a.c != 0) {
         this.a.setImageResource(this.a.c);
      }

   }

   @Override
   public final void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
      // With both flags set, the response is deferred to the view's message queue; j then calls
      // back with isImmediate false, so the second pass takes the bitmap branches.
      if(isImmediate && this.b) {
         this.a.post(new j(this, container));
      } else if(container.getBitmap() != null) {
         this.a.setImageBitmap(container.getBitmap());
      } else if(this.a.b != 0) {
         this.a.setImageResource(this.a.b);
      }

   }
}
