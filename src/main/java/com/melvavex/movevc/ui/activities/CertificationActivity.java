/*
 * Keeps the two ID photos in fields. Each side's upload or re-upload button opens the picker with
 * that side's request code, and onActivityResult decodes the result and shows it. Enlarge opens a
 * photo full screen, and commit only checks that both sides are set. Nothing here sends or stores
 * the photos.
 */
package com.melvavex.movevc.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.R;
import com.melvavex.movevc.mvp.contract.ICertification;
import com.melvavex.movevc.mvp.presenter.CertificationPresenter;
import com.melvavex.utils.PhotoUtils;
import com.melvavex.utils.StatusBarUtil;

/**
 * 实名认证：the front and back photo of the ID card, each picked from the gallery, shown, enlarged
 * or picked again. There is no certification endpoint, so commit only confirms and closes.
 */
public class CertificationActivity extends MvpActivity<ICertification.IView, CertificationPresenter> implements ICertification.IView {

    /**
     * Request codes tell which side a returned picture is for; they only need to differ from each
     * other.
     */
    private static final int CODE_POSITIVE = 0xb0;
    private static final int CODE_REVERSE = 0xb1;

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.certification_iv_positive)
    ImageView mIvPositive;
    @BindView(R.id.certification_btn_positive)
    Button mBtnPositive;
    @BindView(R.id.certification_btn_positivereupload)
    Button mPositivereUpload;
    @BindView(R.id.certification_btn_positiveenlarge)
    Button mPositiveEnlarge;
    @BindView(R.id.certification_ll_sucesspositive)
    LinearLayout mLlSucesspositive;
    @BindView(R.id.certification_iv_reverse)
    ImageView mIvReverse;
    @BindView(R.id.certification_btn_reverse)
    Button mBtnReverse;
    @BindView(R.id.certification_btn_reversereupload)
    Button mReversereUpload;
    @BindView(R.id.certification_btn_reverseenlarge)
    Button mBtnReverseEnlarge;
    @BindView(R.id.certification_ll_sucessreverse)
    LinearLayout mLlSucessreverse;
    @BindView(R.id.certification_btn_commit)
    Button mBtnCommit;

    /**
     * Null until that side's picture decodes; commit and enlarge both check for null.
     */
    private Bitmap mPositive;
    private Bitmap mReverse;

    @NonNull
    @Override
    public CertificationPresenter createPresenter() {
        // Builds the presenter with this activity as its view.
        return new CertificationPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_certification;
    }

    @Override
    protected void init() {
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        mToolbarTitle.setText("实名认证");
        mToolbarBack.setVisibility(View.VISIBLE);
    }

    /**
     * Upload and re-upload of one side share a branch, so picking again simply replaces the stored
     * bitmap.
     */
    @OnClick({R.id.toolbar_back, R.id.certification_btn_positive, R.id.certification_btn_positivereupload,
            R.id.certification_btn_positiveenlarge, R.id.certification_btn_reverse,
            R.id.certification_btn_reversereupload, R.id.certification_btn_reverseenlarge, R.id.certification_btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.certification_btn_positive:
            case R.id.certification_btn_positivereupload:
                PhotoUtils.openPic(this, CODE_POSITIVE);
                break;
            case R.id.certification_btn_reverse:
            case R.id.certification_btn_reversereupload:
                PhotoUtils.openPic(this, CODE_REVERSE);
                break;
            case R.id.certification_btn_positiveenlarge:
                showEnlarge(mPositive);
                break;
            case R.id.certification_btn_reverseenlarge:
                showEnlarge(mReverse);
                break;
            case R.id.certification_btn_commit:
                // Both sides are needed; if one is missing, the screen stays open and shows a
                // toast.
                if (mPositive == null || mReverse == null) {
                    Toast.makeText(this, "请上传身份证正反面照片", Toast.LENGTH_SHORT).show();
                } else {
                    // Success is shown without any request, since the bitmaps are not sent
                    // anywhere.
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result returns early, so an earlier photo of that side
        // stays in place.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        Bitmap bitmap = PhotoUtils.getBitmapFromUri(uri, this);
        // A null bitmap leaves the stored side unchanged and only shows a toast.
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any other request code is ignored, after the picture has already been decoded.
        if (requestCode == CODE_POSITIVE) {
            mPositive = bitmap;
            showPhoto(mIvPositive, mBtnPositive, mLlSucesspositive, bitmap);
        } else if (requestCode == CODE_REVERSE) {
            mReverse = bitmap;
            showPhoto(mIvReverse, mBtnReverse, mLlSucessreverse, bitmap);
        }
    }

    /**
     * The picked photo replaces the upload button with the re-upload/enlarge row.
     */
    private void showPhoto(ImageView image, Button upload, LinearLayout success, Bitmap bitmap) {
        image.setImageBitmap(bitmap);
        upload.setVisibility(View.GONE);
        success.setVisibility(View.VISIBLE);
    }

    //查看大图
    private void showEnlarge(Bitmap bitmap) {
        // There is nothing to enlarge before a picture has been picked, so no dialog is opened.
        if (bitmap == null) {
            return;
        }
        // The full-screen theme gives a black, title-less view that fills the display.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        // Tapping the picture closes it; the back key also dismisses the dialog.
        image.setOnClickListener(v -> dialog.dismiss());
        // MATCH_PARENT on both sides lets the image fill the dialog, and its default scale type
        // fits the picture inside.
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /**
     * The presenter's error and loading callbacks do nothing on this screen, as no request is made
     * here.
     */
    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context the contract asks for.
        return this;
    }

    /**
     * Has nothing to release; the bitmaps go with the activity.
     */
    @Override
    public void release() {

    }
}
