/*
 * Declares a single callback that is handed a Session.
 */
package com.tencent.tin.outbox;

public abstract interface SessionListener
{
  public abstract void onSession(Session session);
}
