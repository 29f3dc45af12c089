/*
 * A vlayout section adapter that shows mCount copies of one card with today's diamond balance,
 * step total and profit. Callers push values through setData, setStepSum and setProfit, and each
 * of these redraws the whole section. The fields are written into the views in
 * onBindViewHolderWithOffset, and onBindViewHolder leaves them untouched. The claim button only
 * posts its event on the default bus.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.melvavex.movevc.R;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;

import java.util.Locale;

/**
 * Section with today's diamonds, today's steps and the unclaimed profit. Its button claims the
 * profit through event 7 (EventConf.GET_PROFIT), which MiningFragment handles.
 */
public class MeanAdapter extends DelegateAdapter.Adapter<MeanAdapter.ViewHolder> {
    private LayoutHelper mHelper;
    private Context mContext;
    /**
     * Number of cards. The constructor's count replaces this default of 1.
     */
    private int mCount = 1;
    private String mTodayBalance = "0";
    private double mProfit;
    private Long mStepSum = 0L;

    public MeanAdapter(Context context, LayoutHelper helper, int count) {
        this.mContext = context;
        this.mHelper = helper;
        this.mCount = count;
    }

    /**
     * todayBalance is shown as given; a null keeps "0".
     */
    public void setData(String todayBalance, double profit) {
        mTodayBalance = todayBalance == null ? "0" : todayBalance;
        mProfit = profit;
        // Rebinds every card in the section, since all of them show the same fields.
        notifyDataSetChanged();
    }

    public void setStepSum(Long stepSum) {
        mStepSum = stepSum;
        notifyDataSetChanged();
    }

    /**
     * Changes only the profit and keeps the balance from the last setData.
     */
    public void setProfit(double profit) {
        mProfit = profit;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places this section with the helper given to the constructor.
        return mHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout params of
        // item_mining_mean take effect.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mining_mean, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        holder.mDiamond.setText(mTodayBalance);
        // String concatenation gives the Long as decimal text, so 8523 shows "8523" and a null
        // shows "null".
        holder.mStep.setText(mStepSum + "");
        // Two decimals rounded half-up, so 3.456 shows "3.46". Locale.CHINA keeps a dot as the
        // decimal separator on any device locale.
        holder.mProfit.setText(String.format(Locale.CHINA, "%.2f", mProfit));
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mDiamond;
        public TextView mStep;
        public TextView mProfit;
        public Button mGetProfit;

        /**
         * Views are looked up once per holder. The claim listener is set here, so every card posts
         * GET_PROFIT with a null payload whatever its position.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mDiamond = itemView.findViewById(R.id.mean_tv_diamond);
            mStep = itemView.findViewById(R.id.mean_tv_step);
            mProfit = itemView.findViewById(R.id.mean_tv_profit);
            mGetProfit = itemView.findViewById(R.id.mean_btn_getprofit);
            //领取收益
            mGetProfit.setOnClickListener(v -> EventUtil.postInfoEvent(EventConf.GET_PROFIT, null));
        }
    }
}
