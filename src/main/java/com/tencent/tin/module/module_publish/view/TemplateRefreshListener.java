/*
 * Click handler for the blank view's button. It calls the grid's refresh listener with the grid
 * itself, so a button tap reaches the same listener that handles pull-down refresh.
 */
package com.tencent.tin.module.module_publish.view;

import android.view.View;

import com.tencent.component.widget.OnRefreshListener;

class TemplateRefreshListener implements View.OnClickListener {
    final SelectTemplateView owner;
    final OnRefreshListener refreshListener;

    TemplateRefreshListener(SelectTemplateView owner, OnRefreshListener refreshListener) {
        this.owner = owner;
        this.refreshListener = refreshListener;
    }

    @Override
    public void onClick(View v) {
        this.refreshListener.onRefresh(this.owner.templateGridView);
    }
}
