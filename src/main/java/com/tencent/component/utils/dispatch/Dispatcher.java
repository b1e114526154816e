/*
 * Dispatch is synchronous: receivers run one after another on the caller's thread, and an
 * exception stops the rest. The concurrent map and copy-on-write lists let register run while a
 * dispatch is iterating.
 */
package com.tencent.component.utils.dispatch;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each dispatched object to the receivers registered for its class (or a class or
 * interface it derives from).
 */
public class Dispatcher
{
  private final Map<Class<?>, List<Receiver>> receivers = new ConcurrentHashMap<Class<?>, List<Receiver>>();

  public void register(Class<?> type, Receiver receiver)
  {
    if (type == null || receiver == null)
    {
      return;
    }
    List<Receiver> list = receivers.get(type);
    if (list == null)
    {
      // Checked again under the lock so two first registrations for one class can't each install a
      // list.
      synchronized (receivers)
      {
        list = receivers.get(type);
        if (list == null)
        {
          list = new CopyOnWriteArrayList<Receiver>();
          receivers.put(type, list);
        }
      }
    }
    if (!list.contains(receiver))
    {
      list.add(receiver);
    }
  }

  public void dispatch(Dispatchable info)
  {
    if (info == null)
    {
      return;
    }
    for (Map.Entry<Class<?>, List<Receiver>> entry : receivers.entrySet())
    {
      // isInstance matches subtypes, so a receiver registered for Dispatchable.class receives
      // everything; a receiver under two matching classes is called twice.
      if (entry.getKey().isInstance(info))
      {
        for (Receiver receiver : entry.getValue())
        {
          receiver.onReceive(info);
        }
      }
    }
  }
}
