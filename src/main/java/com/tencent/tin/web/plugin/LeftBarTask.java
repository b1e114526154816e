/*
 * Sets up the left bar button of a web view activity from a title and a callback id. When run, it
 * shows the title on the button. If a callback id is present, it attaches a LeftBarClickListener
 * that reads this task's plugin and callbackId fields.
 */
package com.tencent.tin.web.plugin;

import android.text.TextUtils;
import android.view.View;

import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.web.WebViewActivity;
import com.tencent.tin.widget.TinButton;

class LeftBarTask
  implements Runnable
{
  final String title;
  final String callbackId;
  final WebUIApiPlugin plugin;
  final WebViewActivity activity;

  LeftBarTask(WebUIApiPlugin plugin, WebViewActivity activity, String title, String callbackId)
  {
    this.plugin = plugin;
    this.activity = activity;
    this.title = title;
    this.callbackId = callbackId;
  }

  @Override
  public void run()
  {
    // Once the activity is finishing, the button is left untouched.
    if (!this.activity.isFinishing())
    {
      TinButton button = (TinButton)this.activity.findViewById(ViewIds.bar_left_button);
      if (null != button)
      {
        // With an empty title, the button's visibility and text stay as they were.
        if (!TextUtils.isEmpty(this.title))
        {
          Logger.d(WebUIApiPlugin.TAG, "title:" + this.title);
          button.setVisibility(View.VISIBLE);
          button.setText(this.title);
        }
        // With an empty callback id no listener is set, so any click handler already on the button
        // stays in place.
        if (!TextUtils.isEmpty(this.callbackId))
          button.setOnClickListener(new LeftBarClickListener(this));
      }
    }
  }
}
