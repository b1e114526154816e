/*
 * An Android service, both started and bound, that keeps a PlayList, drives an AudioPlayer through
 * it, and reports what happens by sending broadcasts whose action strings end in the configured
 * suffix. Commands come in three ways: start intents go through onStart to processCommand, a
 * receiver gets the command actions, and the binder returned from onBind. Player events come back
 * through onPlayerEvent, which turns them into broadcasts, handler messages or a move to the next
 * song. Playback methods lock on the service object, and the audio-focus helper is guarded by
 * stateLock. A one-minute timer on stopHandler is rearmed on create, stop and unbind, and cleared
 * on rebind and exit.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.data.SongLoader;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.SystemUtil;
import com.tencent.miniqqmusic.service.PlayerServiceController;

import java.io.File;

/**
 * Also serves as the PlayerCallback for the play list, so list and player events come back through
 * onPlayerEvent.
 */
public class QQPlayerService extends Service implements PlayerCallback
{
    /**
     * Built once in the constructor; each onBind returns this same instance, and the audio-focus
     * helper is created with it.
     */
    private final QQPlayerServiceStub binder;
    /**
     * Every action string below ends with this suffix, so configurations with different suffixes
     * send and receive distinct broadcast actions.
     */
    private static final String QZONE_SUFFIX = MiniQQMusicConfig.getQzoneSuffix();

    public static final String PLAYER_VIEWER_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.PLAYER_VIEWER").append(QZONE_SUFFIX).toString();
    public static final String PLAYLIST_VIEWER_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.PLAYLIST_VIEWER").append(QZONE_SUFFIX).toString();
    public static final String META_CHANGED_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.metachanged").append(QZONE_SUFFIX).toString();
    public static final String QUEUE_CHANGED_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.queuechanged").append(QZONE_SUFFIX).toString();
    public static final String PLAY_STATE_CHANGED_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.playstatechanged").append(QZONE_SUFFIX).toString();
    public static final String STOP_BY_USER_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.stopbyuser").append(QZONE_SUFFIX).toString();
    public static final String ERROR_CHANGED_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.errchanged").append(QZONE_SUFFIX).toString();
    public static final String PLAY_SONG_CHANGED_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.playsongchanged").append(QZONE_SUFFIX).toString();
    public static final String FILE_NOT_ERR_CHANGED_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.filenoterrchanged").append(QZONE_SUFFIX).toString();
    public static final String FILE_EXIST_CHANGED_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.filexistchanged").append(QZONE_SUFFIX).toString();
    public static final String CONN_ERROR_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.connerror").append(QZONE_SUFFIX).toString();
    public static final String DELETE_SONG_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.deletesong").append(QZONE_SUFFIX).toString();
    public static final String INSERT_SONG_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.insertsong").append(QZONE_SUFFIX).toString();
    public static final String CLEAR_PLAYLIST_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.clearplaylist").append(QZONE_SUFFIX).toString();
    public static final String FULL_STORE_SPACE_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.fullstorespace").append(QZONE_SUFFIX).toString();
    public static final String DL_FLAG_CHANGE_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.dlflagchange").append(QZONE_SUFFIX).toString();
    public static final String DL_FLAG_CHANGE_REQUEST_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.dlflagchangeaction").append(QZONE_SUFFIX).toString();
    public static final String EXIT_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.exit").append(QZONE_SUFFIX).toString();
    public static final String ACTION_VKEY_READY = (new StringBuilder()).append("com.tencent.miniqqmusic.vkeyready").append(QZONE_SUFFIX).toString();
    public static final String TIPS_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.tips").append(QZONE_SUFFIX).toString();
    public static final String PLAY_START_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.playstart").append(QZONE_SUFFIX).toString();
    public static final String PLAY_ERROR_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.playerror").append(QZONE_SUFFIX).toString();
    public static final String ADD_NOTIFICATION_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.addnotification").append(QZONE_SUFFIX).toString();
    public static final String DEL_NOTIFICATION_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.delnotification").append(QZONE_SUFFIX).toString();
    public static final String PLAYBACK_COMPLETE_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.playbackcomplete").append(QZONE_SUFFIX).toString();
    public static final String MUSIC_SERVICE_COMMAND_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.musicservicecommand").append(QZONE_SUFFIX).toString();
    public static final String TOGGLE_PAUSE_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.musicservicecommand.togglepause").append(QZONE_SUFFIX).toString();
    public static final String PAUSE_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.qqmusicservicecommand.pause").append(QZONE_SUFFIX).toString();
    public static final String PREVIOUS_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.musicservicecommand.previous").append(QZONE_SUFFIX).toString();
    public static final String NEXT_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.musicservicecommand.next").append(QZONE_SUFFIX).toString();
    public static final String VKEY_READY_ACTION = (new StringBuilder()).append("com.tencent.miniqqmusic.vkey.ready.").append(QZONE_SUFFIX).toString();
    /**
     * A partial wake lock that is not reference-counted; it is released on player event 3 and in
     * onDestroy.
     */
    PowerManager.WakeLock wakeLock;
    private AudioPlayer playerController;
    PlayList playList;
    /**
     * Non-null exactly while registered, so registerMediaReceiver registers only once and
     * onDestroy unregisters only when needed.
     */
    private BroadcastReceiver mediaReceiver;
    /**
     * Bundle from the last setList call that had a "playListType" key; getPlayListType and the
     * end-of-song handling read it.
     */
    Bundle playBundle;
    /**
     * Id of the latest start request, handed to stopSelf; by Android's stopSelf(int) rule the stop
     * is ignored if a newer start has arrived since.
     */
    int startId;
    /**
     * True from onBind or onRebind until onUnbind.
     */
    boolean bound;
    /**
     * Starts at -1 so the first setPlayMode call sees a change and applies its flags.
     */
    private int playMode;
    private SharedPreferences preferences;
    /**
     * Guards creating, using and dropping the audio-focus helper in the player field.
     */
    private final Object stateLock;
    private AudioFocusHelper player;
    /**
     * Message 1 on this handler is how a failed song schedules a move to the next one; onUnbind
     * checks for a pending one before stopping.
     */
    Handler nextHandler;
    private BroadcastReceiver commandReceiver;
    private boolean exiting;
    /**
     * When true, onUnbind neither stops the service nor arms the stop timer.
     */
    boolean keepAlive;
    PhoneStateListener phoneListener;
    private Handler stopHandler;
    /**
     * skipTrack acts only while this is true; it clears it and posts message 0 to safeHandler 1001
     * ms later.
     */
    boolean switchAllowed;
    private final Handler safeHandler;
    private Handler cmdHandler;
    /**
     * Count of song failures in a row, shared by every instance; an automatic skip happens only
     * while it is below 4, and it returns to 0 on success or when giving up.
     */
    static int playErrorCount = 0;

    /**
     * Static forwarders that give other classes in this package access to the private methods they
     * call.
     */
    static void access$1000(QQPlayerService service, String action)
    {
        service.broadcastAction(action);
    }

    static void access$1100(QQPlayerService service, String action, String cmd)
    {
        service.processCommand(action, cmd);
    }

    static void access$1200(QQPlayerService service, String toastText, boolean isLongTime)
    {
        service.showToast(toastText, isLongTime);
    }

    static void access$1500(QQPlayerService service, String cmd)
    {
        service.handleCustomCommand(cmd);
    }

    static void access$1900(QQPlayerService service, boolean forceChanged)
    {
        service.play(forceChanged);
    }

    /**
     * playerController stays null until onCreate, which is why the getters check it for null.
     */
    public QQPlayerService()
    {
        playerController = null;
        playList = null;
        mediaReceiver = null;
        playBundle = null;
        startId = -1;
        bound = false;
        playMode = -1;
        stateLock = new Object();
        nextHandler = new MediaPlayerHandler(this);
        commandReceiver = new CommandReceiver(this);
        keepAlive = false;
        phoneListener = new PhoneStateHandler(this);
        stopHandler = new DelayedStopHandler(this);
        switchAllowed = true;
        safeHandler = new ReadyHandler(this);
        cmdHandler = new PlayerMessageHandler(this);
        binder = new ServicePlayerAdapter(this);
        playList = new PlayList();
    }

    /**
     * createPlayerCore and this block take the lock separately, so the helper may be released in
     * between; the null check covers that case.
     */
    public void startPlayerCore()
    {
        createPlayerCore();
        synchronized (stateLock)
        {
            if (player != null)
            {
                player.requestFocus();
            }
        }
    }

    private void createPlayerCore()
    {
        synchronized (stateLock)
        {

            if (player == null)
            {
                // Built from the application context rather than the service, with the service
                // binder.
                player = new AudioFocusHelper(getApplicationContext(), binder);
            }
        }
    }

    /**
     * Focus is abandoned before the reference is dropped; nothing happens when no helper exists.
     */
    private void releasePlayerCore()
    {
        synchronized (stateLock)
        {
            if (player != null)
            {
                player.abandonFocus();
                player = null;
            }
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Logger.info("QQPlayerService", "[QQPlayerService]onCreate");
        TelephonyManager tmgr = (TelephonyManager) getSystemService("phone");
        // 32 is PhoneStateListener.LISTEN_CALL_STATE, so phoneListener gets call state changes
        // until onDestroy removes it.
        tmgr.listen(phoneListener, 32);
        preferences = PlayerPrefs.getPlayerPrefs(this);
        registerMediaReceiver();
        // Created only after the preferences and media receiver are in place; getters called
        // before this point return their default values.
        playerController = new AudioPlayer(this);
        cancelNotification();
        playList.setCallback(this);
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction(MUSIC_SERVICE_COMMAND_ACTION);
        commandFilter.addAction(TOGGLE_PAUSE_ACTION);
        commandFilter.addAction(PAUSE_ACTION);
        commandFilter.addAction(NEXT_ACTION);
        commandFilter.addAction(PREVIOUS_ACTION);
        commandFilter.addAction(DELETE_SONG_ACTION);
        commandFilter.addAction(INSERT_SONG_ACTION);
        commandFilter.addAction(CLEAR_PLAYLIST_ACTION);
        commandFilter.addAction(FULL_STORE_SPACE_ACTION);
        commandFilter.addAction(DL_FLAG_CHANGE_ACTION);
        commandFilter.addAction(EXIT_ACTION);
        // If registration fails, the error is logged and onCreate carries on without the command
        // receiver.
        try
        {
            registerReceiver(commandReceiver, commandFilter);
        }
        catch (Throwable e)
        {
            Logger.error("QQPlayerService", e);
        }
        if (PlayerServiceController.getInstance().isAvailable())
        {
            createPlayerCore();
        }
        PowerManager pm = (PowerManager)getSystemService("power");
        // Level 1 is PARTIAL_WAKE_LOCK; with reference counting off, one release drops it no
        // matter how often it was acquired.
        wakeLock = pm.newWakeLock(1, getClass().getName());
        wakeLock.setReferenceCounted(false);
        // Arms the one-minute stop timer right away; onRebind, exitService and a later call to
        // this method clear it.
        addDelayStopTimer();
        Logger.info("QQPlayerService", "[QQPlayerService]onCreate over");
        restorePlayMode();
        // Runs after restorePlayMode, so mode 14 (shuffle on, repeat and one-shot off) replaces
        // the stored mode; if the stored mode was already 14, this call sees no change and does
        // nothing.
        setPlayMode(14);
        exiting = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        onStart(intent, startId);
        // START_NOT_STICKY tells Android not to recreate the service with a null intent if its
        // process is killed.
        return Service.START_NOT_STICKY;
    }

    /**
     * Blocks the calling thread while it loads. If storage is available, the loader is tried up to
     * 22 times (retry counts 0 to 21) with 100 ms sleeps between them, about 2.1 s at most; if
     * storage is unavailable or every try returns null, setList still runs, with null songs.
     */
    public void loadDefaultList()
    {
        playErrorCount = 0;
        // This local shadows the field; setList stores it into the field because it has the
        // "playListType" key.
        Bundle playBundle = new Bundle();
        playBundle.putInt("playListType", 1);
        SongInfo songs[] = null;
        int retryCount;
        if (SystemUtil.isStorageAvailable())
        {
            retryCount = 0;
            songs = null;
            // The default list may not be ready yet, so retry a limited number of times
            while (songs == null)
            {
                songs = SongLoader.loadSongs(getApplicationContext(), null);
                if (songs != null)
                {
                    break;
                }
                if (retryCount > 20)
                {
                    break;
                }
                try
                {
                    Thread.sleep(100L);
                    retryCount++;
                    Logger.info("QQPlayerService", (new StringBuilder()).append("repeat count:").append(retryCount).toString());
                }
                catch (Exception exception)
                {
                    // we ignore this exception
                }
            }

        }
        // Start 0 plays the first song unless shuffle is on, in which case setList passes -1 to
        // the list.
        setList(songs, 0, playBundle);
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        Logger.info("QQPlayerService", (new StringBuilder()).append("[QQPlayerService]onStart startId=").append(startId).toString());
        if (intent != null)
        {
            this.startId = startId;
            String action = intent.getAction();
            String cmd = intent.getStringExtra("command");
            // A null action or command is allowed, since processCommand calls equals on the
            // constants.
            processCommand(action, cmd);
        }
    }

    @Override
    public void onDestroy()
    {
        try
        {
            Logger.info("QQPlayerService", "[QQPlayerService]onDestroy");
            // The mode is saved before teardown, so an exception later in this block cannot stop
            // it from being written.
            savePlayMode();
            if (isPlaying())
            {
                Logger.error("MediaPlaybackService", "Service being destroyed while still playing.");
            }
            // exitService already muted the player and cancelled the notification, so the stop
            // step runs only when the service is not exiting.
            if (!exiting)
            {
                stopOnDemand(false);
            }
            releasePlayerCore();
            playerController.setMuted(false);
            // 0 is PhoneStateListener.LISTEN_NONE, which drops the listener onCreate registered.
            ((TelephonyManager) getSystemService("phone")).listen(phoneListener, 0);
            unregisterReceiver(commandReceiver);
            if (mediaReceiver != null)
            {
                unregisterReceiver(mediaReceiver);
                mediaReceiver = null;
            }
            wakeLock.release();
        }
        catch (Exception e)
        {
            Logger.error("QQPlayerService", e);
        }
        super.onDestroy();
    }

    /**
     * With no stored key the mode becomes 0, which matches no case in setPlayMode, so only the
     * field changes and the list flags stay as they were.
     */
    private void restorePlayMode()
    {
        int playmode = 0;
        if (preferences.contains("playmode"))
        {
            playmode = preferences.getInt("playmode", playMode);
        }
        setPlayMode(playmode);
    }

    private void savePlayMode()
    {
        SharedPreferences.Editor ed = preferences.edit();
        ed.putInt("playmode", playMode);
        // commit writes to storage before it returns, so the mode is on disk by the time onDestroy
        // goes on.
        ed.commit();
    }

    private void refreshSongState()
    {
        if (playList.isValidPos())
        {
        }
    }

    private void handleCustomCommand(String cmd)
    {
    }

    /**
     * Removes notification id 1; any failure, including a missing system service, is logged and
     * not thrown.
     */
    private void cancelNotification()
    {
        try
        {
            NotificationManager nm = (NotificationManager) getSystemService("notification");
            nm.cancel(1);
        }
        catch (Throwable e)
        {
            Logger.error("QQPlayerService", e);
        }
    }

    private void showToast(String toastText, boolean isLongTime)
    {
        try
        {
            // isLongTime selects Toast.LENGTH_LONG over LENGTH_SHORT. Errors such as a
            // missing looper are logged, not thrown.
            Toast toast = Toast.makeText(getApplicationContext(), "", isLongTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setText(toastText);
            toast.show();
        }
        catch (Exception e)
        {
            Logger.error("QQPlayerService", e.toString());
        }
    }

    /**
     * Either the "command" extra or the intent action picks the branch, and the first match wins
     * in the order next, previous, togglepause, pause, stop. "stop" has no matching action, so it
     * works only as an extra; it runs the pause step and then seeks to 0.
     */
    private void processCommand(String action, String cmd)
    {
        Logger.info("QQPlayerService", (new StringBuilder()).append("[QQPlayerService]processCmd action=").append(action).append(" cmd=").append(cmd).toString());
        if ("next".equals(cmd) || NEXT_ACTION.equals(action))
        {
            skipTrack(false);
        }
        else if ("previous".equals(cmd) || PREVIOUS_ACTION.equals(action))
        {
            skipTrack(true);
        }
        else if ("togglepause".equals(cmd) || TOGGLE_PAUSE_ACTION.equals(action))
        {
            // Toggle: pausePlayback runs while playing, togglePause runs when the state is 1, and
            // any other state starts the current song with play(false).
            if (isPlaying())
            {
                Logger.error("QQPlayerService", (new StringBuilder()).append("QQPlayerService processCmd :").append(action).append(" cmd: ").append(cmd).toString());
                pausePlayback();
            }
            else if (getPlayState() == 1)
            {
                togglePause();
            }
            else
            {
                play(false);
            }
        }
        else if ("pause".equals(cmd) || PAUSE_ACTION.equals(action))
        {
            pausePlayback();
        }
        else if ("stop".equals(cmd))
        {
            pausePlayback();
            seekTo(0L);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        Logger.info("QQPlayerService", "[QQPlayerService]onBind");
        // The same binder is returned on every bind.
        bound = true;
        return binder;
    }

    @Override
    public void onRebind(Intent intent)
    {
        Logger.info("QQPlayerService", "[QQPlayerService]onRebind");
        // A client came back, so the pending delayed stop is cancelled.
        removeDelayStopTimer();
        bound = true;
    }

    /**
     * While nothing is playing and keepAlive is off: with an empty list and no pending next-song
     * message the service stops at once; otherwise the one-minute timer is armed, unless the
     * service is exiting. Returning true makes Android call onRebind on the next bind.
     */
    @Override
    public boolean onUnbind(Intent intent)
    {
        Logger.info("QQPlayerService", "[QQPlayerService]onUnbind");
        bound = false;
        if (!isPlaying() && !keepAlive)
        {
            if (getListSize() <= 0 && !nextHandler.hasMessages(1))
            {
                stopSelf(startId);
            }
            else
            {
                boolean wasExiting = exiting;
                if (!wasExiting)
                {
                    addDelayStopTimer();
                }
            }
        }
        return true;
    }

    public void closeExternalStorage(String storagePath)
    {
        Logger.info("QQPlayerService", "[QQPlayerService]closeExternalStorageFiles");
        // Whatever path is given, playback is stopped without clearing.
        stopOnDemand(false);
    }

    public void registerMediaReceiver()
    {
        if (mediaReceiver == null)
        {
            mediaReceiver = new MediaMountReceiver(this);
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction("android.intent.action.MEDIA_EJECT");
            iFilter.addAction("android.intent.action.MEDIA_MOUNTED");
            // Media mount and eject intents carry file: URIs, so the filter must name the scheme
            // or these broadcasts would not match.
            iFilter.addDataScheme("file");
            registerReceiver(mediaReceiver, iFilter);
        }
    }

    private void broadcastAction(String action)
    {
        sendPlayerBroadcast(action, null);
    }

    /**
     * Every player broadcast carries the current song only when the list position is valid, a
     * download flag that is always false, and the current play state; mediaData is added only when
     * non-null.
     */
    final void sendPlayerBroadcast(String action, String mediaData)
    {
        Intent intent = new Intent(action);
        if (playList.isValidPos())
        {
            intent.putExtra("songinfo", playList.getCurrentSong());
        }
        intent.putExtra("downloadIconFlag", getDownloadIconFlag());
        intent.putExtra("playState", getPlayState());
        if (mediaData != null)
        {
            intent.putExtra("mediaData", mediaData);
        }
        sendBroadcast(intent);
    }

    /**
     * The song at the url started: tells the listeners.
     */
    final void handleStartSong(String url)
    {
        sendPlayerBroadcast(PLAY_SONG_CHANGED_ACTION, url);
    }

    /**
     * Plays the current song of the default list.
     */
    final void handlePlayDefaultSong(String url, boolean forceChanged)
    {
        Logger.info("QQPlayerService", (new StringBuilder()).append("[QQPlayerService]play default ").append(url).toString());
        play(forceChanged);
    }

    /**
     * A null bundle counts as having no list type, so setList ignores the call.
     */
    private boolean hasPlayListType(Bundle bundle)
    {
        if (bundle == null)
        {
            return false;
        }
        else
        {
            return bundle.containsKey("playListType");
        }
    }

    public void clearPlayList()
    {
        playList.replaceList((SongInfo[]) null);
    }

    /**
     * Does nothing unless the bundle has "playListType". Start -1 keeps the current position: when
     * replaceList returns true while playing, the song at the new position is played, or playback
     * stops with clearing if that position is invalid. Any other start is passed to playAt, except
     * that shuffle mode replaces it with -1.
     */
    public void setList(SongInfo songs[], int start, Bundle bundle)
    {
        if (!hasPlayListType(bundle))
        {
            return;
        }
        playBundle = bundle;
        Logger.info("QQPlayerService", "[QQPlayerService]setList");
        boolean positionInvalidated = playList.replaceList(songs);
        if (start == -1)
        {
            if (positionInvalidated && playerController.isPlaying())
            {
                if (playList.isValidPos())
                {
                    play(true);
                }
                else
                {
                    stopOnDemand(true);
                }
            }
        }
        else
        {
            if (playList.isShuffleMode())
            {
                start = -1;
            }
            playList.playAt(start);
        }
    }

    /**
     * Returns false without broadcasting for list types other than 1 and 3, and true otherwise. A
     * song is skipped only when storage is available, the list has more than one song, the mode is
     * not 11 and fewer than 4 failures came before; for example, with a count of 3 it moves on and
     * the count becomes 4, and the next failure gives up, broadcasts a meta change and resets the
     * count.
     */
    private boolean skipUnavailableSong(SongInfo songInfo, boolean setError)
    {
        // Marks the song as failed with -1 only when it was not already negative, so a later
        // successful play can turn it back to 0.
        if (setError && songInfo.getError() >= 0)
        {
            songInfo.setError(-1);
        }
        int curListType = getPlayListType();
        if (curListType != 1 && curListType != 3)
        {
            return false;
        }
        else
        {
            Intent tipsIntent = new Intent(QQPlayerService.TIPS_ACTION);
            tipsIntent.putExtra("tipsType", -1);
            sendBroadcast(tipsIntent);
            int playMode = getPlayMode();
            if (SystemUtil.isStorageAvailable() && getListSize() > 1 && playMode != 11 && playErrorCount < 4)
            {
                playErrorCount++;
                nextHandler.sendEmptyMessage(1);
                return true;
            }
            else
            {
                broadcastAction(QQPlayerService.META_CHANGED_ACTION);
                playErrorCount = 0;
                cancelNotification();
                return true;
            }
        }
    }

    // Play the current song from playlist
    private void play(boolean forceChanged)
    {
        // Sends the play-start broadcast before taking the lock; if the list position is invalid
        // nothing else happens. The previous player is released before every attempt.
        SongInfo songInfo;
        boolean metaChanged = false;
        MiniQQMusicConfig.markStartTime();
        Logger.info("MINIQQMUSIC_TIMESTAMP", (new StringBuilder()).append("play: ").append(MiniQQMusicConfig.getElapsedTime()).toString());
        Intent intent = new Intent(QQPlayerService.PLAY_START_ACTION);
        intent.putExtra("tipsType", 0);
        sendBroadcast(intent);
        Logger.debug("QMSDK", "sendBroadcast: SERVICE_PLAYSTART");
        synchronized (this)
        {
            Logger.info("QQPlayerService", "[QQPlayerService]play");

            if (playList.isValidPos())
            {
                songInfo = playList.getCurrentSong();
                Logger.info("QQPlayerService", (new StringBuilder()).append("[QQPlayerService]play song id=").append(songInfo.getSongId()).append(" name=").append(songInfo.getTitle()).toString());
                int curListType = getPlayListType();
                playerController.release();
                if (songInfo.getType() == 0)
                {
                    String path = songInfo.getFilePathRaw();
                    // For type 0 the path must be non-null, non-empty and an existing file; "" or
                    // a missing file sends the song to skipUnavailableSong with the error flag
                    // set.
                    if (path == null || path != null && (path.length() == 0 || !(new File(path)).exists()))
                    {
                        skipUnavailableSong(songInfo, true);
                        return;
                    }
                    // The state is read before the new play call; any value other than 1 makes the
                    // method send a meta-changed broadcast at the end.
                    int state = playerController.getState();
                    if (state != 1)
                    {
                        metaChanged = true;
                    }
                    if (!playerController.play(getApplicationContext(), songInfo, curListType))
                    {
                        // A failed start counts toward the same limit of 4 that
                        // skipUnavailableSong uses; when that limit is reached, or the list has
                        // one song, or storage is gone, or the mode is 11, the count resets and
                        // playback stops.
                        playErrorCount++;

                        Logger.error("QQPlayerService", (new StringBuilder()).append("player error!!--mPlayErrorCount=").append(
                                                         playErrorCount).toString());
                        Intent tipsIntent = new Intent(QQPlayerService.TIPS_ACTION);
                        tipsIntent.putExtra("tipsType", -1);
                        sendBroadcast(tipsIntent);
                        if (songInfo != null && songInfo.getError() >= 0)
                        {
                            songInfo.setError(-1);
                        }
                        int playMode = getPlayMode();
                        if (SystemUtil.isStorageAvailable()
                                && getListSize() > 1 && playMode != 11
                                && playErrorCount < 4)
                        {
                            Logger.error("QQPlayerService", "player error!!---->next()");
                            nextHandler.sendEmptyMessage(1);
                        }
                        else
                        {
                            playErrorCount = 0;
                            Logger.error("QQPlayerService", "player error!!---->stop");
                            stopOnDemand(false);
                        }
                        return;
                    }
                    // Once playback has started, focus is requested when the controller is
                    // available and released otherwise, and a song flagged as failed (-1) is
                    // cleared to 0 with a file-exists broadcast.
                    broadcastAction(PLAY_SONG_CHANGED_ACTION);
                    if (PlayerServiceController.getInstance().isAvailable())
                    {
                        startPlayerCore();
                    }
                    else
                    {
                        releasePlayerCore();
                    }
                    playerController.pause();
                    playErrorCount = 0;
                    if (songInfo.getError() < 0)
                    {
                        songInfo.setError(0);
                        broadcastAction(QQPlayerService.FILE_EXIST_CHANGED_ACTION);
                    }
                }
                else
                {
                    songInfo.getType();
                    songInfo.getSongId();

                    boolean isOperResult = true;
                    if (songInfo != null)
                    {
                        String path = songInfo.getFilePathRaw();
                        if (path != null && (new File(path)).exists())
                        {
                            if (songInfo.getError() < 0)
                            {
                                songInfo.setError(0);
                                broadcastAction(QQPlayerService.FILE_EXIST_CHANGED_ACTION);
                            }
                        }
                        else
                        {
                            // For types other than 0, a missing file returns here only when
                            // skipUnavailableSong handled it (list types 1 and 3); for other list
                            // types playback is still tried below.
                            isOperResult = skipUnavailableSong(songInfo, false);
                            if (isOperResult)
                            {
                                return;
                            }
                            isOperResult = false;
                        }
                    }
                    // On this path the failure count is reset before the play attempt, and a
                    // failed start sends no broadcast and schedules no skip.
                    playErrorCount = 0;
                    if (playerController.getState() != 1)
                    {
                        metaChanged = true;
                    }
                    if (playerController.play(getApplicationContext(), songInfo, curListType))
                    {
                        broadcastAction(PLAY_SONG_CHANGED_ACTION);
                        if (PlayerServiceController.getInstance().isAvailable())
                        {
                            startPlayerCore();
                        }
                        else
                        {
                            releasePlayerCore();
                        }
                        playerController.pause();
                    }

                }
                // Sent only when the player was in a state other than 1 before this call, and only
                // after a successful start or a try that fell through.
                if (metaChanged)
                {
                    broadcastAction(META_CHANGED_ACTION);
                }
                refreshSongState();
            }
        }
    }

    private void addDelayStopTimer()
    {
        Logger.info("QQPlayerService", "[QQPlayerService]addDelayStopTimer");
        // Clears any earlier timer first, so only one delayed stop is pending and each call
        // restarts the full 60000 ms (one minute).
        stopHandler.removeCallbacksAndMessages(null);
        Message msg = stopHandler.obtainMessage();
        stopHandler.sendMessageDelayed(msg, 60000L);
    }

    private void removeDelayStopTimer()
    {
        stopHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Passes the flag on to setMuted, cancels the notification and rearms the one-minute timer, so
     * a stopped service can end later even while still bound.
     */
    public void stopOnDemand(boolean clear)
    {
        Logger.info("QQPlayerService", "[QQPlayerService]stop");
        playerController.setMuted(clear);
        cancelNotification();
        addDelayStopTimer();
    }

    public void exitService()
    {
        Logger.info("QQPlayerService", "[QQPlayerService]exit");
        try
        {
            playerController.setMuted(true);
            cancelNotification();
            removeDelayStopTimer();
            // Set before stopSelf so onDestroy skips the stop step and onUnbind does not rearm the
            // timer.
            exiting = true;
            stopSelf(startId);
        }
        catch (Exception e)
        {
            Logger.error("QQPlayerService", e);
        }
    }

    public void pausePlayback()
    {
        Logger.info("QQPlayerService", "[QQPlayerService]pause");
        playerController.resume();
        cancelNotification();
    }

    public boolean isPlaying()
    {
        return playerController.isPlaying();
    }

    /**
     * Rapid skips are throttled: after one is accepted, switchAllowed stays false until
     * safeHandler handles message 0 about 1001 ms later, and calls in between only log and are
     * dropped. For example, a second tap 500 ms after the first does nothing.
     */
    public void skipTrack(boolean goPrevious)
    {
        Logger.info("QQPlayerService", (new StringBuilder()).append("[QQPlayerService]").append(goPrevious ? "pre" : "next").toString());
        synchronized (this)
        {
            if (switchAllowed)
            {
                Logger.info("QQPlayerService", (new StringBuilder()).append("[QQPlayerService] safe:").append(goPrevious ? "pre" : "next").toString());
                switchAllowed = false;
                safeHandler.sendEmptyMessageDelayed(0, 1001L);
                skipTrackInternal(goPrevious);
            }
        }
    }

    private void skipTrackInternal(boolean goPrevious)
    {
        if (goPrevious)
        {
            playList.moveToPrevious();
        }
        else
        {
            // Passes false here, while playNextOnEnd passes true for the same move to the next
            // song.
            playList.moveToNext(false);
        }
        // Moving past either end of the list stops playback with clearing and broadcasts that
        // playback is complete.
        if (playList.isValidPos())
        {
            play(true);
        }
        else
        {
            stopOnDemand(true);
            broadcastAction(QQPlayerService.PLAYBACK_COMPLETE_ACTION);
        }
    }

    /**
     * Runs when a song finishes; the list decides the next position with the end-of-song flag, and
     * an invalid result ends playback with a completion broadcast.
     */
    public void playNextOnEnd()
    {
        Logger.info("QQPlayerService", "[QQPlayerService]endToNext");
        synchronized (this)
        {
            playList.moveToNext(true);
            if (playList.isValidPos())
            {
                play(true);
            }
            else
            {
                stopOnDemand(true);
                broadcastAction(QQPlayerService.PLAYBACK_COMPLETE_ACTION);
            }
        }
    }

    public int getPlayState()
    {
        if (playerController != null)
        {
            return playerController.getState();
        }
        else
        {
            // Returns 2 before onCreate has created the controller.
            return 2;
        }
    }

    final void togglePause()
    {
        synchronized (this)
        {
            if (playerController != null)
            {
                // Focus is requested or released in the same way as after a successful start in
                // play, and then the controller's stop is called.
                if (PlayerServiceController.getInstance().isAvailable())
                {
                    startPlayerCore();
                }
                else
                {
                    releasePlayerCore();
                }
                playerController.stop();
                refreshSongState();
            }
        }
    }

    public SongInfo[] getPlaylist()
    {
        return playList.getSongs();
    }

    public long getCurrentPosition()
    {
        if (playerController != null)
        {
            return playerController.getBufferedSize();
        }
        else
        {
            return 0L;
        }
    }

    public long getBufferPosition()
    {
        if (playerController != null)
        {
            return playerController.getDownloadedSize();
        }
        else
        {
            return 0L;
        }
    }

    public void addSongToList(SongInfo songInfo)
    {
        // Appends by inserting at the current size.
        addSongsAt(new SongInfo[] { songInfo }, playList.getSize());
    }

    public void addSongsAt(SongInfo songs[], int position)
    {
        Logger.info("QQPlayerService", (new StringBuilder()).append("[QQPlayerService]addToList size=").append(songs.length).append(" index=").append(position).toString());
        playList.addSongs(songs, position);
    }

    public void removeSong(SongInfo songInfo)
    {
        int position = playList.indexOf(songInfo);
        removeSongAt(position);
    }

    public void removeSongAt(int position)
    {
        // When removeAt returns true, playback is stopped without clearing.
        if (playList.removeAt(position))
        {
            stopOnDemand(false);
        }
    }

    /**
     * Acts only when the mode changes. Modes 12 to 15 set all three list flags; 10 and 11 set
     * one-shot and repeat but leave shuffle as it was, so going from 14 to 10 keeps shuffle on.
     * Any other value changes only the stored mode.
     */
    public void setPlayMode(int mode)
    {
        Logger.info("QQPlayerService", (new StringBuilder()).append("[QQPlayerService]setPlayMode playMode=").append(mode).toString());
        if (playMode != mode)
        {
            playMode = mode;
            switch (mode)
            {
            case 12: // '\f'
                playList.setOneShotMode(false);
                playList.setRepeatMode(false);
                playList.setShuffleMode(false);
                break;

            case 13: // '\r'
                playList.setOneShotMode(false);
                playList.setRepeatMode(true);
                playList.setShuffleMode(false);
                break;

            case 14: // '\016'
                playList.setOneShotMode(false);
                playList.setRepeatMode(false);
                playList.setShuffleMode(true);
                break;

            case 15: // '\017'
                playList.setOneShotMode(false);
                playList.setRepeatMode(true);
                playList.setShuffleMode(true);
                break;

            case 10: // '\n'
                playList.setOneShotMode(true);
                playList.setRepeatMode(false);
                break;

            case 11: // '\013'
                playList.setOneShotMode(true);
                playList.setRepeatMode(true);
                break;

            default:
                break;
            }
        }
    }

    public int getPlayMode()
    {
        return playMode;
    }

    public int getListIndex()
    {
        synchronized (this)
        {
            return playList.getCurrentIndex();
        }
    }

    public void playAt(int index)
    {
        Logger.info("QQPlayerService", (new StringBuilder()).append("[QQPlayerService]playPos pos=").append(index).toString());
        // A direct user pick starts a new run of failures from 0 before the list moves.
        playErrorCount = 0;
        synchronized (this)
        {
            playList.playAt(index);
            if (playList.isValidPos())
            {
                play(true);
            }
            else
            {
                stopOnDemand(true);
                broadcastAction(QQPlayerService.PLAYBACK_COMPLETE_ACTION);
            }
        }
    }

    public int getListSize()
    {
        if (playList != null)
        {
            return playList.getSize();
        }
        else
        {
            return 0;
        }
    }

    public SongInfo getCurrentSong()
    {
        synchronized (this)
        {
            return playList.getCurrentSong();
        }
    }

    public long getPosition()
    {
        if (playerController != null)
        {
            return playerController.getDuration();
        }
        else
        {
            return 0L;
        }
    }

    public long getDuration()
    {
        if (playerController != null)
        {
            return playerController.getPosition();
        }
        else
        {
            return 0L;
        }
    }

    public String getBufferPercent()
    {
        if (playerController != null)
        {
            return playerController.getBufferPercent();
        }
        else
        {
            // Before onCreate there is no controller and the text is "0%".
            return "0%";
        }
    }

    /**
     * Clamps the target to the range from 0 to the controller's duration before truncating to int;
     * for example, -5 becomes 0, and 300000 with a duration of 200000 becomes 200000. Returns
     * whatever getPositionAt returns for that value.
     */
    public long seekTo(long position)
    {
        if (playerController != null)
        {
            if (position < 0L)
            {
                position = 0L;
            }
            if (position > playerController.getDuration())
            {
                position = playerController.getDuration();
            }
            return playerController.getPositionAt((int) position);
        }
        else
        {
            return 0L;
        }
    }

    final boolean getDownloadIconFlag()
    {
        return false;
    }

    /**
     * Type 1 is the default when no bundle is set or it lacks the key.
     */
    final int getPlayListType()
    {
        if (playBundle != null)
        {
            return playBundle.getInt("playListType", 1);
        }
        else
        {
            return 1;
        }
    }

    /**
     * Event 2 (with its argument) and event 9 are passed on as messages to cmdHandler and handled
     * on that handler's thread. Event 3 releases the wake lock, 4 broadcasts a play-state change,
     * 8 stops when the list is empty, 1 handles end of song, and 7 handles a connection error. Any
     * other code is ignored.
     */
    @Override
    public void onPlayerEvent(int what, int arg)
    {
        switch (what)
        {

        case 2: // '\002'
            Message msg = cmdHandler.obtainMessage();
            msg.what = 2;
            msg.arg1 = arg;
            cmdHandler.sendMessage(msg);
            break;

        case 3: // '\003'
            wakeLock.release();
            break;

        case 4: // '\004'
            broadcastAction(PLAY_STATE_CHANGED_ACTION);
            break;
        case 9: // '\t'
            msg = cmdHandler.obtainMessage();
            msg.what = 9;
            cmdHandler.sendMessage(msg);
            break;

        case 8:
            if (getListSize() == 0)
            {
                stopOnDemand(false);
            }
            break;

        case 1: // '\001'
            // Only list type 4 reads "playAction" from the bundle, with 11 as its default; the
            // value 10 ends playback with a completion broadcast instead of moving to the next
            // song.
            int playAction = 11;
            int listType = getPlayListType();
            if (listType == 4)
            {
                if (playBundle != null)
                {
                    playAction = playBundle.getInt("playAction", 11);
                }
                if (playAction == 10)
                {
                    stopOnDemand(true);
                    broadcastAction(QQPlayerService.PLAYBACK_COMPLETE_ACTION);
                    break;
                }
            }
            playNextOnEnd();
            break;

        case 7: // '\007'
            stopOnDemand(false);
            Logger.error("QQPlayerService", "CONN_ERROR");
            broadcastAction(CONN_ERROR_ACTION);
            Intent intent = new Intent(QQPlayerService.PLAY_ERROR_ACTION);
            // The event argument goes out as the tips type of the play-error broadcast.
            intent.putExtra("tipsType", arg);
            sendBroadcast(intent);
            Logger.debug("QMSDK", "sendBroadcast: SERVICE_PLAYERROR");
            break;
        }
    }

}
