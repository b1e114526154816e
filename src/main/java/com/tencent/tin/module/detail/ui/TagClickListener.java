/*
 * Click handler for tags. When the view's tag object is a Tag, it passes the tag to
 * TagProxy.reportTag with the feed source and the fixed code "22". Any other tag object is
 * ignored.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.EnumTagDetailSource;
import QUALEBEX.Tag;

import android.view.View;

import com.tencent.tin.proxy.tag.TagProxy;

class TagClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    TagClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Object obj = view.getTag();
        if (obj != null && obj instanceof Tag) {
            Tag tag = (Tag) obj;
            if (tag != null) {
                TagProxy.getInstance().reportTag(
                        fragment.getActivity(), tag, EnumTagDetailSource.TagFromFeed, "22");
            }
        }
    }

}
