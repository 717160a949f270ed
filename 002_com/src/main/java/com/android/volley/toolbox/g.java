/*
 * Goes through every batch in the loader's map field e and gives each waiting container that still
 * has a listener either the batch's bitmap or its error. It then empties the map and passes null
 * to the loader through access$400. The outer loop runs only once, because it returns after the
 * inner loop.
 */
package com.android.volley.toolbox;

import java.util.Iterator;

// Delivers the results of all pending batches to their listeners.
final class g implements Runnable {
   private ImageLoader a;

   g(ImageLoader loader) {
      this.a = loader;
   }

   @Override
   public final void run() {
      Iterator batches = this.a.e.values().iterator();

      while(true) {
         while(batches.hasNext()) {
            h batch = (h)batches.next();
            Iterator containers = batch.d.iterator();

            while(containers.hasNext()) {
               ImageLoader.ImageContainer container = (ImageLoader.ImageContainer)containers.next();
               // A container whose listener field is null gets nothing; an error batch never sets
               // the container's bitmap field a.
               if(container.b != null) {
                  if(batch.a() == null) {
                     container.a = batch.b;
                     container.b.onResponse(container, false);
                  } else {
                     container.b.onErrorResponse(batch.a());
                  }
               }
            }
         }

         // Clearing after the loop keeps the map's iterator valid while results are delivered.
         this.a.e.clear();
         ImageLoader.access$400(this.a, null);
         return;
      }
   }
}
