/*
 * A BaseModel built from a Context, with an empty release hook and nothing else.
 */
package com.melvavex.movevc.mvp.model;

import android.content.Context;

import com.melvavex.base.BaseModel;

public class FileModel extends BaseModel {

    public FileModel(Context context) {
        super(context);
    }

    @Override
    protected void innerRelease() {

    }


}
