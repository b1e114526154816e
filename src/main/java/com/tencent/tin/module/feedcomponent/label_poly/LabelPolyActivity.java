package com.tencent.tin.module.feedcomponent.label_poly;

import QUALEBEX.EnumTagDetailSource;
import QUALEBEX.Tag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.tin.base.ui.TinFragmentActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.feedcomponent.FeedComponentAnim;
import com.tencent.tin.web.WebViewActivity;

/**
 * Hosts LabelPolyFragment. Callers should use start(), which may send type-1 tags elsewhere
 * instead of opening this screen.
 */
public class LabelPolyActivity extends TinFragmentActivity
{
  @Override
  protected Class<? extends Fragment> getInitialFragmentClass()
  {
    return LabelPolyFragment.class;
  }

  public static void start(Context paramContext, Tag paramTag, EnumTagDetailSource paramEnumTagDetailSource, String paramString)
  {
    // This branch always returns without opening this screen, even when jumpAction is null or its
    // type is neither 1 nor 2.
    if (paramTag.tagType == 1)
    {
      // Tags of type 1 jump directly to a web page or an in-app scheme
      if (paramTag.jumpAction != null)
      {
        int type = paramTag.jumpAction.type;
        if (type == 1)
        {
          Intent localIntent = new Intent(paramContext, WebViewActivity.class);
          localIntent.putExtra("KEY_URL", paramTag.jumpAction.scheme.webURL.trim());
          paramContext.startActivity(localIntent);
        }
        else if (type == 2)
        {
          AppContext.getIntentManager().openLink(paramContext, paramTag.jumpAction.scheme.schemeURL.trim());
        }
      }
      return;
    }
    // These extra keys must match the ones LabelPolyFragment.onCreate reads.
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("key_tag", paramTag);
    localBundle.putSerializable("key_source", paramEnumTagDetailSource);
    localBundle.putString("key_from", paramString);
    Intent localIntent = new Intent(paramContext, LabelPolyActivity.class);
    localIntent.putExtras(localBundle);
    paramContext.startActivity(localIntent);
    // The slide transition applies only when the caller is an Activity. Other contexts open the
    // screen without it.
    if ((paramContext instanceof Activity))
      ((Activity)paramContext).overridePendingTransition(FeedComponentAnim.tin_comm_slide_in_from_right, FeedComponentAnim.tin_comm_slide_out_to_left);
  }
}
