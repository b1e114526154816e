/*
 * Carries one response (task id, result code, payload bytes and extras) back through a binder as a
 * Parcelable, and identifies responses by task id alone in equals and hashCode. writeToParcel and
 * readFromParcel must keep the same order: task id, result code, payload length with bytes, then
 * the extras bundle.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResponseMsg
  implements Parcelable
{
  public static final Parcelable.Creator<ResponseMsg> CREATOR = new ResponseMsgCreator();
  private byte[] payload;
  private int resultCode;
  private Bundle extras = new Bundle();
  private int taskId;
  
  public ResponseMsg() {}
  
  public ResponseMsg(Parcel parcel)
  {
    readFromParcel(parcel);
  }
  
  public void setTaskId(int taskId)
  {
    this.taskId = taskId;
  }
  
  public int getTaskId()
  {
    return this.taskId;
  }
  
  public void setPayload(byte[] payload)
  {
    this.payload = payload;
  }
  
  public byte[] getPayload()
  {
    return payload;
  }
  
  public void setResultCode(int resultCode)
  {
    this.resultCode = resultCode;
  }
  
  public void setExtras(Bundle extras)
  {
    if (extras != null) {
      // Copies the bundle, so entries the caller adds to its own bundle later are not seen here;
      // null keeps the current extras.
      this.extras = new Bundle(extras);
    }
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flag)
  {
    parcel.writeInt(taskId);
    parcel.writeInt(resultCode);
    // Null and empty payloads both write length 0, and either reads back as a null payload.
    if (payload != null && payload.length > 0)
    {
      parcel.writeInt(payload.length);
      parcel.writeByteArray(payload);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (extras != null) {
      parcel.writeBundle(extras);
    }
  }
  
  public void readFromParcel(Parcel parcel)
  {
    taskId = parcel.readInt();
    resultCode = parcel.readInt();
    try
    {
      int length = parcel.readInt();
      if (length > 0)
      {
        payload = new byte[length];
        parcel.readByteArray(payload);
      }
    }
    catch (Exception e) {}
    try
    {
      extras = parcel.readBundle();
    }
    catch (Exception e) {}
  }
  
  public boolean equals(Object o)
  {
    // Two responses are equal when their task ids match, whatever their payloads or result codes.
    if ((o != null) && ((o instanceof ResponseMsg)) && (taskId == ((ResponseMsg)o).getTaskId())) {
      return true;
    }
    return false;
  }
  
  public int hashCode()
  {
    // 'ģ' is the char value 291
    return taskId + 'ģ';
  }
}
