/*
 * Loads the diamond and power rank lists from the model and passes them to the view; both requests
 * follow one pattern. Each subscribes an observer that shows loading on start and hands each
 * emitted list to the view. It hides loading on completion, or on error, when it also reports the
 * exception message with RX_EXCTION.
 */
package com.melvavex.movevc.mvp.presenter;

import android.support.annotation.NonNull;

import com.melvavex.base.BasePresenter;
import com.melvavex.movevc.constants.ViewErrorCode;
import com.melvavex.movevc.model.bean.RankList;
import com.melvavex.movevc.mvp.contract.IRankList;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class RankListPresenter extends BasePresenter<IRankList.IView, IRankList.IModel>
        implements IRankList.IPresenter {

    public RankListPresenter(@NonNull IRankList.IView view) {
        super(view);
    }

    public RankListPresenter(@NonNull IRankList.IView view, @NonNull IRankList.IModel model) {
        super(view, model);
    }

    /**
     * 查看钻石排行榜数据
     *
     * @param pageSize
     */
    @Override
    public void setDiamondList(int pageSize) {
        // The observer passes through addSubscribe, whose result is what subscribe receives.
        // Loading is hidden by onComplete or by onError, whichever ends the stream.
        getModel().getDiamondList(pageSize)
                .subscribe(addSubscribe(new DisposableObserver<List<RankList>>() {
                    @Override
                    protected void onStart() {
                        getView().showLoading(true);
                    }

                    @Override
                    public void onNext(List<RankList> response) {
                        // onNext leaves loading on, so each list emitted before completion is
                        // shown in turn while the indicator stays visible.
                        getView().showDiamondList(response);

                    }

                    @Override
                    public void onError(Throwable t) {
                        getView().showLoading(false);
                        // String.valueOf turns a null exception message into the text "null"
                        // rather than passing null to the view.
                        getView().showError(String.valueOf(t.getMessage()), ViewErrorCode.RX_EXCTION);
                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));
    }

    /**
     * 查看力量排行榜数据
     *
     * @param pageSize
     */
    @Override
    public void setPowerList(int pageSize) {
        // Same flow as setDiamondList, but it uses the power list request and delivers results
        // through showPowerList.
        getModel().getPowerList(pageSize)
                .subscribe(addSubscribe(new DisposableObserver<List<RankList>>() {
                    @Override
                    protected void onStart() {
                        getView().showLoading(true);
                    }

                    @Override
                    public void onNext(List<RankList> response) {
                        getView().showPowerList(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        getView().showLoading(false);
                        getView().showError(String.valueOf(t.getMessage()), ViewErrorCode.RX_EXCTION);
                    }

                    @Override
                    public void onComplete() {
                        getView().showLoading(false);
                    }
                }));
    }

}
