/*
 * Shows diamond and power rankings in one RecyclerView: row 0 is a header, row 1 is a tab row, and
 * every later row is a ranking entry. init sets the layout manager, loading dialog and adapter,
 * then waits for a global layout. Once laid out, onGlobalLayout finds the tab row's labels and
 * underlines, wires their clicks and removes itself. Each label's tag holds a Boolean marking the
 * active tab. A click on the inactive label, or a CHECK_RANKLIST event, switches tabs and requests
 * that list; showDiamondList and showPowerList then rebuild the rows and move the underline.
 */
package com.melvavex.movevc.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavex.base.MvpFragment;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.ViewConstants;
import com.melvavex.movevc.model.bean.RankList;
import com.melvavex.movevc.model.entity.FillData;
import com.melvavex.movevc.mvp.contract.IRankList;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.RankListPresenter;
import com.melvavex.movevc.ui.adapter.RankListAdapters;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.InfoEvent;
import com.melvavex.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankListFragments extends MvpFragment<IRankList.IView, RankListPresenter> implements IRankList.IView, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    @BindView(R.id.ranklist_rc)
    RecyclerView  ranklist_rc;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Passed to RankListAdapters and refilled in place by setData. Positions 0 and 1 always hold
     * the header and tab rows.
     */
    private List<RankList> mRankLists;
    private RankListAdapters mAdapters;
    private Dialog mLoadingDialog;
    /**
     * The tab-row views below live inside an adapter item, so they are looked up in onGlobalLayout
     * rather than bound by id. They stay null until that first layout pass.
     */
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_line_right;
    private TextView tv_line_left;
    private LinearLayoutManager linearLayoutManager;
    private List<FillData> mList;

    @Override
    public void showLoading(boolean flag) {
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
        EventUtil.register(this);
    }


    @Override
    protected void init() {
        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLoadingDialog = LoadingDialog.createLoadingDialog(activity, "加载中", true);
        ranklist_rc.setLayoutManager(linearLayoutManager);
        mToolbarTitle.setText("排行榜");
        // Must run before the adapter is built, so the adapter starts with the two header rows.
        initData();
        mAdapters = new RankListAdapters(mRankLists, ViewConstants.RankListType.DIAMOND);
        ranklist_rc.setAdapter(mAdapters);
        // Item views exist only after layout, so the tab-row lookups wait for this callback.
        ranklist_rc.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
    }

    @Override
    protected void onInvisibleToUser() {
        super.onInvisibleToUser();
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // Runs once, loading 20 diamond entries to match the left label being marked active in
        // onGlobalLayout.
        getPresenter().setDiamondList(20);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ranklists;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoEvent event) {
        switch (event.id) {
            case EventConf.CHECK_RANKLIST:
                // Unlike onClick, this always refetches the power list, even if that tab is
                // already active. Tags are set before setTextColor because it reads them.
                getPresenter().setPowerList(20);
                tv_right.setTag(true);
                tv_left.setTag(false);
                setTextColor();
                break;
        }
    }

    @Override
    @NonNull
    public RankListPresenter createPresenter() {
        return new RankListPresenter(this, new ApiModel(getActivity()));
    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    private void initData() {
        mRankLists = new ArrayList<>();
        RankList headerRow = new RankList();
        headerRow.setItemType(0);
        RankList tabRow = new RankList();
        tabRow.setItemType(1);
        mRankLists.add(headerRow);
        mRankLists.add(tabRow);
    }

    @Override
    public void showDiamondList(List<RankList> list) {
        setData(list, ViewConstants.RankListType.DIAMOND);
        // The left underline marks the diamond tab, the right one the power tab.
        tv_line_left.setVisibility(View.VISIBLE);
        tv_line_right.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPowerList(List<RankList> list) {
        setData(list, ViewConstants.RankListType.POWER);
        tv_line_left.setVisibility(View.INVISIBLE);
        tv_line_right.setVisibility(View.VISIBLE);

    }

    /**
     * Rebuilds the list as two header rows followed by the results, each retyped to 2 on the
     * caller's objects. For example, 20 results become 22 items, and an empty result leaves only
     * the headers. type tells the adapter which tab is shown.
     */
    private void setData(List<RankList> list, int type) {
        mRankLists.clear();
        RankList headerRow = new RankList();
        headerRow.setItemType(0);
        RankList tabRow = new RankList();
        tabRow.setItemType(1);
        mRankLists.add(headerRow);
        mRankLists.add(tabRow);
        for (RankList entry : list) {
            entry.setItemType(2);
            mRankLists.add(entry);
        }
        // type tells the adapter which ranking kind the entry rows belong to.
        mAdapters.notifyDataSetChangeds(type);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rank_tv_left) {
            // The tag is a Boolean that is true for the active tab. Clicking the already-active
            // label does nothing, so it never refetches.
            if (!(boolean) tv_left.getTag()) {
                getPresenter().setDiamondList(20);
                tv_left.setTag(true);
                tv_right.setTag(false);
                setTextColor();
            }

        } else if (v.getId() == R.id.rank_tv_right) {
            if (!(boolean) tv_right.getTag()) {
                // Same switch as the left branch, but for the power list.
                getPresenter().setPowerList(20);
                tv_right.setTag(true);
                tv_left.setTag(false);
                setTextColor();
            }
        }
    }

    private void setTextColor() {
        // The active label is drawn in forgive_the_green and the inactive one in dark_grey, as
        // decided by each label's tag.
        tv_left.setTextColor((boolean) tv_left.getTag() ? getColor(R.color.forgive_the_green) : getColor(R.color.dark_grey));
        tv_right.setTextColor((boolean) tv_right.getTag() ? getColor(R.color.forgive_the_green) : getColor(R.color.dark_grey));
    }

    private int getColor(int id) {
        return getResources().getColor(id);
    }

    @Override
    public void onGlobalLayout() {
        // Position 1 is the tab row that initData adds and that setData keeps in place.
        LinearLayout ranklistTitle = (LinearLayout) linearLayoutManager.findViewByPosition(1);
        tv_left = ranklistTitle.findViewById(R.id.rank_tv_left);
        tv_right = ranklistTitle.findViewById(R.id.rank_tv_right);
        tv_line_left = ranklistTitle.findViewById(R.id.rank_ig_left);
        tv_line_right = ranklistTitle.findViewById(R.id.rank_ig_ringht);
        tv_left.setOnClickListener(this::onClick);
        tv_right.setOnClickListener(this::onClick);
        // Diamond starts active, matching the request made in onLazyLoadOnce.
        tv_left.setTag(true);
        tv_right.setTag(false);
        setTextColor();
        // Global layout fires on every layout pass. Removing the listener keeps the lookups, click
        // wiring and tag reset to the first pass only.
        ranklist_rc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
