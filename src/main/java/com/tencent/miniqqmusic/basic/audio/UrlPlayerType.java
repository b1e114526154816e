/*
 * UNDEFINED has ordinal 0 and USE_URL_PLAYER has ordinal 1.
 */
package com.tencent.miniqqmusic.basic.audio;

/**
 * Which player plays a song: not chosen yet, or the url player (through the local media server).
 */
public enum UrlPlayerType {
	UNDEFINED,
	USE_URL_PLAYER
}
