/*
 * Defines the MVP contract for the mining screen, covering sign-in, device pairing and upload,
 * step totals, notices, power ranking and profit claims. Presenter methods take user ids, device
 * info, step sources or step counts and drive model streams. Most of these streams wrap results in
 * Response, while the notice and ranking streams emit plain lists. Results come back to the view
 * through its show methods.
 */
package com.melvavex.movevc.mvp.contract;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.base.IBase;
import com.melvavex.movevc.model.bean.DeviceNetworkData;
import com.melvavex.movevc.model.bean.RankList;
import com.melvavex.movevc.model.bean.Response;
import com.melvavex.movevc.model.entity.NotGetRMB;
import com.melvavex.movevc.model.entity.User;
import com.today.step.lib.ISportStepInterface;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 挖矿接口
 */
public class IMining {
    public interface IView extends IBase.IView {
        void showDevice(LsDeviceInfo deviceInfo);

        void showsignInResult(User user);

        /**
         * The step total reaches the view as a Long, matching the Long that uploadDeviceStep
         * takes.
         */
        void showTOdayStepSum(Long stepSum);

        void showLastConnectDevice(DeviceNetworkData deviceNetworkData);

        void showNoticeBoard(List<String> noticeList);

        void showPowerList(List<RankList> rankLists);

        /**
         * Receives records of type NotGetRMB, the same type the presenter's getProfit takes as its
         * list of unclaimed records.
         */
        void showUploadStepNum(List<NotGetRMB> notGetRMBS);

        /**
         * 上传数据到服务器
         *
         * @param userId
         * @param deviceStatus
         * @param updateTime
         */
        void uploadDevice(int userId, int deviceStatus, String updateTime);
    }

    public interface IModel extends IBase.IModel {
        /**
         * Takes no arguments and emits a Response wrapping User, which is the type
         * showsignInResult expects.
         */
        Observable<Response<User>> signIn();

        /**
         * Unlike the view's uploadDevice, the model version also takes a deviceKey string.
         */
        Observable<Response<String>> uploadDevice(int userId, String deviceKey, int deviceStatus, String updateTime);

        Observable<Response<DeviceNetworkData>> getLastDevice(int userId);

        Observable<List<String>> getNoticeBoard();

        /**
         * The presenter's setPowerList takes the same int pageSize argument.
         */
        Observable<List<RankList>> getPowerList(int pageSize);

        /**
         * Step upload sends a prebuilt OkHttp RequestBody rather than separate fields, so the
         * caller must encode the data itself.
         */
        Observable<Response<User>> uploadStepNum(RequestBody requestBody);

        /**
         * Takes two int ids, while the presenter's getProfit takes the unclaimed records and a day
         * count instead.
         */
        Observable<Response<User>> getProfit(int tokenId, int id);
    }

    public interface IPresenter extends IBase.IPresenter {
        void signIn();

        void pairingWithDeviceOrConnectDevice(LsDeviceInfo deviceInfo);

        void uploadDevice(int userId, String deviceKey, int deviceStatus, String updateTime);

        /**
         * Both this and uploadStepNum read from an ISportStepInterface passed in by the caller
         * rather than holding one.
         */
        void setTodayStepSum(ISportStepInterface iSportStepInterface);

        void refreshUserInfo();

        void getLastConnectDevice(int userId);

        void setNoticeBoard();

        void setPowerList(int pageSize);

        void uploadStepNum(ISportStepInterface iSportStepInterface);

        void uploadDeviceStep(Long steps);

        /**
         * @param unGetRMBS 未领取RMB的记录
         * @param daysNum   提取的天数
         */
        void getProfit(List<NotGetRMB> unGetRMBS, int daysNum);
    }
}
