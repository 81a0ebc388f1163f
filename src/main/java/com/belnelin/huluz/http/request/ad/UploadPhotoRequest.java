/*
 * Builds a file/upload request that carries an int type and the file at the given path as a File
 * parameter.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

import java.io.File;

public class UploadPhotoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public UploadPhotoRequest(String filePath, int type) {
        super(TYPE_NORMAL, 0, "file/upload", "");
        mRequestParams.add("type", type+"");

        // If creating the File or adding it throws, the error is logged and the constructor still
        // finishes. For example, a null path makes new File throw NullPointerException.
        try {
            File file = new File(filePath);
            mRequestParams.put("file", file);
        } catch (Exception e) {
            Logger.error("file", "no");
        }
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());

    }
}
