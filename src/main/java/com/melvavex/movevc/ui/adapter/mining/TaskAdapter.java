/*
 * Supplies a vlayout section of item_mining_task rows, each with a task progress line and two
 * click targets. Binding fills the progress text with the fixed values 50 and 100. Tapping the row
 * opens PromoteActivity. Tapping the invite image reads the stored invitCode preference: if it is
 * empty, LoginActivity opens; otherwise an invite URL carrying that code is handed to
 * MainActivity.shareUrl. The click code casts mContext to Activity and, for sharing, to
 * MainActivity, so the adapter has to be built with a MainActivity as its context.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvavex.movevc.R;
import com.melvavex.movevc.ui.activities.LoginActivity;
import com.melvavex.movevc.ui.activities.MainActivity;
import com.melvavex.movevc.ui.activities.PromoteActivity;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.movevc.constants.HttpConstants;

public class TaskAdapter extends DelegateAdapter.Adapter<TaskAdapter.ViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    /**
     * Both constructors overwrite this value, and getItemCount returns it as the section's row
     * count.
     */
    private int mCount = 1;

    public TaskAdapter(Context context, LayoutHelper helper, int count, VirtualLayoutManager.LayoutParams params) {
        mContext = context;
        mHelper = helper;
        mCount = count;
        mParams = params;
    }

    /**
     * Defaults rows to the parent's width and their content's height.
     */
    public TaskAdapter(Context context, LayoutHelper helper, int count) {
        this(context, helper, count,
                new VirtualLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mining_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // Position is ignored, so every row shows the same two numbers.
        holder.mNum.setText(String.format(mContext.getString(R.string.task_num), 50, 100));
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * The ViewHolder is non-static so the click handler can use the enclosing adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_num)
        public TextView mNum;
        @BindView(R.id.item_task)
        public View mItem;
        @BindView(R.id.invite_friend)
        public ImageView mInvite;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.item_task, R.id.invite_friend})
        public void onClick(View view) {
            // Only the two ids listed in @OnClick reach this method, so no default branch is
            // needed.
            switch (view.getId()) {
                case R.id.item_task:
                    ActivityUtils.startActivityWithAnimotion((Activity) mContext, new Intent(mContext, PromoteActivity.class));
                    break;
                case R.id.invite_friend:
                    // A missing preference falls back to "", so an unset code and a blank code
                    // both send the user to log in.
                    if (TextUtils.isEmpty(PreferenceUtils.getString("invitCode", ""))) {
                        ActivityUtils.startActivityWithAnimotionBottomToTop((Activity) mContext, new Intent(mContext, LoginActivity.class));
                    } else {
                        // The URL is the host value plus a fixed path, with the invite code as its
                        // only query parameter: a code ABC ends the URL with invitCode=ABC. It is
                        // shared with 0 as the first argument and fixed title and description
                        // strings.
                        String url = HttpConstants.host("http://www.app.example") + "/candy/index.html#/getDiament?"
                                + "invitCode=" + PreferenceUtils.getString("invitCode", "");
                        ((MainActivity) mContext).shareUrl(0, url, "开启运动新机遇", "领取运动钻石，一起运动一起获得运动带来的收益和乐趣");
                    }
                    break;
            }
        }
    }
}
