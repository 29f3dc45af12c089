/*
 * Connects CertificationActivity's fields to the views in its layout and sends clicks from the
 * back icon and seven certification buttons to the activity's single onViewClicked handler. The
 * constructor finds each view by id under the source view and casts it to the field's declared
 * type. For clickable views, it also stores the view in a private field so that unbind can detach
 * the listener later. unbind nulls every bound field and listener, and a second call throws
 * IllegalStateException.
 */
package com.melvavex.movevc.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs, then becomes null, which is how unbind detects a
   * repeated call.
   */
  private CertificationActivity target;

  /**
   * Each of these fields holds one clickable view only so that unbind can remove its listener; the
   * names are used as they stand.
   */
  private View view2131231225;

  private View view2131230825;

  private View view2131230827;

  private View view2131230826;

  private View view2131230828;

  private View view2131230830;

  private View view2131230829;

  private View view2131230824;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that findRequiredView raises when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, and the error names the field if it is
    // not.
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", ImageView.class);
    view2131231225 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button forwards the clicked view itself, so onViewClicked has to tell the buttons
        // apart by their ids.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and none of them is kept for
    // unbind.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvPositive = Utils.findRequiredViewAsType(source, R.id.certification_iv_positive, "field 'mIvPositive'", ImageView.class);
    // This button, and the reupload and enlarge buttons after it, follow the same pattern as the
    // back icon: find, cast, store the view, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.certification_btn_positive, "field 'mBtnPositive' and method 'onViewClicked'");
    target.mBtnPositive = Utils.castView(view, R.id.certification_btn_positive, "field 'mBtnPositive'", Button.class);
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_btn_positivereupload, "field 'mPositivereUpload' and method 'onViewClicked'");
    target.mPositivereUpload = Utils.castView(view, R.id.certification_btn_positivereupload, "field 'mPositivereUpload'", Button.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_btn_positiveenlarge, "field 'mPositiveEnlarge' and method 'onViewClicked'");
    target.mPositiveEnlarge = Utils.castView(view, R.id.certification_btn_positiveenlarge, "field 'mPositiveEnlarge'", Button.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The success layouts only receive a field reference; nothing here changes their visibility.
    target.mLlSucesspositive = Utils.findRequiredViewAsType(source, R.id.certification_ll_sucesspositive, "field 'mLlSucesspositive'", LinearLayout.class);
    target.mIvReverse = Utils.findRequiredViewAsType(source, R.id.certification_iv_reverse, "field 'mIvReverse'", ImageView.class);
    // The reverse-side buttons mirror the positive-side ones and send their clicks to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.certification_btn_reverse, "field 'mBtnReverse' and method 'onViewClicked'");
    target.mBtnReverse = Utils.castView(view, R.id.certification_btn_reverse, "field 'mBtnReverse'", Button.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_btn_reversereupload, "field 'mReversereUpload' and method 'onViewClicked'");
    target.mReversereUpload = Utils.castView(view, R.id.certification_btn_reversereupload, "field 'mReversereUpload'", Button.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_btn_reverseenlarge, "field 'mBtnReverseEnlarge' and method 'onViewClicked'");
    target.mBtnReverseEnlarge = Utils.castView(view, R.id.certification_btn_reverseenlarge, "field 'mBtnReverseEnlarge'", Button.class);
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSucessreverse = Utils.findRequiredViewAsType(source, R.id.certification_ll_sucessreverse, "field 'mLlSucessreverse'", LinearLayout.class);
    // The commit button is bound last, and its clicks also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.certification_btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.certification_btn_commit, "field 'mBtnCommit'", Button.class);
    view2131230824 = view;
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
    // Takes the target into a local and clears the field before the nulling steps, so a repeated
    // unbind fails at the check below instead of running on a released activity.
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so that the activity no longer holds references to the views after
    // unbinding.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIvPositive = null;
    target.mBtnPositive = null;
    target.mPositivereUpload = null;
    target.mPositiveEnlarge = null;
    target.mLlSucesspositive = null;
    target.mIvReverse = null;
    target.mBtnReverse = null;
    target.mReversereUpload = null;
    target.mBtnReverseEnlarge = null;
    target.mLlSucessreverse = null;
    target.mBtnCommit = null;

    // Removing each listener drops the anonymous listener's reference to the target before the
    // stored view field is cleared.
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
  }
}
