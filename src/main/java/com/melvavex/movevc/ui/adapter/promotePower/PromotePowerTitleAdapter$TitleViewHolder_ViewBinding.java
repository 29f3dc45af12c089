/*
 * Binds the title adapter's TitleViewHolder: the constructor finds the required title TextView by
 * id and stores it in mTitle. unbind clears that field and the target, and throws if called a
 * second time.
 */
package com.melvavex.movevc.ui.adapter.promotePower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class PromotePowerTitleAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private PromotePowerTitleAdapter.TitleViewHolder target;

  @UiThread
  public PromotePowerTitleAdapter$TitleViewHolder_ViewBinding(
      PromotePowerTitleAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not a
    // TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sticky_tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotePowerTitleAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
