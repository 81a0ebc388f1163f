/*
 * Builds the Fresco pipeline configuration that ImageLoader2.initialize hands to
 * Fresco.initialize. The bitmap memory cache is sized from the heap limit held in the static
 * fields. Two disk caches are rooted in StorageDirs directories, each with three size tiers.
 * Decoding is set to RGB_565, with native code disabled and WebP enabled.
 */
package com.jaltetix.comm_dealer.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.jaltetix.comm_dealer.util.StorageDirs;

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
     * With a 256 MB heap limit, bitmapCacheSize is 32 MB and serves as both the cache size and its
     * eviction queue size. Entry counts and the per-entry size are left at Integer.MAX_VALUE.
     */
    public static ImagePipelineConfig buildConfig(Context context) {

        // 图片的缓存(可以根据项目需要自由配置)
        final MemoryCacheParams memoryTrimmable =
            new MemoryCacheParams(bitmapCacheSize, Integer.MAX_VALUE, bitmapCacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);

        // 内存缓存参数
        final Supplier<MemoryCacheParams> MemoryCacheSupplier = new Supplier<MemoryCacheParams>() {

            @Override
            public MemoryCacheParams get() {
                // The same instance is returned on every call, so the limits stay fixed for the
                // life of the process.
                return memoryTrimmable;
            }
        };

        DiskCacheConfig.Builder diskCacheFactory = DiskCacheConfig.newBuilder(context);
        // This is replaced by the cachesmall path set below, so this cache lives there.
        diskCacheFactory.setBaseDirectoryPath(context.getApplicationContext().getCacheDir());
        // 缓存路径
        String smallCachePath = StorageDirs.getCacheSmallDir(context);
        diskCacheFactory.setBaseDirectoryPath(new File(smallCachePath));
        // 缓存容量
        diskCacheFactory.setMaxCacheSize(104857600L);
        // Sizes are in bytes: 100 MiB normally, 60 MiB on low disk space and 20 MiB on very low
        // disk space.
        diskCacheFactory.setMaxCacheSizeOnLowDiskSpace(62914560L);
        diskCacheFactory.setMaxCacheSizeOnVeryLowDiskSpace(20971520L);
        // With the no-op registry, no system trim requests reach this cache, so only the size
        // tiers bound it.
        diskCacheFactory.setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance());

        final DiskCacheConfig mainDiskStorageCache = diskCacheFactory.build();

        DiskCacheConfig.Builder bigdiskCacheFactory = DiskCacheConfig.newBuilder(context);
        String allPath = StorageDirs.getCacheDir(context);
        bigdiskCacheFactory.setBaseDirectoryPath(new File(allPath));
        // 缓存容量
        bigdiskCacheFactory.setMaxCacheSize(104857600L);
        bigdiskCacheFactory.setMaxCacheSizeOnLowDiskSpace(62914560L);
        bigdiskCacheFactory.setMaxCacheSizeOnVeryLowDiskSpace(20971520L);
        bigdiskCacheFactory.setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance());

        final DiskCacheConfig smallDiskStorageCache = bigdiskCacheFactory.build();

        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
        // RGB_565 takes 2 bytes per pixel instead of 4 but has no alpha channel.
        builder.setBitmapsConfig(Bitmap.Config.RGB_565);
        builder.setBitmapMemoryCacheParamsSupplier(MemoryCacheSupplier);
        // The cache in the cachesmall directory serves small images, and the one in the cache
        // directory (next line) is the main store.
        builder.setSmallImageDiskCacheConfig(mainDiskStorageCache);
        builder.setMainDiskCacheConfig(smallDiskStorageCache);
        builder.setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance());
        builder.setResizeAndRotateEnabledForNetwork(true);
        builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        builder.experiment().setNativeCodeDisabled(true);

        builder.experiment().setWebpSupportEnabled(true);

        NoOpMemoryTrimmableRegistry.getInstance().registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
            }
        });

        return builder.build();
    }
}
