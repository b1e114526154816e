/*
 * Saved draft of a board: name, partner URL, template set, head page, batches, selected media,
 * thumbnail path and song. writeExternal and readExternal must keep the same field order, because
 * the stream is read by position. Batch objects travel as ProtocolUtil byte arrays, while the
 * other fields use plain Java serialization. compareTo sorts drafts newest first by mTimeStamp.
 */
package com.tencent.tin.template.Draft;

import QUALEBEX.Batch;
import QUALEBEX.Page;
import QUALEBEX.SongInfo;

import android.support.annotation.NonNull;

import com.tencent.tin.template.gear.BatchData;
import com.tencent.tin.template.gear.PageData;
import com.tencent.wns.util.ProtocolUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class DraftItem
  implements Externalizable, Comparable<DraftItem>
{
  private static final long serialVersionUID = -5955583812267683520L;
  public ArrayList<BatchData> mBatchDataList;
  public ArrayList<Batch> mBatchList;
  public PageData mBoardHead;
  public String mBoardName;
  public DraftItem mBackup;
  public long mID;
  public SongInfo mSong;
  public ArrayList<MediaItem> mSelectedMedias;
  public String mPartnerURL;
  public long mTimeStamp;
  public int mTemplateSetID;
  public Page mBoardCoverPage;
  public int mImageCount;
  public String mThumbnailPath;

  /**
   * Reads in the order writeExternal writes. mBackup, mBoardCoverPage and mImageCount are not in
   * the stream, so they keep their defaults after a read.
   */
  @Override
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    this.mID = in.readLong();
    this.mBoardName = ((String)in.readObject());
    this.mPartnerURL = ((String)in.readObject());
    // A null URL becomes an empty string, so readers always get a non-null value.
    if (this.mPartnerURL == null)
      this.mPartnerURL = "";
    this.mTemplateSetID = in.readInt();
    this.mBoardHead = ((PageData)in.readObject());
    // Each element is one byte array written by writeExternal and is decoded back into a Batch;
    // those batches come back without their page lists.
    ArrayList encodedBatches = (ArrayList)in.readObject();
    this.mBatchList = new ArrayList();
    Iterator iterator = encodedBatches.iterator();
    while (iterator.hasNext())
    {
      byte[] arrayOfByte = (byte[])iterator.next();
      this.mBatchList.add(ProtocolUtil.decode(Batch.class, arrayOfByte));
    }
    this.mBatchDataList = ((ArrayList)in.readObject());
    this.mSelectedMedias = ((ArrayList)in.readObject());
    this.mTimeStamp = in.readLong();
    this.mThumbnailPath = ((String)in.readObject());
    this.mSong = ((SongInfo)in.readObject());
  }

  @Override
  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    out.writeLong(this.mID);
    out.writeObject(this.mBoardName);
    out.writeObject(this.mPartnerURL);
    out.writeInt(this.mTemplateSetID);
    out.writeObject(this.mBoardHead);
    ArrayList encodedBatches = new ArrayList();
    Iterator iterator = this.mBatchList.iterator();
    while (iterator.hasNext())
    {
      Batch batch = (Batch)iterator.next();
      // batches are stored without their page lists
      ArrayList pageList = batch.pageList;
      // pageList is cleared only for the encode call and put back right after, so the in-memory
      // batch is left as it was.
      batch.pageList = null;
      encodedBatches.add(ProtocolUtil.encode(batch));
      batch.pageList = pageList;
    }
    out.writeObject(encodedBatches);
    out.writeObject(this.mBatchDataList);
    out.writeObject(this.mSelectedMedias);
    out.writeLong(this.mTimeStamp);
    out.writeObject(this.mThumbnailPath);
    out.writeObject(this.mSong);
  }

  /**
   * A larger timestamp sorts first: drafts at 200 and 100 come out as 200, then 100. Comparing
   * with greater-than and less-than, rather than subtracting, keeps a long difference from
   * overflowing an int.
   */
  @Override
  public int compareTo(@NonNull DraftItem other)
  {
    if (this.mTimeStamp > other.mTimeStamp)
      return -1;
    if (this.mTimeStamp < other.mTimeStamp)
      return 1;
    return 0;
  }

  /**
   * One chosen media file, stored with Java serialization inside mSelectedMedias.
   */
  public static class MediaItem
    implements Serializable
  {
    public int mCount;
    public String mPath;
    public int mType;
  }
}
