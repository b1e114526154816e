/*
 * Keeps a bounded list of cached song files, oldest first, and saves it in SharedPreferences as
 * one string joined by "@;". cacheSong() deletes any file already at the song's derived path,
 * moves a downloaded file there and records the path. When the list grows past the configured
 * limit, the oldest entry is evicted and its file deleted. The constructor loads the saved list
 * and reconciles it with the cache directory, so setContext() must run before getInstance();
 * otherwise prefs stay null and nothing is loaded or saved.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.SystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SongCacheManager {
	// 最近播放歌曲缓存管理：基于歌曲ID
	private static final int[] BITRATES = { 192, 128, 96, 48, 24 }; //码率
	private static SongCacheManager instance = null;

	private static Context appContext = null;

	private ArrayList<String> cachedPaths = new ArrayList<String>();

	private SharedPreferences prefs = null;

	private final Object lock = new Object();

	private SongCacheManager() {
		if (null != appContext) {
			prefs = appContext.getSharedPreferences("lastplaysong0", Context.MODE_PRIVATE);
			loadPaths();
			pruneCache();
		}
	}

	public static synchronized SongCacheManager getInstance() {
		if (null == instance) {
			instance = new SongCacheManager();
		}
		return instance;
	}

	/**
	 * Drops the current instance so the next getInstance() builds a fresh one with the new context
	 * and reloads the list.
	 */
	public static void setContext(Context context) {
		instance = null;
		appContext = context;
	}

	public void cacheSong(File output, SongInfo song) {
		if (null != song) {
			String cachePath = getCachePath(song);
			if (null != cachePath) {
				File oldfile = new File(cachePath);
				try {
					if (oldfile.exists()) {
						oldfile.delete();
					}
				} catch (Exception ex) {
				}
				try {
					// If output is missing or the move reports failure, nothing is recorded.
					if (!output.exists() || !cutFile(output.getAbsolutePath(), cachePath)) {
						return;
					}
				} catch (Exception ex) {
				}
				// addPath() returns the evicted oldest path, if any, and its file is deleted here.
				String path = addPath(cachePath);
				if (null != path) {
					File file = new File(path);
					try {
						if (file.exists()) {
							file.delete();
						}
					} catch (Exception ex) {
					}
				}
			}
		}
	}

	/**
	 * Works in two passes. Files in the cache directory that are not in the list are deleted, then
	 * list entries with no matching file are dropped. For example, a list [a, b, c] with files a,
	 * c and x ends with x deleted and the list [a, c].
	 */
	private void pruneCache() {
		synchronized (lock) {
			ArrayList<String> pathlist = new ArrayList<String>();
			try {
				File cacheDir = new File(MiniQQMusicConfig.getCacheDirectory());
				if (null != cacheDir && cacheDir.exists() && cacheDir.isDirectory()) {
					File[] files = cacheDir.listFiles();
					if (null != files) {
						for (int i = 0; i < files.length; i++) {
							File file = files[i];
							if (null != file && file.exists()) {
								String path = file.getPath();
								if (!cachedPaths.contains(path)) {
									file.delete();
								} else {
									pathlist.add(path);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				for (int i = 0; i >= 0 && i < cachedPaths.size(); i++) {
					if (!pathlist.contains(cachedPaths.get(i))) {
						cachedPaths.remove(i);
						// Stepping back after a removal stops the next entry, which has shifted
						// into index i, from being skipped.
						i--;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void loadPaths() {
		synchronized (lock) {
			String str = readPathString();
			// For example, "p1@;p2@;p3" yields p1, p2 and p3. Each separator ends one path, empty
			// pieces such as those from "@;@;" are skipped, and the text after the last separator
			// is kept.
			int pos = str.indexOf("@;");
			while (pos != -1) {
				// 取出文件路径
				String cut = str.substring(0, pos);
				if (cut.length() > 0) {
					cachedPaths.add(cut);
				}
				// 截取文件路径后，直接从str中去掉该路径及分隔符
				str = str.substring(pos + ("@;").length());
				pos = str.indexOf("@;");
			}
			if (str.length() > 0) {
				//若有剩余，将剩余部分加入cachedPaths;
				cachedPaths.add(str);
			}
		}
	}

	private void savePaths() {
		synchronized (lock) {
			StringBuffer str = new StringBuffer("");
			for (int i = 0; i < cachedPaths.size(); i++) {
				str.append(cachedPaths.get(i)).append("@;");
			}
			savePathString(str.toString());
		}
	}

	private void savePathString(String str) {
		if (null != prefs && null != str) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("lastplaysongdatas0", str);
			editor.commit(); // 提交Editor中的更改
		}
	}

	private String readPathString() {
		String str = "";
		if (null != prefs) {
			str = prefs.getString("lastplaysongdatas0", "");
		}
		return str;
	}

	public static String getCachePath(SongInfo song) {
		String cachepath = null;
		if (null != song) {
			// Type 8 songs are keyed by album name, and all others by "CACHE" plus the song id.
			// The key's hashCode, which may be negative, becomes the file name with a .mc suffix,
			// appended to the cache directory string with no separator added.
			if (song.getType() == 8) {
				String key = song.getAlbumName();
				cachepath = getCachePathByKey(key);
			} else {
				long songid = song.getSongId();
				cachepath = getCachePathById(songid);
			}
		}
		return cachepath;
	}

	public static String getCachePathById(long id) {
		String key = "CACHE" + id;
		return MiniQQMusicConfig.getCacheDirectory() +  key.hashCode() + ".mc";
	}

	public static String getCachePathByKey(String key) {
		return MiniQQMusicConfig.getCacheDirectory() +  key.hashCode() + ".mc";
	}

	private String addPath(String cachePath) {
		String path = null;
		synchronized (lock) {
			if (null != cachePath) {
				// Removing and then appending moves an existing path to the end, so index 0 holds
				// the least recently cached path. With a limit of 3 and a list [a, b, c], adding b
				// gives [a, c, b]; adding d then evicts a and leaves [c, b, d].
				if (cachedPaths.contains(cachePath)) {
					cachedPaths.remove(cachePath);
				}
				cachedPaths.add(cachePath);
				if (cachedPaths.size() > MiniQQMusicConfig.getThreadLimit()) {
					//超出最大限制时，删除最老的一首歌的路径和缓存文件
					path = cachedPaths.remove(0);
				}
			}
		}
		savePaths();
		return path;
	}

	/**
	 * Moves a file by copying it and then deleting the source, and returns false if the copy or
	 * the delete fails.
	 */
	public static boolean cutFile(String oldPath, String newPath) {
		try {
			boolean isok = copyFile(oldPath, newPath);
			if (isok == false) {
				// 异常说明复制文件夹或文件失败导致剪切失败!
				Logger.debug("CacheSongManager", "复制失败导致剪切失败!");
				return false;
			}
			isok = deletePath(oldPath);
			if (isok == false) {
				// 异常说明 删除文件夹或文件失败导致剪切失败!
				Logger.debug("CacheSongManager", "删除源文件(文件夹)失败导致剪切失败!");
				return false;
			} else {
				Logger.debug("CacheSongManager", "剪切成功!");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	private static boolean copyFile(String oldPath, String newPath) {
		boolean isok = false;
		FileInputStream fis = null;
		File oldfile = new File(oldPath);
		if (oldfile.exists()) { // 文件存在时
			File newfile = new File(newPath);
			// An existing non-empty regular file at the destination is left alone, and copyFile
			// returns false in that case.
			if (!newfile.exists() || !newfile.isFile() || 0 == newfile.length()) {
				FileOutputStream fos = null;
				try {
					SystemUtil.ensureDir(newfile.getParentFile().getAbsolutePath());
					fis = new FileInputStream(oldPath); // 读入原文件
					fos = new FileOutputStream(newfile);
					byte[] buffer = new byte[1024];
					int length;
					while ((length = fis.read(buffer)) != -1) {
						fos.write(buffer, 0, length);
					}
					isok = true;
				} catch (Throwable th) {
					th.printStackTrace();
				} finally {
					try {
						if (null != fis) {
							fis.close();
						}
						if (null != fos) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return isok;
	}

	public static boolean deletePath(String path) {
		boolean result = false;
		try {
			File myfile = new File(path);
			if (myfile.exists() == false) {
				Logger.debug("CacheSongManager", "要删除的文件不存在！");
			}
			// Only regular files are deleted, so a directory or a missing path leaves the result
			// false.
			if (myfile.isFile()) {
				result = deleteFile(myfile);
			}
			if (result == true) {
				Logger.debug("CacheSongManager", "删除文件或文件夹成功!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static boolean deleteFile(File path) {
		return path.delete();
	}
}
