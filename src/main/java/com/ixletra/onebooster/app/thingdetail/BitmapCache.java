/*
 * A process-wide static LRU cache that passes bitmaps between activities by string id. Its budget
 * is one eighth of the maximum heap, in kilobytes. The sending side calls put, and the receiver
 * looks up the id stored under "bitmap_id" in its extras.
 */
package com.ixletra.onebooster.app.thingdetail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;

/**
 * Helper to handle the communication of Bitmap between activities
 */
public class BitmapCache {

    //设置缓存大小为系统分配的内存的1/8
    private static int maxMemory = (int)(Runtime.getRuntime().maxMemory()/1024)/8;
    /**
     * sizeOf returns KB to match maxMemory's unit. For example, a 256 MB heap gives a 32768 KB
     * budget.
     */
    private static LruCache<String,Bitmap> cache = new LruCache<String,Bitmap>(maxMemory) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount()/1024;
        }
    };

    public static void put(String id, Bitmap bitmap) {
        cache.put(id, bitmap);
    }

    public static Bitmap get(String id) {
        return cache.get(id);
    }

    //通过bundle 获取相应 bitmap
    public static Bitmap getFromBundle(Bundle bundle) {
        return get(bundle.getString("bitmap_id"));
    }
}
