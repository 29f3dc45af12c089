/*
 * Connects a MyDeviceAdapter.ViewHolder to its device row, current-device name and add-device
 * views, and routes taps on the device row and the add-device view to the holder's onClick. The
 * constructor runs through ButterKnife.bind in the holder. It stores the views in the holder's
 * fields and keeps its own references to the two clickable views so unbind can remove their
 * listeners.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class MyDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyDeviceAdapter.ViewHolder target;

  private View mDeviceLayoutView;

  private View mAddDeviceView;

  @UiThread
  public MyDeviceAdapter$ViewHolder_ViewBinding(final MyDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mining_mydevice, "field 'deviceLayout' and method 'onClick'");
    target.deviceLayout = view;
    mDeviceLayoutView = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the first one is handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.mining_mydevice_currentdevicename, "field 'mDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mining_tv_adddevice, "field 'mAddDevice' and method 'onClick'");
    target.mAddDevice = Utils.castView(view, R.id.mining_tv_adddevice, "field 'mAddDevice'", TextView.class);
    mAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceLayout = null;
    target.mDeviceName = null;
    target.mAddDevice = null;

    // Listeners are removed through the references kept by the constructor, because the holder's
    // fields are already null at this point.
    mDeviceLayoutView.setOnClickListener(null);
    mDeviceLayoutView = null;
    mAddDeviceView.setOnClickListener(null);
    mAddDeviceView = null;
  }
}
