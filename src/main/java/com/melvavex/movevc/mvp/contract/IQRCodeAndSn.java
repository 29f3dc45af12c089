/*
 * Contract where getQRCode and getSN deliver a Bitmap and a String to the view. Save takes an
 * Activity and reports a boolean to the view, and the model declares nothing.
 */
package com.melvavex.movevc.mvp.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import com.melvavex.base.IBase;

/**
 * 二维码及序列号
 */
public interface IQRCodeAndSn {
    interface IView extends IBase.IView{
        void showSaveResult(boolean isSave);

        void ShowQRCode(Bitmap qrCode);
        void showSN(String sn);
    }

    interface IModel extends IBase.IModel{

    }

    interface IPresenter extends IBase.IPresenter{
        /**
         * Needs an Activity from the caller, while the other presenter methods take no arguments.
         */
        void save(Activity activity);

        void getQRCode();
        void getSN();
    }
}
