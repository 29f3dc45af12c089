/*
 * Looks up the image and title views of a SubCateAdapter row by id and stores them in the holder;
 * SubCateAdapter.ViewHolder triggers this through ButterKnife.bind. unbind sets both fields to
 * null and throws if it is called a second time.
 */
package com.melvavex.movevc.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class SubCateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubCateAdapter.ViewHolder target;

  @UiThread
  public SubCateAdapter$ViewHolder_ViewBinding(SubCateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks either id or holds a different view type under it.
    target.img = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
  }
}
