/*
 * Renders profile rows from FillData entries and chooses one of three layouts by item type: an
 * image row, a title-and-value row or a plain gray row. For image rows the right-hand text is
 * loaded with Glide as the image source. Text rows show both texts and hide the edit arrow on the
 * phone-number row. Gray rows are shown as inflated, with nothing bound.
 */
package com.melvavex.movevc.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.movevc.R;
import com.melvavex.movevc.model.entity.FillData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ResumeAdapter extends BaseMultiItemQuickAdapter<FillData,BaseViewHolder> {

    /**
     * FillData entries must report one of these values, 0, 1 or 3, for their layout to be found.
     */
    private final int TEXT_IMG = 0;
    private final int TEXT_TEXT = 1;
    private final int GRAY_ITEM = 3;
    private Context mContext;
    /**
     * Holds the same list that is passed to the base class.
     */
    private List<FillData> mList;
    public ResumeAdapter(Context context, List<FillData> data) {
        super(data);
        mContext = context;
        mList = data;
        addItemType(TEXT_IMG, R.layout.item_resume_icon);
        addItemType(GRAY_ITEM,R.layout.item_gray);
        addItemType(TEXT_TEXT, R.layout.item_resume_normal);

    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, FillData item) {
        switch (helper.getItemViewType()) {
            case TEXT_IMG:
                helper.setText(R.id.resume_tv_title,item.getLeft_Text());
                Glide
                        .with(mContext)
                        .load(item.getRight_Text())
                        .into((CircleImageView) helper.getView(R.id.resume_iv_icon));
                break;

            case TEXT_TEXT:
                helper.setText(R.id.resume_tv_title,item.getLeft_Text());
                helper.setText(R.id.resume_tv_content,item.getRight_Text());
                //如果是手机号码不能被修改
                if (item.getLeft_Text().equals("手机号")) {
                    helper.setVisible(R.id.resume_img_arrows,false);
                    helper.setVisible(R.id.going,false);
                } else {
                    helper.setVisible(R.id.resume_img_arrows,true);
                    helper.setVisible(R.id.going,true);
                }
                break;

            case GRAY_ITEM:

                break;
        }
    }

}
