package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.EnumPageType;
import QUALEBEX.Page;

import com.tencent.tin.template.gear.BatchState;
import com.tencent.tin.template.gear.PageData;
import com.tencent.tin.template.gear.PageViewTag;

import java.util.ArrayList;

/**
 * Reorders pages when a drag ends in the page list.
 */
class PageDropListener
  implements com.tencent.tin.module.page_editor.widget.DragSortListView.DropListener
{
  final PageEditorFragment fragment;

  PageDropListener(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  // moves the page at position from to position to in the adapter, the batch page list and the page data list
  @Override
  public void drop(int from, int to)
  {
    // Ignored when nothing moved or the target is out of range.
    if ((from != to) && (to >= 0) && (to < this.fragment.pageAdapter.getCount()))
    {
      Page localPage1 = this.fragment.pageAdapter.getItem(to);
      // Drops only land on type 2 pages, matching PageDragChecker.
      if (localPage1.type == EnumPageType._PageTypeContent)
      {
        PageViewTag localPageItem1 = (PageViewTag)localPage1.getTag();
        if ((localPageItem1 != null) && (localPageItem1.pageData != null))
        {
          PageData localPageData1 = localPageItem1.pageData;
          Page localPage2 = this.fragment.pageAdapter.getItem(from);
          if (localPage2 != null)
          {
            PageViewTag localPageItem2 = (PageViewTag)localPage2.getTag();
            if ((localPageItem2 != null) && (localPageItem2.pageData != null))
            {
              PageData localPageData2 = localPageItem2.pageData;
              ArrayList localArrayList1 = this.fragment.editorState.batches.get(0).pageList;
              // Batch positions come from the target page, not from the position to.
              int i = localArrayList1.indexOf(localPage1);
              if (i != -1)
              {
                BatchState localBatchState = (BatchState)this.fragment.editorState.batches.get(0).getTag();
                if ((localBatchState != null) && (localBatchState.batch != null))
                {
                  ArrayList localArrayList2 = localBatchState.batch.mPageDataList;
                  int j = localArrayList2.indexOf(localPageData1);
                  if (j != -1)
                  {
                    // All lookups finish before the first change, so a failed check leaves the
                    // adapter and both lists untouched.
                    this.fragment.pageAdapter.remove(localPage2);
                    this.fragment.pageAdapter.insert(localPage2, to);
                    // Posted so the scroll runs after the current UI work.
                    this.fragment.postOnUiThread(new ScrollToPositionRunnable(this, to));
                    // Remove, then insert at the target's old index. With [A,B,C], A onto C gives
                    // i=2 and [B,C,A]; C onto A gives i=0 and [C,A,B].
                    localArrayList1.remove(localPage2);
                    localArrayList1.add(i, localPage2);
                    localArrayList2.remove(localPageData2);
                    localArrayList2.add(j, localPageData2);
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
