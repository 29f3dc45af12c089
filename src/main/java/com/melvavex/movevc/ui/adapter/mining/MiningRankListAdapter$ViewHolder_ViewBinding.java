/*
 * Connects a MiningRankListAdapter.ViewHolder to the four views of one ranking row and later
 * releases them. ButterKnife.bind in the holder's constructor creates this binding; the
 * constructor looks up the medal image, rank, nickname and count views by id and stores them in
 * the holder's public fields, and unbind sets those fields back to null.
 */
package com.melvavex.movevc.ui.adapter.mining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.movevc.R;

public class MiningRankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MiningRankListAdapter.ViewHolder target;

  @UiThread
  public MiningRankListAdapter$ViewHolder_ViewBinding(MiningRankListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvRank = Utils.findRequiredViewAsType(source, R.id.miningrank_iv_rank, "field 'mIvRank'", ImageView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.miningrank_tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.miningrank_tv_nickname, "field 'mTvNickName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.miningrank_tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiningRankListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRank = null;
    target.mTvRank = null;
    target.mTvNickName = null;
    target.mTvCount = null;
  }
}
