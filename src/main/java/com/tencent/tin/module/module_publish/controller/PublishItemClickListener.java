/*
 * Routes a tap on a row of the publish task list to the activity's task menu for that adapter
 * position; the view and row id are not used.
 */
package com.tencent.tin.module.module_publish.controller;

import android.view.View;
import android.widget.AdapterView;

class PublishItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TinPublishActivity activity;

  PublishItemClickListener(TinPublishActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.showTaskMenu(position);
  }
}
