package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.LinkedList;

// One image request together with all containers waiting for it.
final class h {
   private final Request a;
   // loaded bitmap
   Bitmap b;
   // load error
   private VolleyError c;
   // waiting containers
   final LinkedList d = new LinkedList();

   /**
    * The batch starts with one waiting container. The loader argument is not stored.
    */
   public h(ImageLoader loader, Request request, ImageLoader.ImageContainer container) {
      this.a = request;
      this.d.add(container);
   }

   /**
    * Once an error is set, a() is non-null, and the error is delivered instead of the bitmap.
    */
   public final void a(VolleyError error) {
      this.c = error;
   }

   public final VolleyError a() {
      return this.c;
   }

   public final void a(ImageLoader.ImageContainer container) {
      this.d.add(container);
   }

   // Removes a container; cancels the request when none is left.
   public final boolean b(ImageLoader.ImageContainer container) {
      // The request is cancelled only when the last container is removed, and only then does this
      // return true.
      this.d.remove(container);
      if(this.d.size() == 0) {
         this.a.cancel();
         return true;
      } else {
         return false;
      }
   }
}
