/*
 * Abstract base for the app's screens: onCreate inflates the subclass layout, binds ButterKnife
 * views, registers the activity with MyApp, sets a light status bar and only then calls init,
 * while onDestroy undoes the binding and registration.
 */
package com.melvavex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.R;
import com.melvavex.movevc.MyApp;
import com.melvavex.utils.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {

    protected static final String TAG = "BaseActivity";

    private Unbinder bind;
    protected boolean existActivityWithAnimation = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before init, so views bound in setContentView are ready when the subclass sets
        // itself up.
        setContentView(getContentView());
        MyApp.getInstance().addActivity(this);
        StatusBarUtil.setStatusBarLightMode(this);
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        // A zero layout id skips inflation, but ButterKnife still binds against the activity.
        if(layoutResID!=0){
            super.setContentView(layoutResID);
        }
        bind = ButterKnife.bind(this);
    }

    protected abstract int getContentView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind is assigned in setContentView, so this relies on onCreate having called it.
        bind.unbind();
        MyApp.getInstance().removeActivity(this);
        try {
            // Errors while clearing Glide's memory cache are only printed, so teardown still
            // finishes.
            Glide.get(this).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void init();

    public void initToolBar(Toolbar toolbar,boolean isDisplayHomeAsUp) {
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isDisplayHomeAsUp);
        }
        // Routing the navigation icon through onBackPressed gives it the same exit transition as
        // the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setContentInsetStartWithNavigation(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Subclasses set existActivityWithAnimation to false to close without the slide
        // transition.
        if (existActivityWithAnimation)
            overridePendingTransition(R.anim.slide_in_left, com.melvavex.movevc.R.anim.side_out_right);
    }
}
