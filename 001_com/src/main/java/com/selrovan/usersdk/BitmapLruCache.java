/*
 * Sizes entries in pixel bytes, e.g. a 100x100 ARGB_8888 bitmap is 400 row bytes × 100 = 40000;
 * constructor arguments are ignored and the cap is fixed at 10 MiB.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片内存缓存实现
 */
final class BitmapLruCache extends LruCache {
    BitmapLruCache(BitmapCache cache, int i) {
        super(10485760);
    }

    // 计算内存大小
    protected final int sizeOf(Object key, Object value) {
        Bitmap b = (Bitmap) value;
        return b.getRowBytes() * b.getHeight();
    }
}
