/*
 * Builds a page of sections in one RecyclerView: a header followed by three title-and-content
 * pairs whose titles stick to the top. It also handles sign-in. init asks the presenter to prepare
 * the page and subscribes to events. A SIGNIN event starts a sign-in through the presenter, and
 * showsignInResult reports the outcome by toast or by a dialog that is created once and then
 * reused. An invalid token sends the user back to login.
 */
package com.melvavex.movevc.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.melvavex.base.MvpFragment;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.HttpConstants;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.contract.IPromotePower;
import com.melvavex.movevc.mvp.model.ApiModel;
import com.melvavex.movevc.mvp.presenter.PromotePowerPresenter;
import com.melvavex.movevc.ui.activities.LoginActivity;
import com.melvavex.movevc.ui.adapter.ItemDecoration.PromotePowerContentItemDecoration;
import com.melvavex.movevc.ui.adapter.promotePower.PromotePowerContentAdapter;
import com.melvavex.movevc.ui.adapter.promotePower.PromotePowerHeaderAdapter;
import com.melvavex.movevc.ui.adapter.promotePower.PromotePowerTitleAdapter;
import com.melvavex.movevc.wxapi.WXShare;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.InfoEvent;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.utils.TimeUtils;
import com.melvavex.widget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromotePowerFragment extends MvpFragment<IPromotePower.IView, PromotePowerPresenter> implements IPromotePower.IView {


    @BindView(R.id.promotepower_rv)
    RecyclerView mRecylerView;
    /**
     * The first content section, kept so a sign-in result can refresh it.
     */
    private PromotePowerContentAdapter mSignIn;
    /**
     * Created on the first not-yet-signed result and reused afterwards; hidden while the page is
     * not visible and dismissed on destroy.
     */
    private Dialog mSignInDialog;
    private WXShare wxShare;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_promotepower;
    }

    @NonNull
    @Override
    public PromotePowerPresenter createPresenter() {
        return new PromotePowerPresenter(this, new ApiModel(activity));
    }

    @Override
    public void showError(String message, int code) {
        // Only an expired token is handled: a toast appears, the login screen opens, and the host
        // activity finishes. Other codes are ignored.
        if (code == HttpConstants.TOKEN_INVALID){
            Toast.makeText(activity, "保存的用户名密码过期", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity,LoginActivity.class));
            activity.finish();
        }
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    @Override
    public void release() {

    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
    }

    @Override
    protected void onInvisibleToUser() {
        super.onInvisibleToUser();
        // Hiding rather than dismissing keeps the dialog available for reuse when the page becomes
        // visible again.
        if (mSignInDialog != null && mSignInDialog.isShowing())
            mSignInDialog.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSignInDialog != null) {
            // Dismissing releases the dialog's window together with the fragment.
            mSignInDialog.dismiss();
        }
        EventUtil.unregister(this);
    }

    @Override
    protected void init() {
        getPresenter().setPromotePower();
        // Pairs with the unregister call in onDestroy.
        EventUtil.register(this);

    }

    @Override
    public void showPromotePower() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(activity);
        mRecylerView.setLayoutManager(virtualLayoutManager);
        // A fresh pool, capped at 10 recycled views for view type 3.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecylerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(3, 10);
        // init DelegateAdapter
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        // The delegate adapter, built from the layout manager, concatenates the sub-adapters added
        // below in order, each with its own layout helper.
        mRecylerView.setAdapter(delegateAdapter);

        // The order of these calls sets the page: header, then three title/content pairs.
        // StickyLayoutHelper(true) pins each title to the top as the page scrolls.
        delegateAdapter.addAdapter(new PromotePowerHeaderAdapter(activity, new LinearLayoutHelper(0), 1));
        delegateAdapter.addAdapter(new PromotePowerTitleAdapter(activity, new StickyLayoutHelper(true), 1));
        mSignIn = new PromotePowerContentAdapter(activity, new LinearLayoutHelper(1), 1);
        // Only this content section is kept in a field, so it can be refreshed after sign-in.
        delegateAdapter.addAdapter(mSignIn);
        delegateAdapter.addAdapter(new PromotePowerTitleAdapter(activity, new StickyLayoutHelper(true), 1));
        delegateAdapter.addAdapter(new PromotePowerContentAdapter(activity, new LinearLayoutHelper(1), 1));
        delegateAdapter.addAdapter(new PromotePowerTitleAdapter(activity, new StickyLayoutHelper(true), 1));
        delegateAdapter.addAdapter(new PromotePowerContentAdapter(activity, new LinearLayoutHelper(1), 2));
        // Spacing comes from the y10 dimension, truncated to whole pixels by the cast.
        mRecylerView.addItemDecoration(new PromotePowerContentItemDecoration(activity, (int) activity.getResources().getDimension(R.dimen.y10)));
    }

    @Override
    public void showsignInResult(User user) {
        Log.d(TAG,user.toString());

        // The current time is stored under "singindate" for every result, whichever branch
        // follows.
        PreferenceUtils.putString("singindate", TimeUtils.getTime());
        // whetherSignIn equal to 1 gives the "already signed" toast. Otherwise, a dialog that is
        // already showing makes the result report success by toast instead of opening the dialog
        // again.
        if (user.getWhetherSignIn() == 1) {//已签到
                Toast.makeText(activity, "今日已签到", Toast.LENGTH_SHORT).show();
        }else if (mSignInDialog!=null&&mSignInDialog.isShowing()){
            Toast.makeText(activity, "签到成功", Toast.LENGTH_SHORT).show();
        } else {//未签到
            // The temporary power is read only when the dialog is first built; later shows reuse
            // the dialog with that first value.
            if(mSignInDialog == null){
                mSignInDialog = LoadingDialog.createSignInDialog(activity, true,user.getTemporaryPower());
            }
            mSignInDialog.show();
        }
        // Refreshes the sign-in section, which requires showPromotePower to have set mSignIn.
        mSignIn.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoEvent event) {
        switch (event.id) {
            case EventConf.SIGNIN:
                // Other event ids are ignored.
                getPresenter().signIn();
                break;
        }

    }
}
