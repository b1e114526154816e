/*
 * Click handler for the left bar button: each click passes the owning task's callback id to the
 * plugin's setShareCallback.
 */
package com.tencent.tin.web.plugin;

import android.view.View;

import org.json.JSONObject;

class LeftBarClickListener
  implements View.OnClickListener
{
  final LeftBarTask task;

  LeftBarClickListener(LeftBarTask task)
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
