/*
 * Attaches a TaskAdapter.ViewHolder's count text, row view and invite image to an inflated row.
 * Clicks on both the row and the invite image go to the same onClick, which tells them apart by
 * view id. Each clicked view is held in its own field so unbind() can remove both listeners after
 * nulling the target's fields. Calling unbind() twice throws IllegalStateException.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  private View mItemTaskClickView;

  private View mInviteClickView;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(final TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNum = Utils.findRequiredViewAsType(source, R.id.task_num, "field 'mNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_task, "field 'mItem' and method 'onClick'");
    target.mItem = view;
    mItemTaskClickView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friend, "field 'mInvite' and method 'onClick'");
    // castView checks that invite_friend is an ImageView for the field, while the uncast view is
    // kept for removing the listener.
    target.mInvite = Utils.castView(view, R.id.invite_friend, "field 'mInvite'", ImageView.class);
    mInviteClickView = view;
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
    TaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNum = null;
    target.mItem = null;
    target.mInvite = null;

    mItemTaskClickView.setOnClickListener(null);
    mItemTaskClickView = null;
    mInviteClickView.setOnClickListener(null);
    mInviteClickView = null;
  }
}
