/*
 * Gives the app one model object behind ten contract interfaces, turning each call into a request
 * on a shared ApiProvider built from HttpConstants.API_URL. Each method returns an RxJava
 * Observable set to subscribe on the io scheduler and deliver on the Android main thread, so
 * callers can subscribe and touch views directly. Calls that post JSON first build a map or an
 * UpLoadDevice bean, serialize it with JsonUtils and wrap it as a UTF-8 JSON RequestBody. Some
 * results are reshaped by EntityTransformation before the caller sees them; the rest hand back the
 * raw reply. The only state is the provider, set once in the constructor.
 */
package com.melvavex.movevc.mvp.model;

import android.content.Context;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.base.BaseModel;
import com.melvavex.http.Api;
import com.melvavex.http.ApiProvider;
import com.melvavex.movevc.model.EntityTransformation;
import com.melvavex.movevc.model.bean.DeviceNetWorkList;
import com.melvavex.movevc.model.bean.DeviceNetworkData;
import com.melvavex.movevc.model.bean.NoticeBoard;
import com.melvavex.movevc.model.bean.RankList;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.model.entity.UpLoadDevice;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.model.entity.VersionsInfo;
import com.melvavex.movevc.mvp.contract.IDeleteDevice;
import com.melvavex.movevc.mvp.contract.IDeviceList;
import com.melvavex.movevc.mvp.contract.IHandleDevice;
import com.melvavex.movevc.mvp.contract.ILogin;
import com.melvavex.movevc.mvp.contract.IMain;
import com.melvavex.movevc.mvp.contract.IMining;
import com.melvavex.movevc.mvp.contract.IPromotePower;
import com.melvavex.movevc.mvp.contract.IRankList;
import com.melvavex.movevc.mvp.contract.ISearchDevice;
import com.melvavex.movevc.mvp.contract.IWeb;
import com.melvavex.utils.JsonUtils;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.movevc.constants.HttpConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One class serves all ten IModel contracts, so code typed against any one of them can be given an
 * ApiModel.
 */
public class ApiModel extends BaseModel implements ILogin.IModel, IMain.IModel, IRankList.IModel, IMining.IModel, IWeb.IModel
        , IPromotePower.IModel, IDeviceList.IModel, IHandleDevice.IModel, ISearchDevice.IModel, IDeleteDevice.IModel {
    private static final String TAG = "ApiModel";

    /**
     * Base address for every request, read once from HttpConstants when the class loads.
     */
    private static final String BaseUrl = HttpConstants.API_URL;

    /**
     * Final and set once in the constructor; every request method below goes through its getApi().
     */
    private final ApiProvider mProvider;

    /**
     * Passes the context up to BaseModel, then builds the provider for BaseUrl that all the
     * methods share.
     */
    public ApiModel(Context context) {
        super(context);
        mProvider = Api.with(BaseUrl);
    }

    /**
     * The phone number and image code go to the API unchanged; because map comes after observeOn,
     * beanToLoginStatus turns the Response<String> into a Boolean on the main thread.
     */
    @Override
    public Observable<Boolean> checkImgVerificationCode(final String phoneNumber, final String verificationCode) {
        return mProvider.getApi().checkImgVerificationCode(phoneNumber, verificationCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<String>, Boolean>() {
                    @Override
                    public Boolean apply(Response<String> response) throws Exception {
                        return EntityTransformation.beanToLoginStatus(response);
                    }
                });
    }

    /**
     * Passes the phone number and image code to getMsgCode and maps the reply with
     * beanToLoginStatus, as checkImgVerificationCode does, so both report their outcome the same
     * way.
     */
    @Override
    public Observable<Boolean> getMsgCode(String phoneNumber, String imgCode) {
        return mProvider.getApi().getMsgCode(phoneNumber, imgCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<String>, Boolean>() {
                    @Override
                    public Boolean apply(Response<String> response) throws Exception {
                        return EntityTransformation.beanToLoginStatus(response);
                    }
                });
    }

    /**
     * A third call sharing the beanToLoginStatus mapping; the message code is passed as given.
     */
    @Override
    public Observable<Boolean> checkMsgCode(String phoneNumber, String msgCode) {
        return mProvider.getApi().checkMsgCode(phoneNumber, msgCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<String>, Boolean>() {
                    @Override
                    public Boolean apply(Response<String> response) throws Exception {
                        return EntityTransformation.beanToLoginStatus(response);
                    }
                });
    }

    /**
     * Unlike the three checks above, the whole Response<User> is returned unmapped, so the caller
     * unpacks status and user itself.
     */
    @Override
    public Observable<Response<User>> login(String phoneNumber, String verificationCode, String invitCode) {
        return mProvider.getApi().login(phoneNumber, verificationCode, invitCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageSize goes straight to the API; beanToRankList turns the wrapped reply into a plain
     * List<RankList>, and it runs on the main thread since it follows observeOn.
     */
    @Override
    public Observable<List<RankList>> getDiamondList(int pageSize) {
        return mProvider.getApi().getDiamondList(pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<List<RankList>>, List<RankList>>() {
                    @Override
                    public List<RankList> apply(Response<List<RankList>> response) throws Exception {
                        return EntityTransformation.beanToRankList(response);
                    }
                });
    }

    /**
     * Same pipeline as getDiamondList, aimed at getPowerList, so both rankings reach the caller in
     * one shape.
     */
    @Override
    public Observable<List<RankList>> getPowerList(int pageSize) {
        return mProvider.getApi().getPowerList(pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<List<RankList>>, List<RankList>>() {
                    @Override
                    public List<RankList> apply(Response<List<RankList>> response) throws Exception {
                        return EntityTransformation.beanToRankList(response);
                    }
                });
    }

    /**
     * Takes no arguments and returns the raw Response<User>, with the same threading as the other
     * calls.
     */
    @Override
    public Observable<Response<User>> signIn() {
        return mProvider.getApi().signIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller builds the RequestBody; unlike the JSON-posting methods below, nothing is
     * serialized here.
     */
    @Override
    public Observable<Response<User>> uploadStepNum(RequestBody body) {
        return mProvider.getApi().uploadStepNum(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * tokenId and id are both ints passed in that order, so swapping them at a call site would
     * still compile.
     */
    @Override
    public Observable<Response<User>> getProfit(int tokenId, int id) {
        return mProvider.getApi().getProfit(tokenId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Wraps userId in a one-entry map, e.g. userId 42 gives the map userId→42, which JsonUtils
     * turns into the body posted to getLastConnectionDevice.
     */
    @Override
    public Observable<Response<DeviceNetworkData>> getLastDevice(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        String jsonStr = JsonUtils.mapToJson(map);
        // The media type marks the body as UTF-8 JSON; each JSON-posting method in this class
        // builds the same one.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        return mProvider.getApi().getLastConnectionDevice(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts four fields; two are renamed on the way, deviceStatus becoming connectState and
     * updateTime becoming lastUploadDate.
     */
    @Override
    public Observable<Response<String>> uploadDevice(int userId, String deviceKey, int deviceStatus, String updateTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The server field is deviceKey, and it carries the last connected device's key here.
        // connectDevice and deleteDevice put a serial number under the same key.
        map.put("deviceKey", deviceKey);
        map.put("connectState", deviceStatus);
        //连接时间
        map.put("lastUploadDate", updateTime);
        String jsonStr = JsonUtils.mapToJson(map);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        return mProvider.getApi().uploadDevice(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the raw Response<User>, on the same io and main-thread schedulers as signIn.
     */
    public Observable<Response<User>> refreshUserInfo() {
        return mProvider.getApi().refreshUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This API returns a bare List<NoticeBoard> with no Response wrapper, and
     * noticeBoardToStringList reduces it to a List<String>.
     */
    @Override
    public Observable<List<String>> getNoticeBoard() {
        return mProvider.getApi().getNoticeBoard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<NoticeBoard>, List<String>>() {
                    @Override
                    public List<String> apply(List<NoticeBoard> noticeBoardList) throws Exception {
                        return EntityTransformation.noticeBoardToStringList(noticeBoardList);
                    }
                });

    }

    /**
     * Always sends the platform string "android" to CheckVersion; the VersionsInfo comes back as
     * is, with no Response wrapper.
     */
    @Override
    public Observable<VersionsInfo> getVersionsInfo() {
        return mProvider.getApi().CheckVersion("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same one-key userId body as getLastDevice, posted to getDeviceList instead.
     */
    @Override
    public Observable<Response<DeviceNetWorkList>> getDeviceList(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        String jsonStr = JsonUtils.mapToJson(map);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        return mProvider.getApi().getDeviceList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body holds only the deviceSn key.
     */
    @Override
    public Observable<Response<LsDeviceInfo>> queryDevice(String deviceSn) {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceSn", deviceSn);
        String jsonStr = JsonUtils.mapToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        // queryDevice posts the serial number in a JSON body, while querySn passes a QR code straight
        // to the API method.
        return mProvider.getApi().queryDevice(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The Response<String> is handed back without mapping.
     */
    @Override
    public Observable<Response<String>> querySn(String qrCode) {
        return mProvider.getApi().querySN(qrCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies an LsDeviceInfo into an UpLoadDevice; the user id comes from the userID preference
     * and falls back to 0 when none is stored.
     */
    @Override
    public Observable<Response<DeviceNetworkData>> insertDevice(LsDeviceInfo lsDeviceInfo) {
        UpLoadDevice upLoadDevice = new UpLoadDevice();
        upLoadDevice.setUserId(PreferenceUtils.getInt("userID", 0));
        // Each string field swaps null for "" so the JSON carries an empty string rather than a
        // null.
        upLoadDevice.setDeviceId(lsDeviceInfo.getDeviceId() == null ? "" : lsDeviceInfo.getDeviceId());
        upLoadDevice.setDeviceName(lsDeviceInfo.getDeviceName() == null ? "" : lsDeviceInfo.getDeviceName());
        upLoadDevice.setDeviceSn(lsDeviceInfo.getDeviceSn() == null ? "" : lsDeviceInfo.getDeviceSn());
        upLoadDevice.setFirmwareVersion(lsDeviceInfo.getFirmwareVersion() == null ? "" : lsDeviceInfo.getFirmwareVersion());
        upLoadDevice.setHardwareVersion(lsDeviceInfo.getHardwareVersion() == null ? "" : lsDeviceInfo.getHardwareVersion());
        upLoadDevice.setSoftwareVersion(lsDeviceInfo.getSoftwareVersion() == null ? "" : lsDeviceInfo.getSoftwareVersion());
        upLoadDevice.setManufactureName(lsDeviceInfo.getManufactureName() == null ? "" : lsDeviceInfo.getManufactureName());
        upLoadDevice.setManufacturerData(lsDeviceInfo.getManufactureData() == null ? "" : lsDeviceInfo.getManufactureData());
        upLoadDevice.setMaxUserQuantity(lsDeviceInfo.getMaxUserQuantity() );
        upLoadDevice.setModelNumber(lsDeviceInfo.getModelNumber() == null ? "" : lsDeviceInfo.getModelNumber());
        upLoadDevice.setPassword(lsDeviceInfo.getPassword() == null ? "" : lsDeviceInfo.getPassword());
        // setReverseMac receives getMacAddress as it is returned.
        upLoadDevice.setReverseMac(lsDeviceInfo.getMacAddress() == null ? "" : lsDeviceInfo.getMacAddress());
        // Timezone is always sent empty and isInSystem always 0, whatever the device reports.
        upLoadDevice.setTimezone("");
        // Concatenating with "" sends whatever getPairStatus returns in its string form.
        upLoadDevice.setPeripheralIdentifier(lsDeviceInfo.getPairStatus() + "");
        upLoadDevice.setIsInSystem(0);
        // toJson serializes the whole bean, while the other methods here use mapToJson on a map.
        String json = JsonUtils.toJson(upLoadDevice);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return mProvider.getApi().insertDevice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId arrives as a String here, so the map holds a String where deleteDevice and
     * uploadDevice put an int; the serial number goes under deviceKey.
     */
    @Override
    public Observable<Response<String>> connectDevice(String userId, String deviceSn) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("deviceKey", deviceSn);
        String json = JsonUtils.mapToJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return mProvider.getApi().connectDevice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same body keys as connectDevice, but with an int userId, posted to deleteDevice.
     */
    @Override
    public Observable<Response<String>> deleteDevice(int userId, String deviceSn) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("deviceKey", deviceSn);
        String json = JsonUtils.mapToJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return mProvider.getApi().deleteDevice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Releases nothing: the only instance field is the final provider, kept for the model's
     * lifetime.
     */
    @Override
    protected void innerRelease() {

    }


}
