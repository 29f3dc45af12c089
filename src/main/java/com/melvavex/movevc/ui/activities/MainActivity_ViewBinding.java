/*
 * Binds MainActivity's bottom navigation bar and view pager fields from the decor view, or from a
 * root view passed in, and clears them in unbind(); neither view gets a listener here.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melvavex.movevc.R;
import com.melvavex.widget.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBoottomvavigationbar = Utils.findRequiredViewAsType(source, R.id.main_boottomvavigationbar, "field 'mBoottomvavigationbar'", BottomNavigationBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind() a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoottomvavigationbar = null;
    target.mViewpager = null;
  }
}
