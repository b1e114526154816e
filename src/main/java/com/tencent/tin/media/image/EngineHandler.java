package com.tencent.tin.media.image;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.BaseHandler;

/**
 * The base handler sees every message first. Message code 0 routes to the load path and 1 to the
 * remove path; other codes get no engine handling.
 */
class EngineHandler extends BaseHandler
{
  final ImageLoaderEngine engine;

  EngineHandler(ImageLoaderEngine paramImageLoaderEngine, Looper paramLooper)
  {
    super(paramLooper);
    this.engine = paramImageLoaderEngine;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    if (paramMessage.what == 0)
      ImageLoaderEngine.handleLoadMessage(this.engine, paramMessage);
    else if (paramMessage.what == 1)
      ImageLoaderEngine.handleRemoveMessage(this.engine, paramMessage);
  }
}
