/*
 * Runnable wrapper that calls trimCache on the engine it was created with.
 */
package com.tencent.tin.media.image;

class CacheTrimTask
  implements Runnable
{
  final ImageLoaderEngine engine;

  CacheTrimTask(ImageLoaderEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public void run()
  {
    this.engine.trimCache();
  }
}
