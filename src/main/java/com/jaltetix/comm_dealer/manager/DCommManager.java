package com.jaltetix.comm_dealer.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class DCommManager {

    /**
     * A uri other apps may open: from Android 7.0 one of the app's file provider
     * ("<package>.fileProvider"), before that a plain file uri.
     */
    public static Uri makeUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
