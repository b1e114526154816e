/*
 * Holds an ordered song array with a play cursor and shuffle, repeat and one-shot modes. In
 * shuffle mode playPos is a slot in shuffleOrder, whose entry is the song index; otherwise playPos
 * is the song index, and getCurrentIndex resolves both. replaceList, addSongs and removeAt rebuild
 * the shuffle order when shuffling. replaceList and removeAt also re-point the cursor at the
 * previously playing song and notify the callback with event 8.
 */
package com.tencent.miniqqmusic.basic.audio;

import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.SystemUtil;

public class PlayList
{
  private int listSize = 0;
  private PlayerCallback callback = null;
  private SongInfo[] songs = null;
  /**
   * Shuffle starts on, but shuffleOrder is only built once songs are added.
   */
  private boolean shuffleMode = true;
  private boolean repeatMode = true;
  private boolean oneShotMode = false;
  /**
   * Order built by SystemUtil.shuffledIndices(listSize). In shuffle mode, playPos indexes this
   * array.
   */
  private int[] shuffleOrder = null;
  /**
   * -1 means nothing is selected, which isValidPos rejects.
   */
  private int playPos = -1;
  private int lastPos = -1;

  public void setCallback(PlayerCallback callback)
  {
    this.callback = callback;
  }

  private void notifyCallback(int what)
  {
    if (this.callback != null)
      this.callback.onPlayerEvent(what, -1);
  }

  /**
   * Takes a song index. In shuffle mode the cursor moves to the slot holding it, e.g. order
   * {2,0,1} with playAt(0) sets playPos 1. Out-of-range input is ignored.
   */
  public void playAt(int num)
  {
    Logger.debug("PlayList", "[PlayList]" + "playPos pos=" + num);
    if ((num >= 0) && (num < this.listSize))
      if (this.shuffleMode) {
        for (int i = 0; i < this.listSize; i++) {
          if (this.shuffleOrder[i] == num) {
            setPlayPos(i);
            break;
          }
        }
      }
      else
      {
        setPlayPos(num);
      }
  }

  /**
   * No bounds check is made; in shuffle mode num is a slot, not a song index.
   */
  public void setPlayPos(int num)
  {
    Logger.debug("PlayList", "[PlayList]setPlayPos pos=" + num);
    this.lastPos = this.playPos;
    this.playPos = num;
  }

  public void setRepeatMode(boolean repeat)
  {
    Logger.debug("PlayList", "[PlayList]setRepeatMode" + " repeatmode=" + repeat);
    this.repeatMode = repeat;
  }

  public boolean isShuffleMode() {
    return this.shuffleMode;
  }

  public void setShuffleMode(boolean shuffle)
  {
    Logger.debug("PlayList", "[PlayList]setShuffleMode" + " shuffle=" + shuffle);

    if (this.oneShotMode) {
      return;
    }
    if (shuffle == this.shuffleMode) {
      return;
    }

    if (shuffle)
    {
      // Both values are read before shuffleMode flips, so position is still the plain song index.
      boolean validPlayingPosition = isValidPos();
      int position = getCurrentIndex();
      this.shuffleMode = shuffle;
      buildShuffleList();
      if (validPlayingPosition)
        for (int i = 0; i < this.listSize; i++)
          if (this.shuffleOrder[i] == position) {
            setPlayPos(i);
            break;
          }
    }
    else {
      if (isValidPos()) {
        // The slot is converted back to its song index, e.g. order {2,0,1} with playPos 0 becomes
        // playPos 2.
        this.playPos = this.shuffleOrder[this.playPos];
      }
    }
    this.shuffleMode = shuffle;
  }

  public void setOneShotMode(boolean oneshot)
  {
    Logger.debug("PlayList", "[PlayList]setOneShotMode" + " OneShotMode=" + oneshot);
    this.oneShotMode = oneshot;
  }

  public int getCurrentIndex()
  {
    if (isValidPos()) {
      return this.shuffleMode ? this.shuffleOrder[this.playPos] : this.playPos;
    }

    return -1;
  }

  public int getSize() {
    return this.listSize;
  }

  public void clear()
  {
    Logger.debug("PlayList", "[PlayList]clear");
    // playPos becomes 0, not -1, but with listSize 0 isValidPos still fails. The song array is
    // kept.
    this.playPos = 0;
    this.lastPos = 0;
    this.listSize = 0;
  }

  public SongInfo getCurrentSong()
  {
    if (isValidPos()) {
      return this.songs[getCurrentIndex()];
    }

    return null;
  }

  public boolean isValidPos()
  {
    return (this.playPos >= 0) && (this.playPos < this.listSize);
  }

  /**
   * In one-shot mode without repeat the cursor goes to -1; with repeat an unforced move advances
   * and wraps, while a forced one stays put. Otherwise stepping past the end wraps to 0 with a
   * fresh shuffle when repeating, else -1; e.g. size 3 at slot 2 goes to 0.
   */
  public void moveToNext(boolean bForce)
  {
    Logger.debug("PlayList", "[PlayList]moveToNext mPlayPos=" + this.playPos + " mLastPos=" + this.lastPos + " mOneShot=" + this.oneShotMode);
    if (isValidPos())
    {
      this.lastPos = this.playPos;
      if (this.oneShotMode) {
        if (!this.repeatMode)
          this.playPos = -1;
        else if (!bForce)
          if (++this.playPos >= this.listSize)
            this.playPos = 0;
      }
      else {
        if (++this.playPos >= this.listSize) {
          if (this.repeatMode) {
            if (this.shuffleMode)
              buildShuffleList();
            this.playPos = 0;
          } else {
            this.playPos = -1;
          }
        }
      }
      Logger.debug("PlayList", "[PlayList]moveToNext end. mPlayPos=" + this.playPos + " mLastPos=" + this.lastPos);
    }
  }

  /**
   * One-shot without repeat ends at -1, and with repeat steps back and wraps. Normal mode wraps to
   * the last slot, reshuffling, only when repeating.
   */
  public void moveToPrevious()
  {
    Logger.debug("PlayList", "[PlayList]moveToPre mPlayPos=" + this.playPos + " mLastPos=" + this.lastPos);
    if (isValidPos())
    {
      this.lastPos = this.playPos;
      if (this.oneShotMode) {
        if (!this.repeatMode)
          this.playPos = -1;
        else {
          if (--this.playPos < 0)
            this.playPos = (this.listSize - 1);
        }
      }
      else if (--this.playPos < 0) {
        if (this.repeatMode) {
          if (this.shuffleMode)
            buildShuffleList();
          this.playPos = (this.listSize - 1);
        }
        else {
          this.playPos = -1;
        }
      }
      Logger.debug("PlayList", "[PlayList]moveToPre end. mPlayPos=" + this.playPos + " mLastPos=" + this.lastPos);
    }
  }

  private void buildShuffleList()
  {
    Logger.debug("PlayList", "[PlayList]buildShuffleList. ");
    this.shuffleOrder = SystemUtil.shuffledIndices(this.listSize);
  }

  private void ensureCapacity(int needCapacity) {
    if ((this.songs == null) || (needCapacity > this.songs.length)) {
      // Allocates twice the needed size and copies the first listSize entries. After addSongs with
      // a negative position, listSize is 0 and nothing is copied.
      SongInfo[] songInfos = new SongInfo[needCapacity * 2];
      for (int i = 0; i < this.listSize; i++)
        songInfos[i] = (this.songs == null ? null : this.songs[i]);

      this.songs = songInfos;
    }
  }

  /**
   * Returns the backing array itself, which can be longer than getSize().
   */
  public SongInfo[] getSongs()
  {
    synchronized (this) {
      return this.songs;
    }
  }

  public boolean replaceList(SongInfo[] list)
  {
    boolean isNewPlayList = true;

    Logger.debug("PlayList", "[PlayList]replaceList. list.length=" + (list == null ? 0 : list.length) + " mPlayListLen=" + this.listSize);
    if (list == null)
    {
      this.listSize = 0;
      this.songs = null;
      notifyCallback(8);
    } else {
      int count = list.length;
      // A list of equal length with the same references in the same order counts as unchanged and
      // changes nothing.
      if (this.listSize == count)
      {
        isNewPlayList = false;
        for (int i = 0; i < count; i++)
          if (list[i] != this.songs[i]) {
            isNewPlayList = true;
            break;
          }
      }
      Logger.debug("PlayList", "[PlayList]replaceList. newlist=" + isNewPlayList);
      if (isNewPlayList)
      {
        SongInfo playingSong = currentSongOrNull();
        addSongs(list, -1);
        if (this.shuffleMode)
          buildShuffleList();
        // This is true only when the previously playing song is absent from the new list in plain
        // repeat mode. A null list also returns true.
        isNewPlayList = restorePosition(playingSong);
        notifyCallback(8);
      }
    }

    return isNewPlayList;
  }

  private SongInfo currentSongOrNull() {
    SongInfo playingSong = null;
    if (isValidPos()) {
      playingSong = getCurrentSong();
      Logger.debug("PlayList", "[PlayList]replaceList. back=" + playingSong.toString());
    }
    return playingSong;
  }

  /**
   * Puts the cursor on slot 0, then on the song equal to playingSong; the last match wins if there
   * are several.
   */
  private boolean restorePosition(SongInfo playingSong)
  {
    boolean back = true;
    setPlayPos(0);
    if (playingSong != null)
    {
      int notFound = 1;
      for (int i = 0; i < this.listSize; i++) {
        if (playingSong.equals(this.songs[i])) {
          playAt(i);
          notFound = 0;
        }
      }
      // The result is false when the song was found, when nothing was playing, or in one-shot or
      // non-repeat mode.
      if ((notFound == 0) || (this.oneShotMode) || (!this.repeatMode))
        back = false;
    }
    else {
      back = false;
    }
    return back;
  }

  public void addSongs(SongInfo[] list, int position)
  {
    Logger.debug("PlayList", "[PlayList]addToPlayList. list.length=" + list.length + " position=" + position);
    int count = list.length;
    // A negative position means replace: the list is emptied and filling starts at 0.
    if (position < 0)
    {
      this.listSize = 0;
      position = 0;
    }

    ensureCapacity(count + this.listSize);

    if (position > this.listSize)
      position = this.listSize;

    // shift the tail right, from its end, to make room for the new songs
    for (int i = this.listSize - 1; i >= position; i--)
    {
      this.songs[(i + count)] = this.songs[i];
    }

    // Example: inserting [x,y] at 1 into [a,b,c] shifts to [a,b,b,b,c], then fills to [a,x,y,b,c].
    for (int i = 0; i < count; i++) {
      this.songs[(position + i)] = list[i];
    }
    // The cursor is not adjusted here, so callers re-point it when needed.
    this.listSize += count;
    if (this.shuffleMode)
      buildShuffleList();
  }

  public boolean removeAt(int index)
  {
    if ((index < 0) || (index >= this.listSize)) {
      return false;
    }

    Logger.debug("PlayList", "[PlayList]erease index={" + index + "}");
    synchronized (this) {
      SongInfo playingSong = currentSongOrNull();
      // Songs after index shift left by one. restorePosition then re-points the cursor at the song
      // that was playing.
      int moveCount = this.listSize - index - 1;
      for (int i = 0; i < moveCount; i++) {
        this.songs[(index + i)] = this.songs[(index + i + 1)];
      }
      this.listSize -= 1;
      if (this.shuffleMode)
        buildShuffleList();
      boolean isNewPlayList = restorePosition(playingSong);
      notifyCallback(8);
      return isNewPlayList;
    }
  }

  public int indexOf(SongInfo song)
  {
    synchronized (this) {
      if ((this.songs != null) && (this.songs.length > 0)) {
        for (int i = 0; i < this.songs.length; i++) {
          if (song.equals(this.songs[i])) {
            return i;
          }
        }
      }
      return -1;
    }
  }
}
