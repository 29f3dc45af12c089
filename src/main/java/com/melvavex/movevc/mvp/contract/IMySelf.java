package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;
import com.melvavex.movevc.model.bean.SubCate;
import com.melvavex.movevc.model.entity.User;

import java.util.List;

public class IMySelf {
    public interface IView extends IBase.IView {
        /**
         * The step count comes from the caller of refreshUserInfo, not from the model, which
         * declares nothing.
         */
        void showUserInfo(User user, int stepSum);

        void showSelection(List<SubCate> subCates);
    }

    public interface IPresenter extends IBase.IPresenter {
        void refreshUserInfo(int stepSum);

        void setSelection(int[] cates ,String[] opNum , String[] opValue);
    }

    public interface IModel extends IBase.IModel {
    }
}
