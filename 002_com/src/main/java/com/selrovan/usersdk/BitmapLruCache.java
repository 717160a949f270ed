/*
 * LRU cache of bitmaps whose sizeOf counts each entry as rowBytes times height, so the maximum
 * size is measured in bytes.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache
{
	BitmapLruCache(BitmapMemoryCache bitmapmemorycache, int maxSize)
	{
		super(maxSize);
	}

	protected final int sizeOf(Object obj, Object obj1)
	{
		Bitmap bitmap = (Bitmap)obj1;
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
