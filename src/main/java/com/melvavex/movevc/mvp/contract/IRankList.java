package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;
import com.melvavex.movevc.model.bean.RankList;

import io.reactivex.Observable;

import java.util.List;

/**
 * 排行榜
 */
public class IRankList{
    public interface IView extends IBase.IView {
        void showPowerList(List<RankList> powerList);
        void showDiamondList(List<RankList> diamondList);
    }

    public interface IModel extends IBase.IModel {
        /**
         * Both lists are fetched by the same int pageSize and come back as plain lists, not
         * wrapped in Response.
         */
        Observable<List<RankList>> getPowerList(int pageSize);
        Observable<List<RankList>> getDiamondList(int pageSize);
    }

    public interface IPresenter extends IBase.IPresenter {
        void setPowerList(int pageSize);
        void setDiamondList(int pageSize);
    }
}
