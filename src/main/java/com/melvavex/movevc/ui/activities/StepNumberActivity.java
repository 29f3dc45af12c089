/*
 * Shows a step-count screen that has only a toolbar. init pads the toolbar below the status bar,
 * sets a fixed title, shows the back icon and makes this activity its click listener. A tap on the
 * back icon finishes the screen.
 */
package com.melvavex.movevc.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavex.base.BaseActivity;
import com.melvavex.movevc.R;
import com.melvavex.utils.StatusBarUtil;

public class StepNumberActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_back)
    ImageView img_back;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Override
    protected int getContentView() {
        return R.layout.activity_step_number;
    }

    @Override
    protected void init() {
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        mToolbarTitle.setText("步数统计");
        img_back.setVisibility(View.VISIBLE);
        // Refers to this activity's own onClick, so any other view given this listener falls
        // through the switch with no action.
        img_back.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
