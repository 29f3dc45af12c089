/*
 * A bound service: a client binds, gets DownloadBinder from onBind and calls startDownload with
 * the APK URL. OkHttp fetches the file on its own thread and streams a successful response into
 * movevc.apk in the external Downloads files folder. install then opens the system installer and
 * stops the service. Failures are only logged.
 */
package com.melvavex.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.melvavex.utils.FileProvider7;
import com.melvavex.utils.FlyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本：downloads the APK that the update check names into the app's external download
 * folder and hands it to the system installer.
 */
public class DownloadService extends Service {

    /**
     * One binder for the service's lifetime, and every bind gets this same object.
     */
    private final DownloadBinder mBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class DownloadBinder extends Binder {

        /**
         * Runs in the background; may be called from any thread.
         */
        public void startDownload(String url) {
            // A new OkHttpClient per call. enqueue returns at once, and the callbacks run on
            // OkHttp's threads.
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    FlyLog.i("download failed: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx code installs nothing and leaves any earlier file in place.
                    if (!response.isSuccessful()) {
                        FlyLog.i("download failed: " + response.code());
                        response.close();
                        return;
                    }
                    File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "movevc.apk");
                    // FileOutputStream overwrites an earlier movevc.apk. Both streams close when
                    // the block ends, even on a write error.
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // Reached only after the whole file has been written and both streams are
                    // closed.
                    install(apk);
                }
            });
        }
    }

    //打开安装界面
    private void install(File apk) {
        Uri uri = FileProvider7.getUriForFile(this, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service context. The read grant lets
        // the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        // Stops the service right after the installer is launched. A client still bound keeps it
        // alive until it unbinds.
        stopSelf();
    }
}
