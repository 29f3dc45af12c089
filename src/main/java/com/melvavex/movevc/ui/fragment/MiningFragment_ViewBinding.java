/*
 * ButterKnife binding for MiningFragment: the constructor fills the four view fields from the
 * inflated layout, and findRequiredViewAsType throws if an id is missing or has another type.
 * unbind nulls those fields and the target, so it may run only once; a second call throws
 * IllegalStateException.
 */
package com.melvavex.movevc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class MiningFragment_ViewBinding implements Unbinder {
  private MiningFragment target;

  @UiThread
  public MiningFragment_ViewBinding(MiningFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mining_rv, "field 'mRecycler'", RecyclerView.class);
    target.mMiningToolbar = Utils.findRequiredViewAsType(source, R.id.mining_toolbar, "field 'mMiningToolbar'", Toolbar.class);
    target.mTvCfo = Utils.findRequiredViewAsType(source, R.id.mining_tv_cfo, "field 'mTvCfo'", TextView.class);
    target.mDiamond = Utils.findRequiredViewAsType(source, R.id.mining_tv_diamond, "field 'mDiamond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.mRecycler = null;
    target.mMiningToolbar = null;
    target.mTvCfo = null;
    target.mDiamond = null;
  }
}
