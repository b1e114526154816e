/*
 * Handler running on the given Looper that passes message code 0 to the engine's load handling and
 * code 1 to its remove handling; other codes reach only the base handler.
 */
package com.tencent.tin.media.image;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.BaseHandler;

class EngineHandler extends BaseHandler
{
  final ImageLoaderEngine engine;

  EngineHandler(ImageLoaderEngine engine, Looper looper)
  {
    super(looper);
    this.engine = engine;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg.what == 0)
      ImageLoaderEngine.handleLoadMessage(this.engine, msg);
    else if (msg.what == 1)
      ImageLoaderEngine.handleRemoveMessage(this.engine, msg);
  }
}
