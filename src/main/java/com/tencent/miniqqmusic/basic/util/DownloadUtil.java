/*
 * Builds streaming URLs for a song. When ConfigManager2 reports a server, the path from
 * SongUrlGenerator is cut to its last segment and combined with the server value and the device
 * guid as query parameters. Otherwise a fallback URL is made from a filename with a fixed prefix
 * and extension. resolveUrl chooses between the two, and getSongUrl returns an empty string when
 * no server is configured.
 */
package com.tencent.miniqqmusic.basic.util;

import com.tencent.miniqqmusic.basic.audio.QQMusicServiceUtils;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.session.SessionManager;
import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.songurl.core.SongUrlGenerator;

public class DownloadUtil {


    public static String getSongUrl(long idx) {
        if (ConfigManager2.getInstance().hasServer()) {
            // The long id is narrowed to int, so ids beyond the int range wrap.
            return buildUrl(SongUrlGenerator.getInstance().getUrl(SessionManager.getInstance().info.getGuid(), (int) idx, QQMusicServiceUtils.defaultListType),
                    ConfigManager2.getInstance().getServer(), ConfigManager2.getInstance().getDeviceGuid());
        } else {
            return "";
        }
    }

    public static String resolveUrl(long songId, String filename) {
        // Callers get this generator result only if the fallback path throws; every other path
        // replaces it.
        String vkey = SongUrlGenerator.getInstance().getUrl(SessionManager.getInstance().info.getGuid(), (int) songId, QQMusicServiceUtils.defaultListType);
        if (ConfigManager2.getInstance().hasServer()) {
            vkey = getSongUrl(songId);
        } else {
            Logger.info("DownloadUtil", "vkey is not ready.");
            vkey = fallbackUrl(vkey, filename);
        }
        return vkey;
    }

    private static String buildUrl(String part1, String part2, String part3) {
        // Example: part1 "a/b/file.m4a?x=1" has its last slash at 3 and its question mark at 12,
        // so the segment "file.m4a" is kept. Without a question mark after the slash, everything
        // after the last slash is used.
        return "http://ws.stream.qqmusic.qq.com/" + (part1.contains("?") && (part1.lastIndexOf("/") + 1 < part1.indexOf("?"))
                ? part1.substring(part1.lastIndexOf("/") + 1, part1.indexOf("?"))
                : part1.substring(part1.lastIndexOf("/") + 1)) + "?vkey="
                + part2 + "&guid=" + part3 + "&fromtag=2";
    }

    private static String fallbackUrl(String vkey, String filename) {
        // On any throwable the incoming vkey is returned unchanged.
        try {
            vkey = "http://ws.stream.qqmusic.qq.com/" + buildFileName(filename, 0) + "?fromtag=2";

        } catch (Throwable e) {
            Logger.error("DownloadUtil", e);
        }
        return vkey;
    }

    /**
     * fallbackUrl always passes quality 0, giving "C100" + filename + ".m4a". A quality outside
     * 0..5 leaves the filename as is with an empty extension, producing a trailing dot.
     */
    private static String buildFileName(String filename, int quality) {
        StringBuilder builder = new StringBuilder();
        String extension = "";
        switch (quality) {
            case 0:
                filename = "C100" + filename;
                extension = "m4a";
                break;
            case 1:
                filename = "C200" + filename;
                extension = "m4a";
                break;
            case 2:
                filename = "C400" + filename;
                extension = "m4a";
                break;
            case 3:
                filename = "M500" + filename;
                extension = "mp3";
                break;
            case 4:
                filename = "O600" + filename;
                extension = "ogg";
                break;
            case 5:
                filename = "C600" + filename;
                extension = "m4a";
        }
        return builder.append(filename).append(".").append(extension).toString();
    }

}
