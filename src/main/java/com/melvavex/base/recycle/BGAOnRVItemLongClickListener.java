/*
 * Callback for a long press on a row; returning true consumes it.
 */
package com.melvavex.base.recycle;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemLongClickListener {
    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
