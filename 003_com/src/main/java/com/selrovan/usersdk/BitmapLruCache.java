/*
 * LRU bitmap store capped at 10,485,760 bytes (10 MiB). Each entry costs rowBytes times height,
 * for example 400 × 100 = 40,000 bytes for a 100-pixel-square ARGB_8888 bitmap.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {
	final BitmapCache owner;

	BitmapLruCache(BitmapCache bitmapCache) {
		super(10485760);
		owner = bitmapCache;
	}

	@Override
	protected final int sizeOf(String paramString, Bitmap paramBitmap) {
		return paramBitmap.getRowBytes() * paramBitmap.getHeight();
	}
}
