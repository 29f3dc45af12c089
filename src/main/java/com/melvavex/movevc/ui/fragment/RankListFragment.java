/*
 * Shows two ranking lists, diamond and power, as the two pages of a ViewPager driven by a
 * SlidingTabLayout. Data is requested from a RankListPresenter and comes back through
 * showDiamondList and showPowerList. Setup is deferred to onLazyLoadOnce, which sets the toolbar,
 * builds both RecyclerView pages and creates the loading dialog. After that, each time the
 * fragment becomes visible it asks for the power list, and each page change asks for that page's
 * list. An event-bus subscriber, registered in onCreate and removed in onDestroy, can switch the
 * tabs to the power list.
 */
package com.melvavex.movevc.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melvavex.base.MvpFragment;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.ViewConstants;
import com.melvavex.movevc.model.bean.RankList;
import com.melvavex.movevc.mvp.contract.IRankList;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.RankListPresenter;
import com.melvavex.movevc.ui.adapter.RankListAdapter;
import com.melvavex.movevc.ui.adapter.RankListPageAdapter;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.InfoEvent;
import com.melvavex.utils.StatusBarUtil;
import com.melvavex.widget.CustomViewPager;
import com.melvavex.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankListFragment extends MvpFragment<IRankList.IView, RankListPresenter> implements  IRankList.IView, ViewPager.OnPageChangeListener {
    @BindView(R.id.ranklist_tablayout)
    SlidingTabLayout mRanklistTablayout;
    @BindView(R.id.ranklist_viewpager)
    CustomViewPager mRanklistViewpager;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ranklist_sv)
    ScrollView mRanklistSv;

    /**
     * Pages handed to RankListPageAdapter. Index 0 is the diamond list and index 1 the power list,
     * matching the tab titles and onPageSelected.
     */
    private List<View> views = new ArrayList<>();

    /**
     * Both are inflated from the same layout in initPageView. They differ only by the adapter
     * attached on first delivery.
     */
    private RecyclerView mDiamondList, mPowerList;

    RankListPageAdapter mViewAdapter;
    /**
     * Created on the first delivery of the matching list and reused afterwards, so later
     * deliveries only replace the data.
     */
    private RankListAdapter mDiamodAdapter;
    private RankListAdapter mPowerListAdapter;
    /**
     * Assigned in onLazyLoadOnce. onDestroy and onInvisibleToUser check it for null because they
     * can run before that.
     */
    private Dialog mLoadingDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ranklist;
    }

    @Override
    protected void init() {
    }

    @Override
    public void showLoading(boolean flag) {
        // hide keeps the dialog for reuse. It is only dismissed in onDestroy.
        if (flag) mLoadingDialog.show();
        else mLoadingDialog.hide();
    }

    @Override
    public void showError(String text, int code) {

    }

    @Override
    public void release() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so events reach the fragment for its whole
        // lifetime.
        EventUtil.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoEvent event)
    {
        // Only CHECK_RANKLIST carrying an Integer is handled. It selects tab 1, the power list,
        // without animation; other ids and payloads fall through unhandled.
        switch (event.id)
        {
            case EventConf.CHECK_RANKLIST:
                if (event.obj instanceof Integer)
                {
                    mRanklistTablayout.setCurrentTab(1, false);
                    break;
                }
        }
    }

    @Override
    @NonNull
    public RankListPresenter createPresenter() {
        // The presenter gets this fragment as its view and an ApiModel built on the host activity.
        return new RankListPresenter(this, new ApiModel(getActivity()));
    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    private void initViewPager() {

        // The pages must exist before the adapter is built, because the adapter is given the views
        // list.
        initPageView();
        mViewAdapter = new RankListPageAdapter(views);
        mRanklistViewpager.setOffscreenPageLimit(0);
        mRanklistViewpager.setScanScroll(false);
        mRanklistViewpager.setAdapter(mViewAdapter);

        String[] titles = {getString(R.string.diamodlist), getString(R.string.powerlist)};
        // Titles must keep the same order as views: diamond first, then power.
        mRanklistTablayout.setViewPager(mRanklistViewpager, titles);
        // Opens on the power tab, the same list that onVisibleToUser requests.
        mRanklistTablayout.setCurrentTab(1, false);
        mRanklistTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Added after setCurrentTab, so the initial selection does not reach onPageSelected. The
        // first fetch is left to onVisibleToUser.
        mRanklistViewpager.addOnPageChangeListener(this);
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // Pads the toolbar using the activity so it sits below the status bar.
        StatusBarUtil.setToolBarPaddingTop(mToolbar, activity);
        mToolbarTitle.setText(ViewConstants.homeTitle[1]);
        initViewPager();
        mLoadingDialog = LoadingDialog.createLoadingDialog(activity, "加载中", true);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // Runs on every visibility change, asking for 20 power entries whichever tab is current.
        getPresenter().setPowerList(20);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 fetches the diamond list and any other page fetches the power list, 20 entries
        // each, every time the page changes.
        if (position == 0) getPresenter().setDiamondList(20);
        else getPresenter().setPowerList(20);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    private void initPageView() {
        // The layout's root must be a RecyclerView, or the cast throws.
        mDiamondList = (RecyclerView) View.inflate(activity, R.layout.diamond_layout, null);
        mPowerList = (RecyclerView) View.inflate(activity, R.layout.diamond_layout, null);

        views.add(mDiamondList);
        views.add(mPowerList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        EventUtil.unregister(this);
    }

    @Override
    protected void onInvisibleToUser() {
        super.onInvisibleToUser();
        if (mLoadingDialog != null) {
            // Cancels rather than hides, so an open loading dialog goes away when the fragment
            // leaves the screen.
            mLoadingDialog.cancel();
        }
    }

    @Override
    public void showDiamondList(List<RankList> list) {
        // The pager height is the number of rows times the y150 dimension. For example, 20 rows at
        // 150 px give 3000 px, and an empty list gives 0. Both pages share one pager, so the last
        // list delivered sets the height.
        int length = (int) activity.getResources().getDimension(R.dimen.y150);
        int height = list.size() * length;
        mRanklistViewpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        // Wires the layout manager and adapter only on the first delivery.
        if (mDiamodAdapter == null) {
            mDiamodAdapter = new RankListAdapter(mDiamondList, ViewConstants.RankListType.DIAMOND);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mDiamondList.setLayoutManager(manager);
            mDiamondList.setAdapter(mDiamodAdapter);
        }
        mDiamodAdapter.setData(list);
    }

    @Override
    public void showPowerList(List<RankList> list) {
        // Same sizing as the diamond list: row count times the y150 dimension.
        int length = (int) activity.getResources().getDimension(R.dimen.y150);
        int height = list.size() * length;
        mRanklistViewpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        // Adapter and layout manager are attached once, then reused for later power-list
        // deliveries.
        if (mPowerListAdapter == null) {
            mPowerListAdapter = new RankListAdapter(mPowerList, ViewConstants.RankListType.POWER);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mPowerList.setLayoutManager(manager);
            mPowerList.setAdapter(mPowerListAdapter);
        }
        mPowerListAdapter.setData(list);
    }
}
