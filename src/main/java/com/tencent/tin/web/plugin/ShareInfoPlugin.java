/*
 * Handles the "setShareInfo" JavaScript call by turning its JSON argument into a Share object and
 * giving it to the hosting WebViewActivity through setShareData. The Share holds the page url and
 * imageUrl, share bodies keyed by integer, and a Photo with size-keyed URLs, exif strings and jump
 * links. jsonToMap and jsonArrayToList recursively turn the org.json tree into plain maps and
 * lists so nested entries can be read by key. The share-body and photo sections sit in separate
 * try blocks, so a failure in one leaves only that part partly filled while the Share is still
 * delivered.
 */
package com.tencent.tin.web.plugin;

import QUALEBEX.JumpURL;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;
import QUALEBEX.Share;
import QUALEBEX.ShareBody;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareInfoPlugin extends WebViewPlugin
{
  private static final String TAG = ShareInfoPlugin.class.getSimpleName();

  @Override
  protected boolean handleJsCall(String url, String pkgName, String method, String... args)
  {
    // Other method names are ignored, yet true is still returned for them.
    if ("setShareInfo".equals(method))
    {
      try
      {
        // args[0] must be a JSON object string. A parse error is caught and printed, and no share
        // data is set.
        handleShareInfo(new JSONObject(args[0]));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return true;
  }

  private void handleShareInfo(JSONObject json)
  {
    if (json != null)
    {
        // optString yields "" for a missing key, so url and imageUrl are never null here.
        String url = json.optString("url");
        Logger.debug(TAG, "url:" + url);
        String imageUrl = json.optString("imageUrl");
        Logger.debug(TAG, "imageUrl:" + imageUrl);
        // This is null when the key is absent or not an object. jsonToMap turns null into an empty
        // map, so the Share then has no bodies.
        JSONObject shareBodyJson = json.optJSONObject("shareBodyMap");
        Logger.debug(TAG, "setData:" + shareBodyJson);
      Share share = new Share();
      share.url = url;
      share.imageUrl = imageUrl;
      Map map = new HashMap();
      HashMap shareBodies = new HashMap();
      try
      {
        Map bodyMap = jsonToMap(shareBodyJson);
        Logger.debug(TAG, bodyMap.toString());
        Iterator iterator = bodyMap.entrySet().iterator();
        while (iterator.hasNext())
        {
          Map.Entry entry = (Map.Entry)iterator.next();
            Object value = entry.getValue();
            ShareBody shareBody = new ShareBody();
            // A value that is not an object still stores an empty ShareBody under its key.
            if ((value instanceof Map)) {
                shareBody.title = ((Map) value).get("title").toString();
                shareBody.desc = ((Map) value).get("desc").toString();
                Logger.debug(TAG, "title:" + shareBody.title + ",desc:" + shareBody.desc);
            }
            Logger.debug(TAG, "key:" + Integer.parseInt((String) entry.getKey()) + ",value:" + entry.getValue());
            // Keys must be decimal integer strings, for example "1" becomes 1. A non-numeric key
            // throws, and the catch below ends the loop. Bodies already added are kept because
            // shareBodies is assigned after the catch.
            shareBodies.put(Integer.parseInt((String) entry.getKey()), shareBody);
        }
      }catch (Exception e) {
          e.printStackTrace();
          Logger.e(TAG, e.toString());
      }
        share.shareBodyMap = shareBodies;
        Photo photo = new Photo();
        try {
          JSONObject photoJson = json.optJSONObject("photo");
          Logger.debug(TAG, "photodata:" + photoJson);
          // Without a "photo" object, the Share still gets an empty Photo.
          if (photoJson != null) {
            photo.pid = photoJson.optString("pid");
            // optLong gives 0 when bgColor is missing or not numeric.
            photo.bgColor = photoJson.optLong("bgColor");
            JSONObject urlsJson = photoJson.optJSONObject("urls");
            JSONObject exifJson = photoJson.optJSONObject("exif");
            JSONObject jumpUrlJson = photoJson.optJSONObject("jumpUrl");
              new HashMap();
              HashMap photoUrls = new HashMap();
              Map<String, Object> urlMap = jsonToMap(urlsJson);
              Logger.debug(TAG, urlMap.toString());
              Iterator urlIterator = urlMap.entrySet().iterator();
              while (urlIterator.hasNext())
              {
                  Map.Entry urlEntry = (Map.Entry) urlIterator.next();
                  Object urlValue = urlEntry.getValue();
                  PhotoURL photoUrl = new PhotoURL();
                  if ((urlValue instanceof Map)) {
                      photoUrl.url = ((Map) urlValue).get("url").toString();
                      // Each field is parsed from its string form, so both 640 and "640" give 640.
                      // A missing field throws here, which leaves photo.urls unset and skips the
                      // exif and jumpUrl steps.
                      photoUrl.width = Long.parseLong(((Map) urlValue).get("width").toString());
                      photoUrl.height = Long.parseLong(((Map) urlValue).get("height").toString());
                      photoUrl.format = Integer.parseInt(((Map) urlValue).get("format").toString());
                      Logger.debug(TAG, "url:" + photoUrl.url + ",width:" + photoUrl.width + ",height:" + photoUrl.height + ",format:" + photoUrl.format);
                  }
                  Logger.debug(TAG, "key:" + Integer.parseInt((String) urlEntry.getKey()) + ",value:" + urlEntry.getValue());
                  photoUrls.put(Integer.parseInt((String) urlEntry.getKey()), photoUrl);
              }
              photo.urls = photoUrls;
              new HashMap();
              HashMap exif = new HashMap();
              Map exifMap = jsonToMap(exifJson);
              Logger.debug(TAG, exifMap.toString());
              Iterator exifIterator = exifMap.entrySet().iterator();
              while (exifIterator.hasNext())
              {
                  Map.Entry exifEntry = (Map.Entry) exifIterator.next();
                  Logger.debug(TAG, "key:" + (String) exifEntry.getKey() + ",value:" + exifEntry.getValue());
                  // Every exif value is flattened with toString, so a nested object is stored as
                  // its Map.toString text.
                  exif.put(((String) exifEntry.getKey()).toString(), exifEntry.getValue().toString());
              }
              photo.exif = exif;
              JumpURL jumpUrl = new JumpURL();
              // A missing jumpUrl still leaves an empty JumpURL on the photo.
              if (jumpUrlJson != null) {
                  jumpUrl.urlName = jumpUrlJson.optString("urlName");
                  jumpUrl.PC = jumpUrlJson.optString("PC");
                  jumpUrl.H5 = jumpUrlJson.optString("H5");
                  jumpUrl.App = jumpUrlJson.optString("App");
              }
              photo.jumpUrl = jumpUrl;
          }
        }catch(Exception e){
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
        share.photo = photo;
        // The Share reaches a host only if it is a WebViewActivity. With any other host, the built
        // object is dropped.
        if((mRuntime.getActivity() instanceof WebViewActivity)) {
            WebViewActivity activity = (WebViewActivity) mRuntime.getActivity();
            activity.setShareData(share);
        }
    }
  }

    /**
     * Nested objects become maps and arrays become lists, recursively. Other values are kept
     * exactly as JSONObject.get returns them. A null input gives an empty map instead of throwing.
     */
    public static Map<String, Object> jsonToMap(JSONObject json)
            throws JSONException
    {
        HashMap map = new HashMap();
        if (json != null)
        {
            Iterator keys = json.keys();
            while (keys.hasNext())
            {
                String key = (String)keys.next();
                Object value = json.get(key);
                if ((value instanceof JSONArray))
                    value = jsonArrayToList((JSONArray)value);
                else if ((value instanceof JSONObject))
                    value = jsonToMap((JSONObject)value);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Same conversion for arrays, keeping element order. A null array gives an empty list.
     */
    public static List<Object> jsonArrayToList(JSONArray array)
            throws JSONException
    {
        ArrayList list = new ArrayList();
        if (array != null)
            for (int i = 0; i < array.length(); i++)
            {
                Object value = array.get(i);
                if ((value instanceof JSONArray))
                    value = jsonArrayToList((JSONArray)value);
                else if ((value instanceof JSONObject))
                    value = jsonToMap((JSONObject)value);
                list.add(value);
            }
        return list;
    }

}
