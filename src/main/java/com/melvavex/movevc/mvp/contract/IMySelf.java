package com.melvavex.movevc.mvp.contract;

import com.melvavex.base.IBase;
import com.melvavex.movevc.model.bean.SubCate;
import com.melvavex.movevc.model.entity.User;

import java.util.List;

public class IMySelf {
    public interface IView extends IBase.IView {
        /**
         * The position comes from the caller of refreshUserInfo, not from the model, which
         * declares nothing.
         */
        void showUserInfo(User user, int position);

        void showSelection(List<SubCate> subCates);
    }

    public interface IPresenter extends IBase.IPresenter {
        void refreshUserInfo(int position);

        void setSelection(int[] imgIds ,String[] names , String[] urls);
    }

    public interface IModel extends IBase.IModel {
    }
}
