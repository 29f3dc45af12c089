/*
 * Supplies a vlayout section of item_mining_class rows that all show one image resource chosen at
 * construction. The helper, count and image id are fixed by the constructor, and binding only sets
 * the image. A click on a row posts a CHECK_FRAGMENT event with value 1, but only when the image
 * is R.drawable.ranking_list. The image id therefore also decides what a row does when tapped.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvavex.movevc.R;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;

public class StickyAdapter extends DelegateAdapter.Adapter<StickyAdapter.ViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    private int mCount = 1;
    /**
     * This drawable resource id is shown in every row. It is also compared in onViewClick to
     * decide whether a click posts the event.
     */
    private int mImgId;

    public StickyAdapter(Context context, LayoutHelper helper, int count, VirtualLayoutManager.LayoutParams params, int imgId) {
        mContext = context;
        mHelper = helper;
        mCount = count;
        mParams = params;
        mImgId = imgId;
    }

    /**
     * Defaults rows to the parent's width and their content's height, then delegates to the full
     * constructor.
     */
    public StickyAdapter(Context context, LayoutHelper helper, int count, int imgId) {
        this(context, helper, count,
                new VirtualLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT), imgId);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mining_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // Position is ignored, so every row in the section shows the same image.
        holder.mImageView.setImageResource(mImgId);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * The ViewHolder is non-static so that onViewClick can read the enclosing adapter's mImgId.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mining_iv_class)
        public ImageView mImageView;
        @BindView(R.id.mining_cl_item)
        public View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.mining_cl_item)
        public void onViewClick(View view) {
            // Clicks on rows showing any other image fall through and do nothing.
            if (mImgId == R.drawable.ranking_list) {
                EventUtil.postInfoEvent(EventConf.CHECK_FRAGMENT, 1);
            }
        }
    }
}
