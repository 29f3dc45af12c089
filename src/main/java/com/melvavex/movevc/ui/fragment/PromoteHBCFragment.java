/*
 * Placeholder page that inflates the shared fragment layout and shows a fixed label in its text
 * view; every view callback here is empty and no presenter is created.
 */
package com.melvavex.movevc.ui.fragment;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavex.base.BasePresenter;
import com.melvavex.base.IBase;
import com.melvavex.base.MvpFragment;
import com.melvavex.movevc.R;

public class PromoteHBCFragment extends MvpFragment<IBase.IView, BasePresenter> implements IBase.IView {


    @BindView(R.id.frag_text)
    TextView mFragText;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // Fixed text; nothing else on this page changes it.
        mFragText.setText("提升HBC");
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showError(String message, int code) {

    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    @Override
    public void release() {

    }
}
