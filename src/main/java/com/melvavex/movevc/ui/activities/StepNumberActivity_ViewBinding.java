/*
 * Looks up three toolbar views by id under a root view and stores them in a StepNumberActivity's
 * fields, then nulls them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup is required and typed, so a missing id or a different
 * widget class fails right in the constructor rather than later.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class StepNumberActivity_ViewBinding implements Unbinder {
  private StepNumberActivity target;

  @UiThread
  public StepNumberActivity_ViewBinding(StepNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepNumberActivity_ViewBinding(StepNumberActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'img_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call hit the check above and
    // throw.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.img_back = null;
  }
}
