/*
 * Fills RankListFragment's five annotated view fields by looking each one up by id in a source
 * view, and clears them on unbind. Each lookup requires the view to exist and to have the declared
 * type.
 */
package com.melvavex.movevc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvavex.movevc.R;
import com.melvavex.widget.CustomViewPager;

public class RankListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses it to detect a second call.
   */
  private RankListFragment target;

  @UiThread
  public RankListFragment_ViewBinding(RankListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field description appears in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRanklistTablayout = Utils.findRequiredViewAsType(source, R.id.ranklist_tablayout, "field 'mRanklistTablayout'", SlidingTabLayout.class);
    target.mRanklistViewpager = Utils.findRequiredViewAsType(source, R.id.ranklist_viewpager, "field 'mRanklistViewpager'", CustomViewPager.class);
    target.mRanklistSv = Utils.findRequiredViewAsType(source, R.id.ranklist_sv, "field 'mRanklistSv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding views after they are detached.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRanklistTablayout = null;
    target.mRanklistViewpager = null;
    target.mRanklistSv = null;
  }
}
