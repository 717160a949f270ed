/*
 * Delivers finished batches by notifying each waiting container for every batch h in the loader's
 * ar map. It then empties the map and calls ImageLoader.access$400.
 */
package com.android.volley.toolbox;

import java.util.Iterator;

final class g implements Runnable {
    final ImageLoader av;

    g(ImageLoader loader) {
        this.av = loader;
    }

    @Override
    public final void run() {
        Iterator iterator = this.av.ar.values().iterator();
        while (iterator.hasNext()) {
            h batchedRequest = (h) iterator.next();
            Iterator it = batchedRequest.az.iterator();
            while (it.hasNext()) {
                ImageLoader.ImageContainer imageContainer = (ImageLoader.ImageContainer) it.next();
                // Containers whose listener aB is null are skipped.
                if (imageContainer.aB != null) {
                    if (batchedRequest.getError() == null) {
                        // The bitmap is copied into the container before onResponse so the
                        // listener can read it through the container.
                        imageContainer.aA = batchedRequest.ax;
                        imageContainer.aB.onResponse(imageContainer, false);
                    } else {
                        imageContainer.aB.onErrorResponse(batchedRequest.getError());
                    }
                }
            }
        }
        this.av.ar.clear();
        ImageLoader.access$400(this.av);
    }
}
