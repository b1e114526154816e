// Stand-in for the WeChat SDK's send-message request under the shrunk name the app uses
// (com.tencent.mm.sdk.modelmsg.i): a = transaction id, c = message, d = scene (0 chat, 1 timeline);
// Resp is the answer to it.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class i extends BaseReq
{
  public static final int TYPE = 2;
  public String a;
  public WXMediaMessage c;
  public int d;

  @Override
  public int getType()
  {
    return TYPE;
  }

  public static class Resp extends BaseResp
  {
    public Resp()
    {
    }

    public Resp(Bundle bundle)
    {
      fromBundle(bundle);
    }

    @Override
    public int getType()
    {
      return TYPE;
    }
  }
}
