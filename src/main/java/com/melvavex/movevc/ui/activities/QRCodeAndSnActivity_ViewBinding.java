/*
 * Connects QRCodeAndSnActivity's annotated fields and its back and save clicks to views found
 * under a root view, and undoes that in unbind. Each id is looked up and cast to the field's type.
 * The back and save views also get debouncing listeners that pass the clicked view to
 * onViewClicked. mIvQrcode has no binding here, since the activity looks it up itself. unbind
 * clears the fields and both listeners, and it can run only once.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

/**
 *生成设备二维码界面
 *
 */
public class QRCodeAndSnActivity_ViewBinding implements Unbinder {
  private QRCodeAndSnActivity target;

  /**
   * Keeps the back-button view so unbind can detach its listener.
   */
  private View view2131231225;

  /**
   * Keeps the save-button view for the same reason.
   */
  private View view2131231087;

  @UiThread
  public QRCodeAndSnActivity_ViewBinding(QRCodeAndSnActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeAndSnActivity_ViewBinding(final QRCodeAndSnActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.qrcodeandsn_iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvDevicename = Utils.findRequiredViewAsType(source, R.id.qrcodeandsn_tv_devicename, "field 'mTvDevicename'", TextView.class);
    target.mTvSn = Utils.findRequiredViewAsType(source, R.id.qrcodeandsn_tv_sn, "field 'mTvSn'", TextView.class);
    // If any required id is absent from source, binding stops with an error that names the field.
    view = Utils.findRequiredView(source, R.id.qrcodeandsn_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.qrcodeandsn_btn_save, "field 'mBtnSave'", Button.class);
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the same handler as the back button; onViewClicked switches on the view id to
        // reach the presenter's save.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeAndSnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the fields again.
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIvIcon = null;
    target.mTvDevicename = null;
    target.mTvSn = null;
    target.mBtnSave = null;

    // Detaching the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
  }
}
