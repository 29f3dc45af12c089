/*
 * Shows a ranking as one RecyclerView list in which a header image and a tab row come before the
 * entries, using BaseMultiItemQuickAdapter to pick one of three layouts per item type. convert
 * fills only rows of the list type; the other two layouts are shown as inflated. Rank and medal
 * come from the adapter position with the two leading items taken into account, and the count
 * column follows the type field, which notifyDataSetChangeds replaces while marking the entries
 * changed.
 */
package com.melvavex.movevc.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.movevc.R;
import com.melvavex.movevc.constants.ViewConstants;
import com.melvavex.movevc.model.bean.RankList;

import java.util.List;

/**
 * 排行榜adapter
 */

public class RankListAdapters extends BaseMultiItemQuickAdapter<RankList, BaseViewHolder> {

    /**
     * Item type values registered in the constructor; each RankList must report one of them for
     * its layout to be found.
     */
    private final int HEAD_IMG = 0;
    private final int TAB_SELECT = 1;
    private final int LISTVIEW_DATA = 2;
    /**
     * Compared against ViewConstants.RankListType.DIAMOND when binding; other values show hp plus
     * tmpHp.
     */
    private int type;

    public RankListAdapters(List<RankList> data, int type) {
        super(data);
        addItemType(HEAD_IMG, R.layout.item_ranklist_img);
        addItemType(TAB_SELECT, R.layout.item_ranklist_tab);
        addItemType(LISTVIEW_DATA, R.layout.item_rankinglist);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankList item) {
        switch (helper.getItemViewType()) {
            case HEAD_IMG:
                break;

            case TAB_SELECT:
                break;

            case LISTVIEW_DATA:
                // The adapter position counts the header and tab items too, and the same index
                // reads mData, so those two leading items must sit in the data list as well.
                int position = helper.getAdapterPosition();

                TextView rank = helper.getView(R.id.ranklist_tv_rank);
                ImageView img_ran = helper.getView(R.id.ranklist_iv_rank);
                ImageView icon = helper.getView(R.id.ranklist_iv_icon);
                TextView nickName = helper.getView(R.id.ranklist_tv_nickname);
                TextView count = helper.getView(R.id.ranklist_tv_count);
                //设置名次 和 颜色 (前两项是头图和标签)
                if (position > 4) {
                    // Position 5 is the fourth entry, so position - 1 shows "4". Positions 2, 3
                    // and 4 get the gold, silver and third medal.
                    rank.setVisibility(View.VISIBLE);
                    rank.setText(position - 1 + "");
                    img_ran.setVisibility(View.GONE);
                    count.setTextColor(Color.parseColor("#222222"));
                } else  {
                    img_ran.setVisibility(View.VISIBLE);
                    rank.setVisibility(View.GONE);
                    if (position==2) { //第一
                        img_ran.setImageResource(R.drawable.gold);
                        count.setTextColor(Color.parseColor("#FFA800"));
                    } else if (position==3) { //第二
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
                    // The mobile is masked as its first 3 and last 4 characters with four
                    // asterisks between. It must be non-null and at least 4 characters long or
                    // substring throws.
                    String  mobile = mData.get(position).getMobile();
                    nickName.setText(mobile.substring(0,3)+"****"+ mobile.substring(mobile.length()-4));
                }else {
                    nickName.setText(mData.get(position).getNickName());
                }
                //加载对应的gaga 币或gaga 值
                if (type == ViewConstants.RankListType.DIAMOND) {
                    count.setText( mData.get(position).getBalance() + "");
                } else {
                    // The non-DIAMOND count is the sum of hp and tmpHp, so 120 and 30 show as
                    // "150".
                    count.setText( (mData.get(position).getHp()+mData.get(position).getTmpHp()) + "");
                }
                break;
        }

    }

    public void notifyDataSetChangeds(int type) {
        // Marks rows from index 2, the first ranking entry, as changed so that they bind again and
        // read the new type. The header and tab at 0 and 1 are not rebound.
        notifyItemRangeChanged(2, getItemCount());
        this.type = type;
    }
}
