/*
 * Implements the player service stub by handing each call to QQPlayerService, which keeps the list
 * and the player state. pause, next and previous first zero the shared
 * QQPlayerService.playErrorCount. Several stub methods land on service members with other names,
 * for example resume on togglePause and skip on clearPlayList. A maintainer must therefore go by
 * the target call, not the stub method's name.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Bundle;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * Forwards the player interface calls to the service.
 */
class ServicePlayerAdapter extends QQPlayerServiceStub {

	final QQPlayerService service;

	ServicePlayerAdapter(QQPlayerService service) {
		this.service = service;
	}

	@Override
	public boolean isPlaying() {
		return service.isPlaying();
	}

	@Override
	public void stop() {
		// stopOnDemand gets false here, while the error handler passes true when it ends a list.
		service.stopOnDemand(false);
	}

	@Override
	public void play() {
		QQPlayerService.access$1900(service, false);
	}

	@Override
	public void pause() {
		QQPlayerService.playErrorCount = 0;
		service.pausePlayback();
	}

	@Override
	public void next() {
		QQPlayerService.playErrorCount = 0;
		// skipTrack(false) moves forward and skipTrack(true) moves back; the error handler uses
		// the same false to skip a failed song.
		service.skipTrack(false);
	}

	@Override
	public void previous() {
		QQPlayerService.playErrorCount = 0;
		service.skipTrack(true);
	}

	@Override
	public void resume() {
		service.togglePause();
	}

	@Override
	public void exit() {
		service.exitService();
	}

	@Override
	public long getCurrentPosition() {
		return service.getDuration();
	}

	@Override
	public long getDuration() {
		return service.getPosition();
	}

	@Override
	public long seekTo(long position) {
		return service.seekTo(position);
	}

	@Override
	public SongInfo getCurrentSong() {
		return service.getCurrentSong();
	}

	@Override
	public void skip() {
		service.clearPlayList();
	}

	@Override
	public void playSongs(SongInfo[] newlist, int position,
			Bundle extras) {
		service.setList(newlist, position, extras);
	}

	@Override
	public SongInfo[] getSongList() {
		return service.getPlaylist();
	}

	@Override
	public void forward() {
		service.loadDefaultList();
	}

	@Override
	public void setPlayMode(int playDirection) {
		service.setPlayMode(playDirection);
	}

	@Override
	public int getPlayMode() {
		return service.getPlayMode();
	}

	@Override
	public int getSongListSize() {
		return service.getListSize();
	}

	@Override
	public int getCurrentIndex() {
		return service.getListIndex();
	}

	@Override
	public void playAt(int repeatMode) {
		service.playAt(repeatMode);
	}

	@Override
	public void setSongList(SongInfo[] parcelableArray, int index) {
		service.addSongsAt(parcelableArray, index);
	}

	@Override
	public void setRepeatMode(int index) {
		service.removeSongAt(index);
	}

	@Override
	public int getPlayState() {
		return service.getPlayState();
	}

	@Override
	public long getBufferedSize() {
		return service.getCurrentPosition();
	}

	@Override
	public long getBufferedPosition() {
		return service.getBufferPosition();
	}

	@Override
	public String getCurrentPath() {

		return service.getBufferPercent();
	}

	@Override
	public Bundle getPlayExtras() {
		return service.playBundle;
	}

}
