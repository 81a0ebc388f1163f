/*
 * Resolves and creates the app's working directories under one root named huluz. getRootDir uses
 * the app's external files directory when external storage is mounted, and its internal cache
 * directory otherwise. Every other getter appends a subdirectory to that root. Returned paths end
 * with a slash, so callers can append file names directly, and each call creates missing
 * directories on disk.
 */
package com.jaltetix.comm_dealer.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageDirs {

    /**
     * 创建目录路径
     */
    private static void ensureDir(String name) {
        // The result of mkdirs is ignored, so a path is returned even when the directory could not
        // be created.
        File filePath = new File(name);
        // Make sure the path directory exists.
        if(!filePath.exists()){
            // Make it, if it doesn't exist
            filePath.mkdirs();
        }
    }

    public static String getCashInfoDir(Context context){
        String dir = getRootDir(context) + "cashInfo/";
        ensureDir(dir);
        return dir;
    }
    
    public static String getApkDir(Context context){
        String dir = getRootDir(context) + "apk/";
        ensureDir(dir);
        return dir;
    }
    
    public static String getCacheDir(Context context){
        String dir = getRootDir(context) + "cache/";
        ensureDir(dir);
        return dir;
    }
    
    public static String getCacheSmallDir(Context context){
        String dir = getRootDir(context) + "cachesmall/";
        ensureDir(dir);
        return dir;
    }
    
    public static String getCameraDir(Context context){
        String dir = getRootDir(context) + "camara/";
        ensureDir(dir);
        return dir;
    }
    
    public static String getCropDir(Context context){
        String dir = getRootDir(context) + "crop/";
        ensureDir(dir);
        return dir;
    }
    
    public static String getRootDir(Context context) {
        String path;
        if (isExternalStorageMounted()) {
            // Concatenating a File with a string uses its path, so the root becomes the app files
            // directory followed by /huluz/.
            path = context.getExternalFilesDir(null) + "/huluz/";
        } else {
            path = context.getCacheDir() + "/huluz/";
        }
        ensureDir(path);
        return path;
    }

    public static String getScaleDir(Context context){
        String dir = getRootDir(context) + "scale/";
        ensureDir(dir);
        return dir;
    }
    
    private static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount falls back to the internal cache
        // directory.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
 
}
