/*
 * Shows a device-selection list. init prepares the toolbar and calls the presenter's
 * setSelectDevice, and showSelectDevice builds the list when it is called through the view
 * contract. The list uses vlayout: a VirtualLayoutManager, a dedicated recycled-view pool, and a
 * DelegateAdapter holding one SelectDeviceAdapter laid out by a LinearLayoutHelper. The loading,
 * error, permission and release callbacks are empty here.
 */
package com.melvavex.movevc.ui.activities;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.R;
import com.melvavex.movevc.mvp.contract.ISelectDevice;
import com.melvavex.movevc.mvp.presenter.SelectDevicePresenter;
import com.melvavex.movevc.ui.adapter.SelectDeviceAdapter;
import com.melvavex.utils.StatusBarUtil;

public class SelectDeviceActivity extends MvpActivity<ISelectDevice.IView, SelectDevicePresenter> implements ISelectDevice.IView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.powerrecord_rv)
    RecyclerView mRecylerView;

    @NonNull
    @Override
    public SelectDevicePresenter createPresenter() {
        return new SelectDevicePresenter(this);
    }

    @Override
    public void showLoading(boolean active) {

    }

    /**
     * Errors are dropped: no message is shown and the screen stays open.
     */
    @Override
    public void showError(final String error, int code) {


    }

    @Override
    public void checkPermissionsSuccessful(String... permission) {

    }

    @Override
    public void release() {

    }

    @Override
    protected int getContentView() {
        // Reuses the power-record layout; its RecyclerView is the one bound as mRecylerView.
        return R.layout.activity_powerrecord;
    }

    @Override
    protected void init() {
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        mToolbarTitle.setText(getString(R.string.select_device));
        mToolbarBack.setVisibility(View.VISIBLE);

        getPresenter().setSelectDevice();


    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSelectDevice() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecylerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecylerView.setRecycledViewPool(viewPool);
        // The pool keeps up to 10 spare views of item type 1; other types use the pool's default
        // limit.
        viewPool.setMaxRecycledViews(1, 10);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, false);
        mRecylerView.setAdapter(adapter);

        // This is the only sub-adapter added, so the list shows only its rows.
        SelectDeviceAdapter selectAdapter = new SelectDeviceAdapter(this, new LinearLayoutHelper(1), 3);

        adapter.addAdapter(selectAdapter);
    }
}
