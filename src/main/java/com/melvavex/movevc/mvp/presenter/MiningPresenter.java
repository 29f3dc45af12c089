/*
 * Feeds a view with server data and step counts. Notice board, power ranking, sign-in, profit
 * collection, user refresh, last-device lookup and device status sync all go through ApiModel, and
 * every observer is wrapped by addSubscribe. The displayed step count has two sources: a phone
 * step service polled on a timer, and a BLE pedometer whose measurements arrive through
 * mDataCallback. Both timers check the BLE manager's status, so phone steps are read and uploaded
 * only while it reports FREE. Pairing hands mDataCallback to the manager, and innerRelease stops
 * the manager's data service.
 */
package com.melvavex.movevc.mvp.presenter;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lifesense.ble.LsBleManager;
import com.lifesense.ble.ReceiveDataCallback;
import com.lifesense.ble.bean.BloodGlucoseData;
import com.lifesense.ble.bean.BloodPressureData;
import com.lifesense.ble.bean.KitchenScaleData;
import com.lifesense.ble.bean.LsDeviceInfo;
import com.lifesense.ble.bean.PedometerData;
import com.lifesense.ble.bean.SportsModeData;
import com.lifesense.ble.bean.WeightData_A2;
import com.lifesense.ble.bean.WeightData_A3;
import com.lifesense.ble.bean.WeightUserInfo;
import com.lifesense.ble.bean.constant.DeviceConnectState;
import com.lifesense.ble.bean.constant.ManagerStatus;
import com.lifesense.ble.bean.constant.PacketProfile;
import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.EntityTransformation;
import com.melvavex.movevc.model.bean.DeviceNetworkData;
import com.melvavex.movevc.model.bean.RankList;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.model.bean.StepParameter;
import com.melvavex.movevc.model.entity.NotGetRMB;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.IMining;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.utils.DeviceDataUtils;
import com.melvavex.utils.FlyLog;
import com.melvavex.utils.JsonUtils;
import com.melvavex.utils.MD5Utils;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.utils.TimeUtils;
import com.today.step.lib.ISportStepInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MiningPresenter extends BasePresenter<IMining.IView, ApiModel> implements IMining.IPresenter {
    public MiningPresenter(@NonNull IMining.IView view) {
        super(view);
    }

    public MiningPresenter(@NonNull IMining.IView view, @NonNull ApiModel model) {
        super(view, model);
    }

    /**
     * Loading is turned on in onStart and off in onComplete or onError, so both success and
     * failure clear it. String.valueOf keeps a null exception message from failing and shows it as
     * the text "null".
     */
    @Override
    public void setNoticeBoard() {
        getModel()
                .getNoticeBoard()
                .subscribe(
                        addSubscribe(
                                new DisposableObserver<List<String>>() {
                                    @Override
                                    protected void onStart() {
                                        getView().showLoading(true);
                                    }

                                    @Override
                                    public void onNext(List<String> stringList) {
                                        getView().showNoticeBoard(stringList);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        getView().showLoading(false);
                                        getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);
                                    }

                                    @Override
                                    public void onComplete() {
                                        getView().showLoading(false);
                                    }
                                }));
    }

    /**
     * Works the same way as setNoticeBoard. pageSize goes to the model unchanged, and the ranking
     * list is passed to showPowerList.
     */
    @Override
    public void setPowerList(int pageSize) {
        getModel()
                .getPowerList(pageSize)
                .subscribe(
                        addSubscribe(
                                new DisposableObserver<List<RankList>>() {
                                    @Override
                                    protected void onStart() {
                                        getView().showLoading(true);
                                    }

                                    @Override
                                    public void onNext(List<RankList> list) {
                                        getView().showPowerList(list);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        getView().showLoading(false);
                                        getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);
                                    }

                                    @Override
                                    public void onComplete() {
                                        getView().showLoading(false);
                                    }
                                }));
    }

    @Override
    public void setTodayStepSum(ISportStepInterface iSportStepInterface) {
        // The first tick comes 500 ms after subscribing, then one every 5 s for as long as the
        // subscription lives. The tick index is not used.
        Observable
                .intervalRange(0, Long.MAX_VALUE, 500, 5 * 1000, TimeUnit.MILLISECONDS)
                .take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscribe(new DisposableObserver<Long>() {
                    @Override
                    protected void onStart() {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        try {
                            // Phone-counted steps replace the display only while the BLE manager
                            // is FREE. In any other state, the shown count changes only through
                            // onReceivePedometerMeasureData below.
                            if (ManagerStatus.FREE == LsBleManager.getInstance().getLsBleManagerStatus()) {
                                getView().showTOdayStepSum(iSportStepInterface.getCurrentTimeSportStep());
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors from the timer are dropped with no view update.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * The string code "200" means success, and the response is turned into a sign-in result for
     * the view. Any other code shows the server message with the parsed code as the error code. A
     * code that is not a decimal integer makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void signIn() {
        getModel()
                .signIn()
                .subscribe(addSubscribe(
                        new DisposableObserver<Response<User>>() {
                            @Override
                            protected void onStart() {
                                getView().showLoading(true);
                            }

                            @Override
                            public void onNext(Response<User> userResponse) {
                                if (Integer.parseInt(userResponse.getCode()) == 200) {
                                    getView().showsignInResult(EntityTransformation.LoginInfoToSignIn(userResponse));
                                } else {
                                    getView().showError(userResponse.getMessage(),
                                            Integer.parseInt(userResponse.getCode()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().showLoading(false);
                                getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);
                            }

                            @Override
                            public void onComplete() {
                                getView().showLoading(false);
                            }
                        }));
    }

    @Override
    public void uploadStepNum(ISportStepInterface iSportStepInterface) {
        // Without a step service nothing is scheduled, so this call never uploads anything.
        if (iSportStepInterface == null) {
            return;
        }
        //每小时执行一次
        Observable
                .intervalRange(0, Long.MAX_VALUE, 500, 60 * 60 * 1000, TimeUnit.MILLISECONDS)
                .take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscribe(new DisposableObserver<Long>() {
                    @Override
                    protected void onStart() {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks that arrive while the BLE manager is not FREE are skipped
                        // entirely, so nothing is sent in that interval.
                        if (LsBleManager.getInstance().getLsBleManagerStatus() != ManagerStatus.FREE) {
                            return;
                        }
                        try {
                            // The user id (0 when none is stored), the current step count and the
                            // millisecond time are built once as strings, so the MD5 signature
                            // covers exactly the values placed in StepParameter. strings[2] is
                            // parsed back rather than read from the clock again; a second reading
                            // would sign one time and send another.
                            String[] strings = new String[]{"" + PreferenceUtils.getInt("userID", 0), iSportStepInterface.getCurrentTimeSportStep() + "", System.currentTimeMillis() + ""};
                            String sign = MD5Utils.getMD5String(strings);
                            StepParameter stepParameter = new StepParameter();
                            stepParameter.setUserId(strings[0]);
                            stepParameter.setStep(strings[1]);
                            stepParameter.setTimestamp(Long.parseLong(strings[2]));
                            stepParameter.setSign(sign);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                                    JsonUtils.toJson(stepParameter));
                            // Only a "200" reply reaches the view, as pending earnings via
                            // showUploadStepNum. Other codes and errors are silently dropped. Each
                            // tick registers one more observer through addSubscribe.
                            getModel().uploadStepNum(requestBody)
                                    .subscribe( addSubscribe(new DisposableObserver<Response<User>>() {
                                        @Override
                                        public void onNext(Response<User> userResponse) {
                                            if (Integer.parseInt(userResponse.getCode()) == 200) {
                                                getView().showUploadStepNum(EntityTransformation.userInfoToNotGetRMB(userResponse));
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    }));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * One profit request is made per NotGetRMB entry and merged by flatMap, so the replies can
     * arrive in any order. concat subscribes to the user refresh only after all of them complete.
     * An empty list completes at once, leaving just the refresh. The first error ends the whole
     * chain, so later requests and the refresh are not made.
     */
    @Override
    public void getProfit(List<NotGetRMB> notGetRMBs, int daysNum) {
        Observable
                .concat(
                        Observable.fromIterable(notGetRMBs).flatMap(new Function<NotGetRMB, Observable<Response<User>>>() {
                            @Override
                            public Observable<Response<User>> apply(NotGetRMB notGetRMB) throws Exception {
                                return getModel().getProfit(notGetRMB.getId(), notGetRMB.getUserId());
                            }
                        }),
                        getModel().refreshUserInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSubscribe(
                        new DisposableObserver<Response<User>>() {
                            @Override
                            protected void onStart() {
                                getView().showLoading(true);
                            }

                            @Override
                            public void onNext(Response<User> userResponse) {
                                if (Integer.parseInt(userResponse.getCode()) == 200) {
                                    // A successful reply is converted with LoginInfoToUser only
                                    // when it carries user data with no pending entries left. For
                                    // example, a reply still listing 2 pending entries is passed
                                    // over, and one listing 0 is converted.
                                    if (userResponse.getData() != null && (userResponse.getData().getNotGetRMB() == null || userResponse.getData().getNotGetRMB().size() == 0)) {
                                        EntityTransformation.LoginInfoToUser(userResponse);
                                    }
                                } else {
                                    getView().showError(userResponse.getMessage(),
                                            Integer.parseInt(userResponse.getCode()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);
                                getView().showLoading(false);
                            }

                            @Override
                            public void onComplete() {
                                getView().showLoading(false);
                            }
                        }));
    }

    /**
     * Success converts the user with LoginInfoToUser and discards the result. Unlike signIn, a
     * non-200 code shows no error, and only the loading state changes.
     */
    @Override
    public void refreshUserInfo() {
        getModel()
                .refreshUserInfo()
                .subscribe(
                        addSubscribe(
                                new DisposableObserver<Response<User>>() {
                                    @Override
                                    protected void onStart() {
                                        getView().showLoading(true);
                                    }

                                    @Override
                                    public void onNext(Response<User> userResponse) {
                                        if (Integer.parseInt(userResponse.getCode()) == 200) {
                                            EntityTransformation.LoginInfoToUser(userResponse);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        getView().showError(String.valueOf(e.getMessage()), ViewErrorCode.RX_EXCTION);
                                        getView().showLoading(false);
                                    }

                                    @Override
                                    public void onComplete() {
                                        getView().showLoading(false);
                                    }
                                }));
    }

    @Override
    public void pairingWithDeviceOrConnectDevice(LsDeviceInfo deviceInfo) {
        // A null device reports an error before any BLE call is made.
        if (deviceInfo == null) {
            getView().showError("找不到设备", ViewErrorCode.BluetoothError.NO_DEVICE);
            return;
        }
        String macAddress = deviceInfo.getMacAddress();
        //检测设备的支持情况
        if (!LsBleManager.getInstance().isSupportLowEnergy()) {
            // Both failed checks hide the loading indicator and return before scanning is stopped
            // or the device is touched.
            getView().showError("设备不支持蓝牙4.0", ViewErrorCode.BluetoothError.DEVICE_NO_SUPPORT);
            getView().showLoading(false);
            return;
        }
        //检测蓝牙开关情况
        if (!LsBleManager.getInstance().isOpenBluetooth()) {
            getView().showError("未打开蓝牙设置", ViewErrorCode.BluetoothError.DEVICE_NO_OPEN);
            getView().showLoading(false);
            return;
        }
        FlyLog.i("macAddress" + macAddress);
        // Scanning is stopped before connecting. The device id is the MAC address with colons
        // removed, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
        LsBleManager.getInstance().stopSearch();
        deviceInfo.setDeviceId(deviceInfo.getMacAddress().replace(":", ""));
        //处理通过adv广播数据直接获得的测量数据
        if (!TextUtils.isEmpty(deviceInfo.getBroadcastID())) {
            // Readings decoded from the advertised broadcast id are only logged and then cleared
            // from the cache; they never reach the view.
            List<Object> objs = DeviceDataUtils.getDeviceMeasurementData(deviceInfo.getBroadcastID());
            if (objs != null && objs.size() != 0) {
                for (Object info : objs) {
                    FlyLog.i(info.toString());
                }
                DeviceDataUtils.clearCacheData();
            }
        }
        //设置蓝牙接收数据接口回调
        mDataCallback.setLsDeviceInfo(deviceInfo);
        // A device that is already connected only needs the sync callback registered and is shown
        // at once. Otherwise the receive service is restarted around this device.
        DeviceConnectState connectState = LsBleManager.getInstance().checkDeviceConnectState(deviceInfo.getMacAddress());//查询设备链接状态
        if (connectState == DeviceConnectState.CONNECTED_SUCCESS) {
            FlyLog.i("设备已经连接");
            //注册接收数据的回调接口
            LsBleManager.getInstance().registerDataSyncCallback(mDataCallback);
            getView().showDevice(deviceInfo);
        } else {
            // While the manager is already receiving data, this call leaves the running service
            // and its device as they are and returns.
            if (LsBleManager.getInstance().getLsBleManagerStatus() == ManagerStatus.DATA_RECEIVE) {
                FlyLog.i("DATA_RECEIVE");
                return;
            }
            //关闭服务和清除设备
            LsBleManager.getInstance().stopDataReceiveService();
            // The service is stopped and the measured device reset before this device is added.
            // Only then is the service restarted with mDataCallback.
            LsBleManager.getInstance().setMeasureDevice(null);
            //添加测量设备
            boolean addResult = LsBleManager.getInstance().addMeasureDevice(deviceInfo);
            // addResult is only logged, so the service is restarted whether or not the add
            // succeeded.
            FlyLog.i("添加设备" + addResult);
            //开启后台服务
            LsBleManager.getInstance().startDataReceiveService(mDataCallback);
        }
    }

    /**
     * Uploads a step count supplied by the caller, once and immediately. It is signed the same way
     * as the hourly upload but skips the BLE status check. A null steps becomes the text "null" in
     * both the signature and the body.
     */
    @Override
    public void uploadDeviceStep(Long steps) {
        String[] strings = new String[]{"" + PreferenceUtils.getInt("userID", 0), steps + "", System.currentTimeMillis() + ""};
        String sign = MD5Utils.getMD5String(strings);
        StepParameter stepParameter = new StepParameter();
        stepParameter.setUserId(strings[0]);
        stepParameter.setStep(strings[1]);
        stepParameter.setTimestamp(Long.parseLong(strings[2]));
        stepParameter.setSign(sign);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                JsonUtils.toJson(stepParameter));
        // Only a "200" reply reaches the view. Errors and other codes are dropped.
        getModel().uploadStepNum(requestBody)
                .subscribe(
                        addSubscribe(
                                new DisposableObserver<Response<User>>() {
                                    @Override
                                    public void onNext(Response<User> userResponse) {
                                        if (Integer.parseInt(userResponse.getCode()) == 200) {
                                            getView().showUploadStepNum(EntityTransformation.userInfoToNotGetRMB(userResponse));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                }));
    }

    /**
     * A reply with code "200" and data passes that data to showLastConnectDevice. Code "200"
     * without data, or any other code, passes null instead. A failed request only hides the
     * loading indicator and shows no message.
     */
    @Override
    public void getLastConnectDevice(int userID) {
        getModel()
                .getLastDevice(userID)
                .subscribe(addSubscribe(new DisposableObserver<Response<DeviceNetworkData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        getView().showLoading(true);

                    }

                    @Override
                    public void onNext(Response<DeviceNetworkData> deviceNetworkDataResponse) {
                        switch (deviceNetworkDataResponse.getCode()) {
                            case "200":
                                if (deviceNetworkDataResponse != null && deviceNetworkDataResponse.getData() != null) {
                                    getView().showLastConnectDevice(deviceNetworkDataResponse.getData());
                                } else {
                                    getView().showLastConnectDevice(null);
                                }
                                break;
                            default:
                                getView().showLastConnectDevice(null);
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);

                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));
    }

    /**
     * Sends the device state to the server. A "200" reply is only logged; other codes and errors
     * are ignored, so the view never hears the outcome.
     */
    @Override
    public void uploadDevice(int userId, String deviceKey, int deviceStatus, String updateTime) {
        getModel()
                .uploadDevice(userId, deviceKey, deviceStatus, updateTime)
                .subscribe(addSubscribe(new DisposableObserver<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        if (response.getCode().equals("200")) {
                            FlyLog.i("同步成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void innerRelease() {
        super.innerRelease();
        // The data service stops, so the BLE manager no longer calls this presenter.
        LsBleManager.getInstance().stopDataReceiveService();
        // Once the field is cleared, pairingWithDeviceOrConnectDevice would dereference null after
        // its Bluetooth checks, so it must not run after release.
        if (mDataCallback != null) {
            mDataCallback = null;
        }
    }

    /**
     * A single callback serves both the manager's data sync registration and the receive service.
     * Only pedometer measurement data and connection-state changes do anything here; every other
     * kind of device reading is ignored.
     */
    private MyReceiveDataCallback mDataCallback = new MyReceiveDataCallback() {
        // Holds the latest walk step count from the device and is overwritten by each measurement.
        private int walkSteps = 0;

        @Override
        public void onReceiveDeviceInfo(final LsDeviceInfo deviceInfo) {
        }

        @Override
        public void onReceiveWeightDta_A2(WeightData_A2 weightData) {

        }

        @Override
        public void onReceiveWeightData_A3(WeightData_A3 weightData) {
        }

        @Override
        public void onReceivePedometerData(final PedometerData pedometerData) {
        }

        // listData is either one PedometerData or a list of them; for a list, the last element is
        // used, so readings of 100, 250 and 400 steps show 400. An empty list or any other type
        // leaves nothing to show. A list element that is not PedometerData makes the cast throw
        // ClassCastException.
        @Override
        public void onReceivePedometerMeasureData(Object listData, final PacketProfile packetProfile, final String macAddress) {
            FlyLog.i("接收到测量数据");
            FlyLog.i(listData.toString());
            PedometerData pedometerData = null;
            if (listData instanceof PedometerData) {
                pedometerData = (PedometerData) listData;
            }
            if (listData instanceof List) {
                List<Object> objList = (List<Object>) listData;
                if (objList.size() > 0) {
                    pedometerData = (PedometerData) objList.get(objList.size() - 1);
                } else {
                    pedometerData = null;
                }
            }
            if (pedometerData != null) {
                FlyLog.i("WalkStep:" + pedometerData.getWalkSteps());
                walkSteps = pedometerData.getWalkSteps();
                // The measure time is formatted as a string for the view's device upload, which
                // also gets the stored user id (0 if none) and the fixed value 6.
                String date = TimeUtils.getTime(pedometerData.getMeasureTime() + "");
                FlyLog.i("WalkSteps" + walkSteps);
                FlyLog.i("date" + date);
                getView().showTOdayStepSum((long) walkSteps);
                getView().uploadDevice(PreferenceUtils.getInt("userID", 0), 6, date);
            }
        }

        @Override
        public void onPedometerSportsModeNotify(String macAddress, SportsModeData sportsModeData) {


        }

        @Override
        public void onReceiveUserInfo(final WeightUserInfo weightUserInfo) {

        }

        @Override
        public void onDeviceConnectStateChange(final DeviceConnectState state, final String macAddress) {
            FlyLog.i("onDeviceConnectStateChange" + state);
        }

        @Override
        public void onReceiveBloodGlucoseData(BloodGlucoseData bloodGlucoseData) {

        }

        @Override
        public void onReceiveBloodPressureData(BloodPressureData bloodPressureData) {
        }

        @Override
        public void onReceiveKitchenScaleData(KitchenScaleData kitchenScaleData) {

        }
    };

    /**
     * Callback type that also holds the device set by setLsDeviceInfo during pairing.
     */
    private class MyReceiveDataCallback extends ReceiveDataCallback {
        protected LsDeviceInfo mLsDeviceInfo;

        public void setLsDeviceInfo(LsDeviceInfo lsDeviceInfo) {
            this.mLsDeviceInfo = lsDeviceInfo;
        }
    }
}
