/*
 * Reports a tag clicked on the explore tag board, with EnumTagDetailSource.TagFromExploreTag as
 * its source and "3" as the extra argument.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.EnumTagDetailSource;
import QUALEBEX.Tag;

import android.view.View;

import com.tencent.tin.module.explore.ui.widget.ExploreTagBoardCallback;
import com.tencent.tin.proxy.tag.TagProxy;

class TagClickListener
  implements ExploreTagBoardCallback
{
  final ExploreFragment owner;

  TagClickListener(ExploreFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onTagBoardClick(View v, Object data)
  {
    // The null test is redundant with instanceof; anything that is not a Tag is ignored.
    if ((data == null) || (!(data instanceof Tag)))
      return;
    Tag tag = (Tag)data;
    TagProxy.getInstance().reportTag(this.owner.getActivity(), tag, EnumTagDetailSource.TagFromExploreTag, "3");
  }
}
