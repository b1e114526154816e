/*
 * Serializable record of a newly uploaded batch and its board. It forces the board id to
 * FAKE_BOARD_ID and, when the batch is non-null, sets the cover from the batch's first type-1
 * component.
 */
package com.tencent.tin.proxy.fakefeed;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.Component;
import QUALEBEX.Page;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class UploadBatchObject
  implements Serializable
{
  public static final int FAKE_BOARD_ID = -257;
  public Batch mBatch;
  public Board mBoard;

  public UploadBatchObject(Batch batch, Board board)
  {
    this.mBatch = batch;
    this.mBoard = board;
    // Same value as FAKE_BOARD_ID; this runs before any null check, so board must not be null,
    // while batch may be.
    this.mBoard.bid = -257L;
    if (this.mBatch != null)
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
            // Reads the url under key 1 of the component's photo; the scan stops at the first
            // type-1 component across all pages.
            coverUrl = component.imageComp.photo.urls.get(Integer.valueOf(1)).url;
            break pages;
          }
        }
      }
      if (coverUrl != null)
      {
        this.mBoard.cover = new Photo();
        this.mBoard.cover.urls = new HashMap();
        PhotoURL photoUrl = new PhotoURL();
        photoUrl.url = coverUrl;
        this.mBoard.cover.urls.put(Integer.valueOf(1), photoUrl);
      }
    }
  }
}
