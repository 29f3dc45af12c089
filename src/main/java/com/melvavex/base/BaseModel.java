/*
 * Base model that holds its Context weakly, so a model does not keep an activity alive; release
 * runs the subclass cleanup and then drops the reference.
 */
package com.melvavex.base;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BaseModel implements IBase.IModel {

    private WeakReference<Context> mWeakReference;

    public BaseModel(Context context) {
        mWeakReference = new WeakReference<>(context);
    }

    public Context getContext() {
        return mWeakReference.get();
    }

    protected abstract void innerRelease();

    @Override
    public void release() {
        innerRelease();
        mWeakReference.clear();
    }
}
