/*
 * Callbacks invoked with a Session when it pauses, resumes or starts.
 */
package com.tencent.tin.outbox.listener;

import com.tencent.tin.outbox.Session;

public abstract interface SessionStateListener
{
  public abstract void onSessionPaused(Session session);

  public abstract void onSessionResumed(Session session);

  public abstract void onSessionStarted(Session session);
}
