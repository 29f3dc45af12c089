/*
 * Shows a device's name, icon, spaced serial number and a QR code that encodes that serial. init
 * reads the DeviceInfo passed under the extra key LsDeviceInfo, fills the views and stores the
 * serial in the static sn. It then posts a message that QrCodeHandler handles 200 ms later by
 * drawing the QR code with the launcher icon as its logo. The save button asks the presenter to
 * save, and the presenter reports back through showSaveResult.
 */
package com.melvavex.movevc.ui.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.decoding.QRCodeUtil;
import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.R;
import com.melvavex.movevc.model.entity.DeviceInfo;
import com.melvavex.movevc.mvp.contract.IQRCodeAndSn;
import com.melvavex.movevc.mvp.presenter.QRCodeAndSnPresenter;
import com.melvavex.utils.StatusBarUtil;

import java.lang.ref.WeakReference;

/**
 *生成设备二维码界面
 *
 */
public class QRCodeAndSnActivity extends MvpActivity<IQRCodeAndSn.IView, QRCodeAndSnPresenter> implements IQRCodeAndSn.IView {


    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * This field has no annotation; init looks it up with findViewById before the handler draws
     * into it.
     */
    ImageView mIvQrcode;
    @BindView(R.id.qrcodeandsn_btn_save)
    Button mBtnSave;
    @BindView(R.id.qrcodeandsn_iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.qrcodeandsn_tv_devicename)
    TextView mTvDevicename;
    @BindView(R.id.qrcodeandsn_tv_sn)
    TextView mTvSn;

    /**
     * Static so QrCodeHandler can read it. A later instance of this screen overwrites it.
     */
    private static String sn;



    @NonNull
    @Override
    public QRCodeAndSnPresenter createPresenter() {
        return new QRCodeAndSnPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qrcodeandsn;
    }

    @Override
    protected void init() {
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        // This must be assigned before the delayed message runs, because the handler writes the QR
        // bitmap into this field.
        mIvQrcode = findViewById(R.id.qrcodeandsn_iv_qrcode);
        mToolbarTitle.setText(getString(R.string.device_qrcode));
        mToolbarBack.setVisibility(View.VISIBLE);
        //获取上一个界面传过来的DeviceInfo
        DeviceInfo deviceInfo = getIntent().getParcelableExtra("LsDeviceInfo");
        mTvDevicename.setText(deviceInfo.getDeviceName());
        // If the icon URL fails to load, Glide shows the ring drawable instead.
        Glide.with(this)
                .load(deviceInfo.getIconUrl())
                .error(R.drawable.ring)
                .into(mIvIcon);
        sn = deviceInfo.getSn();
        // sn must have at least 16 characters (see setSpacedSnText).
        setSpacedSnText(sn);
        //显示二维码
        QrCodeHandler handler=new QrCodeHandler(this);
        // The QR code is drawn 200 ms later on this thread's looper, not during init.
        handler.sendEmptyMessageDelayed(0,200);

    }

    @OnClick({R.id.toolbar_back, R.id.qrcodeandsn_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.qrcodeandsn_btn_save:
                // The presenter gets this activity as its context, and the outcome comes back
                // through showSaveResult.
                getPresenter().save(this);
                break;
        }
    }

    @Override
    public void showSN(String sn) {

    }

    @Override
    public void ShowQRCode(Bitmap qrCodeBitmap) {

    }

    @Override
    public void showSaveResult(boolean isSuccess) {
        if (isSuccess) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 给sn码加空格
     *
     * @param snCode sn码
     */
    private void setSpacedSnText(String snCode) {

        // Splits the first sixteen characters into four groups of four. For example,
        // 1234567890ABCDEF becomes sn码:1234 5678 90AB CDEF, and any characters past the sixteenth
        // are not shown.
        String sn1 = snCode.substring(0, 4);
        String sn2 = snCode.substring(4, 8);
        String sn3 = snCode.substring(8, 12);
        String sn4 = snCode.substring(12, 16);
        mTvSn.setText("sn码:" + sn1 + " " + sn2 + " " + sn3 + " " + sn4);
    }



    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showError(String errorMsg, int errorCode) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void release() {

    }

    /**
     * The handler is static and holds only a weak reference, so a pending message does not keep a
     * finished activity alive.
     */
    private static class QrCodeHandler extends Handler {
        private final WeakReference<QRCodeAndSnActivity> mActivity;
        private QrCodeHandler(QRCodeAndSnActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QRCodeAndSnActivity activity = mActivity.get();
            // If the activity has been collected, the message is dropped and no QR code is made.
            if (activity != null) {

                Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                // This reads the static sn, so it encodes the serial of the most recently
                // initialised screen.
                activity.mIvQrcode.setImageBitmap(QRCodeUtil.createQRImage(activity.getContext(),sn,logo));

            }
        }
    }
}
