/*
 * Lists the player operations the service exposes over Binder. Callers may sit in another process,
 * so every method can throw RemoteException, for example when the service process has died. The
 * getters report the current play list, position and state; the other methods drive playback.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * The player service's binder interface: QQPlayerServiceStub serves it, QQPlayerServiceProxy calls
 * it from other processes.
 */
public interface IQQPlayerService extends IInterface {
	void exit() throws RemoteException;

	void forward() throws RemoteException;

	long getBufferedPosition() throws RemoteException;

	long getBufferedSize() throws RemoteException;

	int getCurrentIndex() throws RemoteException;

	SongInfo getCurrentSong() throws RemoteException;

	long getCurrentPosition() throws RemoteException;

	String getCurrentPath() throws RemoteException;

	long getDuration() throws RemoteException;

	Bundle getPlayExtras() throws RemoteException;

	int getPlayMode() throws RemoteException;

	int getPlayState() throws RemoteException;

	SongInfo[] getSongList() throws RemoteException;

	int getSongListSize() throws RemoteException;

	boolean isPlaying() throws RemoteException;

	void next() throws RemoteException;

	void pause() throws RemoteException;

	void play() throws RemoteException;

	void playAt(int index) throws RemoteException;

	/**
	 * QQMusicServiceUtils.playPath calls this with a one-song array, index 0, and extras holding
	 * the ints playListType and playAction.
	 */
	void playSongs(SongInfo[] songs, int index, Bundle extras) throws RemoteException;

	void previous() throws RemoteException;

	long seekTo(long position) throws RemoteException;

	void setPlayMode(int mode) throws RemoteException;

	void setRepeatMode(int mode) throws RemoteException;

	void setSongList(SongInfo[] songs, int index) throws RemoteException;

	void skip() throws RemoteException;

	void stop() throws RemoteException;

	void resume() throws RemoteException;
}
