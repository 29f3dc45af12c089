package com.melvavex.movevc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class PromotePowerFragment_ViewBinding implements Unbinder {
  private PromotePowerFragment target;

  @UiThread
  public PromotePowerFragment_ViewBinding(PromotePowerFragment target, View source) {
    this.target = target;

    // Binds the single RecyclerView of a PromotePowerFragment from its root view and fails if
    // promotepower_rv is missing or is not a RecyclerView.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.promotepower_rv, "field 'mRecylerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotePowerFragment target = this.target;
    // unbind clears the bound field and throws if called a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;
  }
}
