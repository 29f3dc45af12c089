/*
 * Connects a NoticeBoardsAdapter.ViewHolder to its ViewFlipper when ButterKnife.bind runs in the
 * holder's constructor, and clears that reference in unbind.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class NoticeBoardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeBoardsAdapter.ViewHolder target;

  @UiThread
  public NoticeBoardsAdapter$ViewHolder_ViewBinding(NoticeBoardsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the inflated row has no view with this id or that view is not a ViewFlipper.
    target.vf = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'vf'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeBoardsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vf = null;
  }
}
