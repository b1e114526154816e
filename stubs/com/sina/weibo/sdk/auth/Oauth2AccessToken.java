// Stand-in for the Weibo SDK's access token (com.sina.weibo.sdk.auth.Oauth2AccessToken).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken
{
  private String uid = "";
  private String token = "";
  private String refreshToken = "";
  private long expiresTime = 0L;

  public Oauth2AccessToken()
  {
  }

  /**
   * Reads uid, access_token, refresh_token and expires_in (seconds from now) from an auth answer.
   */
  public static Oauth2AccessToken parseAccessToken(Bundle values)
  {
    Oauth2AccessToken accessToken = new Oauth2AccessToken();
    // A null bundle gives an empty token here, whereas the SDK's parseAccessToken returns null.
    if (values == null)
      return accessToken;
    accessToken.setUid(values.getString("uid", ""));
    accessToken.setToken(values.getString("access_token", ""));
    accessToken.setRefreshToken(values.getString("refresh_token", ""));
    String expiresIn = values.getString("expires_in");
    if (!TextUtils.isEmpty(expiresIn))
      accessToken.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
    return accessToken;
  }

  public boolean isSessionValid()
  {
    return !TextUtils.isEmpty(this.token);
  }

  public String getUid()
  {
    return this.uid;
  }

  public void setUid(String uid)
  {
    this.uid = uid;
  }

  public String getToken()
  {
    return this.token;
  }

  public void setToken(String token)
  {
    this.token = token;
  }

  public String getRefreshToken()
  {
    return this.refreshToken;
  }

  public void setRefreshToken(String refreshToken)
  {
    this.refreshToken = refreshToken;
  }

  public long getExpiresTime()
  {
    return this.expiresTime;
  }

  public void setExpiresTime(long expiresTime)
  {
    this.expiresTime = expiresTime;
  }
}
