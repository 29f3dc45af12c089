/*
 * Connects DeleteDeviceActivity's seven annotated fields to views in its layout and sends clicks
 * on five of them to onViewClicked. The constructor looks up each view by id, checks its type,
 * stores it on the activity and sets a click listener. unbind later clears the fields and removes
 * those listeners, and it may run only once per binding.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class DeleteDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor; unbind sets it to null, which marks the binding as released.
     */
    private DeleteDeviceActivity target;

    /**
     * The five clickable views are kept here only so unbind can remove their listeners.
     */
    private View view2131230865;
    private View view2131230868;
    private View view2131230869;
    private View view2131230863;
    private View view2131230864;

    @UiThread
    public DeleteDeviceActivity_ViewBinding(DeleteDeviceActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up in the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeleteDeviceActivity_ViewBinding(final DeleteDeviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description when the id is missing or
        // the view has another type.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.deletedevice_et_phone, "field 'mEtPhone'", EditText.class);
        // Looked up once and used for both the field and the click listener; the description names
        // both in case the lookup fails.
        view = Utils.findRequiredView(source, R.id.deletedevice_et_imgcode, "field 'mEtImgCode' and method 'onViewClicked'");
        target.mEtImgCode = Utils.castView(view, R.id.deletedevice_et_imgcode, "field 'mEtImgCode'", EditText.class);
        view2131230865 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, then passes the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.deletedevice_iv_imgcode, "field 'mGetImgCode' and method 'onViewClicked'");
        target.mGetImgCode = Utils.castView(view, R.id.deletedevice_iv_imgcode, "field 'mGetImgCode'", ImageView.class);
        view2131230868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The SMS field has no click handler, so only the field is set.
        target.mEtSMSCode = Utils.findRequiredViewAsType(source, R.id.deletedevice_et_smscode, "field 'mEtSMSCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.deletedevice_tv_getsmscode, "field 'mGetSMSCode' and method 'onViewClicked'");
        target.mGetSMSCode = Utils.castView(view, R.id.deletedevice_tv_getsmscode, "field 'mGetSMSCode'", TextView.class);
        view2131230869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.deletedevice_cancel, "field 'mCancel' and method 'onViewClicked'");
        target.mCancel = Utils.castView(view, R.id.deletedevice_cancel, "field 'mCancel'", TextView.class);
        view2131230863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.deletedevice_ensure, "field 'mEnsure' and method 'onViewClicked'");
        target.mEnsure = Utils.castView(view, R.id.deletedevice_ensure, "field 'mEnsure'", TextView.class);
        view2131230864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DeleteDeviceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the activity from holding views after teardown.
        target.mEtPhone = null;
        target.mEtImgCode = null;
        target.mGetImgCode = null;
        target.mEtSMSCode = null;
        target.mGetSMSCode = null;
        target.mCancel = null;
        target.mEnsure = null;

        // Removing each listener drops the anonymous listener's reference to the activity.
        view2131230865.setOnClickListener(null);
        view2131230865 = null;
        view2131230868.setOnClickListener(null);
        view2131230868 = null;
        view2131230869.setOnClickListener(null);
        view2131230869 = null;
        view2131230863.setOnClickListener(null);
        view2131230863 = null;
        view2131230864.setOnClickListener(null);
        view2131230864 = null;
    }
}
