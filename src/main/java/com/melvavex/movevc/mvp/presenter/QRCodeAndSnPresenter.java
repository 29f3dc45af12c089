package com.melvavex.movevc.mvp.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.R;
import com.melvavex.movevc.mvp.contract.IQRCodeAndSn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 二维码及序列号的主持器
 */
public class QRCodeAndSnPresenter extends BasePresenter<IQRCodeAndSn.IView, IQRCodeAndSn.IModel> implements IQRCodeAndSn.IPresenter {

    public QRCodeAndSnPresenter(@NonNull IQRCodeAndSn.IView iView) {
        super(iView);
    }

    /**
     * 保存二维码：writes the QR picture shown on the screen as a PNG into the app's external
     * pictures folder and reports whether it was written.
     */
    @Override
    public void save(Activity activity) {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.qrcodeandsn_iv_qrcode)).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            getView().showSaveResult(false);
            return;
        }
        Bitmap qrCode = ((BitmapDrawable) drawable).getBitmap();
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qrcode_" + System.currentTimeMillis() + ".png");
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = qrCode.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        if (saved) {
            MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
        }
        getView().showSaveResult(saved);
    }

    /**
     * Nothing calls this: the screen draws the QR code itself.
     */
    @Override
    public void getQRCode() {

    }

    /**
     * Nothing calls this: the screen shows the SN from the device it was given.
     */
    @Override
    public void getSN() {

    }
}
