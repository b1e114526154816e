/*
 * Declares a replacement log sink that receives each finished message and can be flushed.
 */
package com.tencent.component.utils;

/**
 * Where {@link LogUtil} writes; priorities are those of android.util.Log.
 */
public interface LogOutput
{
  void print(int priority, String tag, String msg);

  void flush();
}
