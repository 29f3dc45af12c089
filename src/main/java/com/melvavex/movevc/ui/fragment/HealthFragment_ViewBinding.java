/*
 * ButterKnife binding for HealthFragment: the constructor looks up frag_text in the inflated view
 * and stores it in mFragText. unbind clears that field and the target reference, so a second
 * unbind throws IllegalStateException.
 */
package com.melvavex.movevc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  @UiThread
  public HealthFragment_ViewBinding(HealthFragment target, View source) {
    this.target = target;

    target.mFragText = Utils.findRequiredViewAsType(source, R.id.frag_text, "field 'mFragText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragText = null;
  }
}
