/*
 * Routes a screen launch by request code. Code 769 starts TinSelectTemplateActivity directly with
 * the params copied in as extras. Every other code is passed on, with its params, to the photo
 * selector proxy's openSelector. One lazily built router instance serves all callers.
 */
package com.tencent.tin.proxy.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.module.module_publish.controller.TinSelectTemplateActivity;
import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;

/**
 * Opens a screen for a result by its request code: 769 is the template set picker, which returns
 * the chosen set under KEY_NEW_BOARD_TEMPLATE_ID; any other code opens the story maker on the set
 * the params name, as a preview. The params, when given, become the started screen's extras.
 */
public class ActivityRouter
{
  private static ActivityRouter instance = null;

  public static ActivityRouter getInstance()
  {
    // The router keeps no state, so the single instance only saves rebuilding it.
    if (instance == null)
    {
      instance = new ActivityRouter();
    }
    return instance;
  }

  public void startForResult(Activity activity, Bundle params, int requestCode)
  {
    if (requestCode == 769)
    {
      Intent intent = new Intent(activity, TinSelectTemplateActivity.class);
      // A null params bundle starts the screen with no extras.
      if (params != null)
      {
        intent.putExtras(params);
      }
      activity.startActivityForResult(intent, requestCode);
    }
    else
    {
      // Params and request code reach openSelector unchanged.
      ExtPhotoSelectorProxyInterface.getInstance().openSelector(activity, params, requestCode);
    }
  }
}
