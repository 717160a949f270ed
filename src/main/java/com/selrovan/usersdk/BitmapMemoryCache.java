/*
 * Gives Volley's image loader an in-memory bitmap cache, keyed by the string the loader passes and
 * backed by the byte-limited LRU cache.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * 基于内存的Bitmap缓存接口的实现
 */
final class BitmapMemoryCache implements ImageCache{

    private LruCache cache; //缓存核心组件

    /**
     * 一般的使用实例化，默认LruCache
     */
    public BitmapMemoryCache(){
        this.cache = new BitmapLruCache();
    }

	@Override
	public Bitmap getBitmap(String url) {
		// Returns null on a miss, which tells the image loader to fetch the image.
		return (Bitmap) this.cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
        // Putting to an existing key replaces that entry, and an insert may evict least recently
        // used bitmaps to stay under the byte cap.
        this.cache.put(url,bitmap);
	}
    
}
