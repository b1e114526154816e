package com.tencent.tin.module.module_publish.controller;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the task menu for the tapped row. The adapter position is used as the index into tasks.
 */
class PublishItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TinPublishActivity activity;

  PublishItemClickListener(TinPublishActivity paramTinPublishActivity)
  {
    this.activity = paramTinPublishActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.showTaskMenu(paramInt);
  }
}
