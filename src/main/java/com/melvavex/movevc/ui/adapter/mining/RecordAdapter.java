/*
 * Supplies one section of a vlayout DelegateAdapter with mining-record rows, each inflated from
 * item_mining_record and showing a date line and an amount line. The layout helper given to the
 * constructor is handed back unchanged to the delegate adapter, and the row count is fixed at
 * construction. The text is filled in onBindViewHolderWithOffset, which also receives the
 * section's offset total. The plain onBindViewHolder does nothing.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.melvavex.movevc.R;

public class RecordAdapter extends DelegateAdapter.Adapter<RecordAdapter.ViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private VirtualLayoutManager.LayoutParams mParams;
    /**
     * Both constructors overwrite this value. getItemCount reports it unchanged, so a count of 0
     * gives an empty section.
     */
    private int mCount = 1;

    public RecordAdapter(Context context, LayoutHelper helper, int count, VirtualLayoutManager.LayoutParams params) {
        mContext = context;
        mHelper = helper;
        mCount = count;
        mParams = params;
    }

    /**
     * Defaults each row to the parent's full width and its content's height.
     */
    public RecordAdapter(Context context, LayoutHelper helper, int count) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mining_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // Here position + "1" is string concatenation, not addition: position 2 gives "21". The
        // year, month, day and hour arguments are fixed, so rows differ only in that last
        // argument.
        holder.mDate.setText(String.format(mContext.getString(R.string.record_date), 2018, "06", "07", "10", position + "1"));
        // This is also concatenation: position 3 gives "311.11" as the amount argument.
        holder.mNum.setText(String.format(mContext.getString(R.string.record_num), position + "11.11"));
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * The ViewHolder is an inner class. ButterKnife.bind fills mDate and mNum from the row and
     * throws if either view is missing or of the wrong type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.record_date)
        public TextView mDate;
        @BindView(R.id.record_num)
        public TextView mNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
