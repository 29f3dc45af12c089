/*
 * Binds the views of ConnectDeviceFromSnActivity to its fields. The back icon and the bind button
 * get debounced listeners that forward the clicked view to onViewClicked, and only those two views
 * are stored so unbind can remove their listeners. unbind nulls every field, and a second call
 * throws IllegalStateException.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;
import com.melvavex.widget.CustomViewPager;

public class ConnectDeviceFromSnActivity_ViewBinding implements Unbinder {
  private ConnectDeviceFromSnActivity target;

  private View view2131231225;

  private View view2131230843;

  @UiThread
  public ConnectDeviceFromSnActivity_ViewBinding(ConnectDeviceFromSnActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectDeviceFromSnActivity_ViewBinding(final ConnectDeviceFromSnActivity target,
      View source) {
    // The target is final in this constructor so the click listeners below can capture it.
    this.target = target;

    View view;
    // If the back icon is missing or is not an ImageView, the lookup fails with the description
    // string in the error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231225 = view;
    // The debounced listener ignores a repeat click that arrives before the previous one has been
    // handled, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The pager must be a CustomViewPager in the layout, otherwise the cast check fails when
    // binding.
    target.mConnectsnViewpager = Utils.findRequiredViewAsType(source, R.id.connectsn_viewpager, "field 'mConnectsnViewpager'", CustomViewPager.class);
    target.mConnectsnSncode = Utils.findRequiredViewAsType(source, R.id.connectsn_sncode, "field 'mConnectsnSncode'", EditText.class);
    // The bind button is kept in view2131230843 so that its listener can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.connectsn_bind, "field 'mConnectsnBind' and method 'onViewClicked'");
    target.mConnectsnBind = Utils.castView(view, R.id.connectsn_bind, "field 'mConnectsnBind'", Button.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mConnectsnLlPoint = Utils.findRequiredViewAsType(source, R.id.connectsn_ll_point, "field 'mConnectsnLlPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the nulling below, so a
    // repeated unbind throws at the check.
    ConnectDeviceFromSnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mConnectsnViewpager = null;
    target.mConnectsnSncode = null;
    target.mConnectsnBind = null;
    target.mConnectsnLlPoint = null;

    // Removing the listeners drops the listeners' captured reference to the activity before the
    // stored view fields are cleared.
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
