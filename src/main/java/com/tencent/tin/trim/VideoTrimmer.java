/*
 * Prepares and runs a trim of one span of a video. trimVideo asks buildFfmpegArgs for an
 * ffmpeg-style argument list, which is built from getRealProperties' size and rotation and from
 * configured limits. It then runs trim on that list and logs time and speed. The static fields
 * isTrimming, currentTag and cancelled are shared by all callers. cancelByTag reaches a running
 * trim only through currentTag and the cancelled flag.
 */
package com.tencent.tin.trim;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tin.common.TinConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 基于ffmpeg 去截取视频中的一段。截取后的视频同时也经过了转码处理，已进行了压缩，
 * 视频流和音频流在截取过程中有强制为AAC和H.264编码
 *
 * Stand-in: the native codec libraries (stlport_shared, TMMCommon, Codec) are not part of this
 * build, so trim, getRealProperties and cancel are plain Java here. trim hands the input on
 * untrimmed and uncompressed (a file copy to the output path); getRealProperties reads the size
 * and rotation with MediaMetadataRetriever; cancel stops a copy in progress.
 */
public class VideoTrimmer {
    static {
        // The libraries load once per class. A failure is only printed; the stand-in methods
        // below call none of them.
        try {
            System.loadLibrary("stlport_shared");
            System.loadLibrary("TMMCommon");
            System.loadLibrary("Codec");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Set to false at the start of each argument build and to true only once readable properties
     * are found. trim does not reset it.
     */
    public static boolean isTrimming = false;

    /**
     * 毫秒数变秒
     */
    private static String formatSeconds(long ms) {
        // Negative times are clamped to 0. For example, 1500 ms gives "1.5" and 2000 ms gives
        // "2.0".
        long newms = ms < 0 ? 0 : ms;
        return String.valueOf((newms * 1.0d) / 1000);
    }

    /**
     * Returns null when the properties can't be read or report failure. Otherwise it returns the
     * full argument array, whose last element is the output path, as trim expects.
     */
    private static String[] buildFfmpegArgs(String inputVideoPath, String trimmedVideoPath, long startAt, long endAt, boolean muted, Bundle params) {
        /**
         * 开始时间
         */
        String startTime = formatSeconds(startAt);
        /**
         * 截取的时间长
         */
        String totalDuration = formatSeconds(endAt - startAt);

        // The video bitrate cap is in bits per second (default 800*1024 = 819200) and the longest
        // edge defaults to 750; both are read from config.
        int videoMaxBitrate = TinConfig.getInstance().getInt("HuaBaoVideoUploadSpec", "UploadMaxBitrate", 800 * 1024);

        int videoLongestEdge = TinConfig.getInstance().getInt("HuaBaoVideoUploadSpec", "UploadMaxEdge", 750);

        int audioMaxSample = 44100;

        int frameRate = 24;

        int audioMaxBitrate = 48 * 1000;

        boolean clientCompressFileConfig = true;
        {
            long minDuration = 16 * 1000L;
            Log.i("VideoTrimmer",
                    "clientCompressConfig enable:" + clientCompressFileConfig
                            + "minDuration: " + minDuration
                            + "maxBitrate: " + videoMaxBitrate
                            + "longestEdge: " + videoLongestEdge
                            + "frameRate: " + frameRate
                            + "audioMaxSample: " + audioMaxSample
                            + "audioMaxBitrate: " + audioMaxBitrate);
        }

        isTrimming = false;

        int videoBitrate = videoMaxBitrate;
        int outputWidth = 0;
        int outputHeight = 0;
        String parms = "";
        // Expected form is "code,width,height,quarterTurns", for example "0,1920,1080,1". The
        // failure value "-1" has one field and fails the length check.
        String props = getRealProperties(inputVideoPath, videoLongestEdge);
        if (!TextUtils.isEmpty(props)) {
            String ret1[] = props.split(",");
            if (ret1.length >= 4) { //返回成功代码 及 视频长宽 和 旋转角度
                if (ret1[0].equals("0")) {  //成功才操作
                    String rotatePa;
                    // Rotation is in quarter turns. 1 and 3 use transpose filters, 2 flips both
                    // axes, and 0 or any other value uses ffmpeg's pass-through null filter.
                    switch (Integer.valueOf(ret1[3])) {
                        case 3:
                            rotatePa = "[in]transpose=2[out]"; //逆时针旋转90度
                            break;
                        case 2:
                            rotatePa = "[in]vflip,hflip[out]";
                            break;
                        case 1:
                            rotatePa = "[in]transpose=1[out]"; //顺时针旋转90度
                            break;
                        case 0:
                            rotatePa = "null";
                            break;
                        default:
                            rotatePa = "null";
                            break;
                    }

                    isTrimming = true;

                    // Odd dimensions are rounded up to even (1081 becomes 1082), because libx264
                    // with 4:2:0 chroma needs even sizes.
                    int srcWidth = Integer.valueOf(ret1[1]);
                    int srcHeight = Integer.valueOf(ret1[2]);
                    if (srcWidth % 2 != 0) {
                        srcWidth++;
                    }
                    if (srcHeight % 2 != 0) {
                        srcHeight++;
                    }
                    // Quarter-turn rotations swap width and height in the -s size so it matches
                    // the rotated frames. For example, 1920x1080 with rotation 1 gives
                    // "1080x1920".
                    switch (Integer.valueOf(ret1[3])) {
                        case 1:
                        case 3:
                            parms = String.format("%dx%d", srcHeight, srcWidth);
                            break;
                        case 0:
                        case 2:
                            parms = String.format("%dx%d", srcWidth, srcHeight);
                            break;
                    }

                    // Sources below the edge limit get a bitrate scaled by their longest edge. For
                    // a 640x480 clip, 819200 / 750 * 640 gives 699050.
                    if (Math.max(srcWidth, srcHeight) < videoLongestEdge) {
                        videoBitrate = (int) (videoMaxBitrate * 1.0 / videoLongestEdge * Math.max(srcWidth, srcHeight));
                    }
                    // The output keeps the evened source size; the edge limit affects only the
                    // bitrate here, not the scaling.
                    outputWidth = srcWidth;
                    outputHeight = srcHeight;
                    Log.i("VideoTrimmer", "videoMaxBitrate=" + videoMaxBitrate + " videoBitrate="
                            + videoBitrate + " videoLongestEdge=" + videoLongestEdge + " outputWidth="
                            + outputWidth + " outputHeight=" + outputHeight
                            + " frameRate=" + frameRate + " audioMaxSample=" + audioMaxSample
                            + " audioMaxBitrate=" + audioMaxBitrate);
                    // -ss before -i seeks the input to startTime, and -t limits the output to the
                    // span length. The filter bakes the rotation into the frames and the rotate
                    // tag is reset to 0, so players don't rotate the output again.
                    String[] args = new String[]{"-y",
                            "-ss", startTime,
                            "-accurate_seek",
                            "-i", inputVideoPath,
                            "-t", totalDuration,
                            "-s", parms,
                            "-vf", rotatePa,
                            "-metadata:s", "rotate=0",
                            "-acodec", "aac",
                            "-vcodec", "libx264",
                            "-preset", "ultrafast",
                            "-tune", "fastdecode",
                            "-profile:v", "baseline",
                            "-level", "3.0",
                            "-b:v", String.valueOf(videoBitrate),
                            "-bufsize", String.valueOf(videoBitrate),
                            "-b:a", String.valueOf(audioMaxBitrate),
                            "-r:v", String.valueOf(frameRate),
                            "-ar", String.valueOf(audioMaxSample),
                            "-y",
                            trimmedVideoPath};

                    return args;
                }
            }
        }

        return null;
    }

    /**
     * Returns -1 without calling trim when no arguments could be built; otherwise it returns
     * trim's result, 0 on success. The time taken and the output size are only logged.
     */
    public static int trimVideo(String inputVideoPath, String trimmedVideoPath, long startAt, long endAt, boolean muted, Bundle extraParams) {
        int result = -1;
        long start = System.currentTimeMillis();

        final String[] args = buildFfmpegArgs(inputVideoPath, trimmedVideoPath, startAt, endAt, muted, extraParams);

        if (args == null) return result;

        result = trim(args);
        long trimTime = System.currentTimeMillis() - start;
        Log.i("VideoTrimmer", "trim video time cost:" + trimTime + "ms");

        long fileLen = 0;
        try {
            // File.length gives 0 for a missing file, so a failed trim logs a size of zero.
            fileLen = new File(trimmedVideoPath).length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (trimTime != 0) {
            Log.i("VideoTrimmer", "trim video speed:" + (((float) fileLen) / (trimTime / 1000)) + "bytes/s");
        }
        return result;
    }

    private static String currentTag = null;

    /**
     * Records the product id before trimming, so a later cancelByTag with the same id can stop
     * this run. The tag stays set after the trim returns.
     */
    public static int trimVideoWithTag(String inputVideoPath, String trimmedVideoPath, long startAt, long endAt, boolean muted, String mProductId) {
        currentTag = mProductId;
        return trimVideo(inputVideoPath, trimmedVideoPath, startAt, endAt, muted, new Bundle());
    }

    public static void cancelByTag(String mProductId) {
        // Cancels only when the id matches the latest tagged trim; a null tag or a different id
        // does nothing.
        if (currentTag != null && currentTag.equals(mProductId)) {
            cancel();
        }
    }

    /**
     * Volatile so that a cancel from another thread is seen by the copy loop; it is reset at the
     * start of each trim.
     */
    private static volatile boolean cancelled = false;

    /**
     * Copies the "-i" input to the output path (the last argument). 0 on success, -1 on failure or
     * cancel.
     */
    private static int trim(String[] args) {
        // Reset on entry, so only a cancel issued while this copy runs takes effect.
        cancelled = false;
        String input = null;
        // Scans all but the last argument for "-i", and the last match wins. The last argument is
        // always taken as the output.
        for (int i = 0; i < args.length - 1; i++) {
            if ("-i".equals(args[i])) {
                input = args[i + 1];
            }
        }
        String output = args[args.length - 1];
        // Refuses to copy a file onto itself, because opening it for output would truncate it
        // first.
        if (input == null || input.equals(output)) {
            return -1;
        }
        byte[] buffer = new byte[64 * 1024];
        try {
            InputStream in = new FileInputStream(input);
            try {
                OutputStream out = new FileOutputStream(output);
                try {
                    int read;
                    // read returns -1 at the end of the stream. Each chunk of up to 64 KB is
                    // written only after the cancel flag is checked.
                    while ((read = in.read(buffer)) > 0) {
                        if (cancelled) {
                            // Returning here still closes both streams through the finally blocks;
                            // the partly written output stays on disk.
                            return -1;
                        }
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            // 0 is reached only after the full copy and after both streams have closed without an
            // IOException.
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    //获取视频原有角度，原本长宽，非旋转后的
    private static String getRealProperties(String inputVideoPath, int maxSize) {
        // Returns "0,width,height,quarterTurns" on success and "-1" when the source can't be
        // opened or has no width or height.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(inputVideoPath);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (width == null || height == null) {
                return "-1";
            }
            // A non-numeric rotation makes parseInt throw NumberFormatException, which is caught
            // below as a RuntimeException and turned into "-1".
            int degrees = rotation == null ? 0 : Integer.parseInt(rotation);
            // Degrees become quarter turns: 90 gives 1, 270 gives 3, and 360 wraps to 0.
            return "0," + width + "," + height + "," + ((degrees / 90) % 4);
        } catch (RuntimeException e) {
            return "-1";
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing held any more
            }
        }
    }

    private static void cancel() {
        // Only raises the flag; a running trim stops at its next chunk and returns -1.
        cancelled = true;
    }
}
