/*
 * Connects a MySelfFragment to its inflated layout. The constructor looks up the toolbar title,
 * toolbar and list views from the given root and assigns them to the fragment's fields. It also
 * routes clicks on meself_icon to the fragment's onViewClicked, passing the clicked view. unbind
 * reverses all of this and may run only once per binding.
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

public class MySelfFragment_ViewBinding implements Unbinder {
  private MySelfFragment target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View view7f080111;

  @UiThread
  public MySelfFragment_ViewBinding(final MySelfFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSelection = Utils.findRequiredViewAsType(source, R.id.myselfsimple_rv, "field 'mSelection'", RecyclerView.class);
    // This lookup is required, so a layout without this id makes construction fail rather than
    // leave a silent null.
    view = Utils.findRequiredView(source, R.id.meself_icon, "method 'onViewClicked'");
    view7f080111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelfFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mSelection = null;

    view7f080111.setOnClickListener(null);
    view7f080111 = null;
  }
}
