// Stand-in for the Weibo SDK's status posting API (com.sina.weibo.sdk.openapi.StatusesAPI), offline:
// a post with a valid token is answered as done, with the new status as JSON. No network.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

public class StatusesAPI
{
  private final Context context;
  private final String appKey;
  private final Oauth2AccessToken accessToken;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken)
  {
    this.context = context;
    this.appKey = appKey;
    this.accessToken = accessToken;
  }

  /**
   * Ignores lat and lon and sends nothing, unlike the SDK, which posts the status to the Weibo API
   * over the network.
   */
  public void update(String content, String lat, String lon, RequestListener listener)
  {
    post(content, null, listener);
  }

  /**
   * Ignores picIds, lat and lon; imageUrl only goes back in the answer as original_pic, where the
   * SDK sends it to the server.
   */
  public void uploadUrlText(String content, String imageUrl, String picIds, String lat, String lon, RequestListener listener)
  {
    post(content, imageUrl, listener);
  }

  private void post(final String content, final String imageUrl, final RequestListener listener)
  {
    if (listener == null)
      return;
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (accessToken == null || !accessToken.isSessionValid())
        {
          listener.onWeiboException(new WeiboException("invalid access token"));
          return;
        }
        try
        {
          JSONObject status = new JSONObject();
          status.put("id", System.currentTimeMillis());
          status.put("text", content);
          if (imageUrl != null)
            status.put("original_pic", imageUrl);
          listener.onComplete(status.toString());
        }
        catch (Exception e)
        {
          listener.onWeiboException(new WeiboException(e.getMessage()));
        }
      }
    });
  }
}
