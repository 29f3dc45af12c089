/*
 * Shows the promotion screen: a single-tab view pager holding PromotePowerFragment, a record
 * button that opens PowerRecordActivity, and sharing through WXShare. init builds the pager, then
 * creates and registers the WXShare instance and sets its listener; onDestroy unregisters it.
 * onCreate and onDestroy likewise register and unregister this activity on the event bus.
 * shareText and shareUrl set isSharing, while the lifecycle methods clear it and keep isResume
 * current. A TOKEN_INVALID event sends the user to LoginActivity.
 */
package com.melvavex.movevc.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.R;
import com.melvavex.movevc.mvp.contract.IPromote;
import com.melvavex.movevc.mvp.presenter.PromotePresenter;
import com.melvavex.movevc.ui.adapter.HomeFragVpAdapter;
import com.melvavex.movevc.ui.fragment.PromotePowerFragment;
import com.melvavex.movevc.wxapi.OnResponseListener;
import com.melvavex.movevc.wxapi.WXShare;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.InfoEvent;
import com.melvavex.utils.StatusBarUtil;
import com.melvavex.widget.CustomViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推广界面，用户可以分享给朋友
 *
 */

public class PromoteActivity extends MvpActivity<IPromote.IView, PromotePresenter> implements IPromote.IView {


    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_record)
    ImageView mToolbarRecord;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.promote_viewpager)
    CustomViewPager mPromoteViewpager;
    @BindView(R.id.toolbar_tablayout)
    SlidingTabLayout mToolbarTablayout;


    /**
     * 是否在分享中
     */
    private boolean isSharing, isResume;
    /**
     * Created in init and released in onDestroy; it stays null until init has run.
     */
    private WXShare wxShare;

    @NonNull
    @Override
    public PromotePresenter createPresenter() {
        return new PromotePresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_promotepower;
    }

    @Override
    protected void init() {
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        // The back button is hidden on this screen, so the back case in onViewClicked runs only if
        // something makes it visible again.
        mToolbarBack.setVisibility(View.GONE);
        initViewPager();

        //初始化wxshare
        wxShare = new WXShare(this);
        // The instance is registered before its listener is set, and onDestroy calls unregister to
        // match.
        wxShare.register();
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Toast.makeText(PromoteActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(PromoteActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(PromoteActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        //传入fragment
        String[] fragments = new String[]{PromotePowerFragment.class.getName()};
        // The adapter creates fragments from their class names. This array and the titles below
        // must stay in the same order, one entry per page.
        HomeFragVpAdapter mTabAdapter = new HomeFragVpAdapter(getSupportFragmentManager(), this, fragments);
        // This keeps up to three pages on each side of the current one alive; with a single page
        // it changes nothing.
        mPromoteViewpager.setOffscreenPageLimit(3);
        mPromoteViewpager.setScanScroll(true);
        mPromoteViewpager.setAdapter(mTabAdapter);
        //设置SlidingTabLayout
        String[] titles = {getString(R.string.promotepower)};
        mToolbarTablayout.setViewPager(mPromoteViewpager, titles);
        // Selects the first and only tab.
        mToolbarTablayout.setCurrentTab(0);
    }


    @OnClick({R.id.toolbar_back, R.id.toolbar_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.toolbar_record:
                // Opens the record screen using the helper's transition animation.
                ActivityUtils.startActivityWithAnimotion(this, new Intent(this, PowerRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onResume, so this still sees the flag set by shareText or shareUrl
        // when the user returns from sharing.
        if (isSharing) {
            isSharing = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isResume) {

                    } else {

                    }
                }
            }, 200);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared on every resume, including the first, so it is true only between a
        // share call and the next resume.
        isSharing = false;
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isResume is false whenever the activity is paused or has not yet resumed.
        isResume = false;
    }

    /**
     * 分享文本内容
     *
     * @param text 分享文本内容
     */
    public void shareText(String text) {
        wxShare.share(text);
        // The flag is set after the share call, and onRestart or onResume clears it when the user
        // comes back.
        isSharing = true;
    }

    /**
     * 分享网页
     *
     * @param shareType   分享类型（这里是分享网址）(参考wxshare.java里的分享符号）
     * @param url         分享网址
     * @param title       分享标题
     * @param description 分享文字
     */
    public void shareUrl(int shareType, String url,String title,String description) {
        wxShare.shareWebPage(this, shareType, url,title,description);
        // shareType must be one of the values WXShare accepts.
        isSharing = true;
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
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered in onCreate and unregistered in onDestroy, so events reach it
        // for its whole lifetime, including while it is in the background.
        EventUtil.register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
        // wxShare is null if init never ran, so it is checked before unregistering.
        if (wxShare != null) wxShare.unregister();
    }

    /**
     * MAIN delivery lets this handler start an activity even when the event is posted from a
     * background thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(InfoEvent event) {
        // Only TOKEN_INVALID is handled; other event ids are ignored.
        switch (event.id) {

            case EventConf.TOKEN_INVALID:
                ActivityUtils.startActivityWithAnimotionBottomToTop(this,new Intent(this,LoginActivity.class));
                break;
        }

    }


    @Override
    public void release() {

    }
}
