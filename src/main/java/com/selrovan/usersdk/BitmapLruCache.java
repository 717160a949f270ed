/*
 * An LRU memory cache of bitmaps whose capacity is counted in bytes rather than entries, capped at
 * 10 MiB (10485760 bytes).
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 基于LruCache的内存缓存对象
 */
final class BitmapLruCache extends LruCache{

    //Bitmap缓存的最大值10Mb
    private static final int MAX_SIZE = 10485760;

    /**
     * 以最大缓存值构造缓存
     */
    BitmapLruCache(){
        super(MAX_SIZE);
    }

    /**
     * 计算每个缓存项所占的字节数
     */
	@Override
	protected int sizeOf(Object key, Object value) {
		Bitmap bitmap=(Bitmap) value;
		// Row bytes times height gives the pixel memory; for example, a 100x100 ARGB_8888 bitmap
		// has 400 row bytes, so it counts as 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

}
