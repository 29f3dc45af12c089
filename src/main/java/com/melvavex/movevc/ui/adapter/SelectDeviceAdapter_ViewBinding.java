/*
 * Fills the three text-view fields of a SelectDeviceAdapter by looking up their ids in a given
 * source view, and unbind clears them again. The source must contain all three ids as TextViews,
 * or construction throws.
 */
package com.melvavex.movevc.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class SelectDeviceAdapter_ViewBinding implements Unbinder {
  private SelectDeviceAdapter target;

  @UiThread
  public SelectDeviceAdapter_ViewBinding(SelectDeviceAdapter target, View source) {
    this.target = target;

    target.mProwerrecordTvType = Utils.findRequiredViewAsType(source, R.id.prowerrecord_tv_type, "field 'mProwerrecordTvType'", TextView.class);
    target.mProwerrecordTvDate = Utils.findRequiredViewAsType(source, R.id.prowerrecord_tv_date, "field 'mProwerrecordTvDate'", TextView.class);
    target.mProwerrecordTvNum = Utils.findRequiredViewAsType(source, R.id.prowerrecord_tv_num, "field 'mProwerrecordTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceAdapter target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProwerrecordTvType = null;
    target.mProwerrecordTvDate = null;
    target.mProwerrecordTvNum = null;
  }
}
