/*
 * Memory cache for Volley's ImageLoader that keeps bitmaps by URL in a BitmapLruCache, evicting
 * the least recently used once their total pixel bytes pass 10 MiB.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * 图片内存缓存
 */
final class BitmapCache implements ImageCache {
    private LruCache cache;

    public BitmapCache() {
        cache = new BitmapLruCache(
                this,
                1024 * 1024 * 10
        );
    }

    @Override
    public final Bitmap getBitmap(String url) {
        return (Bitmap) cache.get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

}
