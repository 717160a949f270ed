/*
 * Volley ImageCache backed by a BitmapLruCache; ImageLoader looks bitmaps up and stores them here
 * under its string keys.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

final class BitmapMemoryCache implements ImageCache
{
    private LruCache cache;

    public BitmapMemoryCache()
    {
        // 0xa00000 is 10485760 bytes (10 MiB); least recently used bitmaps are evicted once that
        // total is passed.
        cache = new BitmapLruCache(this,((int)(0xa00000L)));
    }

    @Override
    public final Bitmap getBitmap(String s)
    {
        return (Bitmap)cache.get(s);
    }

    @Override
    public final void putBitmap(String s, Bitmap bitmap)
    {
        cache.put(s, bitmap);
    }
}
