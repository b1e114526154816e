/*
 * Click handler for the right bar text: each click passes the owning task's callback id to the
 * plugin's setShareCallback.
 */
package com.tencent.tin.web.plugin;

import android.view.View;

import org.json.JSONObject;

class RightBarClickListener
  implements View.OnClickListener
{
  final RightBarTask task;

  RightBarClickListener(RightBarTask task)
  {
    this.task = task;
  }

  @Override
  public void onClick(View v)
  {
    JSONObject result = new JSONObject();
    this.task.plugin.setShareCallback(this.task.callbackId);
  }
}
