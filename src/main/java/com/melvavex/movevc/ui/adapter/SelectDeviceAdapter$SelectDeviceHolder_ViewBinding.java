/*
 * Connects a SelectDeviceHolder to its row view. The constructor looks up the icon, name and row
 * views by id, stores them in the holder's fields and routes clicks on the row to the holder's
 * onClick. unbind reverses this once, clearing the fields and the click listener.
 */
package com.melvavex.movevc.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class SelectDeviceAdapter$SelectDeviceHolder_ViewBinding implements Unbinder {
  private SelectDeviceAdapter.SelectDeviceHolder target;

  private View itemClickView;

  @UiThread
  public SelectDeviceAdapter$SelectDeviceHolder_ViewBinding(final SelectDeviceAdapter.SelectDeviceHolder target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing from the source view or has the wrong type, so
    // the row layout must contain all three views.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.selectdevice_iv_icon, "field 'mIcon'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.selectdevice_tv_devicename, "field 'mDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectdevice_item, "field 'itemView' and method 'onClick'");
    // Sets the itemView field declared in SelectDeviceHolder, not the one inherited from
    // RecyclerView.ViewHolder.
    target.itemView = view;
    // Kept so that unbind can remove the listener after the holder's fields are cleared.
    itemClickView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceAdapter.SelectDeviceHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mDeviceName = null;
    target.itemView = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
