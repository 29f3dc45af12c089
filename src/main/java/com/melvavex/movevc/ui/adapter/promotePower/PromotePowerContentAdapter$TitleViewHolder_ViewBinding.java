/*
 * Wires the content adapter's TitleViewHolder to its inflated item view. The constructor looks up
 * five required views by id, stores them in the holder's fields, and sends clicks on the task
 * button to the holder's onClick through a debouncing listener. unbind reverses this and can run
 * only once per binding, because the first call clears the target.
 */
package com.melvavex.movevc.ui.adapter.promotePower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class PromotePowerContentAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private PromotePowerContentAdapter.TitleViewHolder target;

  /**
   * Keeps the task button so unbind can detach the click listener installed on it.
   */
  private View view2131231192;

  @UiThread
  public PromotePowerContentAdapter$TitleViewHolder_ViewBinding(
      final PromotePowerContentAdapter.TitleViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sticky_tv_title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.sticky_iv_icon, "field 'mIcon'", ImageView.class);
    target.mSmallIcon = Utils.findRequiredViewAsType(source, R.id.sticky_iv_power, "field 'mSmallIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sticky_btn_dotask, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.sticky_btn_dotask, "field 'mBtn'", Button.class);
    view2131231192 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly and then forwards the clicked
    // view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPower = Utils.findRequiredViewAsType(source, R.id.sticky_tv_power, "field 'mPower'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotePowerContentAdapter.TitleViewHolder target = this.target;
    // A second unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIcon = null;
    target.mSmallIcon = null;
    target.mBtn = null;
    target.mPower = null;

    view2131231192.setOnClickListener(null);
    view2131231192 = null;
  }
}
