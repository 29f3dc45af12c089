/*
 * Connects PowerRecordActivity's annotated fields and its back-button click to views found under a
 * root view, and undoes that in unbind. The constructor looks up each id, casts the view to the
 * field's type and stores it on the activity. The back view also gets a debouncing listener that
 * calls onViewClicked. unbind clears those fields and that listener, and it may be called only
 * once.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

/**
 * 推广收益记录
 *
 */
public class PowerRecordActivity_ViewBinding implements Unbinder {
  private PowerRecordActivity target;

  /**
   * Holds the view found for R.id.toolbar_back, so unbind can detach its click listener.
   */
  private View view2131231225;

  @UiThread
  public PowerRecordActivity_ViewBinding(PowerRecordActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerRecordActivity_ViewBinding(final PowerRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error raised if the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231225 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.powerrecord_rv, "field 'mRecylerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then nulled first, so a second unbind finds null and throws instead
    // of clearing the fields twice.
    PowerRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRecylerView = null;

    view2131231225.setOnClickListener(null);
    view2131231225 = null;
  }
}
