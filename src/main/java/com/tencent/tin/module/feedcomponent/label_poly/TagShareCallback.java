/*
 * Handles the view's go-recommend callback by opening the explore screen with the fragment's
 * current tag name and id.
 */
package com.tencent.tin.module.feedcomponent.label_poly;

import android.os.Bundle;

import com.tencent.tin.module.feedcomponent.label_poly.ui.RecommendCallback;
import com.tencent.tin.proxy.d.ExploreProxyInterface;

class TagShareCallback
  implements RecommendCallback
{
  final LabelPolyFragment fragment;

  TagShareCallback(LabelPolyFragment labelPolyFragment)
  {
    this.fragment = labelPolyFragment;
  }

  @Override
  public void onGoRecommend()
  {
    Bundle bundle = new Bundle();
    // The tag is read at click time, so after a first-page response the server's tag is used
    // rather than the argument tag.
    bundle.putString("TAGNAME", this.fragment.tag.name);
    bundle.putLong("TAGID", this.fragment.tag.tagId);
    bundle.putString("subActionType", "30");
    ExploreProxyInterface.getInstance().openExplore(this.fragment.getContext(), bundle);
  }
}
