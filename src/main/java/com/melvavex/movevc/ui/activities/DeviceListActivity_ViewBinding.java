/*
 * Binds DeviceListActivity's four view fields from a root view and sends clicks on the back icon
 * to onViewClicked; unbind reverses both.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view2131231225;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231225 = view;
    // DebouncingOnClickListener drops clicks that come too soon after the previous one, so a quick
    // double tap does not press Back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mDeviceList = null;

    view2131231225.setOnClickListener(null);
    view2131231225 = null;
  }
}
