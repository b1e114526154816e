package com.tencent.tin.web.plugin;

import QUALEBEX.EnumTagDetailSource;
import QUALEBEX.Tag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.proxy.maintab.MainTabProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.proxy.publish.PublishProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.tag.TagProxy;
import com.tencent.tin.web.LocalPages;
import com.tencent.tin.web.WebViewActivity;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUIApiPlugin extends WebViewPlugin
{
  static final String TAG = WebUIApiPlugin.class.getSimpleName();

  @Override
  protected void init(){
    super.init();
  }

  @Override
  protected boolean handleJsCall(String paramString1, String paramString2, String paramString3, String... paramArrayOfString)
  {
      if ("openView".equals(paramString3)) {
          try {
            JSONObject localJSONObject1 = new JSONObject(paramArrayOfString[0]);
            String str1 = localJSONObject1.optString("name");
            Logger.debug(TAG, "name:" + str1);
            JSONObject localJSONObject2 = localJSONObject1.optJSONObject("options");
            Logger.debug(TAG, "options:" + localJSONObject2);
              String str3 = localJSONObject1.optString("callback");
              Logger.debug(TAG, "callback:" + str3);
              JSONObject localJSONObject3 = new JSONObject();
              openNativeView(str1, localJSONObject2);
          } catch (Exception e) {
              e.printStackTrace();
          }
      } else if ("openUrl".equals(paramString3)) {
          try {
            JSONObject localJSONObject4 = new JSONObject(paramArrayOfString[0]);
            String str2 = localJSONObject4.optString("url");
            Logger.debug(TAG, "openurl:" + str2);
            int i = localJSONObject4.optInt("target");
            Logger.debug(TAG, "target:" + i);
            String str4 = localJSONObject4.optString("animation");
            Logger.debug(TAG, "animation:" + str4);
            openUrl(str2, i, str4);
          } catch (Exception e) {
              e.printStackTrace();
          }
      } else if ("showLoginView".equals(paramString3)) {
          try {
              showLoginView();
          } catch (Exception e) {
              e.printStackTrace();
          }
      }else if ("setOnShareHandler".equals(paramString3)) {
          try {
            JSONObject localJSONObject6 = new JSONObject(paramArrayOfString[0]);
            String str5 = localJSONObject6.optString("callback");
            Logger.debug(TAG, "callback:" + str5);
            setShareCallback(str5);
          } catch (Exception e2) {
              e2.printStackTrace();
          }
      }else if ("setTitleButtons".equals(paramString3)){
          try {
            Logger.debug(TAG, "setTitleButtons:" + paramArrayOfString[0]);
            JSONObject localJSONObject7 = new JSONObject(paramArrayOfString[0]);
            try {
                JSONObject localJSONObject8 = localJSONObject7.getJSONObject("left");
                Logger.debug(TAG, "leftButtonParam:" + localJSONObject8);
                addLeftButton(localJSONObject8.optString("title"), localJSONObject8.optString("callback"));
            } catch (JSONException localJSONException1) {
                Logger.e(TAG, localJSONException1.toString());
            }
            try {
                JSONObject localJSONObject9 = localJSONObject7.getJSONObject("right");
                Logger.debug(TAG, "rightButtonParam:" + localJSONObject9);
                addRightButton(localJSONObject9.optString("title"), localJSONObject9.optString("callback"));
            } catch (JSONException localJSONException2) {
                Logger.e(TAG, localJSONException2.toString());
            }
          } catch (JSONException localJSONException3) {
          }
      }else if ("setRightButton".equals(paramString3)) {
          try {
              JSONObject jsonObject10 = new JSONObject(paramArrayOfString[0]);
              Logger.debug(TAG, "rightButtonParam:" + jsonObject10);
              addRightButton(jsonObject10.optString("title"), jsonObject10.optString("callback"));
          } catch (JSONException localJSONException4) {
              Logger.e(TAG, localJSONException4.toString());
          }
      }else if ("popBack".equals(paramString3)){
          mRuntime.getActivity().finish();
      }
    return true;
  }

  void setShareCallback(String paramString)
  {
    WebTypeCallback localWebTypeCallback = new WebTypeCallback(this, paramString);
    if ((mRuntime.getActivity() instanceof WebViewActivity))
      ((WebViewActivity)mRuntime.getActivity()).setShareListener(localWebTypeCallback);
  }

  private void addRightButton(String paramString1, String paramString2)
  {
    if ((mRuntime.getActivity() instanceof WebViewActivity))
    {
      WebViewActivity localWebViewActivity = (WebViewActivity)mRuntime.getActivity();
      localWebViewActivity.runOnUiThread(new RightBarTask(this, localWebViewActivity, paramString1, paramString2));
    }
  }

  private void addLeftButton(String paramString1, String paramString2)
  {
    if ((mRuntime.getActivity() instanceof WebViewActivity))
    {
      WebViewActivity localWebViewActivity = (WebViewActivity)mRuntime.getActivity();
      localWebViewActivity.runOnUiThread(new LeftBarTask(this, localWebViewActivity, paramString1, paramString2));
    }
  }

  private void showLoginView()
  {
    SignProxyInterface.getInstance().signIn(mRuntime.getActivity(), null, "请先登录", "1");
  }

  private void openUrl(String paramString1, int paramInt, String paramString2)
  {
    switch (paramInt)
    {
    case 0:
      if ((!TextUtils.isEmpty(paramString1)) && (mRuntime.getWebView() != null))
      {
        mRuntime.getWebView().loadUrl(LocalPages.map(paramString1));
      }
      break;
    case 1:
      if (!TextUtils.isEmpty(paramString1))
      {
        Intent localIntent = new Intent(mRuntime.getActivity(), WebViewActivity.class);
        localIntent.putExtra("KEY_URL", paramString1);
        Logger.debug(TAG, "url=" + paramString1);
        mRuntime.getActivity().startActivity(localIntent);
      }
      break;
    case 2:
      if (!TextUtils.isEmpty(paramString1))
      {
        Intent localIntent = new Intent();
        localIntent.setAction("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(paramString1));
        mRuntime.getActivity().startActivity(localIntent);
      }
      break;
    default:
      break;
    }
  }

  private void openNativeView(String paramString, JSONObject paramJSONObject)
  {
    Logger.debug(TAG, "open view name:" + paramString);
    Bundle localBundle = new Bundle();
    String str1 = "1";
    if (paramJSONObject.optString("plat").equals("104"))
      str1 = "3";
    switch (Schema.get(paramString))
    {
    default:
      MainTabProxyInterface.getInstance().onResume(mRuntime.getActivity());
      return;
    case BoardBatchDetailActivity:
      localBundle.putString("BATCHID", paramJSONObject.optString("batchid"));
      localBundle.putString("subActionType", str1);
      localBundle.putString("PLATTYPE", paramJSONObject.optString("plat"));
      Logger.debug(TAG, "BoardBatchDetailActivity, batchid:" + paramJSONObject.optString("batchid") + "plat" + paramJSONObject.optString("plat"));
      DetailProxyInterface.getInstance().openDetail(mRuntime.getActivity(), localBundle);
      return;
    case TinProfileActivity:
      localBundle.putLong("KEY_PROFILE_OWNER_UID", paramJSONObject.optLong("uid"));
      localBundle.putString("subActionType", str1);
      Logger.debug(TAG, "TinProfileActivity, uid:" + paramJSONObject.optLong("uid") + "plat" + paramJSONObject.optString("plat"));
      ProfileProxyInterface.getInstance().openProfileActivity(mRuntime.getActivity(), localBundle);
      return;
    case NotificationActivity:
      if (SignProxyInterface.getInstance().signIn(mRuntime.getActivity(), null, "请先登录", "1"))
      {
        localBundle.putString("subActionType", str1);
        Logger.debug(TAG, "NotificationActivity ,plat:" + paramJSONObject.optString("plat"));
        MainTabProxyInterface.getInstance().onDestroy(mRuntime.getActivity());
      }
      return;
    case LabelPolyActivity:
      Tag localTag = new Tag();
      String str2 = URLDecoder.decode(paramJSONObject.optString("tagname"));
      localTag.name = str2;
      EnumTagDetailSource localEnumTagDetailSource = EnumTagDetailSource.convert(paramJSONObject.optInt("source"));
      Logger.debug(TAG, "LabelPolyActivity, tagname:" + URLDecoder.decode(paramJSONObject.optString("tagname")) + "source" + paramJSONObject.optString("source") + "plat" + paramJSONObject.optString("plat"));
      TagProxy.getInstance().reportTag(mRuntime.getActivity(), localTag, localEnumTagDetailSource, str1);
      return;
    case TinUploadActivity:
      if (SignProxyInterface.getInstance().signIn(mRuntime.getActivity(), null, "请先登录", "1"))
      {
        localBundle.putString("subActionType", str1);
        Logger.debug(TAG, "TinUploadActivity, tagname:" + URLDecoder.decode(paramJSONObject.optString("tagname")) + "plat" + paramJSONObject.optString("plat"));
        Tag localUploadTag = new Tag();
        String str3 = URLDecoder.decode(paramJSONObject.optString("tagname"));
        localUploadTag.name = str3;
        localBundle.putSerializable("KEY_UPLOAD_PRESET_TAG", localUploadTag);
        PublishProxyInterface.getInstance().openPublishDraft(mRuntime.getActivity(), localBundle);
      }
      return;
    }
  }

  enum Schema
  {
    unspecified,
    BoardBatchDetailActivity,
    TinProfileActivity,
    NotificationActivity,
    LabelPolyActivity,
    TinUploadActivity;

    static Schema get(String paramString)
    {
      try
      {
        Schema localSchema = valueOf(paramString);
        return localSchema;
      }
      catch (Throwable localThrowable)
      {
      }
      return unspecified;
    }
  }
}
