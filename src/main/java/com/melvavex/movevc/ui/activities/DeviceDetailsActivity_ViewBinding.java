/*
 * Binds DeviceDetailsActivity's eleven view fields to its layout and sends clicks on four of them
 * (back arrow, menu row, QR code row, delete text) to onViewClicked. Views are looked up by id
 * with a type check. The constructor assigns them and attaches listeners, and unbind reverses
 * both, throwing if it is called a second time.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null.
     */
    private DeviceDetailsActivity target;

    /**
     * References to the four clickable views, kept only so unbind can detach their listeners.
     */
    private View view2131231225;
    private View view2131230878;
    private View view2131230879;
    private View view2131230880;

    @UiThread
    public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
        // Searches from the decor view, so every id in the activity window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The back arrow is both a field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
        view2131231225 = view;
        // Debounced listener that forwards to onViewClicked, which calls onBackPressed for this
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Display-only views get fields but no listeners.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.devicedetails_iv_icon, "field 'mIcon'", ImageView.class);
        target.mDevicename = Utils.findRequiredViewAsType(source, R.id.devicedetails_tv_devicename, "field 'mDevicename'", TextView.class);
        target.mDevicestatus = Utils.findRequiredViewAsType(source, R.id.devicedetails_tv_devicestatus, "field 'mDevicestatus'", TextView.class);
        target.mDeviceDate = Utils.findRequiredViewAsType(source, R.id.devicedetails_tv_device_date, "field 'mDeviceDate'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.devicedetails_tv_menu, "field 'mTvMenu'", TextView.class);
        // Each of the next three rows follows the same steps: find, cast, remember, attach.
        view = Utils.findRequiredView(source, R.id.devicedetails_rl_menu, "field 'mRlMenu' and method 'onViewClicked'");
        target.mRlMenu = Utils.castView(view, R.id.devicedetails_rl_menu, "field 'mRlMenu'", RelativeLayout.class);
        view2131230878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.devicedetails_rl_qrcodeandsn, "field 'mQrCode' and method 'onViewClicked'");
        target.mQrCode = Utils.castView(view, R.id.devicedetails_rl_qrcodeandsn, "field 'mQrCode'", RelativeLayout.class);
        view2131230879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.devicedetails_tv_deletedevice, "field 'mDeletedevice' and method 'onViewClicked'");
        target.mDeletedevice = Utils.castView(view, R.id.devicedetails_tv_deletedevice, "field 'mDeletedevice'", TextView.class);
        view2131230880 = view;
        // The delete text opens DeleteDeviceActivity through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DeviceDetailsActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled so the activity keeps no view references after unbinding.
        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mIcon = null;
        target.mDevicename = null;
        target.mDevicestatus = null;
        target.mDeviceDate = null;
        target.mTvMenu = null;
        target.mRlMenu = null;
        target.mQrCode = null;
        target.mDeletedevice = null;

        // Listeners are removed from the remembered views, and those fields are then cleared too.
        view2131231225.setOnClickListener(null);
        view2131231225 = null;
        view2131230878.setOnClickListener(null);
        view2131230878 = null;
        view2131230879.setOnClickListener(null);
        view2131230879 = null;
        view2131230880.setOnClickListener(null);
        view2131230880 = null;
    }
}
