/*
 * Applies a fetched board and its batches to the StoryMakerActivity's shared editData, then shows
 * the editor fragment. The board's header becomes the current page: it is stamped with the board's
 * creation time, and the board name is written into its first type-7 component. The batch list is
 * then replaced, and each page of the first batch is mapped to that batch. Nothing happens once
 * the activity is finishing.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.Page;

import com.tencent.tin.template.gear.PageData.ComponentData;
import com.tencent.tin.template.gear.PageViewTag;
import com.tencent.tin.template.gear.ComponentHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class BoardApplyTask
  implements Runnable
{
  final StoryMakerActivity activity;
  final Board board;
  final ArrayList batches;

  BoardApplyTask(StoryMakerActivity activity, Board board, ArrayList batches)
  {
    this.activity = activity;
    this.board = board;
    this.batches = batches;
  }

  @Override
  public void run()
  {
    if (!this.activity.isFinishing())
    {
      this.activity.editData.board = this.board;
      this.activity.editData.currentPage = this.board.boardHeader;
      this.activity.editData.templateSetId = this.activity.editData.board.templateSetId;
      if ((this.activity.editData.currentPage != null) && (this.activity.editData.currentPage.templateData != null) && (this.activity.editData.currentPage.templateData.compList != null))
      {
        // createTime is scaled by 1000 in long arithmetic, so a value such as 1500000000 becomes
        // 1500000000000 without int overflow.
        ComponentHelper.setPageDate(this.activity.editData.currentPage, this.board.createTime * 1000L);
        // The header page's tag must be a PageViewTag, or this cast throws.
        ArrayList dataList = ((PageViewTag)this.activity.editData.currentPage.getTag()).pageData.getDataByTypeAndTag(7, 0);
        if ((dataList != null) && (!dataList.isEmpty()))
          ((ComponentData)dataList.get(0)).mData = this.activity.editData.board.name;
      }
      // Clearing and then adding keeps the same batches list object, so anything else holding
      // editData.batches sees the new contents.
      this.activity.editData.batches.clear();
      this.activity.editData.batches.addAll(this.batches);
      if (!this.batches.isEmpty())
      {
        // Only the first batch supplies pages; with an empty batch list, pages and pageBatchMap
        // keep whatever they held before.
        this.activity.editData.pages = ((Batch)this.batches.get(0)).pageList;
        Iterator iterator = this.activity.editData.pages.iterator();
        while (iterator.hasNext())
        {
          Page page = (Page)iterator.next();
          ((HashMap)this.activity.editData.pageBatchMap).put(page, this.batches.get(0));
        }
      }
      // requesting is reset only here, after the data is in place; when the activity is finishing
      // it stays as it was.
      this.activity.requesting = false;
      this.activity.showEditorFragment();
    }
  }
}
