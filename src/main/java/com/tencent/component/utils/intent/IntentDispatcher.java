/*
 * Filters and handlers are parallel lists, where index i pairs them, tried in registration order.
 * A handler that returns false passes the intent on to the next match. Duplicates are kept, and
 * nothing is ever unregistered.
 */
package com.tencent.component.utils.intent;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes an intent to the first registered handler whose filter matches it and that takes it.
 */
public class IntentDispatcher
{
  private final List<IntentFilter> filters = new ArrayList<IntentFilter>();
  private final List<IntentHandler> handlers = new ArrayList<IntentHandler>();

  public synchronized void register(IntentFilter filter, IntentHandler handler)
  {
    if (filter != null && handler != null)
    {
      filters.add(filter);
      handlers.add(handler);
    }
  }

  public boolean openIntent(Context context, Intent intent)
  {
    if (context == null || intent == null)
    {
      return false;
    }
    List<IntentFilter> filterCopy;
    List<IntentHandler> handlerCopy;
    // The lists are copied under the lock, so handlers run unlocked and may register more without
    // affecting this pass.
    synchronized (this)
    {
      filterCopy = new ArrayList<IntentFilter>(filters);
      handlerCopy = new ArrayList<IntentHandler>(handlers);
    }
    ContentResolver resolver = context.getContentResolver();
    for (int i = 0; i < filterCopy.size(); i++)
    {
      // A negative match result means no match; resolve false compares against the intent's own
      // type without asking the resolver.
      if (filterCopy.get(i).match(resolver, intent, false, "IntentDispatcher") >= 0 && handlerCopy.get(i).handle(context, intent))
      {
        return true;
      }
    }
    return false;
  }
}
