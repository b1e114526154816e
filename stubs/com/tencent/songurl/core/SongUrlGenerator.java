// Stand-in for the music service's song-url library (com.tencent.songurl.core.SongUrlGenerator):
// gives the access key that a song's stream url carries. Only the members the app calls.
package com.tencent.songurl.core;

import java.security.MessageDigest;

public class SongUrlGenerator
{
  private static final SongUrlGenerator instance = new SongUrlGenerator();

  public static SongUrlGenerator getInstance()
  {
    return instance;
  }

  /**
   * A key for the song, derived from the device guid, the song id and the list type (hex SHA-1).
   */
  public String getUrl(String guid, int songId, int listType)
  {
    try
    {
      byte[] digest = MessageDigest.getInstance("SHA-1").digest((guid + ":" + songId + ":" + listType).getBytes("UTF-8"));
      StringBuilder builder = new StringBuilder();
      for (byte b : digest)
        builder.append(String.format("%02X", b & 0xff));
      return builder.toString();
    }
    catch (Exception e)
    {
      return String.valueOf(songId);
    }
  }
}
