/*
 * Fills RankListFragments' three annotated view fields by id from a source view, and clears them
 * and its own target reference on unbind. A second call to unbind throws.
 */
package com.melvavex.movevc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class RankListFragments_ViewBinding implements Unbinder {
  private RankListFragments target;

  @UiThread
  public RankListFragments_ViewBinding(RankListFragments target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ranklist_rc = Utils.findRequiredViewAsType(source, R.id.ranklist_rc, "field 'ranklist_rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragments target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the fragment keeps no detached views.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.ranklist_rc = null;
  }
}
