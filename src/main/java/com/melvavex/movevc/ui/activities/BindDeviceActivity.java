/*
 * Screen with two ways to add a device. The scan button asks the presenter for the camera
 * permission; once it is granted, a QR code is read and passed to querySn. The SN button opens the
 * manual entry screen, which needs no permission.
 */
package com.melvavex.movevc.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvavex.movevc.R;
import com.melvavex.stubs.QrCamera;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.StatusBarUtil;

/**
 * 添加设备：read the device's QR code with the camera (its SN is then looked up and the device
 * searched for), or type the SN in ConnectDeviceFromSnActivity.
 */
public class BindDeviceActivity extends HandleDeviceActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_binddevice;
    }

    @Override
    protected void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.setToolBarPaddingTop(toolbar, this);
        ((TextView) findViewById(R.id.toolbar_title)).setText("添加设备");
        View back = findViewById(R.id.toolbar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        findViewById(R.id.binddevice_btn_scan).setOnClickListener(this);
        findViewById(R.id.binddevice_btn_sn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Back in the toolbar acts like the system back key.
                onBackPressed();
                break;
            case R.id.binddevice_btn_scan:
                //扫码需要相机权限
                getPresenter().checkPermissions(this, Manifest.permission.CAMERA);
                break;
            case R.id.binddevice_btn_sn:
                // Starts the SN screen through the shared transition helper; this screen stays on
                // the stack.
                ActivityUtils.startActivityWithAnimotion(this, new Intent(this, ConnectDeviceFromSnActivity.class));
                break;
        }
    }

    /**
     * Only the scan button requests a permission in this class, so the permissions argument is not
     * checked.
     */
    @Override
    public void checkPermissionsSuccessful(String... permissions) {
        String qrCode = QrCamera.read();
        // isEmpty covers both null and an empty string, so either one gives the toast and no
        // lookup.
        if (TextUtils.isEmpty(qrCode)) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        } else {
            //二维码查SN，再查设备
            getPresenter().querySn(qrCode);
        }
    }
}
