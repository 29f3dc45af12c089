/*
 * Lets the user edit their name. init sets up the toolbar and sends both back and save clicks to
 * onClick. A save reads the EditText and passes the text to saveNickname, which skips empty input
 * and otherwise sends the current user id and new name as a JSON request. On success, the screen
 * closes and a CHANGE_NAME event carrying the entered name is posted.
 */
package com.melvavex.movevc.ui.activities;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavex.base.BaseActivity;
import com.melvavex.movevc.R;
import com.melvavex.movevc.http.Retrofit.BaseObserver;
import com.melvavex.movevc.http.Retrofit.HttpMethods;
import com.melvavex.movevc.model.bean.UserInfo;
import com.melvavex.movevc.model.entity.UpdateUserInfo;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.JsonUtils;
import com.melvavex.utils.StatusBarUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeUserNameActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.but_change_save)
    Button but_change_save;
    @BindView(R.id.ed_change_input_name)
    EditText ed_change_input_name;


    /**
     * Holds the text captured at the moment save was clicked, so the success callback posts the
     * same name that was sent.
     */
    private String change_name;

    @Override
    protected int getContentView() {
        return R.layout.activity_changname;
    }
    @Override
    protected void init() {
        // init dereferences the annotated view fields, so it depends on those fields being bound
        // before it runs.
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        mToolbarTitle.setText("修改姓名");
        mToolbarBack.setVisibility(View.VISIBLE);
        // Both listeners point to the same onClick, which dispatches on the view id.
        mToolbarBack.setOnClickListener(this::onClick);
        but_change_save.setOnClickListener(this::onClick);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.but_change_save:
                //输入数据
                change_name = ed_change_input_name.getText().toString();

                saveNickname(change_name);


            break;


            case R.id.toolbar_back:
                finish();
                break;
        }
    }


    private void saveNickname(String nickname){
        // Only an exactly empty string is rejected, and it is rejected silently; input such as "
        // " is not equal to "" and is still sent.
        if(nickname.equals("")){
            return;
        }
        BaseObserver<UpdateUserInfo> observer = new BaseObserver<UpdateUserInfo>(this,true,"") {
            @Override
            public void onSuccess(UpdateUserInfo t, Context context) {
                // finish is called first, and the event is still posted afterwards from the same
                // callback.
                ChangeUserNameActivity.this.finish();
                // Posts the change_name field rather than the nickname parameter; on this path
                // both hold the same text.
                EventUtil.postInfoEvent(EventConf.CHANGE_NAME,change_name);
            }
        };
        UpdateUserInfo info = new UpdateUserInfo();
        // The request ties the new name to the id of the user currently stored in UserInfo.
        info.setUserId(UserInfo.getUserIfo().getUserid());
        info.setNickName(nickname);
        // The body is the JSON form of info, sent with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),JsonUtils.toJson(info));
        HttpMethods.getInstence().chanageUserInfo(observer,requestBody);
    }
}
