/*
 * Drives the mining tab: a vlayout RecyclerView of notice board, MeanAdapter, device, task, power
 * and rank rows, plus two header texts, all filled from MiningPresenter callbacks and EventBus
 * events. On first lazy load it builds the adapters, shows the stored user and asks for coarse
 * location. A granted permission fetches the last connected device. The fragment then pairs with
 * that device or, when there is none, binds the phone step service in initStepSum. Step totals
 * come back through showTOdayStepSum, which uploads them once they have grown by more than 100.
 */
package com.melvavex.movevc.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lifesense.ble.LsBleManager;
import com.lifesense.ble.bean.LsDeviceInfo;
import com.lifesense.ble.bean.constant.DeviceType;
import com.lifesense.ble.bean.constant.ManagerStatus;
import com.melvavex.base.MvpFragment;
import com.melvavex.movevc.MyApp;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.HttpConstants;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.bean.DeviceNetworkData;
import com.melvavex.movevc.model.bean.RankList;
import com.melvavex.movevc.model.entity.NotGetRMB;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.IMining;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.MiningPresenter;
import com.melvavex.movevc.ui.adapter.mining.MeanAdapter;
import com.melvavex.movevc.ui.adapter.mining.MiningRankListAdapter;
import com.melvavex.movevc.ui.adapter.mining.MyDeviceAdapter;
import com.melvavex.movevc.ui.adapter.mining.NoticeBoardsAdapter;
import com.melvavex.movevc.ui.adapter.mining.PowerAdapter;
import com.melvavex.movevc.ui.adapter.mining.RecordAdapter;
import com.melvavex.movevc.ui.adapter.mining.StickyAdapter;
import com.melvavex.movevc.ui.adapter.mining.TaskAdapter;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.FlyLog;
import com.melvavex.utils.InfoEvent;
import com.melvavex.utils.JsonUtils;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.utils.StatusBarUtil;
import com.melvavex.utils.TimeUtils;
import com.melvavex.widget.LoadingDialog;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiningFragment extends MvpFragment<IMining.IView, MiningPresenter> implements IMining.IView,
        ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.mining_rv)
    RecyclerView mRecycler;
    @BindView(R.id.mining_toolbar)
    Toolbar mMiningToolbar;
    @BindView(R.id.mining_tv_cfo)
    TextView mTvCfo;
    @BindView(R.id.mining_tv_diamond)
    TextView mDiamond;
    private RecordAdapter mRecordAdapter;
    private StickyAdapter mRankListTitleAdapter;
    private StickyAdapter mRecordTitleAdapter;
    private MiningRankListAdapter mRankListAdapter;
    private TaskAdapter mTaskAdapter;
    private MyDeviceAdapter mMyDeviceAdapter;
    private NoticeBoardsAdapter mNoticeBoardsAdapter;
    private PowerAdapter mPowerAdapter;
    private MeanAdapter mMeanAdapter;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Set once in onGlobalLayout from the toolbar's measured height.
     */
    private int toobarHeight;
    /**
     * Total vertical scroll since the list was last put back at the top; onVisibleToUser zeroes it
     * together with scrollToPosition(0), so the toolbar fade starts over.
     */
    int mDistanceY = 0;
    private ViewTreeObserver mVto;
    /**
     * Kept so it can be hidden when the tab goes out of view, and dismissed before a new one is
     * made or on destroy.
     */
    private Dialog mSignInDialog;
    private Intent mIntent;
    /**
     * Binding to TodayStepService; non-null means initStepSum has bound at least once, which
     * onDestroy and later initStepSum calls rely on to unbind.
     */
    private ServiceConnection mConn;
    private MyApp mApp;
    /**
     * Set only when the step service connects while the BLE manager is FREE; until then
     * onVisibleToUser passes null to uploadStepNum.
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * Last step total uploaded; it starts at 0 in init and is reset to 0 when a last connected
     * device is found, so the next reading above 100 is uploaded.
     */
    private Long currentStepSum;
    private List<DeviceType> mScanDeviceType;
    private String mDeviceKey;//上个设备key
    /**
     * setUserUi and showUploadStepNum each replace the whole content.
     * Event 7 sends it to getProfit.
     */
    List<NotGetRMB> mNotGetRMBS = new ArrayList<>();

    public MiningFragment() {

    }

    @NonNull
    @Override
    public MiningPresenter createPresenter() {
        return new MiningPresenter(this, new ApiModel(activity));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mining;
    }

    @Override
    protected void init() {
        currentStepSum = 0L;
    }

    /**
     * Falls back to the phone's own step counter: it starts TodayStepService, so the service keeps
     * running after an unbind, then binds to it. It is called when no last device is known or the
     * presenter reports NO_DEVICE.
     */
    private void initStepSum() {
        mApp = (MyApp) activity.getApplication();
        TodayStepManager.init(activity.getApplication());

        mIntent = new Intent(activity, TodayStepService.class);
        activity.startService(mIntent);
        // A repeated call replaces the earlier binding instead of adding one.
        if (mConn != null) activity.unbindService(mConn);

        // 绑定Service
        mConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The interface is taken only while the BLE manager is FREE; otherwise the binding
                // stays in place but no step data is read from it.
                if (ManagerStatus.FREE == LsBleManager.getInstance().getLsBleManagerStatus()) {
                    iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                    getPresenter().setTodayStepSum(iSportStepInterface);
                    getPresenter().uploadStepNum(iSportStepInterface);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        activity.bindService(mIntent, mConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        StatusBarUtil.setToolBarPaddingTop(mMiningToolbar, activity);
        initListener();
        // Order matters: initAdapter must run before setUserUi, which writes into mPowerAdapter
        // and mMeanAdapter.
        initAdapter();
        getPresenter().setNoticeBoard();
        // null makes setUserUi read the user JSON saved under the "user" preference.
        setUserUi(null);

        //检查权限
        getPresenter().checkPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        mRecycler.scrollToPosition(0);
        mDistanceY = 0;
        // 5 is the same count initAdapter gives the rank list adapter.
        getPresenter().setPowerList(5);
        getPresenter().refreshUserInfo();
        getPresenter().uploadStepNum(iSportStepInterface);
        // A device passed in the activity's Intent under "LsDeviceInfo" overrides the device row
        // each time the tab becomes visible.
        if (activity.getIntent() != null && activity.getIntent().getParcelableExtra("LsDeviceInfo") != null) {
            LsDeviceInfo lsDeviceInfo = activity.getIntent().getParcelableExtra("LsDeviceInfo");
            mMyDeviceAdapter.setDevice(lsDeviceInfo);
        }
    }

    @Override
    protected void onInvisibleToUser() {
        super.onInvisibleToUser();
        // hide keeps the dialog object; it is dismissed only in showsignInResult or onDestroy.
        if (mSignInDialog != null && mSignInDialog.isShowing()) {
            mSignInDialog.hide();
        }
    }

    @Override
    public void showLastConnectDevice(DeviceNetworkData data) {
        FlyLog.i("获取到最后连接的设备");
        // A non-null result reconnects that device and remembers its key for uploadDevice; null
        // stops BLE data reception, clears the device row and switches to the step service.
        if (data != null) {
            currentStepSum = 0L;
            mDeviceKey = data.getDeviceKey();
            getPresenter().pairingWithDeviceOrConnectDevice(data.getMetadata());
            showDevice(data.getMetadata());
        } else {
            FlyLog.i("设备是空的 断开连接");
            LsBleManager.getInstance().stopDataReceiveService();
            mMyDeviceAdapter.setDevice(null);
            initStepSum();
        }
    }

    @Override
    public void showDevice(LsDeviceInfo deviceInfo) {
        // The adapter update is posted to the UI thread, so this can be called from a thread other
        // than the main one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyDeviceAdapter.setDevice(deviceInfo);
            }
        });
    }

    @Override
    public void uploadDevice(int userId, int deviceStatus, String updateTime) {
        // Ignored until showLastConnectDevice has stored a device key.
        if (mDeviceKey != null) {
            getPresenter().uploadDevice(userId, mDeviceKey, deviceStatus, updateTime);
        }
    }

    private void setUserUi(User user) {
        if (user == null) {
            user = JsonUtils.fromJson(PreferenceUtils.getString("user", ""), User.class);
        }
        if (user != null) {
            mTvCfo.setText(user.getHp() + user.getTmp_hp() + "");
            mDiamond.setText(user.getBalance() + "");

            // profit is the sum of all pending values; each entry is copied into a new NotGetRMB,
            // so mNotGetRMBS shares no objects with the parsed user.
            double profit = 0;
            mNotGetRMBS.clear();
            List<NotGetRMB> list = user.getNotGetRMB();
            if (list != null) {
                for (NotGetRMB g : list) {
                    profit += g.getValue();


                    NotGetRMB n = new NotGetRMB();
                    n.setValue(g.getValue());
                    n.setUserId(g.getUserId());
                    n.setUpdatedAt(g.getUpdatedAt());
                    n.setOutOrderId(g.getOutOrderId());
                    n.setEventId(g.getEventId());
                    n.setCreatedAt(g.getCreatedAt());
                    n.setId(g.getId());
                    n.setAction(g.getAction());
                    n.setOrderId(g.getOrderId());

                    mNotGetRMBS.add(n);
                }
            }

            // Needs initAdapter to have run; both adapters are null before onLazyLoadOnce.
            mPowerAdapter.setPower(user.getHp() + user.getTmp_hp() + "", user.getHpscale() + "");
            mMeanAdapter.setData(user.getTodayBalence(), profit);
        }
    }

    private void initAdapter() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        mRecycler.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(7, 20);
        mRecycler.setRecycledViewPool(viewPool);
        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecycler.setAdapter(mDelegateAdapter);
        final List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        // Every row adapter gets one item except the rank list, which gets five.
        final int itemCount = 1;
        mNoticeBoardsAdapter = new NoticeBoardsAdapter(activity, new LinearLayoutHelper(), itemCount);
        mMeanAdapter = new MeanAdapter(activity, new LinearLayoutHelper(), itemCount);
        mMyDeviceAdapter = new MyDeviceAdapter(activity, new LinearLayoutHelper(), itemCount);
        mTaskAdapter = new TaskAdapter(activity, new LinearLayoutHelper(), itemCount);
        mPowerAdapter = new PowerAdapter(activity, new LinearLayoutHelper(), itemCount);
        mRankListTitleAdapter = new StickyAdapter(activity, new LinearLayoutHelper(), itemCount, R.drawable.ranking_list);
        final int rankListCount = 5;
        mRankListAdapter = new MiningRankListAdapter(activity, new LinearLayoutHelper(), rankListCount);
        // The add order is the row order: 0 notice board, 1 MeanAdapter, 2 device, 3 task, 4
        // power, 5 rank title, 6 rank list; showTOdayStepSum relies on MeanAdapter being at
        // position 1.
        adapters.add(mNoticeBoardsAdapter);
        adapters.add(mMeanAdapter);
        adapters.add(mMyDeviceAdapter);
        adapters.add(mTaskAdapter);
        adapters.add(mPowerAdapter);
        adapters.add(mRankListTitleAdapter);
        adapters.add(mRankListAdapter);
        mDelegateAdapter.setAdapters(adapters);
    }

    /**
     * 滚动时工具栏背景变色
     */
    private void initListener() {
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha grows with scroll distance up to the toolbar's bottom edge: with a bottom
                // of 200 and 50 px scrolled, scale 0.25 gives alpha 63; past the edge the
                // background stays plain white.
                mDistanceY += dy;
                int toolbarHeight = mMiningToolbar.getBottom();
                if (mDistanceY <= toolbarHeight) {
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 255;
                    mMiningToolbar.setBackgroundColor(Color.WHITE);
                    mMiningToolbar.getBackground().setAlpha((int) alpha);
                } else {
                    mMiningToolbar.setBackgroundColor(Color.WHITE);

                }
            }
        });
        // The global layout listener captures the toolbar height once layout is done; see
        // onGlobalLayout.
        mVto = mMiningToolbar.getViewTreeObserver();
        mVto.addOnGlobalLayoutListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, including while the tab is hidden.
        EventUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
        if (mSignInDialog != null) mSignInDialog.dismiss();
        // Releases the step service binding made in initStepSum.
        if (mConn != null) activity.unbindService(mConn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoEvent event) {
        if (event.id == EventConf.SIGNIN) {
            //签到
            getPresenter().signIn();
        } else if (event.id == EventConf.USER_CHANGE) {
            // USER_CHANGE carries the user as a JSON string in event.obj.
            String userStr = (String) event.obj;
            User user = JsonUtils.fromJson(userStr, User.class);
            setUserUi(user);
        } else if (event.id == EventConf.GET_PROFIT) {
            getPresenter().getProfit(mNotGetRMBS, mNotGetRMBS.size());
        } else if (event.id == EventConf.CONNECT_DEVICE_CHANGE) {
            FlyLog.i("收到消息");
            // The user id comes from the userID preference, default 0.
            getPresenter().getLastConnectDevice(PreferenceUtils.getInt("userID", 0));
        }
    }

    @Override
    public void showNoticeBoard(List<String> list) {
        mNoticeBoardsAdapter.setNoticeBoards(list);
    }

    @Override
    public void showPowerList(List<RankList> list) {
        mRankListAdapter.setRankList(list);
    }


    @Override
    public void showTOdayStepSum(Long stepSum) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A position of 0 or 1 means the notice board or MeanAdapter row is fully at the
                // top, and -1 means no row is fully visible; only then is the step count redrawn.
                int firstVisibleItem = ((LinearLayoutManager) mRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItem <= 1) mMeanAdapter.setStepSum(stepSum);
                // An upload happens when the total has grown by more than 100 since the last
                // upload: from 0, 150 uploads and stores 150; a later 220 differs by 70 and is
                // skipped.
                if (stepSum - currentStepSum > 100) {
                    getPresenter().uploadDeviceStep(stepSum);
                    currentStepSum = stepSum;
                }
            }
        });
    }

    @Override
    public void showUploadStepNum(List<NotGetRMB> list) {
        // Replaces the pending list with the given one and redraws only the profit, whereas
        // setUserUi also sets balance and power.
        mNotGetRMBS.clear();
        mNotGetRMBS.addAll(list);

        double profit = 0;
        for (NotGetRMB n : list) {
            profit += n.getValue();
        }
        mMeanAdapter.setProfit(profit);
    }

    @Override
    public void showsignInResult(User user) {
        // Only whetherSignIn == 1 is handled; the dialog appears at most once per
        // TimeUtils.getTime() value, because that value is stored under "singindate" afterwards.
        if (user.getWhetherSignIn() == 1) {
            if (PreferenceUtils.getString("singindate", "").equals(TimeUtils.getTime())) {
                Toast.makeText(activity, "已签到", Toast.LENGTH_SHORT).show();
            } else {
                // Created for each day's sign-in, so it shows that day's temporaryPower value.
                if (mSignInDialog != null) mSignInDialog.dismiss();
                mSignInDialog = LoadingDialog.createSignInDialog(activity, true, user.getTemporaryPower());
                mSignInDialog.show();
                PreferenceUtils.putString("singindate", TimeUtils.getTime());//标记已签到的日期
                getPresenter().refreshUserInfo();
            }
        }
    }

    @Override
    public void showError(String msg, int errorCode) {
        // Each known code triggers its own reaction, and then the message is toasted for every
        // code, including unknown ones.
        switch (errorCode) {
            case HttpConstants.TOKEN_INVALID:
                EventUtil.postInfoEvent(EventConf.TOKEN_INVALID, "");
                break;
            case ViewErrorCode.BluetoothError.DEVICE_NO_OPEN:
                LoadingDialog.showBluetoothDialog(activity);
                break;
            case ViewErrorCode.BluetoothError.NO_DEVICE:
                // No device found: fall back to the phone step service.
                initStepSum();
                break;
            default:
                break;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {
        FlyLog.i("权限通过");
        // Last step of the permission chain started in onLazyLoadOnce; the device answer is
        // handled in showLastConnectDevice.
        getPresenter().getLastConnectDevice(PreferenceUtils.getInt("userID", 0));
    }

    @Override
    public void onGlobalLayout() {
        mMiningToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);//确保只调用一次
        toobarHeight = mMiningToolbar.getHeight();
    }

    @Override
    public void release() {

    }

    @Override
    public void showLoading(boolean isLoading) {

    }
}
