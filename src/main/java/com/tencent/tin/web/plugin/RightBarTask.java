/*
 * Fills in the right bar text view of a web view activity from a title and a callback id. When
 * run, it shows a non-empty title. If a callback id is present, it attaches a
 * RightBarClickListener that reads this task's plugin and callbackId fields.
 */
package com.tencent.tin.web.plugin;

import android.text.TextUtils;
import android.view.View;

import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.web.WebViewActivity;
import com.tencent.tin.widget.TinTextView;

class RightBarTask
  implements Runnable
{
  final String title;
  final String callbackId;
  final WebUIApiPlugin plugin;
  final WebViewActivity activity;

  RightBarTask(WebUIApiPlugin plugin, WebViewActivity activity, String title, String callbackId)
  {
    this.plugin = plugin;
    this.activity = activity;
    this.title = title;
    this.callbackId = callbackId;
  }

  @Override
  public void run()
  {
    if (!this.activity.isFinishing())
    {
      // Both steps below call the view directly, so the activity's layout must contain a view with
      // this id whenever the title or callback id is non-empty.
      TinTextView textview = (TinTextView)this.activity.findViewById(ViewIds.bar_right_button_text);
      if (!TextUtils.isEmpty(this.title))
      {
        Logger.d(WebUIApiPlugin.TAG, "title:" + this.title);
        textview.setVisibility(View.VISIBLE);
        textview.setText(this.title);
      }
      if (!TextUtils.isEmpty(this.callbackId))
      {
        textview.setOnClickListener(new RightBarClickListener(this));
      }
    }
  }
}
