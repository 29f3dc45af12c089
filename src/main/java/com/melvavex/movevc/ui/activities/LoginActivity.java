/*
 * Logs in by phone number in three steps: an image captcha loaded for the entered phone, an SMS
 * code requested once the captcha checks out, and a login once the SMS code checks out. Each step
 * goes to LoginPresenter and comes back through a show callback that either starts the next step
 * or toasts an error. TimeTask counts down on the main Handler and keeps the SMS button disabled
 * between requests. init clears any stored user info before the first step.
 */
package com.melvavex.movevc.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.ILogin;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.LoginPresenter;
import com.melvavex.widget.LoadingDialog;
import com.melvavex.movevc.constants.HttpConstants;

public class LoginActivity extends MvpActivity<ILogin.IView, LoginPresenter> implements ILogin.IView, TextWatcher, View.OnFocusChangeListener {

    @BindView(R.id.login_et_phone)
    EditText mEtPhone;
    @BindView(R.id.login_et_imgcode)
    EditText mEtImgCode;
    @BindView(R.id.login_iv_imgcode)
    ImageView mIvImgCode;
    @BindView(R.id.login_tv_getsmscode)
    TextView mTvGetSmsCode;
    @BindView(R.id.login_et_smscode)
    EditText mEtSmsCode;
    @BindView(R.id.login_btn)
    Button mBtn;
    @BindView(R.id.login_tv_agreement)
    TextView mLoginTvAgreement;
    /**
     * Created in init, shown and hidden by showLoading, and cancelled in release.
     */
    private Dialog mLoadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void checkPermissionsSuccessful(String... permission) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(boolean enable) {
        if (enable) {
            mLoadingDialog.show();
        } else {
            // Turning loading off also restores the button label that a click replaced with
            // progress text.
            mBtn.setText("登录");
            mLoadingDialog.hide();
        }
    }

    @Override
    public void showError(String error, int code) {

        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void release() {
        // Removes any pending tick so the Handler stops posting after release.
        mTimeTask.stop();
        mLoadingDialog.cancel();
        mLoadingDialog.dismiss();
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this, new ApiModel(this));
    }

    @Override
    protected void init() {
        mEtImgCode.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        mEtSmsCode.addTextChangedListener(this);
        mEtImgCode.setOnFocusChangeListener(this);
        mLoadingDialog = LoadingDialog.createLoadingDialog(this, "加载中", false);
        getPresenter().removeUserInfo();

    }

    @Override
    public void showCheckImgVerificationCode(boolean result) {
        // A wrong captcha loads a new image; a right one goes on to request the SMS code with the
        // same phone and captcha.
        if (!result) {
            Toast.makeText(this, "图片验证码错误,请重新输入", Toast.LENGTH_SHORT).show();
            getImgCode();
        } else {
            getPresenter().getMsgCode(mEtPhone.getText().toString(), mEtImgCode.getText().toString());
        }

    }

    private Handler mHandler = new Handler();
    /**
     * Seconds left on the SMS countdown; TimeTask decrements it and stop resets it to 60.
     */
    private int time = 60;
    private TimeTask mTimeTask = new TimeTask();
    /**
     * True until a captcha image first loads, so focusing the captcha field fetches an image only
     * once.
     */
    private boolean isInitImagCode = true;

    @Override
    public void showRequestMsgCode(boolean result) {
        if (!result) {
            Toast.makeText(this, "获取短信验证码失败,请检查手机号码是否输入正确", Toast.LENGTH_SHORT).show();
        } else {
            // Enables the SMS field and disables the request button until the countdown ends.
            mEtSmsCode.setEnabled(true);
            mEtSmsCode.requestFocus();
            mTvGetSmsCode.setEnabled(false);

            mTimeTask.start();
        }
    }

    private class TimeTask implements Runnable {

        /**
         * Shows the current value, then decrements and reschedules one second later. Starting at
         * 60, the label reads 60, 59 and so on down to 1; the tick after 1 sees 0 and stops, about
         * 60 seconds in all.
         */
        public void start() {
            mTvGetSmsCode.setText(String.format(getString(R.string.reget), time--));
            mTvGetSmsCode.setAlpha(0.8f);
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
            mHandler.removeCallbacks(this);
            // The null check lets stop still reset the counter when the view field is no longer
            // set.
            if (mTvGetSmsCode != null) {
                mTvGetSmsCode.setAlpha(1.0f);
                mTvGetSmsCode.setText(getString(R.string.getsms));
                mTvGetSmsCode.setEnabled(true);
            }
            time = 60;
        }
    }

    @Override
    public void showcheckMsgCodeResult(boolean result) {
        if (result) {
            // The button stays disabled during login; after a wrong code it stays disabled until a
            // text edit checks the fields again.
            mBtn.setEnabled(false);
            getPresenter().login(mEtPhone.getText().toString(), mEtSmsCode.getText().toString(), "");
        } else {
            Toast.makeText(this, "登录失败,请检查短信验证码是否输入正确", Toast.LENGTH_SHORT).show();
            mBtn.setText("登录");
            mBtn.setEnabled(false);
        }
    }

    @Override
    public void showLoginInfo(User userInfo) {
        // User info is saved before MainActivity starts with islogin set to true.
        getPresenter().saveUserInfo(userInfo);
        // FLAG_ACTIVITY_CLEAR_TASK, with FLAG_ACTIVITY_NEW_TASK, removes the existing task, so Back
        // from MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("islogin", true));
    }

    private void getImgCode() {
        String url = HttpConstants.IMGCODE_URL + "?&phone=" + mEtPhone.getText().toString() + "&width=60&height=20";
        // Needs a phone of at least 11 characters; shorter input only toasts and leaves
        // isInitImagCode true, so the next focus tries again.
        if (!mEtPhone.getText().toString().isEmpty() && mEtPhone.getText().toString().length() >= 11) {
            // A changing signature gives each load a new Glide cache key, so the same URL still
            // fetches a fresh captcha.
            Glide.with(this)
                    .load(url)
                    .signature(new StringSignature("" + SystemClock.currentThreadTimeMillis()))
                    .into(mIvImgCode);
            isInitImagCode = false;
        } else {
            Toast.makeText(this, "请先输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The login button is enabled only while all three fields are non-empty, and every text
        // change in any of them checks this again.
        if (!mEtImgCode.getText().toString().isEmpty() && !mEtPhone.getText().toString().isEmpty() && !mEtSmsCode.getText().toString().isEmpty()) {
            mBtn.setEnabled(true);
        } else {
            mBtn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && isInitImagCode) {
            getImgCode();
        }
    }

    @OnClick({R.id.login_iv_imgcode, R.id.login_tv_getsmscode, R.id.login_btn, R.id.login_tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_iv_imgcode:
                getImgCode();
                break;
            case R.id.login_tv_getsmscode:
                // The captcha is checked first; the SMS request follows in
                // showCheckImgVerificationCode.
                getPresenter().checkImgCode(mEtPhone.getText().toString(), mEtImgCode.getText().toString());
                break;
            case R.id.login_btn:
                // The progress label and disabled state hold until showLoading(false) or a failed
                // SMS-code check restores the label.
                mBtn.setText("登录中...");
                mBtn.setEnabled(false);
                getPresenter().checkMsgCode(mEtPhone.getText().toString(), mEtSmsCode.getText().toString());

                break;
            case R.id.login_tv_agreement:
                startActivity(new Intent(this,WebActivity.class).putExtra("web_url",HttpConstants.host("http://www.site-host.example") + "/aggrement.html"));
                break;
        }
    }
}
