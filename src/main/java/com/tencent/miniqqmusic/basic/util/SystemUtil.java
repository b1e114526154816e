/*
 * Collects static helpers: URL host extraction, unpacking and zlib-inflating a payload, and
 * directory and storage checks. It also offers random numbers, shuffled index arrays, cache file
 * names, the device model, and operator values cut from the SIM subscriber ID. The random
 * generator and the two operator values are static state, created or read on first use and then
 * reused.
 */
package com.tencent.miniqqmusic.basic.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class SystemUtil {

  private static Random random;

  private static String unknownValue = "unknown";

  private static String unknownLabel = "未知";
  
  public static String operatorCode = null;
  
  public static String operatorDigit = null;

  public static String getHost2(String str) {
    String host = "";
    try {
      host = (new URL(str)).getHost();
    } catch (MalformedURLException e) {
    }
    return host;
  }

  public static byte[] unpackPayload(byte[] obj) {
    // The input must hold at least 5 bytes; a shorter array makes this allocation throw, and that
    // exception is not caught.
    byte[] destBytes = new byte[obj.length - 5];
    DataInputStream dataInputStream;
    ByteArrayOutputStream local1;
    byte[] retBytes = null;
    try {
      dataInputStream = new DataInputStream(
          new ByteArrayInputStream(obj));
      // The first 5 bytes are skipped; only the rest is inflated.
      dataInputStream.skip(5L);
      dataInputStream.read(destBytes);
      local1 = new ByteArrayOutputStream();
      local1.write(destBytes, 0, destBytes.length);
      // An IOException leaves retBytes null.
      retBytes = SystemUtil.inflate(local1.toByteArray());
    } catch (IOException e) {
      e.printStackTrace();
    }
    return retBytes;
  }

  public static byte[] inflate(byte[] data) {

    // A default Inflater expects zlib-wrapped data.
    Inflater decompresser = new Inflater();
    decompresser.reset();
    decompresser.setInput(data);

    ByteArrayOutputStream o = new ByteArrayOutputStream(
        data.length);
    try {
      byte[] buf = new byte[1024];
      while (!decompresser.finished()) {
        int i = decompresser.inflate(buf);
        // No output while the inflater wants more input or a dictionary means the stream is
        // truncated; stopping here prevents an endless loop.
        if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
          throw new DataFormatException("incomplete data");
        }
        o.write(buf, 0, i);
      }
      // data is reassigned only after a complete inflate, so on any failure the original
      // compressed bytes are returned.
      data = o.toByteArray();
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      try {
        o.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    // end releases the native zlib memory held by the Inflater.
    decompresser.end();
    return data;
  }

  public static void ensureDir(String dir) {
    if (dir != null) {
      File file = new File(dir);
      // A regular file at the path is deleted so the directory can be created in its place;
      // failures of delete and mkdirs are ignored.
      if (file.exists() && !file.isDirectory()) {
        file.delete();
      }
      if (!file.exists()) {
        file.mkdirs();
      }
    }
  }

  public static boolean isStorageAvailable() {
    boolean flag = true;
    // Returns false only when isProxyEnabled is true and external storage isn't mounted. Otherwise
    // it reports true without checking storage.
    if (MiniQQMusicConfig.isProxyEnabled() && !Environment.MEDIA_MOUNTED.equals(Environment
        .getExternalStorageState())) {
      flag = false;
    }
    return flag;
  }

  public static synchronized int randomBetween(int min, int max) {
    if (SystemUtil.random == null) {
      SystemUtil.random = new Random();
    }
    // The range is inclusive at both ends and independent of argument order: (3, 7) and (7, 3)
    // both give 3 plus nextInt(5), so 3..7.
    return Math.min(min, max) + random.nextInt(Math.abs(max - min) + 1);
  }

  public static synchronized int[] shuffledIndices(int count) {
    // A count of 0 gives an empty array, since shuffleRange returns at once when max -1 is below
    // min 0. A negative count throws on allocation.
    int result[] = new int[count];
    int length = result.length;
    int index = 0;
    // Fills the array with a random permutation of 0..count-1.
    SystemUtil.shuffleRange(result, index, index, (length - 1));
    return result;
  }

  // Fills array from index on with the values min..max in random order.
  private static void shuffleRange(int[] array, int index, int min, int max) {
    // A single value fills its slot; an empty range, with max below min, writes nothing.
    if (max <= min) {
      if (max == min) {
        array[index] = min;
      }
      return;
    }
    // The pivot j goes at index. The j-min smaller values and the max-j larger values then fill
    // the following slots.
    int j = SystemUtil.randomBetween(min, max);
    array[index] = j;
    int k = 1;
    int m = index + k;
    // A coin flip picks which side comes first. Example: min 0, max 3, j 2, smaller side first:
    // slots 1..2 get 0..1 in random order and slot 3 gets 3.
    if (SystemUtil.randomBetween(0, 1) == 0) {
      SystemUtil.shuffleRange(array, m, min, (j - 1));
      int index2 = m + (j - min);
      SystemUtil.shuffleRange(array, index2, (j + 1), max);
    } else {
      SystemUtil.shuffleRange(array, m, (j + 1), max);
      int index3 = m + (max - j);
      SystemUtil.shuffleRange(array, index3, min, (j - 1));
    }
  }

  public static String sanitizeFileName(String fileName) {
    String result = "";
    // A null name becomes the empty string; every slash becomes an underscore.
    if (fileName != null) {
      if (fileName.contains("/")) {
        result = fileName.replace("/", "_");
      } else {
        result = fileName;
      }
    }
    return result;
  }

  public static String buildCacheFileName(long songID) {
    StringBuffer buffer = new StringBuffer();
    // Example: songID 42 hashes the string "PLAY42"; a negative hash keeps its minus sign in the
    // name.
    int hashCode = ("PLAY" + songID).hashCode();
    buffer.append(hashCode).append(".mqms");
    return buffer.toString();
  }

  public static String hashFileName(String fileName) {
    // fileName must not be null.
    return "" + fileName.hashCode() + ".mqms";
  }

  public static String getDeviceModel() {
    String model = Build.MODEL;
    // Falls back to "android" when the model is null or empty.
    if (model == null || model.length() == 0) {
      model = "android";
    }
    return model;
  }

  public static String getSubscriberId(Context context){
    if(context == null){
        return null;
    }
    TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    String aSubscriberId = null;
    if(tm != null){
        // May return null when no subscriber ID is available.
        aSubscriberId = tm.getSubscriberId();
    }
    return aSubscriberId;
}

  public static String getOperatorCode(Context context){
    if(operatorCode == null && context != null){
        String subscriberId = getSubscriberId(context);
        // The value is cached only once a 15-character subscriber ID is found; otherwise the
        // lookup repeats on every call. The first two characters are kept.
        if (subscriberId != null && subscriberId.length() == 15) {
            operatorCode = subscriberId.substring(0, 2);
        }
    }
    return operatorCode;
}

  public static String getOperatorDigit(Context context){
      if(operatorDigit == null && context != null){
          String subscriberId = getSubscriberId(context);
          if (subscriberId != null && subscriberId.length() == 15) {
              // Keeps the single character at index 3 of the 15-character ID, cached the same way
              // as operatorCode.
              operatorDigit = subscriberId.substring(3, 4);
          }
      }
      return operatorDigit;
  }
}
