package com.android.volley.toolbox;

// Delivers a response to the listener as a non-immediate one.
final class j implements Runnable {
   private i a;
   private final ImageLoader.ImageContainer b;

   j(i listener, ImageLoader.ImageContainer container) {
      this.a = listener;
      this.b = container;
   }

   @Override
   public final void run() {
      // Passing false makes the listener apply the image directly instead of posting it once more.
      this.a.onResponse(this.b, false);
   }
}
