/*
 * Shows one section of a VirtualLayoutManager list with a power value and a tip line built from a
 * scale value. setPower replaces both strings and redraws. onBindViewHolderWithOffset writes them
 * into every row, and the number of rows is fixed by the constructor.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvavex.movevc.R;

public class PowerAdapter extends DelegateAdapter.Adapter<PowerAdapter.ViewHolder> {
    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    private Context mContext;
    private int mCount = 1;
    /**
     * Both values start as "0", so a row bound before setPower shows zeros rather than empty text.
     */
    private String mPower = "0";
    private String mHpscale = "0";

    public PowerAdapter(Context context, LayoutHelper helper, int count) {
        this(context, helper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT));
    }

    public PowerAdapter(Context context, LayoutHelper helper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mHelper = helper;
        this.mCount = count;
        this.mParams = layoutParams;
    }

    public void setPower(String power, String hpscale) {
        mPower = power;
        mHpscale = hpscale;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the constructor's helper, which VirtualLayoutManager uses to lay out this
        // section.
        return mHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mining_power, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    @SuppressLint("StringFormatInvalid")
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // String concatenation turns a null mPower into the text "null" rather than throwing.
        holder.mNum.setText(mPower + "");
        // The power_tip resource serves as a format string filled with mHpscale. Its placeholder
        // must accept a String, otherwise String.format throws; SuppressLint only silences the
        // lint check on that resource.
        holder.mTip.setText(String.format(mContext.getString(R.string.power_tip), mHpscale));
    }

    @Override
    public int getItemCount() {
        // Returns the constructor's count, so each of that many rows shows the same two values.
        return mCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.power_num)
        public TextView mNum;
        @BindView(R.id.power_tip)
        public TextView mTip;
        @BindView(R.id.item_power)
        public View mItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.item_power})
        public void onClick(View view) {
        }
    }
}
