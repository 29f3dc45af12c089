/*
 * Binds ranking rows on top of BGARecyclerViewAdapter: createViewHolderByType inflates one row
 * layout for every item, and fillData fills that row from mData at the same position. The first
 * three positions get a medal image and a matching count colour, and later ones get a numeric
 * rank. The type given to the constructor is read on every bind to pick whether the count shows
 * the balance or the sum of hp and tmpHp.
 */
package com.melvavex.movevc.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvavex.base.recycle.BGARecyclerViewAdapter;
import com.melvavex.base.recycle.BGARecyclerViewHolder;
import com.melvavex.base.recycle.BGAViewHolderHelper;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.ViewConstants;
import com.melvavex.movevc.model.bean.RankList;

/**
 * 排行榜适配器
 */
public class RankListAdapter extends BGARecyclerViewAdapter<RankList> {
    /**
     * Compared only against ViewConstants.RankListType.DIAMOND in fillData; any other value makes
     * the count show hp plus tmpHp.
     */
    private int type;  //0  代表运动币排行  1 代表 gaga值排行

    public RankListAdapter(RecyclerView recyclerView, int type ) {
        super(recyclerView);
        this.type  = type;
    }



    @Override
    protected BGARecyclerViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_rankinglist, parent, false);
        // Every row is created with view type 0 and shares the base class's click and long-click
        // listeners.
        return new BGARecyclerViewHolder(mRecyclerView, v, 0,mOnRVItemClickListener,mOnRVItemLongClickListener);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position) {
        TextView rank = helper.getTextView(R.id.ranklist_tv_rank);
        ImageView img_ran = helper.getImageView(R.id.ranklist_iv_rank);
        ImageView icon = helper.getImageView(R.id.ranklist_iv_icon);
        TextView nickName = helper.getTextView(R.id.ranklist_tv_nickname);
        TextView count = helper.getTextView(R.id.ranklist_tv_count);
        //设置名次 和 颜色
        if (position > 2) {
            // Ranks are 1-based, so position 3 shows "4". Both branches set the visibility of the
            // rank text and the medal image, because a recycled row may still show the other one.
            rank.setVisibility(View.VISIBLE);
            rank.setText(position + 1 + "");
            img_ran.setVisibility(View.GONE);
            count.setTextColor(Color.parseColor("#222222"));
        } else  {
            img_ran.setVisibility(View.VISIBLE);
            rank.setVisibility(View.GONE);
            if (position==0) { //第一
                img_ran.setImageResource(R.drawable.gold);
                count.setTextColor(Color.parseColor("#FFA800"));
            } else if (position==1) { //第二
                img_ran.setImageResource(R.drawable.silver);
                count.setTextColor(Color.parseColor("#9EB9CC"));
            } else {  //第三
                count.setTextColor(Color.parseColor("#D4AC6D"));
                img_ran.setImageResource(R.drawable.cuprum);
            }
        }
        //加载头像
        Glide.with(mContext).load(mData.get(position).getAvatarUrl())
                .error(R.drawable.icon_def)
                .into(icon);
        //加载昵称, 没有昵称时显示打码的手机号
        if (TextUtils.isEmpty(mData.get(position).getNickName())){
            // Without a nickname the mobile is masked as its first 3 and last 4 characters with
            // four asterisks between. It must be non-null and at least 4 characters long or
            // substring throws.
            String  mobile = mData.get(position).getMobile();
            nickName.setText(mobile.substring(0,3)+"****"+ mobile.substring(mobile.length()-4));
        }else {
            nickName.setText(mData.get(position).getNickName());
        }
        //加载对应的gaga 币或gaga 值
        if (type == ViewConstants.RankListType.DIAMOND) {
            // The count column follows type; the number becomes text by concatenation with an
            // empty string.
            count.setText( mData.get(position).getBalance() + "");
        } else {
            // The sum is taken before conversion, so hp 120 and tmpHp 30 display as "150".
            count.setText( (mData.get(position).getHp()+mData.get(position).getTmpHp()) + "");
        }



    }




}
