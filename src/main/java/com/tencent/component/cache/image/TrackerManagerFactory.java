/*
 * Supplies the create step that Singleton uses to build the one TrackerManager, from the Context
 * passed to getInstance.
 */
package com.tencent.component.cache.image;

import android.content.Context;

import com.tencent.component.utils.Singleton;

final class TrackerManagerFactory extends Singleton<TrackerManager, Context>
{
  @Override
  protected final TrackerManager create(Context context)
  {
    return new TrackerManager(context);
  }
}
