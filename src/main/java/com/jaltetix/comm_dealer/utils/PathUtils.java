/*
 * Builds directory paths under a "huluz" folder and creates each directory before returning it.
 * getFileStorePath picks the app's external files dir when external storage is mounted and the
 * internal cache dir otherwise. Every other getter appends one subfolder to that base, so each
 * call also recreates the base if it was removed.
 */
package com.jaltetix.comm_dealer.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 本地文件存储路径
 */
public class PathUtils {

    public static String getFileStorePath(Context context) {
        String path = null;
        // Only the primary external storage state is checked, and both branches end in a slash so
        // that subfolder names can be appended directly.
        if (isSDCardMounted()) {
            path = context.getExternalFilesDir(null)+"/huluz/";
        } else {
            path = context.getCacheDir()+"/huluz/";
        }
        create(path);
        return path;
    }

    public static String getApkPath(Context context) {
        // Each result ends in a slash, for example the base plus "apk/".
        String path = getFileStorePath(context)+"apk/";
        create(path);
        return path;
    }
    public static String getCamaraPath(Context context){
        String path = getFileStorePath(context)+"camara/";
        create(path);
        return path;
    }

    public static String getCropPath(Context context){
        String path = getFileStorePath(context)+"crop/";
        create(path);
        return path;
    }

    public static String getScalePath(Context context){
        String path = getFileStorePath(context)+"scale/";
        create(path);
        return path;
    }
    public static String getCacheSmallPath(Context context){
        String path = getFileStorePath(context)+"cachesmall/";
        create(path);
        return path;
    }
    public static String getCachePath(Context context){
        String path = getFileStorePath(context)+"cache/";
        create(path);
        return path;
    }
    private static boolean isSDCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
	
    private static void create(String path){
        File file= new File(path);
        if(!file.exists()){
            // mkdirs also creates any missing parent folders, so the base and a subfolder can be
            // made in one call.
            file.mkdirs();
        }
    }
	
}
