/*
 * Looks up the three power record text views by id under a given root view and stores them in a
 * PowerRecordAdapter's own fields. It has only the root-view constructor, since an adapter has no
 * window to search. Required typed lookups fail at construction if the root lacks the ids.
 */
package com.melvavex.movevc.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class PowerRecordAdapter_ViewBinding implements Unbinder {
  private PowerRecordAdapter target;

  @UiThread
  public PowerRecordAdapter_ViewBinding(PowerRecordAdapter target, View source) {
    this.target = target;

    target.mProwerrecordTvType = Utils.findRequiredViewAsType(source, R.id.prowerrecord_tv_type, "field 'mProwerrecordTvType'", TextView.class);
    target.mProwerrecordTvDate = Utils.findRequiredViewAsType(source, R.id.prowerrecord_tv_date, "field 'mProwerrecordTvDate'", TextView.class);
    target.mProwerrecordTvNum = Utils.findRequiredViewAsType(source, R.id.prowerrecord_tv_num, "field 'mProwerrecordTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerRecordAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.mProwerrecordTvType = null;
    target.mProwerrecordTvDate = null;
    target.mProwerrecordTvNum = null;
  }
}
