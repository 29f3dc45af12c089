/*
 * Attaches a StickyAdapter.ViewHolder's image and item view to an inflated row and routes clicks
 * on the item view to onViewClick. The clicked view is also kept in mItemClickView, so unbind()
 * can detach the listener after nulling the target's fields. A second unbind() throws because
 * target is already null.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class StickyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StickyAdapter.ViewHolder target;

  private View mItemClickView;

  @UiThread
  public StickyAdapter$ViewHolder_ViewBinding(final StickyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mining_iv_class, "field 'mImageView'", ImageView.class);
    View view;
    // A single view serves both as the mItemView field and as the click source for onViewClick.
    view = Utils.findRequiredView(source, R.id.mining_cl_item, "field 'mItemView' and method 'onViewClick'");
    target.mItemView = view;
    mItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mItemView = null;

    mItemClickView.setOnClickListener(null);
    mItemClickView = null;
  }
}
