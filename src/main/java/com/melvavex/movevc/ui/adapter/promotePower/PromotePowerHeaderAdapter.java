/*
 * Supplies the banner header of the same vlayout list. Each item is a plain ImageView built in
 * code rather than inflated, showing the banner drawable at full width and a fixed height. Nothing
 * changes per position, so the image is set once when the holder is created and binding does no
 * further work.
 */
package com.melvavex.movevc.ui.adapter.promotePower;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvavex.movevc.R;
import com.melvavex.utils.DensityUtil;

public class PromotePowerHeaderAdapter extends DelegateAdapter.Adapter<PromotePowerHeaderAdapter.HeaderViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    private int mCount = 1;

    public PromotePowerHeaderAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public PromotePowerHeaderAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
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
    public PromotePowerHeaderAdapter.HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView headerView =new ImageView(mContext);
        // FIT_XY stretches the banner to fill the view on both axes, ignoring its aspect ratio.
        headerView.setScaleType(ImageView.ScaleType.FIT_XY);
        headerView.setImageResource(R.drawable.banner);
        // Height is DensityUtil.dip2px(mContext, 125) pixels and width matches the parent. Setting
        // these on the view here gives the holder its size before it is attached.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext,125));
        headerView.setLayoutParams(layoutParams);
        return new HeaderViewHolder(headerView);
    }

    @Override
    protected void onBindViewHolderWithOffset(HeaderViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Nothing to bind, because the image is fixed when the view is created.
     */
    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {

    }

    /**
     * Holds only the ImageView, so no fields are looked up and no view binding is needed.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
