/*
 * Fills the task rows of a vlayout DelegateAdapter list, with every item inflating the same
 * content layout. The task each row shows is chosen from offsetTotal, the item's position in the
 * combined list of all delegate adapters. The button handler uses position numbers from
 * getAdapterPosition to post an event bus message, open a login, share or certification screen, or
 * close the screen. It reads the sign-in date and invitation code from PreferenceUtils keys. The
 * Context must be the hosting Activity, and for the invite share it must be a PromoteActivity.
 */
package com.melvavex.movevc.ui.adapter.promotePower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvavex.movevc.R;
import com.melvavex.movevc.ui.activities.CertificationActivity;
import com.melvavex.movevc.ui.activities.LoginActivity;
import com.melvavex.movevc.ui.activities.PromoteActivity;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.utils.TimeUtils;
import com.melvavex.movevc.constants.HttpConstants;

public class PromotePowerContentAdapter extends DelegateAdapter.Adapter<PromotePowerContentAdapter.TitleViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    /**
     * Number of items this delegate contributes. getItemCount returns it unchanged, and both
     * constructors overwrite the default of 1.
     */
    private int mCount = 1;

    public PromotePowerContentAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public PromotePowerContentAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mHelper = layoutHelper;
        this.mCount = count;
        this.mParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public PromotePowerContentAdapter.TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_promotepower_content, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolderWithOffset(TitleViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // Each handled branch sets the icon, title, power text, button state and small icon, so a
        // recycled holder keeps nothing from an earlier task. Any other offset leaves the views as
        // they were last bound or inflated.
        switch (offsetTotal) {
            case 2:

                holder.mIcon.setImageResource(R.drawable.signin);
                holder.mTitle.setText(mContext.getString(R.string.sign_in));
                holder.mPower.setText("");
                // Sign-in counts as done when the saved sign-in date equals the current
                // TimeUtils.getTime() value. In that case the button is disabled and shows the
                // completed label; otherwise it is re-enabled, so a holder recycled from the done
                // state becomes clickable again.
                if (TextUtils.equals(PreferenceUtils.getString("singindate",""), TimeUtils.getTime())) {
                    holder.mBtn.setEnabled(false);
                    holder.mBtn.setText("已完成");

                } else {
                    holder.mBtn.setEnabled(true);
                    holder.mBtn.setText("去完成");
                }
                holder.mSmallIcon.setImageResource(R.drawable.calculating_force_ore);
                break;
            case 4:

                holder.mIcon.setImageResource(R.drawable.invitation);
                holder.mTitle.setText(mContext.getString(R.string.invitation));
                holder.mPower.setText("");
                holder.mBtn.setEnabled(true);
                holder.mBtn.setText("邀请赚钻");
                holder.mSmallIcon.setImageResource(R.drawable.diamond);
                break;
            case 6:

                holder.mIcon.setImageResource(R.drawable.ziva);
                holder.mTitle.setText("乐心智康宝白金版");
                holder.mBtn.setEnabled(true);
                holder.mBtn.setText("购买设备");
                holder.mPower.setText("200算力");
                holder.mSmallIcon.setImageResource(R.drawable.calculating_force_ore);
                break;
            case 7:

                holder.mIcon.setImageResource(R.drawable.ziva);
                holder.mTitle.setText("乐心智康宝钻石版");
                holder.mBtn.setEnabled(true);
                holder.mBtn.setText("购买设备");
                holder.mPower.setText("300算力");
                holder.mSmallIcon.setImageResource(R.drawable.calculating_force_ore);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Left empty because all binding needs offsetTotal, which only onBindViewHolderWithOffset
     * receives.
     */
    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {

    }


    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sticky_iv_icon)
        public ImageView mIcon;
        @BindView(R.id.sticky_tv_title)
        public TextView mTitle;
        @BindView(R.id.sticky_btn_dotask)
        public Button mBtn;
        @BindView(R.id.sticky_iv_power)
        public ImageView mSmallIcon;
        @BindView(R.id.sticky_tv_power)
        public TextView mPower;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // Position 2 is sign-in, 4 is invitation, 5 is certification; other tasks close the screen
        @OnClick(R.id.sticky_btn_dotask)
        public void onClick(View view) {
            // getAdapterPosition is the position in the RecyclerView's adapter, which is the
            // combined DelegateAdapter list, so it is on the same scale as offsetTotal. While the
            // holder is not laid out it returns NO_POSITION (-1), which falls to the default
            // branch.
            int position = getAdapterPosition();
            switch (position) {
                case 2:
                    EventUtil.postInfoEvent(EventConf.SIGNIN,"");
                    break;
                // Without a saved invitation code the login screen opens and the method returns
                // before sharing. Otherwise the shared link is the HttpConstants.host result plus
                // the invite path, with the saved code appended as the invitCode parameter, and
                // the cast requires the context to be a PromoteActivity.
                case 4:
                    if (TextUtils.isEmpty(PreferenceUtils.getString("invitCode",""))) {
                        ActivityUtils.startActivityWithAnimotionBottomToTop((Activity) mContext,new Intent(mContext,LoginActivity.class));
                        return;
                    }
                    ((PromoteActivity)mContext).shareUrl(0,HttpConstants.host("http://www.promote.example") + "/candy/index.html#/getDiament?invitCode=" + PreferenceUtils.getString("invitCode",""),"开启运动新机遇","领取运动钻石，一起运动一起获得运动带来的收益和乐趣");
                    break;
                case 5:
                    ActivityUtils.startActivityWithAnimotion((Activity) mContext,new Intent(mContext, CertificationActivity.class));
                    break;
                default:
                    // Posts CHECK_FRAGMENT with value 2 and then finishes the hosting activity.
                    // Any unlisted position takes this path, including offsets 6 and 7, which show
                    // the device rows.
                    EventUtil.postInfoEvent(EventConf.CHECK_FRAGMENT,2);
                    ((Activity)mContext).finish();
                    break;
            }
        }
    }
}
