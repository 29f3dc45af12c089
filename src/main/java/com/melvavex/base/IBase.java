/*
 * Contracts of the MVP layers: view, presenter and model each have release, and the view also
 * shows errors, loading state and permission results.
 */
package com.melvavex.base;

import android.content.Context;

/**
 * @描述：all of base interface
 */

public interface IBase {

    interface IView {
        Context getContext();
        void release();
        void showError(String msg, int errorCode);
        void showLoading(boolean isLoading);
        void checkPermissionsSuccessful(String... permissions);
    }

    interface IPresenter {
        void release();
    }

    interface IModel {
        void release();
    }
}
