/*
 * Declares the Retrofit calls for updating a user and uploading an image. Each returns an RxJava
 * Observable of ResponseResult, meant for a BaseObserver.
 */
package com.melvavex.movevc.http.Retrofit;

import com.melvavex.movevc.model.entity.ResponseResult;
import com.melvavex.movevc.model.entity.UpdateUserInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**此类封装请求方法
 *
 */

public interface HttpMethodService {

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/HBC/appUser/updateUserInfo")
    Observable<ResponseResult<UpdateUserInfo>> chanageUserInfo(@Body RequestBody body);

    /**
     * Posts to the same path as chanageUserInfo, but with a raw ResponseResult, so the data
     * payload has no declared type.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/HBC/appUser/updateUserInfo")
    Observable<ResponseResult> chanagePhoneNumber(@Body RequestBody body);

    /**
     * Each map entry becomes a named form part beside the single file part; the server's reply
     * carries a String payload.
     */
    @Multipart
    @POST("/HBC/appUser/uploadImgQiniu")
    Observable<ResponseResult<String>> uploadingImg(@PartMap Map<String, RequestBody> params,@Part MultipartBody.Part file);
}
