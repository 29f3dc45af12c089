/*
 * Binds the login screen's views into LoginActivity's fields and sends clicks on four of them to
 * the activity's single onViewClicked handler; unbind() undoes both. The one-argument constructor
 * looks views up in the window's decor view, so it must run after the activity's layout has been
 * set. Each click target is also kept in a private field so that unbind() can detach its listener
 * later. An instance can be unbound only once.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value marks an instance that has
   * already been unbound.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind() can remove the click listeners from these four views.
   */
  private View viewImgCode;
  private View viewGetSmsCode;
  private View viewBtn;
  private View viewAgreement;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the target field and
    // then given a listener.
    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtImgCode = Utils.findRequiredViewAsType(source, R.id.login_et_imgcode, "field 'mEtImgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_iv_imgcode, "field 'mIvImgCode' and method 'onViewClicked'");
    target.mIvImgCode = Utils.castView(view, R.id.login_iv_imgcode, "field 'mIvImgCode'", ImageView.class);
    viewImgCode = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the clicked view, which is the only thing
        // it receives to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.login_et_smscode, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_getsmscode, "field 'mTvGetSmsCode' and method 'onViewClicked'");
    target.mTvGetSmsCode = Utils.castView(view, R.id.login_tv_getsmscode, "field 'mTvGetSmsCode'", TextView.class);
    viewGetSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.login_btn, "field 'mBtn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_agreement, "field 'mLoginTvAgreement' and method 'onViewClicked'");
    target.mLoginTvAgreement = Utils.castView(view, R.id.login_tv_agreement, "field 'mLoginTvAgreement'", TextView.class);
    viewAgreement = view;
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
    LoginActivity target = this.target;
    // A second unbind() fails here instead of reaching views that are already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtImgCode = null;
    target.mIvImgCode = null;
    target.mEtSmsCode = null;
    target.mTvGetSmsCode = null;
    target.mBtn = null;
    target.mLoginTvAgreement = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer hold on to the activity.
    viewImgCode.setOnClickListener(null);
    viewImgCode = null;
    viewGetSmsCode.setOnClickListener(null);
    viewGetSmsCode = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
