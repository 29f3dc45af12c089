/*
 * Binds the single text view of a PromoteHBCFragment from its root view and clears it on unbind,
 * which throws if called a second time.
 */
package com.melvavex.movevc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class PromoteHBCFragment_ViewBinding implements Unbinder {
  private PromoteHBCFragment target;

  @UiThread
  public PromoteHBCFragment_ViewBinding(PromoteHBCFragment target, View source) {
    this.target = target;

    // Fails at bind time if frag_text is absent or is not a TextView.
    target.mFragText = Utils.findRequiredViewAsType(source, R.id.frag_text, "field 'mFragText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteHBCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragText = null;
  }
}
