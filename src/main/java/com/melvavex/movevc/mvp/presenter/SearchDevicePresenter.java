/*
 * Finds, binds and connects a Bluetooth LE measuring device for the view, using the LsBleManager
 * singleton and the model's network calls. searchDevice starts a scan whose callback matches
 * results against a target MAC. connectDevice starts the data receive service, whose callback
 * reports a successful connection. Both callbacks only post messages to a main-looper Handler,
 * which turns them into view updates and stops the scan or service, and each BLE step is paired
 * with a delayed timeout message that the success message removes. insertDevice and
 * connectDeviceToNetWork send model requests and map response codes to view results, while
 * innerRelease clears pending messages and stops both BLE activities.
 */
package com.melvavex.movevc.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lifesense.ble.LsBleManager;
import com.lifesense.ble.ReceiveDataCallback;
import com.lifesense.ble.SearchCallback;
import com.lifesense.ble.bean.BloodGlucoseData;
import com.lifesense.ble.bean.BloodPressureData;
import com.lifesense.ble.bean.KitchenScaleData;
import com.lifesense.ble.bean.LsDeviceInfo;
import com.lifesense.ble.bean.PedometerData;
import com.lifesense.ble.bean.SportsModeData;
import com.lifesense.ble.bean.WeightData_A2;
import com.lifesense.ble.bean.WeightData_A3;
import com.lifesense.ble.bean.WeightUserInfo;
import com.lifesense.ble.bean.constant.BroadcastType;
import com.lifesense.ble.bean.constant.DeviceConnectState;
import com.lifesense.ble.bean.constant.DeviceType;
import com.lifesense.ble.bean.constant.ManagerStatus;
import com.lifesense.ble.bean.constant.PacketProfile;
import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.bean.DeviceNetworkData;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.mvp.contract.ISearchDevice;
import com.melvavex.utils.DeviceDataUtils;
import com.melvavex.utils.FlyLog;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class SearchDevicePresenter extends BasePresenter<ISearchDevice.IView, ISearchDevice.IModel> implements ISearchDevice.IPresenter {

    public SearchDevicePresenter(@NonNull ISearchDevice.IView view) {
        super(view);
    }

    public SearchDevicePresenter(@NonNull ISearchDevice.IView view, @NonNull ISearchDevice.IModel model) {
        super(view, model);
    }

    /**
     * 开始搜索设备
     *
     * @param lsDeviceInfo
     */
    @Override
    public void searchDevice(LsDeviceInfo lsDeviceInfo) {
        // Loading is shown first, so each early return below hides it again after reporting its
        // error.
        getView().showLoading(true);
        //检查设备是否支持Ble4.0技术
        if (!LsBleManager.getInstance().isSupportLowEnergy()) {
            // Scanning needs Bluetooth 4.0 low energy support; without it the search ends here
            // with DEVICE_NO_SUPPORT.
            getView().showError("设备不支持蓝牙4.0", ViewErrorCode.BluetoothError.DEVICE_NO_SUPPORT);
            getView().showLoading(false);
            return;
        }
        // 检查蓝牙是否打开
        if (!LsBleManager.getInstance().isOpenBluetooth()) {
            // A supported adapter that is switched off ends the search with DEVICE_NO_OPEN.
            getView().showError("未打开蓝牙设置", ViewErrorCode.BluetoothError.DEVICE_NO_OPEN);
            getView().showLoading(false);
            return;
        }
        // 停止接收服务
        if (ManagerStatus.FREE != LsBleManager.getInstance().getLsBleManagerStatus() || lsDeviceInfo == null || lsDeviceInfo.getMacAddress() == null) {
            // The receive service is stopped when the manager is not FREE, or when there is no
            // target device or target MAC; with a FREE manager and a known MAC it is left as it
            // is.
            LsBleManager.getInstance().stopDataReceiveService();
        }

        // Scan filter of six device types, searched below with BroadcastType.ALL.
        List<DeviceType> types = new ArrayList<>();
        types.add(DeviceType.SPHYGMOMANOMETER);
        types.add(DeviceType.FAT_SCALE);
        types.add(DeviceType.WEIGHT_SCALE);
        types.add(DeviceType.HEIGHT_RULER);
        types.add(DeviceType.PEDOMETER);
        types.add(DeviceType.KITCHEN_SCALE);

        // The target is stored on the shared search callback before the scan starts, so every
        // result compares against this call's device. A null target means no result can match and
        // only the 20 s timeout ends the search.
        mSearchCallback.setLsDeviceInfo(lsDeviceInfo);

        // searchLsDevice returns false when the request cannot start; then no timeout is scheduled
        // and the view gets NO_DEVICE at once.
        if (!LsBleManager.getInstance().searchLsDevice(mSearchCallback, types, BroadcastType.ALL))//发起搜索请求
        {
            FlyLog.i("无法搜索设备");
            getView().showLoading(false);
            getView().showError("搜索不到设备", ViewErrorCode.BluetoothError.NO_DEVICE);
        } else {
            //发一个搜索超时消息
            FlyLog.i("开始搜索设备 发一个超时消息");
            // The timeout carries the target device, so message 21 can hand it back with the
            // failed result.
            Message msg = Message.obtain();
            msg.what = 21;
            msg.obj = lsDeviceInfo;
            // 20 * 1000 ms = 20 s search timeout. Message 20 removes this message when the MAC
            // matches first; a new search replaces the timeout of an earlier one.
            mHandler.removeMessages(21);
            mHandler.sendMessageDelayed(msg, 20 * 1000);
        }

    }

    /**
     * 绑定设备
     *
     * @param lsDeviceInfo
     */
    @Override
    public void insertDevice(LsDeviceInfo lsDeviceInfo) {
        // Binds the device on the server: onStart shows loading, onNext maps the response code to
        // a view call, and onComplete or onError hides loading.
        getModel().insertDevice(lsDeviceInfo)
                .subscribe(addSubscribe(new DisposableObserver<Response<DeviceNetworkData>>() {
                    @Override
                    protected void onStart() {
                        getView().showLoading(true);
                    }

                    @Override
                    public void onNext(Response<DeviceNetworkData> deviceNetworkDataResponse) {
                        FlyLog.i("response Code" + deviceNetworkDataResponse.getCode());
                        // Codes other than the six listed cause no view call; loading is still
                        // hidden by onComplete.
                        switch (deviceNetworkDataResponse.getCode()) {
                            case "200":
                                // Concatenation turns the device key into a string, so a null key
                                // arrives as the text "null"; getData() must be non-null for code
                                // 200.
                                getView().showInsertResult(lsDeviceInfo, "" + deviceNetworkDataResponse.getData().getDeviceKey());
                                break;
                            case "0002":
                                getView().showError("设备异常", ViewErrorCode.DeviceNetWorkError.PARAM_ISNULL);
                                break;
                            case "0008":
                                getView().showError("用户不存在", ViewErrorCode.DeviceNetWorkError.USER_NON_EXISTENT);
                                break;
                            case "1013":
                                getView().showError("SN不存在", ViewErrorCode.DeviceNetWorkError.SN_NON_EXISTENT);
                                break;
                            case "1001":
                                getView().showError("设备已绑定", ViewErrorCode.DeviceNetWorkError.DEVICE_REPEAT);
                                break;
                            case "1000":
                                getView().showError("SN为空", ViewErrorCode.DeviceNetWorkError.SN_ISNULL);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        FlyLog.i("Throwable" + t.getMessage());
                        // String.valueOf turns a null exception message into the text "null";
                        // loading is hidden after the error is shown.
                        getView().showError(String.valueOf(t.getMessage()), ViewErrorCode.RX_EXCTION);
                        getView().showLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));
    }

    @Override
    public void connectDevice(LsDeviceInfo deviceInfo) {
        // The data callback keeps this device so the connection callback can put it into message
        // 22.
        mDataCallback.setLsDeviceInfo(deviceInfo);
        if (deviceInfo == null) {
            getView().showError("找不到设备", ViewErrorCode.BluetoothError.NO_DEVICE);
            getView().showLoading(false);
            return;
        }
        // Any scan still running, such as one from searchDevice, is stopped before connecting.
        LsBleManager.getInstance().stopSearch();
        // Device id is the MAC without colons, e.g. "AA:BB:CC:11:22:33" becomes "AABBCC112233";
        // the MAC must be non-null here.
        deviceInfo.setDeviceId(deviceInfo.getMacAddress().replace(":", ""));
        //判断当前设备是否支持蓝牙4.0
        if (!LsBleManager.getInstance().isSupportLowEnergy()) {
            getView().showError("设备不支持蓝牙4.0", ViewErrorCode.BluetoothError.DEVICE_NO_SUPPORT);
            getView().showLoading(false);
            return;
        }
        // 检查蓝牙是否打开
        if (!LsBleManager.getInstance().isOpenBluetooth()) {
            getView().showError("未打开蓝牙设置", ViewErrorCode.BluetoothError.DEVICE_NO_OPEN);
            getView().showLoading(false);
            return;
        }

        //连接设备前关闭数据接收服务和恢复设置参数
        if (!TextUtils.isEmpty(deviceInfo.getBroadcastID())) {
            // Cached measurement data under the device's broadcast ID triggers clearCacheData; an
            // empty broadcast ID skips the lookup.
            List<Object> list = DeviceDataUtils.getDeviceMeasurementData(deviceInfo.getBroadcastID());
            if (list != null && list.size() != 0) {
                //设备存在缓存数据则清除
                DeviceDataUtils.clearCacheData();
            }

        }
        //先停止服务并且将测量设备置空
        LsBleManager.getInstance().stopDataReceiveService();
        // With the service stopped, the measure device is reset with null and then this device is
        // added for the service started below.
        LsBleManager.getInstance().setMeasureDevice(null);
        LsBleManager.getInstance().addMeasureDevice(deviceInfo);

        //连接超时消息
        Message msg = Message.obtain();
        // Connection timeout: message 23 fires after 20 * 1000 ms = 20 s unless message 22 or 24
        // removes it first.
        msg.what = 23;
        msg.obj = deviceInfo;
        mHandler.sendMessageDelayed(msg, 20 * 1000);

        // If the service starts, failure message 24 is still scheduled but only after 20 * 10000
        // ms = 200 s. If it does not start, 24 is sent at once, reports failure and removes
        // timeout 23.
        if (LsBleManager.getInstance().startDataReceiveService(mDataCallback)) {
            Message msgFail = Message.obtain();
            msgFail.what = 24;
            msgFail.obj = deviceInfo;
            mHandler.sendMessageDelayed(msgFail, 20 * 10000);
        } else {
            Message msgFail = Message.obtain();
            msgFail.what = 24;
            msgFail.obj = deviceInfo;
            mHandler.sendMessage(msgFail);
        }

    }

    @Override
    public void connectDeviceToNetWork(String userId, String deviceKey) {
        // Links the user to the bound device key on the server; code "200" reports true and any
        // other code reports false.
        getModel().connectDevice(userId, deviceKey)
                .subscribe(addSubscribe(new DisposableObserver<Response<String>>() {
                    @Override
                    protected void onStart() {
                        getView().showLoading(true);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        switch (stringResponse.getCode()) {
                            case "200":
                                getView().showConnectDeviceToNetWork(true);
                                break;
                            default:
                                getView().showConnectDeviceToNetWork(false);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        getView().showLoading(false);
                        // The error path hides loading before showing the message, which
                        // String.valueOf keeps non-null.
                        getView().showError(String.valueOf(t.getMessage()), ViewErrorCode.RX_EXCTION);
                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));
    }


    /**
     * Every view update from the BLE callbacks goes through this Handler on the main looper, so it
     * runs on the main thread. Codes: 20 search matched, 21 search timeout, 22 connected, 23
     * connection timeout, 24 connection failure; each obj is the LsDeviceInfo handed to the view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 21:
                    FlyLog.i("搜索超时消息");
                    // On timeout the view gets the target device passed to searchDevice, not a
                    // found one.
                    getView().showSearchResult(false, (LsDeviceInfo) msg.obj);
                    LsBleManager.getInstance().stopSearch();
                    getView().showLoading(false);
                    break;
                case 20:
                    FlyLog.i("搜索成功消息");
                    // Removes the pending 20 s timeout so message 21 cannot also report failure, and
                    // the further matches of the same search.
                    removeMessages(21);
                    removeMessages(20);
                    // obj is the found device, carrying the SN copied from the target in
                    // onSearchResults.
                    getView().showSearchResult(true, (LsDeviceInfo) msg.obj);
                    LsBleManager.getInstance().stopSearch();
                    getView().showLoading(false);
                    break;

                case 23:
                    FlyLog.i("连接超时消息");
                    getView().showConnectDeviceResult(false, (LsDeviceInfo) msg.obj);
                    // Timeout stops the receive service and resets the measure device, the same
                    // cleanup as message 24.
                    LsBleManager.getInstance().stopDataReceiveService();
                    LsBleManager.getInstance().setMeasureDevice(null);
                    getView().showLoading(false);
                    break;
                case 22:
                    FlyLog.i("连接成功消息");
                    // Removes the connect timeout and the delayed failure 24.
                    removeMessages(23);
                    removeMessages(24);
                    // obj is the device stored by connectDevice through setLsDeviceInfo on the
                    // data callback.
                    getView().showConnectDeviceResult(true, (LsDeviceInfo) msg.obj);
                    getView().showLoading(false);
                    break;
                case 24:
                    FlyLog.i("连接失败消息");
                    // Removes the pending 20 s timeout so message 23 cannot report failure a
                    // second time.
                    removeMessages(23);
                    getView().showConnectDeviceResult(false, (LsDeviceInfo) msg.obj);
                    LsBleManager.getInstance().stopDataReceiveService();
                    LsBleManager.getInstance().setMeasureDevice(null);
                    getView().showLoading(false);
                    break;
            }
        }
    };

    /**
     * 搜索设备识别广播回调对象
     */
    private MySearchCallback mSearchCallback = new MySearchCallback() {

        /**
         * 搜到设备
         */
        @Override
        public void onSearchResults(LsDeviceInfo bluetoothDevice) {
            //获取广播Mac
            String macAddress = bluetoothDevice.getMacAddress();
            FlyLog.i("搜索到设备为:" + macAddress);
            FlyLog.i("服务器mac为:" + (mLsDeviceInfo != null ? mLsDeviceInfo.getMacAddress() : null));
            // A result matches only when a target MAC was set and equals the found MAC exactly,
            // case included; any other device is only logged.
            if (mLsDeviceInfo != null && mLsDeviceInfo.getMacAddress() != null && bluetoothDevice.getMacAddress().equals(mLsDeviceInfo.getMacAddress())) {
                FlyLog.i("mac匹配上了:" + macAddress);

                Message message = Message.obtain();
                message.what = 20;
                // The found device takes the SN of the target device before it is posted.
                bluetoothDevice.setDeviceSn(mLsDeviceInfo.getDeviceSn());
                message.obj = bluetoothDevice;
                // Sent without delay. Every matching result posts another message 20; the first
                // one handled removes the rest.
                mHandler.sendMessage(message);


            }

        }
    };


    /**
     * 自定义搜索回调
     */
    private class MySearchCallback extends SearchCallback {
        /**
         * Target device set by searchDevice before each scan and read by onSearchResults for the
         * MAC comparison.
         */
        protected LsDeviceInfo mLsDeviceInfo;

        public void setLsDeviceInfo(LsDeviceInfo lsDeviceInfo) {
            this.mLsDeviceInfo = lsDeviceInfo;
        }
    }


    /**
     * 设备测量数据，设备连接状态回调
     */

    private MyReceiveDataCallback mDataCallback = new MyReceiveDataCallback() {
        /**
         * 连接状态改变时后,返回的信息
         */
        @Override
        public void onDeviceConnectStateChange(DeviceConnectState deviceConnectionState, String macAddress) {
            Message message = Message.obtain();

            // Only CONNECTED_SUCCESS posts message 22; CONNECTING and other states only log or do
            // nothing, so failure reaches the view through message 23 or 24.
            switch (deviceConnectionState) {
                case CONNECTING:
                    FlyLog.i("连接中");
                    break;
                case CONNECTED_SUCCESS:
                    FlyLog.i("连接成功");
                    message.what = 22;
                    message.obj = mLsDeviceInfo;
                    mHandler.sendMessage(message);

                    break;

            }
        }

        @Override
        public void onReceivePedometerMeasureData(Object pedometerData, PacketProfile profileType, String macAddress) {
            FlyLog.i("接收到测量数据");
            FlyLog.i(pedometerData.toString());
            PedometerData item = null;
            // Data may arrive as one PedometerData or as a list; for a list only the last entry is
            // kept, and an empty list leaves item null. The result is only logged, not passed to
            // the view.
            if (pedometerData instanceof PedometerData) {
                item = (PedometerData) pedometerData;
            } else if (pedometerData instanceof List) {
                List<PedometerData> dataList = (List<PedometerData>) pedometerData;
                if (dataList.size() > 0) {
                    item = dataList.get(dataList.size() - 1);//只取最后一条
                }
            }
            if (item != null) {
                FlyLog.i("DeviceSn:" + item.getDeviceSn());
                FlyLog.i("BroadcastId:" + item.getBroadcastId());
                FlyLog.i("DeviceId:" + item.getDeviceId());
                FlyLog.i("date:" + item.getDate());
                FlyLog.i("MeasureTime:" + item.getMeasureTime());
                FlyLog.i("Battery:" + item.getBattery());
                FlyLog.i("BatteryPercent:" + item.getBatteryPercent());
                FlyLog.i("BatteryVoltage:" + item.getBatteryVoltage());
                FlyLog.i("RunStep:" + item.getRunSteps());
                FlyLog.i("WalkStep:" + item.getWalkSteps());
                FlyLog.i("Distance:" + item.getDistance());
            } else {
                FlyLog.i("onReceivePedometerMeasureData PedometerData is NULL");
            }
        }

        /**
         * 跑步模式数据通知
         */
        @Override
        public void onPedometerSportsModeNotify(String broadcastId, SportsModeData sportsModeData) {

        }

        /**
         * 体重脂肪数据返回
         *
         * @param weightData_a3
         */
        @Override
        public void onReceiveWeightData_A3(WeightData_A3 weightData_a3) {
        }

        /**
         * 返回用户信息
         *
         * @param weightUserInfo
         */
        @Override
        public void onReceiveUserInfo(WeightUserInfo weightUserInfo) {
            FlyLog.i("");
        }

        /**
         * 返回计步器数据
         *
         * @param pedometerData
         */
        @Override
        public void onReceivePedometerData(PedometerData pedometerData) {
        }

        /**
         * 返回设备信息
         *
         * @param deviceInfo
         */
        @Override
        public void onReceiveDeviceInfo(LsDeviceInfo deviceInfo) {
        }

        /**
         * 返回人体成份数据
         *
         * @param weightData_a2
         */
        @Override
        public void onReceiveWeightDta_A2(WeightData_A2 weightData_a2) {

        }

        /**
         * 血压返回数据
         *
         * @param bloodPressure
         */
        @Override
        public void onReceiveBloodPressureData(BloodPressureData bloodPressure) {

        }

        /**
         * 厨房秤数据返回
         *
         * @param kitchenScaleData
         */

        @Override
        public void onReceiveKitchenScaleData(KitchenScaleData kitchenScaleData) {

        }

        @Override
        public void onReceiveBloodGlucoseData(BloodGlucoseData bloodGlucoseData) {

        }
    };

    /**
     * Receive-data callback carrying the device being connected, set by connectDevice and read
     * when message 22 is posted.
     */
    private class MyReceiveDataCallback extends ReceiveDataCallback {
        protected LsDeviceInfo mLsDeviceInfo;

        public void setLsDeviceInfo(LsDeviceInfo lsDeviceInfo) {
            this.mLsDeviceInfo = lsDeviceInfo;
        }

    }

    @Override
    protected void innerRelease() {
        super.innerRelease();
        // Passing null removes every pending message and callback, so no timeout or result reaches
        // the view after release.
        mHandler.removeCallbacksAndMessages(null);
        // The search and the data service stop too, so no later callback reaches the handler.
        LsBleManager.getInstance().stopSearch();
        LsBleManager.getInstance().stopDataReceiveService();
        mHandler = null;
        if (mSearchCallback != null) {
            mSearchCallback = null;
        }
        if (mDataCallback != null) {
            mDataCallback = null;
        }
    }
}
