/*
 * Shows the promotion earnings record screen: init sets up the toolbar and shows the back button,
 * then asks the presenter to load records. The presenter answers through showPowerRecord, which
 * builds the RecyclerView with a vlayout manager and a DelegateAdapter holding one
 * PowerRecordAdapter. The back button is wired through a click binding to onBackPressed. The other
 * view callbacks are left empty.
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
import com.melvavex.movevc.mvp.contract.IPowerRecord;
import com.melvavex.movevc.mvp.presenter.PowerRecordPresenter;
import com.melvavex.movevc.ui.adapter.PowerRecordAdapter;
import com.melvavex.utils.StatusBarUtil;

/**
 * 推广收益记录
 *
 */

public class PowerRecordActivity extends MvpActivity<IPowerRecord.IView, PowerRecordPresenter> implements IPowerRecord.IView {


    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.powerrecord_rv)
    RecyclerView mRecylerView;

    @NonNull
    @Override
    public PowerRecordPresenter createPresenter() {
        return new PowerRecordPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_powerrecord;
    }

    @Override
    protected void init() {
        // This reads the bound view fields, so binding must have finished before init runs.
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        mToolbarTitle.setText(getString(R.string.power_record));
        mToolbarBack.setVisibility(View.VISIBLE);
        getPresenter().setPowerRecord();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    public void showPowerRecord() {

        //初始化RecyclerView
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        // Each call builds a new manager, pool and adapter, so calling this again replaces the
        // list rather than adding to it.
        mRecylerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mRecylerView.setRecycledViewPool(pool);
        // The pool keeps at most ten spare views of view type 1 for reuse.
        pool.setMaxRecycledViews(1, 10);
        //设置适配器
        DelegateAdapter adapter = new DelegateAdapter(manager, false);
        mRecylerView.setAdapter(adapter);
        // The LinearLayoutHelper lays the records out as a single column inside the virtual
        // layout.
        adapter.addAdapter(new PowerRecordAdapter(this, new LinearLayoutHelper(1), 3));

    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showError(String errorMsg, int errorCode) {

    }

    @Override
    public void release() {

    }

}
