/*
 * Hosts the app's four main pages in a view pager driven by a bottom navigation bar, and keeps the
 * two in step through setlectIndex. init() builds the bar, then the pager, then shows the stored
 * page, asks the presenter to check storage permissions and registers the download and share
 * hooks. When permissions are granted, checkPermissionsSuccessful() asks the presenter to check
 * for an update, and the presenter may then call startService() with an APK URL. Event bus
 * messages can switch the page or open the login screen, and the back key needs a second press
 * within two seconds to exit.
 */
package com.melvavex.movevc.ui.activities;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.melvavex.base.MvpActivity;
import com.melvavex.movevc.MyApp;
import com.melvavex.movevc.R;
import com.melvavex.movevc.mvp.contract.IMain;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.MainPresenter;
import com.melvavex.movevc.ui.adapter.HomeFragVpAdapter;
import com.melvavex.movevc.ui.fragment.MiningFragment;
import com.melvavex.movevc.ui.fragment.MySelfSimpleFragment;
import com.melvavex.movevc.ui.fragment.RankListFragments;
import com.melvavex.movevc.ui.fragment.ShopFragment;
import com.melvavex.movevc.wxapi.OnResponseListener;
import com.melvavex.movevc.wxapi.WXShare;
import com.melvavex.service.DownloadService;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.InfoEvent;
import com.melvavex.widget.CustomViewPager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvpActivity<IMain.IView, MainPresenter> implements IMain.IView, OnResponseListener {
    /**
     * Stays null until a download is started, which is why onDestroy() checks it before unbinding.
     */
    private ServiceConnection mConnection;

    private WXShare wxShare;

    @BindView(R.id.main_boottomvavigationbar)
    BottomNavigationBar mBoottomvavigationbar;
    @BindView(R.id.main_viewpager)
    CustomViewPager mViewpager;

    private FragmentManager fragmentManager;

    /**
     * Time of the last back press in epoch milliseconds; it starts at 0, so the first press always
     * counts as a first press.
     */
    private double firstTime;
    /**
     * Current page index, 0 to 3, written by tab taps, page changes and CHECK_FRAGMENT events.
     */
    private int setlectIndex;


    @Override
    protected void init() {
        // Registering first lets onMessageEvent receive events from the moment the pages exist;
        // onDestroy() unregisters.
        EventUtil.register(this);
        fragmentManager = getSupportFragmentManager();
        initBottomBar(setlectIndex);
        initViewPager();
        // Runs after initViewPager() because setCurrentItem needs the adapter to be set already.
        doOnTabSelected(setlectIndex);
        getPresenter().checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Hands the presenter a callback to this activity's startService; the presenter decides
        // when an APK download begins.
        getPresenter().setOnStartService(this::startService);
        initShare();
    }

    private void initShare() {
        //微信分享
        wxShare = new WXShare(this);
        // Share results come back through onSuccess, onCancel and onFail below, and onDestroy()
        // unregisters this.
        wxShare.register();
        wxShare.setListener(this);
    }

    public void shareUrl(int shareType, String url, String title, String description) {
        wxShare.shareWebPage(this, shareType, url, title, description);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
        wxShare.unregister();
        // Unbinding does not cancel a download by itself, because the service was also started
        // with startService.
        if (mConnection != null) unbindService(mConnection);
    }

    private void startService(final String APK_URL) {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The download starts once the service is bound, however long binding takes.
                ((DownloadService.DownloadBinder) iBinder).startDownload(APK_URL);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        Intent intent = new Intent(this, DownloadService.class);
        // Starting the service as well as binding means it does not depend only on this binding to
        // stay alive.
        startService(intent);
        bindService(intent, mConnection, BIND_AUTO_CREATE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoEvent event) {
        // Events with other ids are ignored, and so is a CHECK_FRAGMENT event whose obj is not an
        // Integer.
        if (event.id == EventConf.CHECK_FRAGMENT) {
            if (event.obj instanceof Integer) {
                Integer checkIndex = (Integer) event.obj;
                Log.d(TAG, "checkIndex:" + checkIndex);
                // Switching to the rank list page (index 1) also posts CHECK_RANKLIST so that
                // listeners of that event can react.
                if (checkIndex == 1)
                    EventUtil.postInfoEvent(EventConf.CHECK_RANKLIST, null);
                setlectIndex = checkIndex;
                doOnTabSelected(setlectIndex);
            }
        } else if (event.id == EventConf.TOKEN_INVALID) {
            // An invalid token opens the login screen on top of this activity without finishing
            // it.
            ActivityUtils.startActivityWithAnimotionBottomToTop(MainActivity.this,
                    new Intent(MainActivity.this, LoginActivity.class));
        }
    }


    private void initViewPager() {
        String[] fragments = new String[]{
                MiningFragment.class.getName(),
                RankListFragments.class.getName(),
                ShopFragment.class.getName(),
                MySelfSimpleFragment.class.getName(),};
        HomeFragVpAdapter adapter = new HomeFragVpAdapter(getSupportFragmentManager(), this, fragments);
        // A limit of 3 with four pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setScanScroll(false);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                setlectIndex = index;
                // Passing false keeps the bar from calling its tab listener back, so a page change
                // does not loop into doOnTabSelected.
                mBoottomvavigationbar.selectTab(setlectIndex, false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initBottomBar(int selectedIndex) {
        mBoottomvavigationbar.addItem(new BottomNavigationItem(R.drawable.mining, R.string.mining))
                .addItem(new BottomNavigationItem(R.drawable.ranklist, R.string.ranklist))
                .addItem(new BottomNavigationItem(R.drawable.shop, R.string.shop))
                .addItem(new BottomNavigationItem(R.drawable.myself, R.string.myself))
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setActiveColor(R.color.green)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setFirstSelectedPosition(selectedIndex)
                .setBarBackgroundColor(R.color.white)
                .setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        // A tab tap moves the pager, and onPageSelected then re-selects the same
                        // tab without calling back.
                        doOnTabSelected(position);
                    }
                })
                .initialise();
        // Needs the tab views to exist, which is why it follows initialise().
        setBottomNavigationItem();
    }

    /**
     * Resizes the tab titles and icons by reaching into the private tab container
     * of BottomNavigationBar via reflection.
     */
    private void setBottomNavigationItem() {
        // Scans the bar's declared fields for the private mTabContainer; if no field has that
        // name, the tabs keep the library's default sizes.
        Field[] declaredFields = mBoottomvavigationbar.getClass().getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            Field field = declaredFields[i];
            field.setAccessible(true);
            // setAccessible was already called on every field, so get() can read the private
            // value.
            if (field.getName().equals("mTabContainer")) {
                try {
                    // Each child is one tab view, holding a title and an icon.
                    LinearLayout linearLayout = (LinearLayout) field.get(mBoottomvavigationbar);
                    for (int j = 0; j < linearLayout.getChildCount(); j++) {
                        View view = linearLayout.getChildAt(j);
                        //set text
                        TextView label = view.findViewById(R.id.fixed_bottom_navigation_title);
                        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps the text
                        // size from being scaled a second time.
                        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.x30));
                        //set image
                        ImageView icon = view.findViewById(R.id.fixed_bottom_navigation_icon);
                        // Gives the icon a fixed x60 by x54 size, centred; FIT_XY stretches the
                        // image to fill it exactly.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.x60), (int) getResources().getDimension(R.dimen.x54));
                        params.gravity = Gravity.CENTER;
                        icon.setScaleType(ImageView.ScaleType.FIT_XY);
                        icon.setLayoutParams(params);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The tab position matches the pager page one to one.
     */
    public void doOnTabSelected(@IntRange(from = 0, to = 3) int position) {
        // The index is stored even when it is outside 0 to 3, but such a position does not match
        // any case and leaves the pager where it is.
        setlectIndex = position;
        switch (position) {
            case 0:
                // False switches the page without a scroll animation.
                mViewpager.setCurrentItem(0, false);
                break;
            case 1:
                mViewpager.setCurrentItem(1, false);
                break;
            case 2:
                mViewpager.setCurrentItem(2, false);
                break;
            case 3:
                mViewpager.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void release() {

    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showError(String errorMsg, int errorTag) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void checkPermissionsSuccessful(String... permission) {
        // The update check runs only after the storage permissions are granted.
        getPresenter().CheckUpdate();
    }

    @NonNull
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this, new ApiModel(this), this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Example: a press at t=10000 ms shows the toast and stores 10000; a press at 11500 ms
            // is only 1500 ms later and exits, but one at 12500 ms shows the toast again.
            double time = System.currentTimeMillis();
            if (time - firstTime > 1000 * 2) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = time;
                // Returning true consumes the first press, so the activity is not closed.
                return true;
            }
            // After exitApp() the event still goes on to super.onKeyUp below.
            MyApp.getInstance().exitApp();
        }
        return super.onKeyUp(keyCode, event);
    }



    @Override
    public void onSuccess() {
        // The three share callbacks only show a toast for the result.
        Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(this,"取消分享",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(this,"分享失败",Toast.LENGTH_SHORT).show();
    }

}
