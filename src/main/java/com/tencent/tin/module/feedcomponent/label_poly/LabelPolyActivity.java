/*
 * Hosts the label page fragment and offers one entry point that sends a tag either to a direct
 * jump target or to this activity. Tags of type 1 never open the label page: they start a web view
 * or open an in-app link, depending on the jump action type. Other tags are passed as serialized
 * extras that the fragment reads in onCreate.
 */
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

public class LabelPolyActivity extends TinFragmentActivity
{
  @Override
  protected Class<? extends Fragment> getInitialFragmentClass()
  {
    return LabelPolyFragment.class;
  }

  public static void start(Context context, Tag tag, EnumTagDetailSource source, String from)
  {
    if (tag.tagType == 1)
    {
      // Tags of type 1 jump directly to a web page or an in-app scheme
      if (tag.jumpAction != null)
      {
        int type = tag.jumpAction.type;
        if (type == 1)
        {
          Intent intent = new Intent(context, WebViewActivity.class);
          intent.putExtra("KEY_URL", tag.jumpAction.scheme.webURL.trim());
          context.startActivity(intent);
        }
        else if (type == 2)
        {
          AppContext.getIntentManager().openLink(context, tag.jumpAction.scheme.schemeURL.trim());
        }
      }
      // Type-1 tags with no jump action, or with an action type other than 1 or 2, do nothing at
      // all.
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("key_tag", tag);
    bundle.putSerializable("key_source", source);
    bundle.putString("key_from", from);
    Intent intent = new Intent(context, LabelPolyActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
    // The slide transition needs an Activity; other contexts start the page without it.
    if ((context instanceof Activity))
      ((Activity)context).overridePendingTransition(FeedComponentAnim.tin_comm_slide_in_from_right, FeedComponentAnim.tin_comm_slide_out_to_left);
  }
}
