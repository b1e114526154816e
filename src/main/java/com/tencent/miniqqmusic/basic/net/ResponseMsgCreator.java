/*
 * Supplies the Parcelable.Creator for ResponseMsg, building each instance from a Parcel through
 * its Parcel constructor and allocating typed arrays of the requested size.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseMsgCreator implements Parcelable.Creator {

 public ResponseMsg createResponseMsg(Parcel source) {
  return new ResponseMsg(source);
 }

 public ResponseMsg[] newResponseMsgArray(int size) {
  return new ResponseMsg[size];
 }

 @Override
 public Object createFromParcel(Parcel source) {
  return createResponseMsg(source);
 }

 @Override
 public Object[] newArray(int size) {
  return newResponseMsgArray(size);
 }
}
