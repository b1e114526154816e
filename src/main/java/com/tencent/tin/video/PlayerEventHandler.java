/*
 * Playback reporter that the player activity installs to turn errors into toasts. A player error
 * shows a network message when offline, or a message for malformed media. A timeout shows either
 * the network message or a slow-network hint. Progress and event callbacks are ignored.
 */
package com.tencent.tin.video;

import com.syteria.player.model.PlaybackReporter;
import com.syteria.player.model.VideoInfo;
import com.syteria.player.util.PlayerUtils;
import com.syteria.player.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

class PlayerEventHandler extends PlaybackReporter {

    final VideoPlayerActivity activity;
    
    PlayerEventHandler(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgress(long total, long time) {
        
    }
    
    @Override
    public void onError(int id, String msg, VideoInfo info) {
        WeakReference<VideoPlayerActivity> activityWR = new WeakReference<VideoPlayerActivity>(activity);
        VideoPlayerActivity inActivity = activityWR.get();
        if (inActivity == null) {
            return;
        }
        if (id == PlaybackReporter.ERROR_PLAYER) {
            if(!PlayerUtils.isNetworkAvailable()){
                ToastUtils.show(PlayerUtils.getResourceId("string","qzone_player_network_connection_failed"));
                // An offline player error stops after the network toast, so the malformed-media
                // check below is skipped.
                return;
            }
            // Any other player error whose message does not name malformed media shows no toast.
            if(msg.contains("MEDIA_ERROR_MALFORMED")){
                ToastUtils.show("抱歉，视频播放时发生错误");
            }
        }
        if (id == PlaybackReporter.ERROR_TIMEOUT) {
            if(!PlayerUtils.isNetworkAvailable()){
                ToastUtils.show(PlayerUtils.getResourceId("string","qzone_player_network_connection_failed"));
            }else{
                ToastUtils.show("网速太慢了，建议稍候重试");
            }
        }

    }

    @Override
    public void onEvent(int id, String msg, Map<String, List<String>> extraInfo, int localIp) {
        
    }

}
