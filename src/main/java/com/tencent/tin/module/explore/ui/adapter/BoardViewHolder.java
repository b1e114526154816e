/*
 * Plain RecyclerView holder; BoardCoverAdapter keeps all per-cell state on the BoardCoverView
 * itself.
 */
package com.tencent.tin.module.explore.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BoardViewHolder extends RecyclerView.ViewHolder {

    public BoardViewHolder(View view) {
        super(view);
    }

}
