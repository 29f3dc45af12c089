/*
 * Wires a MySelfSimpleFragment to its layout. Each bound field is filled from the root view, and
 * construction fails if an id is missing or has the wrong type. Clicks on the name view call the
 * fragment's onViewClicked. unbind nulls every bound field and detaches that listener, and it may
 * run only once.
 */
package com.melvavex.movevc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MySelfSimpleFragment_ViewBinding implements Unbinder {
  private MySelfSimpleFragment target;

  /**
   * The name view, remembered so unbind can remove its click listener.
   */
  private View view7f080114;

  @UiThread
  public MySelfSimpleFragment_ViewBinding(final MySelfSimpleFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSelection = Utils.findRequiredViewAsType(source, R.id.myselfsimple_rv, "field 'mSelection'", RecyclerView.class);
    // Only the field is bound here; the fragment sets the avatar's click listener itself in init.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.meself_icon, "field 'mIcon'", CircleImageView.class);
    // One lookup serves both the mName field and the click handler; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.meself_name, "field 'mName' and method 'onViewClicked'");
    target.mName = Utils.castView(view, R.id.meself_name, "field 'mName'", TextView.class);
    view7f080114 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.meself_phone, "field 'mPhone'", TextView.class);
    target.mReferee = Utils.findRequiredViewAsType(source, R.id.meself_referee, "field 'mReferee'", TextView.class);
    target.mDiamond = Utils.findRequiredViewAsType(source, R.id.meself_tv_diamond, "field 'mDiamond'", TextView.class);
    target.mMeselfTvPower = Utils.findRequiredViewAsType(source, R.id.meself_tv_power, "field 'mMeselfTvPower'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelfSimpleFragment target = this.target;
    // Calling unbind again throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mSelection = null;
    target.mIcon = null;
    target.mName = null;
    target.mPhone = null;
    target.mReferee = null;
    target.mDiamond = null;
    target.mMeselfTvPower = null;

    view7f080114.setOnClickListener(null);
    view7f080114 = null;
  }
}
