/*
 * Checks for a newer app version and offers to download it. CheckUpdate asks the model for version
 * info and compares the first entry's version with the installed version name, part by part. If
 * the offered version is higher, it shows a dialog whose message depends on the network type.
 * Confirming passes the entry's download URL to the callback set through setOnStartService. The
 * activity given to the three-argument constructor is used for the installed version, the dialog
 * and the mobile check, so CheckUpdate needs that constructor.
 */
package com.melvavex.movevc.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.entity.VersionData;
import com.melvavex.movevc.model.entity.VersionsInfo;
import com.melvavex.movevc.mvp.contract.IMain;
import com.melvavex.movevc.mvp.contract.onDownStartService;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * 主界面的presenter
 */

public class MainPresenter extends BasePresenter<IMain.IView, IMain.IModel> implements IMain.IPresenter {

    private Activity mActivity;
    /**
     * Set through setOnStartService. It must be set before the user confirms the update dialog,
     * because onClick calls it without a check.
     */
    private onDownStartService mOnDownStartService;
    private ServiceConnection mConnection;

    /**
     * This constructor leaves the activity null, which fits only callers that never run
     * CheckUpdate.
     */
    public MainPresenter(@NonNull IMain.IView iView) {
        super(iView);
    }

    public void setOnStartService(onDownStartService downStartService) {
        this.mOnDownStartService = downStartService;
    }


    public MainPresenter(@NonNull IMain.IView iView, @NonNull IMain.IModel iModel, Activity activity ) {
        super(iView, iModel);
        this.mActivity = activity;

    }

    //检查更新
    public void CheckUpdate() {
        getModel().getVersionsInfo()
                .subscribe(addSubscribe(new DisposableObserver<VersionsInfo>() {
                    @Override
                    protected void onStart() {
                        getView().showLoading(true);
                    }

                    @Override
                    public void onNext(@NonNull VersionsInfo versionsInfo) {
                        //获取当前版本
                        String[] installed = getVerName(mActivity).split("\\.");
                        // Only the first entry of the returned list is compared and used for the
                        // download URL.
                        List<VersionData> data = versionsInfo.getData();

                        //比较版本
                        String[] offered = data.get(0).getA_version().split("\\.");
                        // Compared part by part from the left, a missing part counting as 0, e.g.
                        // installed "1.2.10" against "1.3.0" differs at 2 < 3, so the dialog shows.
                        int newdata = 0, versiondata = 0;
                        // The loop stops at the first part that differs, so later parts cannot
                        // override an earlier difference. Equal versions leave both values equal
                        // and show no dialog.
                        for (int i = 0; i < Math.max(installed.length, offered.length) && newdata == versiondata; i++) {
                            newdata = i < offered.length ? Integer.parseInt(offered[i]) : 0;
                            versiondata = i < installed.length ? Integer.parseInt(installed[i]) : 0;
                        }
                        if (newdata > versiondata) {
                            showDialog(data.get(0).getAurl());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().showLoading(false);
                        getView().showError(String.valueOf(e.getMessage()),ViewErrorCode.RX_EXCTION);
                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));
    }

    //更新弹框
    private void showDialog(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("发现新版本");
        // The wifi check uses the view, cast to an Activity, as its Context, while the mobile
        // check uses the stored activity. If neither check matches, the dialog shows without a
        // message.
        if (isWifi((Activity) getView())) {
            builder.setMessage("当前为wifi环境是否下载");
        } else if (isMobileConnected(mActivity)) {
            builder.setMessage("当前为移动网络环境是否下载");
        }
        // Cancel has no listener, so it only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //开启更新服务
                mOnDownStartService.startDownService(url);
            }
        });
        builder.show();
    }


    //当前是否为wifi环境
    private boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectivityManager 管理网络连接的类，获取当前网络状态的对象
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // 获取NetworkInfo对象，获取当前活动的网络连接信息
        //wifi连接
        return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    //当前网络是否为移动网络
    public boolean isMobileConnected(Context context) {
        if (context != null) {
            // This reports whether mobile data is available, not whether it is the active network.
            // It can therefore be true while on wifi, and showDialog consults it only after the
            // wifi check.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // ConnectivityManager 管理网络连接的类，获取当前网络状态的对象
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            //获取mobile数据网络的状态

            if (mobNetInfo != null) {
                //获取Mobile网络信息的对象
                return mobNetInfo.isAvailable();
                //通过该方法获取当前移动网是否可用，true可，反之不可
            }
        }
        // A null context, or a device that gives no mobile network info, reports false.
        return false;
    }

    //获取当前版本名
    private String getVerName(Context context) {
        // The empty default is returned, after the stack trace is printed, when the package lookup
        // fails.
        String verName = "";
        try {
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

}
