/*
 * Opens the in-app web view activity for a URL, either as given along with the caller's extras, or
 * for a report page whose query is built from the signed-in account's uin, the target uid, the
 * sub-app and a server parameter. That report URL goes through applyUrlCheck, which reads two
 * AppConfig values and, when checking is on and a site template is configured, places the encoded
 * URL and account uin into that template.
 */
package com.tencent.tin.web.impeach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.component.utils.StringUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.web.WebProxy;
import com.tencent.tin.web.ui.TinWebViewActivity;

import java.net.URLEncoder;

public class ImpeachWebLauncher extends WebProxy
{
  private static final String TAG = ImpeachWebLauncher.class.getSimpleName();

  @Override
  public void openUrl(Context context, String url, Bundle bundle)
  {
    Intent intent = new Intent(context, TinWebViewActivity.class);
    if (bundle != null)
      intent.putExtras(bundle);
    // Put after the bundle's extras so this url replaces any KEY_URL the bundle already carried.
    intent.putExtra("KEY_URL", url);
    context.startActivity(intent);
  }

  @Override
  public void openUrlWithTitle(Context context, String uid, String subApp, String serverParam)
  {
    Intent intent = new Intent(context, TinWebViewActivity.class);
    // The uid, subApp and serverParam values are appended exactly as passed. The whole string is
    // then handed to applyUrlCheck, which may wrap it.
    String url = applyUrlCheck("http://aq.qq.com/cn2/uniform_impeach/impeach_entry?" + "impeachuin=" + AppContext.getAccount().getUin() + "&eviluin=" + uid + "&scene=102" + "&appname=" + "get" + "&system=" + "android" + "&uintype=" + 3 + "&subapp=" + subApp + "&srv_para=" + serverParam);
    intent.putExtra("KEY_URL", url);
    intent.putExtra("KEY_PAGE_TYPE", 1);
    Logger.debug(TAG, "url=" + url);
    context.startActivity(intent);
  }

  // When URL checking is on, wraps the encoded URL into the configured check site template.
  private static String applyUrlCheck(String url)
  {
    // The URL is returned unchanged unless checking is on and the template contains "$url". For
    // example, a template "check?u=$url&id=$uid" becomes "check?u=" plus the encoded URL, plus
    // "&id=" plus the account uin.
    if (isUrlCheckEnabled())
    {
      String checkSite = getUrlCheckSite();
      if ((!TextUtils.isEmpty(checkSite)) && (checkSite.contains("$url")))
      {
        try
        {
          // Encoding lets the whole URL, including its own '?' and '&', survive as one value
          // inside the template's query.
          url = URLEncoder.encode(url, "UTF-8");
        }
        catch (Throwable ignored)
        {
          // the URL is used unencoded
        }
        url = StringUtil.replaceTokens(checkSite, "$url", url, "$uid", AppContext.getAccount().getUin());
      }
    }
    return url;
  }

  private static boolean isUrlCheckEnabled()
  {
    // A missing key defaults to 0, so checking is off unless the stored value is exactly 1.
    return AppContext.getConfigManager().getInt("AppConfig", "UrlCheckOn", 0) == 1;
  }

  private static String getUrlCheckSite()
  {
    return AppContext.getConfigManager().getConfig("AppConfig", "UrlCheckSite", null);
  }
}
