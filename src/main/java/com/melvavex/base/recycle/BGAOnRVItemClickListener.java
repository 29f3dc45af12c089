package com.melvavex.base.recycle;

import android.view.View;
import android.view.ViewGroup;

/**
 * action is the view type of the clicked row, so an adapter with several row kinds tells them
 * apart (DeviceListAdapter: 0 device row, 1 add-device row).
 */
public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position, int action);
}
