/*
 * Plays a two-second zoom on the splash image, scaling it from 1x to 1.13x on both axes at once,
 * then opens MainActivity and closes itself with a fade. The image lives in a layout inflated into
 * a ViewStub, so findViewById has to come after inflate.
 */
package com.melvavex.movevc.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;

import com.melvavex.base.BaseActivity;
import com.melvavex.movevc.R;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.view_stub)
    ViewStub mViewStub;

    @Override
    protected void init() {
        initAnimate();
    }

    private void initAnimate() {
        mViewStub.setLayoutResource(R.layout.layout_welcom_view);
        mViewStub.inflate();
        ImageView view= findViewById(R.id.splash_iv);

        ObjectAnimator animatorX=ObjectAnimator.ofFloat(view,"scaleX",1f,1.13f);
        ObjectAnimator animatorY=ObjectAnimator.ofFloat(view,"scaleY",1f,1.13f);
        AnimatorSet set=new AnimatorSet();
        set.setDuration(2000).play(animatorX).with(animatorY);
        set.start();

        // onAnimationEnd runs when the set completes, so MainActivity opens only after the zoom,
        // and finish keeps the splash out of the back stack.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Intent intent=new Intent(SplashActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
                // Called right after startActivity and finish, so the fade replaces the default
                // transition.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }
}
