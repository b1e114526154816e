/*
 * Handles music-related JS calls from a web page. handleJsCall dispatches on methodName to
 * handlers that each parse args[0] as a JSON object and drive the MusicPlayerManager singleton.
 * Every handler except musicSelect answers with setResultData followed by callJs with the object's
 * "callback" id; musicSelect answers with an empty result. Play, resume and pause also record a
 * "music.last.playing" flag in shared preferences. The state-change handler also registers a
 * MusicCallback, so later player states reach the same callback.
 */
package com.tencent.tin.web.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.component.utils.ToastUtil;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.music.proxy.qqMusicInfo;
import com.tencent.tin.music.service.MusicPlayerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUIApiPlugin2 extends WebViewPlugin
{
    /**
     * Package-visible, so MusicCallback can log under the same tag.
     */
    static final String TAG = WebUIApiPlugin2.class.getSimpleName();

    @Override
    protected boolean handleJsCall(String plugin, String method, String methodName, String... args)
    {
        // Any exception from a handler, such as an empty args array or invalid JSON, is logged and
        // swallowed. The method returns true for every methodName, even unmatched ones.
        try
        {
            for(int i=0; i<args.length; i++)
                Logger.d(TAG, "args["+i+"]:"+args[i]);
            // Each branch passes only args[0]; any further arguments are only logged.
            if ("musicPlay".equals(methodName)){
                Logger.d(TAG, "musicplay");
                playMusic(args[0]);
            }else if ("musicResume".equals(methodName)){
                Logger.d(TAG, "musicResume");
                resumeMusic(args[0]);
            }else if ("musicPause".equals(methodName)){
                Logger.d(TAG, "musicPause");
                pauseMusic(args[0]);
            }else if ("musicStateChange".equals(methodName)){
                Logger.d(TAG, "musicStateChange");
                setMusicOpenState(args[0]);
            }else if ("musicPlayingSongInfo".equals(methodName)){
                Logger.d(TAG, "musicPlayingSongInfo");
                requestPlayingSongInfo(args[0]);
            }else if ("musicSelect".equals(methodName)){
                Logger.d(TAG, "musicSelect");
                selectMusic(args[0]);
            }else{
                Logger.d(TAG, "no match method:"+methodName);
            }
        }catch (Exception e){
            Logger.e(TAG, e.toString());
        }
        return true;
    }

    private void playMusic(String param) throws JSONException {
        SharedPreferences pref = AppContext.getPreferences().getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        // The flag is committed before the JSON is parsed, so it becomes true even when param is
        // invalid or the song id cannot be parsed.
        editor.putBoolean("music.last.playing", true);
        editor.commit();
        Logger.d(TAG, "SET music last play status");
        JSONObject json = new JSONObject(param);
        qqMusicInfo info = parseMusicInfo(json);
        // A null info, caused by a missing or non-numeric songId, means nothing is played and no
        // JS callback is made.
        if (info != null){
            MusicPlayerManager.getInstance().playMusic(info.playUrl);
            // optString yields an empty string when "callback" is absent, and callJs is still
            // invoked with it.
            String callbackId = json.optString("callback");
            JSONObject jsonObj = new JSONObject();
            // The state is read right after the play request, and stateToString turns it into the
            // string sent to the page.
            jsonObj.put("state", MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()));
            setResultData(jsonObj);
            callJs(callbackId, new String[0]);
        }
    }

    /**
     * Unlike play, resume reads no song fields from param, so the callback fires as long as param
     * is valid JSON.
     */
    private void resumeMusic(String param) throws JSONException {
        SharedPreferences pref = AppContext.getPreferences().getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("music.last.playing", true);
        editor.commit();
        Logger.d(TAG, "SET music last play status");
        JSONObject json = new JSONObject(param);
        MusicPlayerManager.getInstance().resumeMusic();
        String callbackId = json.optString("callback");
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("state", MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()));
        setResultData(jsonResult);
        callJs(callbackId, new String[0]);
    }

    private void pauseMusic(String param) throws JSONException {
        SharedPreferences pref = AppContext.getPreferences().getSharedPreferences();
        SharedPreferences.Editor editor = pref.edit();
        // Pausing clears the last-playing flag that play and resume set to true.
        editor.putBoolean("music.last.playing", false);
        editor.commit();
        Logger.d(TAG, "RESET music last play status");
        JSONObject json = new JSONObject(param);
        MusicPlayerManager.getInstance().pauseMusic();
        String callbackId = json.optString("callback");
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("state", MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()));
        setResultData(jsonResult);
        callJs(callbackId, new String[0]);
    }

    private void requestPlayingSongInfo(String param) throws JSONException{
        JSONObject json = new JSONObject(param);
        String callbackId = json.optString("callback");
        // The player's play info becomes the result data as it is, without the "state" wrapper the
        // other handlers use.
        setResultData(MusicPlayerManager.getInstance().getPlayInfo());
        callJs(callbackId, new String[0]);
    }

    private void setMusicOpenState(String param) throws JSONException{
        JSONObject json = new JSONObject(param);
        // getInt throws if "isOpen" is missing or not numeric, so the monitor is not changed and
        // no callback is sent.
        int isOpen = json.getInt("isOpen");
        Logger.d(TAG, "isOpen:" + isOpen);
        MusicPlayerManager.getInstance().setMonitor(isOpen);
        String callbackId = json.optString("callback");
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("state", MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()));
        setResultData(jsonResult);
        callJs(callbackId, new String[0]);
        // keep reporting later state changes to the same JS callback
        MusicCallback callback = new MusicCallback(this ,callbackId);
        MusicPlayerManager.getInstance().setWebCallback(callback);
    }

    /**
     * Answers the page first with an empty result, then shows a short centered toast, then hands
     * the selection to the hosting activity and closes it.
     */
    private void selectMusic(String param) throws JSONException{
        JSONObject json = new JSONObject(param);
        String callbackId = json.optString("callback");
        setResultData(new JSONObject());
        callJs(callbackId, new String[0]);
        ToastUtil.show(mRuntime.getActivity(), "选择成功", Toast.LENGTH_SHORT, Gravity.CENTER);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Fields are read with opt methods, so absent string fields become empty and absent
        // numbers become 0; the singer id here comes from the lower-case key "singerid".
        bundle.putString("MUSIC_NAME", json.optString("name"));
        bundle.putString("MUSIC_SINGER", json.optString("singer"));
        bundle.putLong("MUSIC_SONGID", json.optLong("songId"));
        bundle.putLong("MUSIC_SINGERID", json.optLong("singerid"));
        bundle.putString("MUSIC_URL", json.optString("playUrl"));
        bundle.putInt("MUSIC_TYPE", json.optInt("type"));
        bundle.putString("MUSIC_COVER", json.optString("cover"));
        intent.putExtras(bundle);
        // RESULT_OK with these extras returns the song fields to the activity that started this
        // one for a result, and finish then closes it.
        mRuntime.getActivity().setResult(Activity.RESULT_OK, intent);
        mRuntime.getActivity().finish();
    }

    /**
     * Builds a qqMusicInfo from the JSON and defaults each absent string field to empty. songId is
     * required: a missing or non-numeric value makes the method return null. singerId and type are
     * optional, and a bad value is only logged. Example: {"songId":"123","type":"x"} gives songId
     * 123 with type left at its default; {"name":"a"} returns null.
     */
    private qqMusicInfo parseMusicInfo(JSONObject json)
            throws JSONException
    {
        if (json == null){
            return null;
        }
        String title = "";
        if (json.has("name")){
            title = json.getString("name");
        }
        String singer = "";
        if (json.has("singer")){
            singer = json.getString("singer");
        }
        String id = "";
        if (json.has("songId")){
            id = json.getString("songId");
        }
        String singerid = "";
        if (json.has("singerId")){
            singerid = json.getString("singerId");
        }
        String url = "";
        if (json.has("playUrl")){
            url = json.getString("playUrl");
        }
        String type = "";
        if (json.has("type")){
            type = json.getString("type");
        }

        String songMid = "";
        if (json.has("songMid")) {
            songMid = json.getString("songMid");
        }
        qqMusicInfo info = new qqMusicInfo();
        try{
            // Long.parseLong("") throws NumberFormatException, so a missing songId also ends here
            // with null.
            info.songId = Long.parseLong(id);
        }catch (NumberFormatException e){
            Logger.e(TAG, e.toString());
            return null;
        }
        // An empty singerId is skipped rather than parsed, so absent ids produce no error log.
        if (!TextUtils.isEmpty(singerid)){
            try{
                info.singerId = Long.parseLong(singerid);
            }catch (NumberFormatException e){
                Logger.e(TAG, e.toString());
            }
        }
        if (!TextUtils.isEmpty(type)){
            try{
                info.type = Integer.parseInt(type);
            }catch (NumberFormatException e){
                Logger.e(TAG, e.toString());
            }
        }
        info.name = title;
        info.singer = singer;
        info.songMid = songMid;
        info.playUrl = url;
        return info;
    }
}
