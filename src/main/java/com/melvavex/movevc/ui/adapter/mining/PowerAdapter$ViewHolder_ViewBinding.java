/*
 * Connects a PowerAdapter.ViewHolder to its number and tip text views and to the clickable item
 * view, forwarding taps on that view to the holder's onClick. ButterKnife.bind in the holder's
 * constructor creates the binding, and unbind nulls the fields and removes the listener.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class PowerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PowerAdapter.ViewHolder target;

  private View mItemView;

  @UiThread
  public PowerAdapter$ViewHolder_ViewBinding(final PowerAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mNum = Utils.findRequiredViewAsType(source, R.id.power_num, "field 'mNum'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.power_tip, "field 'mTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_power, "field 'mItem' and method 'onClick'");
    target.mItem = view;
    mItemView = view;
    // The debouncing listener ignores a repeated tap that comes before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNum = null;
    target.mTip = null;
    target.mItem = null;

    // Uses the kept reference because target.mItem has already been set to null above.
    mItemView.setOnClickListener(null);
    mItemView = null;
  }
}
