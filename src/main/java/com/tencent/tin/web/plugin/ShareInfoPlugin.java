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
  protected boolean handleJsCall(String paramString1, String paramString2, String paramString3, String... paramArrayOfString)
  {
    if ("setShareInfo".equals(paramString3))
    {
      try
      {
        handleShareInfo(new JSONObject(paramArrayOfString[0]));
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    return true;
  }

  private void handleShareInfo(JSONObject paramJSONObject)
  {
    if (paramJSONObject != null)
    {
        String str1 = paramJSONObject.optString("url");
        Logger.debug(TAG, "url:" + str1);
        String str2 = paramJSONObject.optString("imageUrl");
        Logger.debug(TAG, "imageUrl:" + str2);
        JSONObject localShareBodyJson = paramJSONObject.optJSONObject("shareBodyMap");
        Logger.debug(TAG, "setData:" + localShareBodyJson);
      Share localShare = new Share();
      localShare.url = str1;
      localShare.imageUrl = str2;
      Map localMap = new HashMap();
      HashMap localHashMap2 = new HashMap();
      try
      {
        Map localMap3 = jsonToMap(localShareBodyJson);
        Logger.debug(TAG, localMap3.toString());
        Iterator localIterator = localMap3.entrySet().iterator();
        while (localIterator.hasNext())
        {
          Map.Entry localEntry = (Map.Entry)localIterator.next();
            Object localObject = localEntry.getValue();
            ShareBody localShareBody = new ShareBody();
            if ((localObject instanceof Map)) {
                localShareBody.title = ((Map) localObject).get("title").toString();
                localShareBody.desc = ((Map) localObject).get("desc").toString();
                Logger.debug(TAG, "title:" + localShareBody.title + ",desc:" + localShareBody.desc);
            }
            Logger.debug(TAG, "key:" + Integer.parseInt((String) localEntry.getKey()) + ",value:" + localEntry.getValue());
            localHashMap2.put(Integer.parseInt((String) localEntry.getKey()), localShareBody);
        }
      }catch (Exception localException1) {
          localException1.printStackTrace();
          Logger.e(TAG, localException1.toString());
      }
        localShare.shareBodyMap = localHashMap2;
        Photo localPhoto = new Photo();
        try {
          JSONObject localJSONObject1 = paramJSONObject.optJSONObject("photo");
          Logger.debug(TAG, "photodata:" + localJSONObject1);
          if (localJSONObject1 != null) {
            localPhoto.pid = localJSONObject1.optString("pid");
            localPhoto.bgColor = localJSONObject1.optLong("bgColor");
            JSONObject localJSONObject2 = localJSONObject1.optJSONObject("urls");
            JSONObject localJSONObject3 = localJSONObject1.optJSONObject("exif");
            JSONObject localJSONObject4 = localJSONObject1.optJSONObject("jumpUrl");
              new HashMap();
              HashMap localHashMap3 = new HashMap();
              Map<String, Object> localMap4 = jsonToMap(localJSONObject2);
              Logger.debug(TAG, localMap4.toString());
              Iterator localIterator2 = localMap4.entrySet().iterator();
              while (localIterator2.hasNext())
              {
                  Map.Entry localEntry2 = (Map.Entry) localIterator2.next();
                  Object localObject2 = localEntry2.getValue();
                  PhotoURL localPhotoURL = new PhotoURL();
                  if ((localObject2 instanceof Map)) {
                      localPhotoURL.url = ((Map) localObject2).get("url").toString();
                      localPhotoURL.width = Long.parseLong(((Map) localObject2).get("width").toString());
                      localPhotoURL.height = Long.parseLong(((Map) localObject2).get("height").toString());
                      localPhotoURL.format = Integer.parseInt(((Map) localObject2).get("format").toString());
                      Logger.debug(TAG, "url:" + localPhotoURL.url + ",width:" + localPhotoURL.width + ",height:" + localPhotoURL.height + ",format:" + localPhotoURL.format);
                  }
                  Logger.debug(TAG, "key:" + Integer.parseInt((String) localEntry2.getKey()) + ",value:" + localEntry2.getValue());
                  localHashMap3.put(Integer.parseInt((String) localEntry2.getKey()), localPhotoURL);
              }
              localPhoto.urls = localHashMap3;
              new HashMap();
              HashMap localHashMap4 = new HashMap();
              Map localMap5 = jsonToMap(localJSONObject3);
              Logger.debug(TAG, localMap5.toString());
              Iterator localIterator3 = localMap5.entrySet().iterator();
              while (localIterator3.hasNext())
              {
                  Map.Entry localEntry3 = (Map.Entry) localIterator3.next();
                  Logger.debug(TAG, "key:" + (String) localEntry3.getKey() + ",value:" + localEntry3.getValue());
                  localHashMap4.put(((String) localEntry3.getKey()).toString(), localEntry3.getValue().toString());
              }
              localPhoto.exif = localHashMap4;
              JumpURL localJumpURL = new JumpURL();
              if (localJSONObject4 != null) {
                  localJumpURL.urlName = localJSONObject4.optString("urlName");
                  localJumpURL.PC = localJSONObject4.optString("PC");
                  localJumpURL.H5 = localJSONObject4.optString("H5");
                  localJumpURL.App = localJSONObject4.optString("App");
              }
              localPhoto.jumpUrl = localJumpURL;
          }
        }catch(Exception localException2){
            localException2.printStackTrace();
            Logger.e(TAG, localException2.toString());
        }
        localShare.photo = localPhoto;
        if((mRuntime.getActivity() instanceof WebViewActivity)) {
            WebViewActivity localWebViewActivity = (WebViewActivity) mRuntime.getActivity();
            localWebViewActivity.setShareData(localShare);
        }
    }
  }

    public static Map<String, Object> jsonToMap(JSONObject paramJSONObject)
            throws JSONException
    {
        HashMap localHashMap = new HashMap();
        if (paramJSONObject != null)
        {
            Iterator localIterator = paramJSONObject.keys();
            while (localIterator.hasNext())
            {
                String str = (String)localIterator.next();
                Object localObject = paramJSONObject.get(str);
                if ((localObject instanceof JSONArray))
                    localObject = jsonArrayToList((JSONArray)localObject);
                else if ((localObject instanceof JSONObject))
                    localObject = jsonToMap((JSONObject)localObject);
                localHashMap.put(str, localObject);
            }
        }
        return localHashMap;
    }

    public static List<Object> jsonArrayToList(JSONArray paramJSONArray)
            throws JSONException
    {
        ArrayList localArrayList = new ArrayList();
        if (paramJSONArray != null)
            for (int i = 0; i < paramJSONArray.length(); i++)
            {
                Object localObject = paramJSONArray.get(i);
                if ((localObject instanceof JSONArray))
                    localObject = jsonArrayToList((JSONArray)localObject);
                else if ((localObject instanceof JSONObject))
                    localObject = jsonToMap((JSONObject)localObject);
                localArrayList.add(localObject);
            }
        return localArrayList;
    }

}
