/*
 * Connects PromoteActivity's annotated fields and its two toolbar buttons to views found under a
 * root view, and undoes that in unbind. The back and record views each get a debouncing listener
 * that passes the clicked view to onViewClicked, which switches on its id. The toolbar, tab layout
 * and pager are looked up and cast to their field types. unbind clears every field and both
 * listeners, and it can run only once.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvavex.movevc.R;
import com.melvavex.widget.CustomViewPager;

/**
 * 推广界面，用户可以分享给朋友
 *
 */
public class PromoteActivity_ViewBinding implements Unbinder {
  private PromoteActivity target;

  /**
   * Keeps the back-button view so unbind can remove its listener.
   */
  private View view2131231225;

  /**
   * Keeps the record-button view for the same reason.
   */
  private View view2131231226;

  @UiThread
  public PromoteActivity_ViewBinding(PromoteActivity target) {
    // Looks up views in the window's decor view, which holds the content layout once that layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteActivity_ViewBinding(final PromoteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single onViewClicked method tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_record, "field 'mToolbarRecord' and method 'onViewClicked'");
    target.mToolbarRecord = Utils.castView(view, R.id.toolbar_record, "field 'mToolbarRecord'", ImageView.class);
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTablayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tablayout, "field 'mToolbarTablayout'", SlidingTabLayout.class);
    // If the view under this id is of another type, the cast fails with an error naming the field.
    target.mPromoteViewpager = Utils.findRequiredViewAsType(source, R.id.promote_viewpager, "field 'mPromoteViewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw rather than run
    // twice.
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarRecord = null;
    target.mToolbar = null;
    target.mToolbarTablayout = null;
    target.mPromoteViewpager = null;

    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
  }
}
