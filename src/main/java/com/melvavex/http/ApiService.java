/*
 * Declares the server endpoints as a Retrofit interface. Each call returns an RxJava2 Observable
 * whose JSON reply Gson turns into the declared type. POST endpoints take a prebuilt JSON
 * RequestBody, and GET endpoints take query or path values. Most replies come wrapped in
 * Response<T>, but the version check and the announcement list are read bare. Paths start with a
 * slash, so Retrofit resolves them from the host root and drops any path in the base URL.
 */
package com.melvavex.http;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.movevc.model.bean.DeviceNetWorkList;
import com.melvavex.movevc.model.bean.DeviceNetworkData;
import com.melvavex.movevc.model.bean.NoticeBoard;
import com.melvavex.movevc.model.bean.RankList;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.model.entity.VersionsInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The Content-type header marks the body as UTF-8 JSON; the same header is repeated on each
     * JSON POST below.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/HBC/appUser/step")
    Observable<Response<User>> uploadStepNum(@Body RequestBody jsonRequest);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/HBC/appDevice/connectDevice")
    Observable<Response<String>> connectDevice(@Body RequestBody jsonRequest);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/HBC/appDevice/deleteDevice")
    Observable<Response<String>> deleteDevice(@Body RequestBody jsonRequest);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/HBC/appDevice/getDeviceByUserId")
    Observable<Response<DeviceNetWorkList>> getDeviceList(@Body RequestBody jsonRequest);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/HBC/appDevice/uploadData")
    Observable<Response<String>> uploadDevice(@Body RequestBody jsonRequest);

    /**
     * Both ids go out as query values, so getProfit(5, 7) requests
     * /HBC/users/token?tokenId=5&id=7.
     */
    @GET("/HBC/users/token")
    Observable<Response<User>> getProfit(@Query("tokenId") int tokenId, @Query("id") int id);

    /*
     * 1.获取短信验证码
     * @param phone
     * @return
     */
    @GET("/HBC/users/checkcode/sms?")
    Observable<Response<String>> getMsgCode(@Query("phone") String phone, @Query("imgCode") String imgCode);
    /*
     * 2.验证 图像验证码 ，返回 短信验证码
     * @param phone
     * @return
     */
    @GET("/HBC/users/checkcode/img/verify?")
    Observable<Response<String>> checkImgVerificationCode(@Query("phone") String phone, @Query("imgCode") String imgCode);

    /*3.检查 短信验证码 ，返回 token */
    @GET("/HBC/users/checkcode/sms/verify?")
    Observable<Response<String>> checkMsgCode(@Query("phone") String phone, @Query("smsCode") String smsCode);

    /*4.用户登录，注册接口*/
    @GET("/HBC/appUser/loginPhone?")
    Observable<Response<User>> login(@Query("phone") String phone, @Query("smsCode") String code, @Query("invitCode") String invitCode);

    // 5.版本升级接口
    @GET("/HBC/appUpgrade/getAppVersion")
    Observable<VersionsInfo> CheckVersion(@Query("type") String type);

    //6.排行榜 接口
    @GET("/rank/balance/userTop/{number}")
    Observable<Response<List<RankList>>> getDiamondList(@Path("number") int number);

    /**
     * This and the diamond ranking above sit outside /HBC. number fills the path, so
     * getPowerList(10) requests /rank/healthpower/userTop/10.
     */
    @GET("/rank/healthpower/userTop/{number}")
    Observable<Response<List<RankList>>> getPowerList(@Path("number") int number);

    //7.刷新用户信息接口
    @GET("/HBC/appUser/info")
    Observable<Response<User>> refreshUserInfo();


    /**
     * Returns the list directly rather than inside Response, so callers get no result code to
     * check.
     */
    @GET("/announcement")
    Observable<List<NoticeBoard>> getNoticeBoard();

    /**
     * 根据二维码获取sn接口
     *
     * @param qrCode 二维码
     * @return sn
     */
    @GET("/HBC/device-info/get-device-info")
    Observable<Response<String>> querySN(@Query("qrCode") String qrCode);

    /**
     * Returns DeviceNetworkData, the same type as getLastConnectionDevice, while queryDevice
     * returns LsDeviceInfo.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/HBC/appDevice/addDeviceBySN")
    Observable<Response<DeviceNetworkData>> insertDevice(@Body RequestBody jsonRequest);

    /**
     * 根据sn获取设备信息接口
     *
     * @param jsonRequest
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/HBC/appDevice/getDeviceBySN")
    Observable<Response<LsDeviceInfo>> queryDevice(@Body RequestBody jsonRequest);

    /**
     * 获取上次连接的设备接口
     *
     * @param jsonRequest
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/HBC/appDevice/lastConnectionDevice")
    Observable<Response<DeviceNetworkData>> getLastConnectionDevice(@Body RequestBody jsonRequest);

    /**
     * Takes no arguments; the user is identified only by the X_Auth_Token header that
     * TokenInterceptor adds when the client comes from Api or ApiProvider.
     */
    @GET("/HBC/users/signIn")
    Observable<Response<User>> signIn();

}
