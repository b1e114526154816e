/*
 * Dispatches JavaScript calls from a page to native actions: opening native screens by name,
 * loading URLs, prompting sign-in, registering a share callback, adding title-bar buttons and
 * closing the activity. Each call parses its first argument as a JSON object, and failures are
 * caught and printed or logged inside handleJsCall so they do not propagate. Screen names resolve
 * through the nested Schema enum. Each screen case fills a Bundle with a subActionType before
 * calling the matching proxy singleton. Share and button setup only act when the host is a
 * WebViewActivity, and button changes are posted to its UI thread.
 */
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
  protected boolean handleJsCall(String url, String pkgName, String method, String... args)
  {
      if ("openView".equals(method)) {
          try {
            JSONObject params = new JSONObject(args[0]);
            String name = params.optString("name");
            Logger.debug(TAG, "name:" + name);
            JSONObject options = params.optJSONObject("options");
            Logger.debug(TAG, "options:" + options);
              String callback = params.optString("callback");
              Logger.debug(TAG, "callback:" + callback);
              JSONObject result = new JSONObject();
              // options must be present, because openNativeView reads from it directly. If it is
              // missing, the failure is caught by the catch below.
              openNativeView(name, options);
          } catch (Exception e) {
              e.printStackTrace();
          }
      } else if ("openUrl".equals(method)) {
          try {
            JSONObject params = new JSONObject(args[0]);
            String pageUrl = params.optString("url");
            Logger.debug(TAG, "openurl:" + pageUrl);
            // optInt gives 0 when "target" is missing, which selects loading in the current web
            // view.
            int target = params.optInt("target");
            Logger.debug(TAG, "target:" + target);
            String animation = params.optString("animation");
            Logger.debug(TAG, "animation:" + animation);
            openUrl(pageUrl, target, animation);
          } catch (Exception e) {
              e.printStackTrace();
          }
      } else if ("showLoginView".equals(method)) {
          try {
              showLoginView();
          } catch (Exception e) {
              e.printStackTrace();
          }
      }else if ("setOnShareHandler".equals(method)) {
          try {
            JSONObject params = new JSONObject(args[0]);
            String callback = params.optString("callback");
            Logger.debug(TAG, "callback:" + callback);
            setShareCallback(callback);
          } catch (Exception e) {
              e.printStackTrace();
          }
      }else if ("setTitleButtons".equals(method)){
          try {
            Logger.debug(TAG, "setTitleButtons:" + args[0]);
            JSONObject params = new JSONObject(args[0]);
            // Left and right have separate try blocks, so a missing "left" still lets "right" be
            // added. Each absent side only logs.
            try {
                JSONObject left = params.getJSONObject("left");
                Logger.debug(TAG, "leftButtonParam:" + left);
                addLeftButton(left.optString("title"), left.optString("callback"));
            } catch (JSONException e) {
                Logger.e(TAG, e.toString());
            }
            try {
                JSONObject right = params.getJSONObject("right");
                Logger.debug(TAG, "rightButtonParam:" + right);
                addRightButton(right.optString("title"), right.optString("callback"));
            } catch (JSONException e) {
                Logger.e(TAG, e.toString());
            }
          } catch (JSONException e) {
          }
      }else if ("setRightButton".equals(method)) {
          try {
              JSONObject params = new JSONObject(args[0]);
              Logger.debug(TAG, "rightButtonParam:" + params);
              addRightButton(params.optString("title"), params.optString("callback"));
          } catch (JSONException e) {
              Logger.e(TAG, e.toString());
          }
      }else if ("popBack".equals(method)){
          // Needs no argument and closes the hosting activity directly.
          mRuntime.getActivity().finish();
      }
    // true is returned for every method name, including ones not matched above.
    return true;
  }

  void setShareCallback(String callback)
  {
    WebTypeCallback shareCallback = new WebTypeCallback(this, callback);
    if ((mRuntime.getActivity() instanceof WebViewActivity))
      ((WebViewActivity)mRuntime.getActivity()).setShareListener(shareCallback);
  }

  private void addRightButton(String title, String callback)
  {
    if ((mRuntime.getActivity() instanceof WebViewActivity))
    {
      WebViewActivity activity = (WebViewActivity)mRuntime.getActivity();
      // Posted through runOnUiThread so the title-bar change runs on the activity's UI thread.
      activity.runOnUiThread(new RightBarTask(this, activity, title, callback));
    }
  }

  private void addLeftButton(String title, String callback)
  {
    if ((mRuntime.getActivity() instanceof WebViewActivity))
    {
      WebViewActivity activity = (WebViewActivity)mRuntime.getActivity();
      activity.runOnUiThread(new LeftBarTask(this, activity, title, callback));
    }
  }

  private void showLoginView()
  {
    SignProxyInterface.getInstance().signIn(mRuntime.getActivity(), null, "请先登录", "1");
  }

  private void openUrl(String url, int target, String animation)
  {
    // Target 0 loads into the current web view, 1 opens a new WebViewActivity, and 2 sends a VIEW
    // intent to whatever app handles the URI. Any other target, or an empty url, does nothing.
    switch (target)
    {
    case 0:
      if ((!TextUtils.isEmpty(url)) && (mRuntime.getWebView() != null))
      {
        // Only this branch passes the url through LocalPages.map. Targets 1 and 2 use it as given.
        mRuntime.getWebView().loadUrl(LocalPages.map(url));
      }
      break;
    case 1:
      if (!TextUtils.isEmpty(url))
      {
        Intent intent = new Intent(mRuntime.getActivity(), WebViewActivity.class);
        intent.putExtra("KEY_URL", url);
        Logger.debug(TAG, "url=" + url);
        mRuntime.getActivity().startActivity(intent);
      }
      break;
    case 2:
      if (!TextUtils.isEmpty(url))
      {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // If no app handles the URI, the exception from startActivity is caught in handleJsCall's
        // openUrl branch.
        mRuntime.getActivity().startActivity(intent);
      }
      break;
    default:
      break;
    }
  }

  private void openNativeView(String name, JSONObject options)
  {
    Logger.debug(TAG, "open view name:" + name);
    Bundle bundle = new Bundle();
    String subActionType = "1";
    // For example, plat "104" gives subActionType "3". Any other plat, including a missing one
    // (""), gives "1".
    if (options.optString("plat").equals("104"))
      subActionType = "3";
    // Unknown, empty or null names resolve to unspecified, so they take the default branch.
    switch (Schema.get(name))
    {
    default:
      MainTabProxyInterface.getInstance().onResume(mRuntime.getActivity());
      return;
    case BoardBatchDetailActivity:
      bundle.putString("BATCHID", options.optString("batchid"));
      bundle.putString("subActionType", subActionType);
      bundle.putString("PLATTYPE", options.optString("plat"));
      Logger.debug(TAG, "BoardBatchDetailActivity, batchid:" + options.optString("batchid") + "plat" + options.optString("plat"));
      DetailProxyInterface.getInstance().openDetail(mRuntime.getActivity(), bundle);
      return;
    case TinProfileActivity:
      // optLong gives 0 when uid is missing or not numeric.
      bundle.putLong("KEY_PROFILE_OWNER_UID", options.optLong("uid"));
      bundle.putString("subActionType", subActionType);
      Logger.debug(TAG, "TinProfileActivity, uid:" + options.optLong("uid") + "plat" + options.optString("plat"));
      ProfileProxyInterface.getInstance().openProfileActivity(mRuntime.getActivity(), bundle);
      return;
    case NotificationActivity:
      // This and the upload case act only when signIn returns true. Otherwise the method returns
      // without doing anything else.
      if (SignProxyInterface.getInstance().signIn(mRuntime.getActivity(), null, "请先登录", "1"))
      {
        bundle.putString("subActionType", subActionType);
        Logger.debug(TAG, "NotificationActivity ,plat:" + options.optString("plat"));
        MainTabProxyInterface.getInstance().onDestroy(mRuntime.getActivity());
      }
      return;
    case LabelPolyActivity:
      Tag tag = new Tag();
      // The single-argument URLDecoder.decode turns "+" into a space, for example "summer+trip"
      // becomes "summer trip". A malformed "%" escape throws, and that is caught in handleJsCall.
      String tagName = URLDecoder.decode(options.optString("tagname"));
      tag.name = tagName;
      // optInt gives 0 when "source" is missing, and that 0 is what convert receives.
      EnumTagDetailSource source = EnumTagDetailSource.convert(options.optInt("source"));
      Logger.debug(TAG, "LabelPolyActivity, tagname:" + URLDecoder.decode(options.optString("tagname")) + "source" + options.optString("source") + "plat" + options.optString("plat"));
      TagProxy.getInstance().reportTag(mRuntime.getActivity(), tag, source, subActionType);
      return;
    case TinUploadActivity:
      if (SignProxyInterface.getInstance().signIn(mRuntime.getActivity(), null, "请先登录", "1"))
      {
        bundle.putString("subActionType", subActionType);
        Logger.debug(TAG, "TinUploadActivity, tagname:" + URLDecoder.decode(options.optString("tagname")) + "plat" + options.optString("plat"));
        Tag uploadTag = new Tag();
        String uploadTagName = URLDecoder.decode(options.optString("tagname"));
        uploadTag.name = uploadTagName;
        // The decoded tag travels to the publish screen as a Serializable under
        // KEY_UPLOAD_PRESET_TAG.
        bundle.putSerializable("KEY_UPLOAD_PRESET_TAG", uploadTag);
        PublishProxyInterface.getInstance().openPublishDraft(mRuntime.getActivity(), bundle);
      }
      return;
    }
  }

  /**
   * Constant names must match the page's "name" strings exactly, including case, because lookup
   * uses valueOf.
   */
  enum Schema
  {
    unspecified,
    BoardBatchDetailActivity,
    TinProfileActivity,
    NotificationActivity,
    LabelPolyActivity,
    TinUploadActivity;

    /**
     * valueOf throws for an unknown name or for null. Catching Throwable maps both cases to
     * unspecified instead of failing the call.
     */
    static Schema get(String name)
    {
      try
      {
        Schema schema = valueOf(name);
        return schema;
      }
      catch (Throwable ignored)
      {
      }
      return unspecified;
    }
  }
}
