/*
 * EventCenter.dispatch switches on this value to pick the observer method and thread.
 */
package com.tencent.component.utils.event;

/**
 * The thread an observer gets its events on: the posting thread, the main thread, the event
 * center's background thread, or a new pooled thread per event.
 */
public enum ThreadMode
{
  PostThread, MainThread, BackgroundThread, Async
}
