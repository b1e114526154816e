/*
 * Runs the service's queued player messages. what 2 broadcasts PLAY_ERROR_ACTION with a tips type,
 * then either ends playback or skips past the failed track. what 7 broadcasts
 * FILE_NOT_ERR_CHANGED_ACTION with the URL carried in obj. what 9 and 10 start a song or the
 * default song from a non-null string obj. Unknown codes do nothing, and any exception is logged
 * instead of escaping into the Looper.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * Handles play error, play url and song switch messages for the service.
 */
class PlayerMessageHandler extends Handler {

    final QQPlayerService service;

    PlayerMessageHandler(QQPlayerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 2:
                    Logger.error("QQPlayerService", "playing error");
                    Intent intent = new Intent(QQPlayerService.PLAY_ERROR_ACTION);
                    // An arg1 of 0 means no tips type was given, so -1 is sent instead; for
                    // example arg1 5 sends 5 and arg1 0 sends -1.
                    if (msg.arg1 != 0) {
                        intent.putExtra("tipsType", msg.arg1);
                    } else {
                        intent.putExtra("tipsType", -1);
                    }
                    service.sendBroadcast(intent);
                    Logger.info("QMSDK", "sendBroadcast: SERVICE_PLAYERROR");

                    // List type 1 marks the current song with error -1. With one song or none it
                    // stops, reports completion and leaves here, like list type 4 below.
                    if (service.getPlayListType() == 1) {
                        SongInfo song = service.getCurrentSong();
                        // A song that already has a negative error keeps its own code; only a
                        // non-negative one is overwritten with -1.
                        if (song != null && song.getError() >= 0) {
                            song.setError(-1);
                        }
                        if (service.getListSize() <= 1) {
                            // 歌单只有一首歌
                            service.stopOnDemand(true);
                            service.sendPlayerBroadcast(QQPlayerService.PLAYBACK_COMPLETE_ACTION, null);
                            break;
                        }
                    } else if (service.getPlayListType() == 4) {
                        service.stopOnDemand(true);
                        service.sendPlayerBroadcast(QQPlayerService.PLAYBACK_COMPLETE_ACTION, null);
                        break;
                    }
                    // Every list type other than 1 and 4, and type 1 with two or more songs,
                    // reaches this line and moves forward past the failed song.
                    service.skipTrack(false);
                    break;
                case 7:
                    String url = (String) msg.obj;
                    service.sendPlayerBroadcast(QQPlayerService.FILE_NOT_ERR_CHANGED_ACTION, url);
                    break;
                case 9:
                    if (msg.obj != null) {
                        service.handleStartSong((String) msg.obj);
                    }
                    break;
                case 10:
                    if (msg.obj != null) {
                        service.handlePlayDefaultSong((String) msg.obj, true);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e1) {
            Logger.error("QQPlayerService", e1);
        }
    }
}
