/*
 * Connects SearchDeviceActivity's annotated fields to views found under a source view, and sends
 * clicks on the back icon and the main button to onViewClicked. The one-argument constructor uses
 * the activity's decor view as that source. unbind undoes the binding: it clears the target
 * reference first, nulls every view field and detaches both click listeners. A second call to
 * unbind throws, because target is already null.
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

public class SearchDeviceActivity_ViewBinding implements Unbinder {
  private SearchDeviceActivity target;

  /**
   * Back view kept only so unbind can remove its click listener.
   */
  private View view2131231225;

  /**
   * Main button kept only so unbind can remove its click listener.
   */
  private View view2131231155;

  @UiThread
  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceActivity_ViewBinding(final SearchDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231225 = view;
    // The tapped view is passed on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchdeviceTvBluetoothTip = Utils.findRequiredViewAsType(source, R.id.searchdevice_tv_bluetoothtip, "field 'mSearchdeviceTvBluetoothTip'", TextView.class);
    target.mIvConnectTip = Utils.findRequiredViewAsType(source, R.id.searchdevice_iv_connecttip, "field 'mIvConnectTip'", ImageView.class);
    target.mTvConnectTip = Utils.findRequiredViewAsType(source, R.id.searchdevice_tv_connecttip, "field 'mTvConnectTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.searchdevice_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.searchdevice_btn, "field 'mBtn'", Button.class);
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDeviceActivity target = this.target;
    // A null target means unbind already ran; clearing it before the fields makes a repeated call
    // fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mSearchdeviceTvBluetoothTip = null;
    target.mIvConnectTip = null;
    target.mTvConnectTip = null;
    target.mBtn = null;

    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
  }
}
