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
  public void openUrl(Context paramContext, String paramString, Bundle paramBundle)
  {
    Intent localIntent = new Intent(paramContext, TinWebViewActivity.class);
    if (paramBundle != null)
      localIntent.putExtras(paramBundle);
    localIntent.putExtra("KEY_URL", paramString);
    paramContext.startActivity(localIntent);
  }

  @Override
  public void openUrlWithTitle(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    Intent localIntent = new Intent(paramContext, TinWebViewActivity.class);
    String str = applyUrlCheck("http://aq.qq.com/cn2/uniform_impeach/impeach_entry?" + "impeachuin=" + AppContext.getAccount().getUin() + "&eviluin=" + paramString1 + "&scene=102" + "&appname=" + "get" + "&system=" + "android" + "&uintype=" + 3 + "&subapp=" + paramString2 + "&srv_para=" + paramString3);
    localIntent.putExtra("KEY_URL", str);
    localIntent.putExtra("KEY_PAGE_TYPE", 1);
    Logger.debug(TAG, "url=" + str);
    paramContext.startActivity(localIntent);
  }

  // When URL checking is on, wraps the encoded URL into the configured check site template.
  private static String applyUrlCheck(String paramString)
  {
    if (isUrlCheckEnabled())
    {
      String str = getUrlCheckSite();
      if ((!TextUtils.isEmpty(str)) && (str.contains("$url")))
      {
        try
        {
          paramString = URLEncoder.encode(paramString, "UTF-8");
        }
        catch (Throwable localThrowable)
        {
          // the URL is used unencoded
        }
        paramString = StringUtil.replaceTokens(str, "$url", paramString, "$uid", AppContext.getAccount().getUin());
      }
    }
    return paramString;
  }

  private static boolean isUrlCheckEnabled()
  {
    return AppContext.getConfigManager().getInt("AppConfig", "UrlCheckOn", 0) == 1;
  }

  private static String getUrlCheckSite()
  {
    return AppContext.getConfigManager().getConfig("AppConfig", "UrlCheckSite", null);
  }
}
