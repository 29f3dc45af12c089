/*
 * Connects ResumeActivity's annotated view fields to the layout. The constructor looks up each
 * required view by id in the given root (by default the window's decor view), checks its type, and
 * assigns the field. unbind sets those same fields back to null and may run only once.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

/**
 * Holds the bound activity until unbind clears it.
 */
public class ResumeActivity_ViewBinding implements Unbinder {
    private ResumeActivity target;

    @UiThread
    public ResumeActivity_ViewBinding(ResumeActivity target) {
        // The decor view is used as the root, so the search covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResumeActivity_ViewBinding(ResumeActivity target, View source) {
        this.target = target;

        target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPowerrecordRv = Utils.findRequiredViewAsType(source, R.id.powerrecord_rv, "field 'mPowerrecordRv'", RecyclerView.class);
        target.but_save_info = Utils.findRequiredViewAsType(source, R.id.but_save_info, "field 'but_save_info'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeActivity target = this.target;
        // A second call throws, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mPowerrecordRv = null;
        target.but_save_info = null;
    }
}
