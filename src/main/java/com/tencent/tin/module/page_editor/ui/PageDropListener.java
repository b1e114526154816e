/*
 * Handles a drop in the drag-sort page list by moving the dragged page in three places that must
 * stay in step: the page adapter, the first batch's page list, and the page data list from that
 * batch's BatchState tag. The drop is ignored unless the target is a content page and every tag,
 * data object and index lookup succeeds, so either all three lists change or none do. After the
 * adapter row moves, a scroll to the new position is posted.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.EnumPageType;
import QUALEBEX.Page;

import com.tencent.tin.template.gear.BatchState;
import com.tencent.tin.template.gear.PageData;
import com.tencent.tin.template.gear.PageViewTag;

import java.util.ArrayList;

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
    // A drop onto the same position, or past the adapter's end, changes nothing.
    if ((from != to) && (to >= 0) && (to < this.fragment.pageAdapter.getCount()))
    {
      Page targetPage = this.fragment.pageAdapter.getItem(to);
      if (targetPage.type == EnumPageType._PageTypeContent)
      {
        PageViewTag targetTag = (PageViewTag)targetPage.getTag();
        if ((targetTag != null) && (targetTag.pageData != null))
        {
          PageData targetData = targetTag.pageData;
          Page movedPage = this.fragment.pageAdapter.getItem(from);
          if (movedPage != null)
          {
            PageViewTag movedTag = (PageViewTag)movedPage.getTag();
            if ((movedTag != null) && (movedTag.pageData != null))
            {
              PageData movedData = movedTag.pageData;
              ArrayList pages = this.fragment.editorState.batches.get(0).pageList;
              // Batch positions come from the target page, not from the position to.
              int i = pages.indexOf(targetPage);
              if (i != -1)
              {
                BatchState batchState = (BatchState)this.fragment.editorState.batches.get(0).getTag();
                if ((batchState != null) && (batchState.batch != null))
                {
                  ArrayList pageDataList = batchState.batch.mPageDataList;
                  int j = pageDataList.indexOf(targetData);
                  if (j != -1)
                  {
                    // Removing and then inserting at to puts the page at the target's adapter
                    // position; for example, moving from 1 to 3 in [A,B,C,D,E] gives [A,C,D,B,E].
                    this.fragment.pageAdapter.remove(movedPage);
                    this.fragment.pageAdapter.insert(movedPage, to);
                    this.fragment.postOnUiThread(new ScrollToPositionRunnable(this, to));
                    // i and j were found before removal, which reproduces the adapter move; for
                    // example, with target D at i=3, removing B and adding it at 3 gives
                    // [A,C,D,B,E].
                    pages.remove(movedPage);
                    pages.add(i, movedPage);
                    pageDataList.remove(movedData);
                    pageDataList.add(j, movedData);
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
