/*
 * Builds File objects named after a timestamp or an existing path inside the camera, crop and
 * scale directories supplied by StorageDirs. Only a path is formed; constructing a File does not
 * create anything on disk.
 */
package com.jaltetix.img_selecter.util;

import android.content.Context;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StorageDirs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageFiles {
    public static File createImageFile(Context context) {
        //创建用来保存照片的文件
        String fileName = "pt_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        // The directory string is concatenated without a separator, so it must end with one for
        // the file to land inside it.
        File file = new File(StorageDirs.getCameraDir(context) + fileName);
        return file;
    }

    public static File createCropFile(Context context, String path) {
        // Keeps the text after the last slash, or the whole string when there is none.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        File file = null;
        try {
            file = new File(StorageDirs.getCropDir(context) + fileName);
        } catch (Exception e) {
            Logger.error("createCropFile", e.toString());
        }
        return file;
    }

    public static File createStorageFile(Context context, String path) {
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        File file = new File(StorageDirs.getScaleDir(context) + fileName);
        return file;
    }

}
