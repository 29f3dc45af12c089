/*
 * Deletes a bound device after a phone check in two steps: the user enters a phone number, loads
 * and types an image captcha, requests an SMS code, then confirms. Each tap calls the presenter,
 * and its answer comes back through a show* callback that starts the next request, so the order is
 * checkImgCode, getMsgCode, checkMsgCode, delectDevice. A TimeTask on the main-thread Handler
 * counts down before the SMS button can be pressed again. A successful delete posts two events,
 * one of which makes DeviceDetailsActivity close.
 */
package com.melvavex.movevc.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.R;
import com.melvavex.movevc.mvp.contract.IDeleteDevice;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.DeleteDevicePresenter;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.FlyLog;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.widget.LoadingDialog;
import com.melvavex.movevc.constants.HttpConstants;

public class DeleteDeviceActivity extends MvpActivity<IDeleteDevice.IView, DeleteDevicePresenter>
        implements IDeleteDevice.IView, TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.deletedevice_et_phone)
    EditText            mEtPhone;
    @BindView(R.id.deletedevice_et_imgcode)
    EditText            mEtImgCode;
    @BindView(R.id.deletedevice_iv_imgcode)
    ImageView           mGetImgCode;
    @BindView(R.id.deletedevice_et_smscode)
    EditText            mEtSMSCode;
    @BindView(R.id.deletedevice_tv_getsmscode)
    TextView            mGetSMSCode;
    @BindView(R.id.deletedevice_cancel)
    TextView            mCancel;
    @BindView(R.id.deletedevice_ensure)
    TextView            mEnsure;
    /**
     * Created once in init and reused by showLoading; release dismisses it.
     */
    private Dialog      mLoadingDialog;      //加载动画
    private Handler     mHandler = new Handler();
    /**
     * Seconds left in the SMS resend countdown; TimeTask decrements it and stop resets it to 60.
     */
    private int         time     = 60;
    private TimeTask    mTimeTask = new TimeTask();
    /**
     * Stays true until the first captcha load is requested, so only the first focus on the captcha
     * field starts a load.
     */
    private boolean isInitImagCode = true;       //不再初始化图片验证码的标示

    @NonNull
    @Override
    public DeleteDevicePresenter createPresenter() {
        return new DeleteDevicePresenter(this, new ApiModel(this));
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_deletedevice;
    }

    @Override
    protected void init() {
        // All three inputs share this watcher so onTextChanged can re-check every field on each
        // edit.
        mEtImgCode.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        mEtSMSCode.addTextChangedListener(this);
        mEtImgCode.setOnFocusChangeListener(this);
        existActivityWithAnimation = false;
        mLoadingDialog = LoadingDialog.createLoadingDialog(this, "加载中", false);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(boolean bShow) {
        if (bShow) {
            mLoadingDialog.show();
        } else {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void showError(String msg, int code) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    @Override
    public void release() {
        mLoadingDialog.dismiss();
        mTimeTask.stop();
        mTimeTask = null;
    }

    @Override
    public void showCheckImgVerificationCode(boolean result) {
        if (result) {
            // Captcha accepted: the same phone and captcha text are sent again to request the SMS
            // code.
            getPresenter().getMsgCode(mEtPhone.getText().toString(), mEtImgCode.getText().toString());
        } else {
            Toast.makeText(this, "图片验证码错误,请重新输入", Toast.LENGTH_SHORT).show();
            // A wrong captcha is replaced at once, so the user types the next attempt against a
            // new image.
            getImgCode();
        }
    }

    @Override
    public void showRequestMsgCode(boolean result) {
        if (!result) {
            Toast.makeText(this, "获取短信验证码失败,请检查手机号码是否输入正确", Toast.LENGTH_SHORT).show();
        } else {
            // The SMS field is enabled and focused only after the server sends a code; the get
            // button stays disabled until TimeTask.stop runs.
            mEtSMSCode.setEnabled(true);
            mEtSMSCode.requestFocus();
            mGetSMSCode.setEnabled(false);
            mTimeTask.start();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Confirm is enabled only when phone, captcha and SMS code are all non-empty; after a
        // failed check it stays disabled until any of these fields changes.
        if (mEtImgCode.getText().toString().isEmpty() || mEtPhone.getText().toString().isEmpty() || mEtSMSCode.getText().toString().isEmpty()) {
            mEnsure.setEnabled(false);
        } else {
            mEnsure.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && isInitImagCode) {
            getImgCode();
        }
    }

    @Override
    public void showcheckMsgCodeResult(boolean result) {
        if (result) {
            // Disabled again so a second tap cannot start a second delete while this one runs.
            mEnsure.setEnabled(false);
            // Uses the stored user id, 0 when none is saved, and the deviceKey extra that
            // DeviceDetailsActivity put on the intent.
            getPresenter().delectDevice(PreferenceUtils.getInt("userID", 0), getIntent().getStringExtra("deviceKey"));
        } else {
            Toast.makeText(this, "短信验证码无效", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDeleteDevice(boolean result) {
        if (result) {
            // Stops the countdown so no delayed tick runs after finish.
            mTimeTask.stop();
            Toast.makeText(this, "删除设备成功", Toast.LENGTH_SHORT).show();
            // One event is for screens that follow the connected device; DeviceDetailsActivity
            // listens for the other and closes itself.
            EventUtil.postInfoEvent(EventConf.CONNECT_DEVICE_CHANGE, null);
            EventUtil.postInfoEvent(EventConf.DELETE_DEVICE_SUCESS, null);
            finish();
        } else {
            Toast.makeText(this, "删除设备失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取图形验证码
     */
    private void getImgCode() {
        String url = HttpConstants.IMGCODE_URL + "?&phone=" + mEtPhone.getText().toString() + "&width=" + (int)getResources().getDimension(R.dimen.x70) + "&height=" + (int)getResources().getDimension(R.dimen.y25);
        FlyLog.i("imgCode url:" + url);
        // The phone field needs at least 11 characters; shorter input only shows a toast and
        // leaves isInitImagCode true, so the next focus tries again.
        if (!mEtPhone.getText().toString().isEmpty() && mEtPhone.getText().toString().length() >= 11) {
            Glide.with(this).load(HttpConstants.IMGCODE_URL + "?&phone=" + mEtPhone.getText().toString() + "&width=60&height=20")
                    .signature(new StringSignature("" + SystemClock.currentThreadTimeMillis()))
                    .into(mGetImgCode);
            isInitImagCode = false;
        } else {
            Toast.makeText(this, "请先输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.deletedevice_et_imgcode, R.id.deletedevice_iv_imgcode, R.id.deletedevice_tv_getsmscode, R.id.deletedevice_cancel, R.id.deletedevice_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deletedevice_et_imgcode:
                break;
            case R.id.deletedevice_iv_imgcode:
                getImgCode();
                break;
            case R.id.deletedevice_tv_getsmscode:
                //进入获取验证码流程
                if (!mEtPhone.getText().toString().isEmpty() && !mEtImgCode.getText().toString().isEmpty()) {
                    getPresenter().checkImgCode(mEtPhone.getText().toString(), mEtImgCode.getText().toString());
                } else {
                    Toast.makeText(this, "请先输入手机号和验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.deletedevice_cancel:
                // The countdown is stopped first so its pending post is removed before the screen
                // closes.
                mTimeTask.stop();
                finish();
                break;
            case R.id.deletedevice_ensure:
                // Disabled before the request to block repeat taps; showcheckMsgCodeResult handles
                // the answer.
                mEnsure.setEnabled(false);
                getPresenter().checkMsgCode(mEtPhone.getText().toString(), mEtSMSCode.getText().toString());
                break;
        }
    }

    /**
     * Countdown that reposts itself every second on mHandler: start shows the current value and
     * then decrements it, and run either continues or stops. From 60 the button shows 60 down to
     * 1, and the run after showing 1 finds 0 and stops, about 60 seconds in all.
     */
    private class TimeTask implements Runnable {
        public void start() {
            mGetSMSCode.setText(String.format(getString(R.string.reget), time--));
            mGetSMSCode.setAlpha(0.80f);
            mHandler.postDelayed(this, 1000);
        }

        @Override
        public void run() {
            if (time == 0) {
                stop();
            } else {
                start();
            }
        }

        public void stop() {
            // Pending posts are removed first so no further tick runs after stop.
            mHandler.removeCallbacks(this);
            // mGetSMSCode can be null if this runs after the binding's unbind has cleared it.
            if (mGetSMSCode != null) {
                mGetSMSCode.setAlpha(1.0f);
                mGetSMSCode.setText(getString(R.string.getsms));
                mGetSMSCode.setEnabled(true);
            }
            // Reset so the next start counts from 60 again.
            time = 60;
        }
    }
}
