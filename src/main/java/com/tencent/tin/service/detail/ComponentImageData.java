/*
 * Holds one component image with its position: a batch index or batch id, a page index and an
 * offset. The first create factory sets the batch index, page and offset; the second sets the
 * batch id and page, leaving the offset at 0. writeToParcel writes the image as a Serializable and
 * then three ints, in the order ComponentImageDataCreator reads them back.
 */
package com.tencent.tin.service.detail;

import QUALEBEX.ComponentImage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ComponentImageData
  implements Parcelable, Serializable
{
  /**
   * Android looks up this static field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<ComponentImageData> CREATOR = new ComponentImageDataCreator();
  public String mBatchId;
  public int mBatchIdx;
  public ComponentImage mCompImage;
  public int mPageIdx;
  public int mOffset = 0;

  public static ComponentImageData create(ComponentImage compImage, int batchIdx, int pageIdx, int offset)
  {
    ComponentImageData imageData = new ComponentImageData();
    imageData.mCompImage = compImage;
    imageData.mBatchIdx = batchIdx;
    imageData.mPageIdx = pageIdx;
    imageData.mOffset = offset;
    return imageData;
  }

  public static ComponentImageData create(ComponentImage compImage, String batchId, int pageIdx)
  {
    ComponentImageData imageData = new ComponentImageData();
    imageData.mCompImage = compImage;
    imageData.mBatchId = batchId;
    imageData.mPageIdx = pageIdx;
    return imageData;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The write order (image, batch index, page index, offset) must match readData exactly, or the
    // fields are read back shifted.
    parcel.writeSerializable(this.mCompImage);
    parcel.writeInt(this.mBatchIdx);
    parcel.writeInt(this.mPageIdx);
    parcel.writeInt(this.mOffset);
  }
}
