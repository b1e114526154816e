/*
 * Holds the one MusicPlayerManager, built on first access.
 */
package com.tencent.tin.music.service;

/**
 * 单例模式实现，只实例化一次
 *
 */
final class SingletonHolder {
    static final MusicPlayerManager instance = new MusicPlayerManager(MusicPlayerManager.appContext);
}
