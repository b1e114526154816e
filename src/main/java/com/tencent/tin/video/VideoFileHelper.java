/*
 * Process-wide helper for cached video files. Static methods read a file's size, read width,
 * height and duration from its metadata, and resolve paths in a trim_video file cache. The
 * singleton keeps a map from video URL to local path. The first getInstance call creates the cache
 * and starts LoadMapTask, which reads the map from the cache's video_map file. Each putVideoMap
 * stores an entry and starts SaveMapTask to write the whole map back.
 */
package com.tencent.tin.video;

import QUALEBEX.Video;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCache;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class VideoFileHelper {
    public final static String                                             TAG                = VideoFileHelper.class.getSimpleName();
    /**
     * Created on the first getInstance call, together with cache.
     */
    private static VideoFileHelper    instance;
    /**
     * Null until the first getInstance call; until then getCachedPath returns null.
     */
    private static FileCache                                  cache;
    
    /**
     * Cleared by LoadMapTask once reading the map ends; it starts out false.
     */
    boolean                                          loading;
    private AsyncTask<Void, Void, Void>                                    loadTask           = new LoadMapTask(this);
    /**
     * Maps a video URL to its local file path; putVideoMap ignores null or empty keys and values.
     */
    HashMap<String, String> videoMap = new HashMap<String, String>();

    public static VideoFileHelper getInstance() {
        if (instance == null) {
            instance = new VideoFileHelper();
            cache = CacheCleaner.getCache(AppContext.getApplication(), "trim_video", -1, 50, true);
            // The map loads asynchronously, so entries may still be missing when read right after
            // the first getInstance.
            instance.loadTask.execute();
        }
        return instance;
    }

    public static long getVideoSize(String path) {
        long size = 0;
        // A null or empty path logs an error and returns 0; File.length also gives 0 for a missing
        // file.
        if (path != null && !path.isEmpty()) {
            try {
                size = new File(path).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.e(TAG, "getVideoSize path: " + path);
        }

        return size;
    }

    public static Video getVideoProperties(String path) {
        Video videoInfo = null;
        if (path != null && !path.isEmpty()) {
            videoInfo = new Video();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {

                // Each metadata value is parsed only if present, leaving the Video default for the
                // rest. Any failure, such as a non-numeric value or an unreadable source, goes to
                // the catch below.
                retriever.setDataSource(path);
                String metaData = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                if (metaData != null) {
                    videoInfo.videoWidth = Integer.parseInt(metaData);
                }
                metaData = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                if (metaData != null) {
                    videoInfo.videoHeight = Integer.parseInt(metaData);
                }
                metaData = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (metaData != null) {
                    videoInfo.duration = Integer.parseInt(metaData);
                }

                // The retriever is released on both the success path and the failure path.
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    retriever.release();
                } catch (IOException releaseError) {
                    releaseError.printStackTrace();
                }
                // A partly filled Video is discarded on failure, so callers get null rather than
                // mixed values.
                videoInfo = null;
            }
        } else {
            Logger.e(TAG, "getVideoProperties path: " + path);
        }

        return videoInfo;
    }

    public static String getCachedPath(String path) {
        // Returns null until getInstance has created the cache.
        if (cache != null) {
            return cache.getPath(path);
        } else {
            return null;
        }
    }

    public void putVideoMap(String videoUrl, String videoPath) {
        // An entry is stored only when both the URL and the path are non-empty. Each stored entry
        // starts a separate save of the whole map.
        if (videoUrl != null && !videoUrl.isEmpty() && videoPath != null && !videoPath.isEmpty()) {
            videoMap.put(videoUrl, videoPath);
            new SaveMapTask(this).execute();
        }

    }

    final void saveVideoMap() {
        File file = cache.getFile("video_map", true);
        try {
            // Writes the whole HashMap with Java serialization, replacing the file's earlier
            // contents; loadVideoMap reads it back with readObject.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(videoMap);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void loadVideoMap() {
        // Clearing first means a missing or unreadable file leaves an empty map.
        videoMap.clear();
        File file = new File(cache.getPath("video_map"));
        if (!file.exists()) {
            Logger.e(TAG, "VIDEO_MAP not exists");
        } else {
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
                // The deserialized map replaces the field object itself rather than filling the
                // old one.
                videoMap = (HashMap<String, String>) in.readObject();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
