/*
 * Serializable record of an edited batch, its board, the batch id and the list of modified field
 * codes. When both board and batch are non-null, construction sets the board's cover from the
 * batch's first type-1 component, changing the passed board in place.
 */
package com.tencent.tin.proxy.fakefeed;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.Component;
import QUALEBEX.Page;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EditBatchObject
  implements Serializable
{
  public Board mBoard;
  public Batch mBatch;
  public String mBatchId;
  public ArrayList<Integer> mModifyFields;

  public EditBatchObject(Board board, Batch batch, String batchId, ArrayList<Integer> modifyFields)
  {
    this.mBoard = board;
    this.mBatch = batch;
    this.mBatchId = batchId;
    this.mModifyFields = modifyFields;
    if ((this.mBoard != null) && (this.mBatch != null))
    {
      // Use the first image component of the batch as the board cover
      String coverUrl = null;
      pages:
      for (Page page : batch.pageList)
      {
        if (page.templateData == null)
          continue;
        Iterator<Component> componentIterator = page.templateData.compList.iterator();
        while (componentIterator.hasNext())
        {
          Component component = componentIterator.next();
          if (component.type == 1)
          {
            coverUrl = component.imageComp.photo.urls.get(Integer.valueOf(1)).url;
            // The labelled break leaves both loops at the first match. With pages [A without
            // templateData, B with components of types 2 then 1], the URL comes from B's second
            // component.
            break pages;
          }
        }
      }
      if (coverUrl != null)
      {
        // Replaces the whole cover with a Photo whose map holds only key 1; with no match, the old
        // cover stays.
        this.mBoard.cover = new Photo();
        this.mBoard.cover.urls = new HashMap();
        PhotoURL photoUrl = new PhotoURL();
        photoUrl.url = coverUrl;
        this.mBoard.cover.urls.put(Integer.valueOf(1), photoUrl);
      }
    }
  }
}
