/*
 * Adapts a BitmapLruCache to Volley's ImageCache so ImageLoader can look up and store decoded
 * bitmaps by its cache key. On a miss, get returns null, which ImageLoader treats as a cue to
 * fetch the image.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

final class BitmapCache implements ImageCache {
	private LruCache cache = new BitmapLruCache();

	public BitmapCache() {
	}

	@Override
	public final Bitmap getBitmap(String paramString) {
		return (Bitmap) cache.get(paramString);
	}

	@Override
	public final void putBitmap(String paramString, Bitmap paramBitmap) {
		cache.put(paramString, paramBitmap);
	}
}
