/*
 * Shows the myself tab. On init it pads the toolbar for the status bar, sets the title from
 * ViewConstants.homeTitle[3] and hands three ViewConstants arrays to MyselfPresenter.
 * showSelection displays a SubCate list in a vertical RecyclerView. Tapping the meself_icon view
 * opens ResumeActivity. The other view callbacks, including showUserInfo, do nothing.
 */
package com.melvavex.movevc.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavex.base.MvpFragment;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.ViewConstants;
import com.melvavex.movevc.model.bean.SubCate;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.IMySelf;
import com.melvavex.movevc.mvp.presenter.MyselfPresenter;
import com.melvavex.movevc.ui.activities.ResumeActivity;
import com.melvavex.movevc.ui.adapter.SubCateAdapter;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.StatusBarUtil;

import java.util.List;

public class MySelfFragment extends MvpFragment<IMySelf.IView, MyselfPresenter> implements IMySelf.IView {
    @BindView(R.id.myselfsimple_rv)
    RecyclerView mSelection;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private SubCateAdapter mSubCateAdapter;

    public MySelfFragment() {
    }

    @NonNull
    @Override
    public MyselfPresenter createPresenter() {
        return new MyselfPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_myself;
    }

    @Override
    protected void init() {
        StatusBarUtil.setToolBarPaddingTop(mToolbar, activity);
        mToolbarTitle.setText(ViewConstants.homeTitle[3]);
        getPresenter().setSelection(ViewConstants.imgArray, ViewConstants.myselfSelection, ViewConstants.myselfsimpleSelectionurl);
    }

    @Override
    public void showUserInfo(User user, int position) {

    }

    @Override
    public void showSelection(List<SubCate> subCates) {
        // The adapter and layout manager are set up on the first call only; later calls keep the
        // first list and ignore the new subCates.
        if (mSubCateAdapter == null) {
            mSubCateAdapter = new SubCateAdapter(activity, subCates);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mSelection.setLayoutManager(linearLayoutManager);
            mSelection.setAdapter(mSubCateAdapter);
        }
    }

    @Override
    public void release() {

    }

    @OnClick({R.id.meself_icon})
    public void onViewClicked(View view) {
        // Only meself_icon is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.meself_icon:
                ActivityUtils.startActivityWithAnimotion(activity, new Intent(activity, ResumeActivity.class));
                break;
        }
    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }
}
