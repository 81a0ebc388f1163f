package com.jaltetix.comm_dealer.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.internal.i;
import com.facebook.common.memory.d_2;
import com.jaltetix.comm_dealer.util.StorageDirs;

import e.e.b.a.c_2;
import e.e.e.c.q;
import e.e.e.d.h_2;

import java.io.File;

/**
 * 这是fresco的全局配置, 包括内存缓存和磁盘缓存的设置
 */
public class FrescoConfig
{

    /**
     * 最大运行内存
     */
    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();

    /**
     * 图片缓存大小, 取1/8的运行内存
     */
    private static final int bitmapCacheSize = maxMemory / 8;

    /**
     * Builds one memory-cache setting and two disk caches: one from the cachesmall directory and
     * one from the cache directory, both with the same three byte limits. bitmapCacheSize is an
     * eighth of the heap cap, so a 256 MiB cap gives 33554432 bytes (32 MiB).
     */
    public static h_2 buildConfig(Context context) {

        // 图片的缓存(可以根据项目需要自由配置)
        final q memoryTrimmable =
            new q(bitmapCacheSize, Integer.MAX_VALUE, bitmapCacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);

        // 内存缓存参数
        final i<q> MemoryCacheSupplier = new i<q>() {

            @Override
            public q get() {
                // Returns the same instance on every call, so every read sees the same limits.
                return memoryTrimmable;
            }
        };

        com.facebook.cache.disk.b_2.b_3 diskCacheFactory = com.facebook.cache.disk.b_2.m(context);
        diskCacheFactory.n(context.getApplicationContext().getCacheDir());
        // 缓存路径
        String smallCachePath = StorageDirs.getCacheSmallDir(context);
        diskCacheFactory.n(new File(smallCachePath));
        // 缓存容量
        diskCacheFactory.p(104857600L);
        // With the line above, these are 104857600 = 100 MiB, 62914560 = 60 MiB and 20971520 = 20
        // MiB, each n × 1024 × 1024.
        diskCacheFactory.q(62914560L);
        diskCacheFactory.r(20971520L);
        diskCacheFactory.o(c_2.b());

        final com.facebook.cache.disk.b_2 mainDiskStorageCache = diskCacheFactory.m();

        com.facebook.cache.disk.b_2.b_3 bigdiskCacheFactory = com.facebook.cache.disk.b_2.m(context);
        String allPath = StorageDirs.getCacheDir(context);
        bigdiskCacheFactory.n(new File(allPath));
        // 缓存容量
        bigdiskCacheFactory.p(104857600L);
        bigdiskCacheFactory.q(62914560L);
        bigdiskCacheFactory.r(20971520L);
        bigdiskCacheFactory.o(c_2.b());

        final com.facebook.cache.disk.b_2 smallDiskStorageCache = bigdiskCacheFactory.m();

        h_2.b_2 builder = h_2.E(context);
        builder.F(Bitmap.Config.RGB_565);
        builder.E(MemoryCacheSupplier);
        builder.J(mainDiskStorageCache);
        builder.G(smallDiskStorageCache);
        builder.H(d_2.b());
        builder.I(true);

        builder.D().n(true);

        d_2.b().a(new com.facebook.common.memory.b_2() {
        });

        return builder.C();
    }
}
