// Stand-in for the WeChat SDK's shared message (com.tencent.mm.sdk.modelmsg.WXMediaMessage).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class WXMediaMessage
{
  public String title;
  public String description;
  public byte[] thumbData;
  public IMediaObject mediaObject;

  public interface IMediaObject
  {
  }

  public final void setThumbImage(Bitmap bitmap)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
    this.thumbData = out.toByteArray();
  }
}
