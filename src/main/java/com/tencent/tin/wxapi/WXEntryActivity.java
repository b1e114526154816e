/*
 * Has no screen of its own. On each launch it hands the intent to WechatAuthManager with itself as
 * the handler, then finishes at once. The answer arrives through onResp, which turns it into an
 * EventCenter event for the listeners of the matching source.
 */
package com.tencent.tin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.i;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tin.account.auth.WechatAuthManager;

/**
 * The screen WeChat calls back after an authorisation or a share. An authorisation answer becomes
 * "login" event 3: [true, code] on success, [false, Integer errCode, errStr] otherwise; a share
 * answer becomes "EVENT_SOURCE_NAME_SHARE" event 1: [Integer errCode, transaction]. Then it closes.
 */
public class WXEntryActivity
  extends Activity
  implements IWXAPIEventHandler
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    WechatAuthManager.getInstance(this).handleIntent(getIntent(), this);
    finish();
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Keeps getIntent in step with the latest launch, since a running instance can receive another
    // intent here.
    setIntent(intent);
    WechatAuthManager.getInstance(this).handleIntent(intent, this);
    finish();
  }

  /**
   * Requests are ignored; only answers are handled.
   */
  @Override
  public void onReq(BaseReq req)
  {
  }

  @Override
  public void onResp(BaseResp resp)
  {
    // Responses whose type equals i.TYPE are posted on the share source whatever their error code,
    // and this check runs before the authorisation one.
    if (resp.getType() == i.TYPE)
    {
      LogUtil.i("WXAPI", "share to Wechat answered, errCode:" + resp.errCode);
      EventCenter.instance.post(new EventSource("EVENT_SOURCE_NAME_SHARE"), 1, Event.EventRank.NORMAL, new Object[] { Integer.valueOf(resp.errCode), resp.transaction });
      return;
    }
    // Any other response that is not a SendAuth.Resp posts nothing.
    if (!(resp instanceof SendAuth.Resp))
      return;
    EventSource eventSource = new EventSource("login");
    // Only ERR_OK counts as success; every other code goes to the failure branch.
    if (resp.errCode == BaseResp.ERR_OK)
    {
      LogUtil.i("WXAPI", "auth with Wechat succeed");
      EventCenter.instance.post(eventSource, 3, Event.EventRank.NORMAL, new Object[] { Boolean.valueOf(true), ((SendAuth.Resp) resp).code });
    }
    else
    {
      LogUtil.w("WXAPI", "auth with Wechat failed, errCode:" + resp.errCode + " errStr:" + resp.errStr);
      EventCenter.instance.post(eventSource, 3, Event.EventRank.NORMAL, new Object[] { Boolean.valueOf(false), Integer.valueOf(resp.errCode), resp.errStr });
    }
  }
}
