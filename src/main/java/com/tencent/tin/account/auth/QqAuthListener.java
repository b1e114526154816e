/*
 * Turns QQ SDK login callbacks into events posted on the shared EventCenter under a "login"
 * source. A successful response must be a JSONObject carrying openid, access_token and expires_in,
 * and those values are posted after a leading true. Errors and malformed or missing responses post
 * a leading false with an error code and message, using -1 and null when the SDK gave none.
 * Cancellation is only logged and posts no event.
 */
package com.tencent.tin.account.auth;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqAuthListener
  implements IUiListener
{
  /**
   * The manager argument is not stored, so the listener keeps no state of its own.
   */
  QqAuthListener(QqAuthManager manager)
  {
  }

  @Override
  public void onError(UiError error)
  {
    LogUtil.w("QQAPI", "error occurs when auth with QQ, errorCode:" + error.errorCode + " errorMsg:" + error.errorMessage + " errorDetail:" + error.errorDetail);
    postAuthFailed(error.errorCode, error.errorMessage);
  }

  @Override
  public void onCancel()
  {
    LogUtil.w("QQAPI", "cancel auth with QQ");
  }

  @Override
  public void onComplete(Object response)
  {
    // A null or non-JSON response skips this block and falls through to the failure post at the
    // end.
    if ((response != null) && ((response instanceof JSONObject)))
    {
      JSONObject jsonObject = (JSONObject)response;
      try
      {
        // getString and getLong throw JSONException when a key is missing or has the wrong type,
        // which sends control to the catch block.
        postAuthSucceeded(jsonObject.getString("openid"), jsonObject.getString("access_token"), jsonObject.getLong("expires_in"));
        return;
      }
      catch (JSONException exception)
      {
        LogUtil.w("QQAPI", "error occurs when retrieve from object " + response, exception);
        postAuthFailed(-1, null);
        return;
      }
    }
    LogUtil.e("QQAPI", "error occurs when retrieve from object " + response);
    postAuthFailed(-1, null);
  }

  private void postAuthSucceeded(String openId, String accessToken, long expiresIn)
  {
    EventSource eventSource = new EventSource("login");
    // Listeners tell success from failure by the Boolean in slot 0; after it, success carries
    // three values (id, token, expiry) and failure carries two (code, message).
    EventCenter.instance.post(eventSource, 2, Event.EventRank.NORMAL, new Object[] { Boolean.valueOf(true), openId, accessToken, Long.valueOf(expiresIn) });
    LogUtil.i("QQAPI", "onAuthSucceed.post event:" + eventSource);
  }

  private void postAuthFailed(int errorCode, String errorMessage)
  {
    EventSource eventSource = new EventSource("login");
    EventCenter.instance.post(eventSource, 2, Event.EventRank.NORMAL, new Object[] { Boolean.valueOf(false), Integer.valueOf(errorCode), errorMessage });
    LogUtil.i("QQAPI", "onAuthFailed");
  }
}
