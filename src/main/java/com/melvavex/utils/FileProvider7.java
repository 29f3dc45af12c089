package com.melvavex.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uri of a file to hand to another app: through the app's FileProvider on Android 7.0 and up
 * (where file:// uris may not leave the app), a plain file uri below that.
 */
public class FileProvider7 {

    public static final String AUTHORITY = "com.melvavex.user.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
