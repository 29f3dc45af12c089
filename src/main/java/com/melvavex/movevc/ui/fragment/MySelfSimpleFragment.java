/*
 * Shows the user's profile page: avatar, name, masked phone, balance and power, above a list of
 * entries that open web pages. User data arrives as JSON through USER_CHANGE events, or comes from
 * the copy cached in preferences. List taps come back as REQUEST_USER_INFO events that carry a
 * position into the list given to showSelection. Whether the "token" preference is empty decides
 * between opening the login screen and going on. A phone call is placed only after the presenter
 * reports the CALL_PHONE permission as granted.
 */
package com.melvavex.movevc.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melvavex.base.MvpFragment;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.HttpConstants;
import com.melvavex.movevc.constants.ViewConstants;
import com.melvavex.movevc.model.bean.SubCate;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.IMySelf;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.MyselfPresenter;
import com.melvavex.movevc.ui.activities.LoginActivity;
import com.melvavex.movevc.ui.activities.ResumeActivity;
import com.melvavex.movevc.ui.activities.WebActivity;
import com.melvavex.movevc.ui.adapter.SubCateAdapter;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.InfoEvent;
import com.melvavex.utils.JsonUtils;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.utils.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySelfSimpleFragment extends MvpFragment<IMySelf.IView, MyselfPresenter> implements IMySelf.IView, View.OnClickListener {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.myselfsimple_rv)
    RecyclerView mSelection;
    @BindView(R.id.meself_icon)
    CircleImageView mIcon;
    @BindView(R.id.meself_phone)
    TextView mPhone;
    @BindView(R.id.meself_referee)
    TextView mReferee;
    @BindView(R.id.meself_tv_diamond)
    TextView mDiamond;
    @BindView(R.id.meself_name)
    TextView mName;
    @BindView(R.id.meself_tv_power)
    TextView mMeselfTvPower;
    /**
     * Holds the list from the first showSelection call; positions from events and from
     * showUserInfo index into it.
     */
    private List<SubCate> mSubCates;
    private SubCateAdapter mSubCateAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_myself_simple;
    }

    @NonNull
    @Override
    public MyselfPresenter createPresenter() {
        return new MyselfPresenter(this, new ApiModel(activity));
    }

    @Override
    public void showError(String message, int code) {
        // Only an invalid-token code is acted on, by broadcasting TOKEN_INVALID with an empty
        // payload; all other errors are dropped.
        if (code==HttpConstants.TOKEN_INVALID){
            EventUtil.postInfoEvent(EventConf.TOKEN_INVALID,"");
        }

    }

    /**
     * Reached after the presenter's permission check for CALL_PHONE succeeds, which is why the
     * missing-permission lint warning is suppressed on the call intent.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void checkPermissionsSuccessful(String... permissions) {
        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"4000000000"));
        activity.startActivity(intent);
    }

    @Override
    protected void onLazyLoadOnce() {
    }

    @Override
    protected void init() {
        StatusBarUtil.setToolBarPaddingTop(mToolbar, activity);
        // Index 3 of homeTitle supplies this tab's title.
        mToolbarTitle.setText(ViewConstants.homeTitle[3]);
        // The presenter is handed three ViewConstants arrays for the list entries; the list itself
        // is built in showSelection.
        getPresenter().setSelection(ViewConstants.myselfsimpleSelectionimg, ViewConstants.myselfsimpleSelection, ViewConstants.myselfsimpleSelectionurl);
        // Avatar clicks go through onClick below, while the binding wires the name's click to
        // onViewClicked.
        mIcon.setOnClickListener(this);
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showSelection(List<SubCate> subCates) {
        // Only the first call builds the adapter and layout manager; later calls leave both the
        // adapter and mSubCates unchanged.
        if (mSubCateAdapter == null) {
            this.mSubCates = subCates;
            mSubCateAdapter = new SubCateAdapter(activity, subCates);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mSelection.setLayoutManager(manager);
            mSelection.setAdapter(mSubCateAdapter);

        }
    }

    /**
     * A null user means reload: the JSON cached under "user" is parsed, and if that yields null
     * the views stay as they are. A non-null user is first written to that cache, so a later null
     * call shows the same data.
     */
    private void setUserUi(User user) {
        if (user == null) {
            user = JsonUtils.fromJson(PreferenceUtils.getString("user", ""), User.class);
        } else {
            PreferenceUtils.put("user", JsonUtils.toJson(user));
        }
        if (user != null) {
            Glide.with(activity).load(user.getUserInfo().getAvatarUrl()).error(R.drawable.icon_def).into(mIcon);
            Log.d("user json", JsonUtils.toJson(user));
            if (user.getUserInfo().getNickName() == null || user.getUserInfo().getNickName().isEmpty()) {
                // With no nickname, the masked mobile is shown as the name. The mobile needs at
                // least four characters; for example, "12345678901" becomes "123****8901".
                mName.setText(user.getMobile().substring(0, 3) + "****" + user.getMobile().substring(user.getMobile().length() - 4));
            } else {
                mName.setText(user.getUserInfo().getNickName());
            }
            mPhone.setText(user.getMobile().substring(0, 3) + "****" + user.getMobile().substring(user.getMobile().length() - 4));
            // Concatenating with "" turns the balance into text whatever its numeric type.
            mDiamond.setText(user.getBalance() + "");
            // The power shown is the sum of hp and tmp_hp; for example, 80 + 20 fills the format
            // with 100.
            mMeselfTvPower.setText(String.format(getString(R.string.current_power_format), user.getHp() + user.getTmp_hp()));
        }
    }

    @Override
    public void showUserInfo(User user, int position) {
        // The user argument is not used. position picks the entry in mSubCates whose URL opens in
        // WebActivity.
        ActivityUtils.startActivityWithAnimotion(activity, new Intent(activity, WebActivity.class)
                .putExtra("web_url", mSubCates.get(position).getUrl()));
    }

    @OnClick(R.id.meself_name)
    public void onViewClicked() {
        // Only a missing token triggers anything: tapping the name then opens login, and otherwise
        // nothing happens.
        if (TextUtils.isEmpty(PreferenceUtils.getString("token", ""))) {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meself_icon:
                // With no token the avatar leads to login, otherwise to ResumeActivity.
                if (TextUtils.isEmpty(PreferenceUtils.getString("token", ""))) {
                    startActivityWithAnimotion(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivityWithAnimotion(new Intent(getActivity(), ResumeActivity.class));

                }
                break;
        }

    }

    @Override
    public void release() {

    }

    /**
     * Runs on the main thread because the handlers touch views and start activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoEvent event) {
        switch (event.id) {
            case EventConf.USER_CHANGE:
                // The payload is the user as a JSON string.
                setUserUi(JsonUtils.fromJson((String) event.obj, User.class));
                break;
            case EventConf.REQUEST_USER_INFO:
                // The payload is an Integer position in mSubCates. With a token, that entry's page
                // opens at once; without one, the presenter is asked to refresh user info for that
                // position instead.
                if (!PreferenceUtils.getString("token", "").isEmpty()) {
                    ActivityUtils.startActivityWithAnimotion(activity, new Intent(activity, WebActivity.class)
                            .putExtra("web_url", mSubCates.get((int) event.obj).getUrl()));
                } else {
                    getPresenter().refreshUserInfo((int) event.obj);
                }
                break;
            case EventConf.CALL_PHONE:
                // Success comes back through checkPermissionsSuccessful, which places the call.
                getPresenter().checkPermissions(activity, Manifest.permission.CALL_PHONE);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed fragment receives no more
        // events.
        EventUtil.unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventUtil.register(this);
    }

}
