/*
 * Shows sub-category tiles from a list of SubCate, each with an image resource and a name. Each
 * ViewHolder listens for taps on its whole row and decides by position. The last item only posts a
 * call-phone event. Items with a URL open WebActivity when a token is stored, and otherwise post a
 * user-info request that carries the position. Items without a URL do nothing on tap.
 */
package com.melvavex.movevc.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavex.movevc.R;
import com.melvavex.movevc.model.bean.SubCate;
import com.melvavex.movevc.ui.activities.WebActivity;
import com.melvavex.utils.ActivityUtils;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.FlyLog;
import com.melvavex.utils.PreferenceUtils;

import java.util.List;

public class SubCateAdapter extends RecyclerView.Adapter<SubCateAdapter.ViewHolder> {


    /**
     * Kept by reference. A null list gives zero items, and the caller must notify the adapter when
     * the list changes.
     */
    private final List<SubCate> mSubCates;
    private Context mContext;

    public SubCateAdapter(Context mContext, List<SubCate> list) {
        this.mContext = mContext;
        this.mSubCates = list;
    }

    @NonNull
    @Override
    public SubCateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCateAdapter.ViewHolder holder, int position) {
        holder.setIcon(mSubCates.get(position).getImgId());
        holder.setTitle(mSubCates.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mSubCates == null ? 0 : mSubCates.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_item_sub_img)
        public ImageView img;
        @BindView(R.id.tv_item_sub_title)
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself handles taps on the whole row.
            itemView.setOnClickListener(this);
        }

        public void setIcon(int imgId) {
            // imgId is a drawable resource id, not a URL.
            img.setImageResource(imgId);
        }

        public void setTitle(String titles) {
            title.setText(titles);
        }


        @Override
        public void onClick(View v) {
            // 最后一项只发送事件
            if (getAdapterPosition()==mSubCates.size() - 1){
                EventUtil.postInfoEvent(EventConf.CALL_PHONE, "");
                return;
            }
            // 有链接的项: 已登录则打开网页, 否则请求用户信息
            if (! mSubCates.get(getAdapterPosition()).getUrl().isEmpty()) {
                // A non-empty saved "token" counts as logged in.
                if (!PreferenceUtils.getString("token", "").isEmpty()) {
                    ActivityUtils.startActivityWithAnimotion((Activity) mContext, new Intent(mContext, WebActivity.class).putExtra("web_url", mSubCates.get(getAdapterPosition()).getUrl()));
                } else {
                    FlyLog.i("REQUEST_USER_INFO");
                    // The position goes with the event so that a listener can tell which item was
                    // tapped.
                    EventUtil.postInfoEvent(EventConf.REQUEST_USER_INFO, getAdapterPosition());
                }
            }
        }
    }
}
