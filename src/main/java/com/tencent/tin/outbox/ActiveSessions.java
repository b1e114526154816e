/*
 * Tracks one active session per group id and drives it from that group's queue. Both startGroup
 * and resumeGroup first call pickSession, which binds the queue head to the group when nothing is
 * active yet. They then branch on the session's state: a ready session is started, and a paused
 * one goes through checkRetry and is restarted, completed and reported to the outbox, or resumed.
 */
package com.tencent.tin.outbox;

import android.util.SparseArray;

import com.tencent.component.utils.LogUtil;

public class ActiveSessions extends SparseArray<Session> {
    final Outbox outbox;

    public ActiveSessions(Outbox outbox) {
        this.outbox = outbox;
    }

    /**
     * Only startGroup starts a ready session, and it tells the outbox notifier only when the
     * session asks for notification; for a paused session a restart here keeps the retry count.
     */
    public void startGroup(int groupId, Outbox.GroupQueue<Session> queue) {
        Session session = pickSession(groupId, queue);
        if ((session != null) && (session.isReady())) {
            session.start();
            if (session.shouldNotify())
                this.outbox.notifier.onSessionStarted(session);
        }
        else if ((session != null) && (session.isPaused())) {
            // A checkRetry result of 1 resets and restarts the session, 3 completes it and reports
            // it to the outbox, and any other value resumes it.
            int state = session.checkRetry();
            if (state == 1) {
                session.resetState();
                session.restart();
            } else if (state == 3) {
                session.complete();
                this.outbox.onSessionCompleted(session.groupId, session);
            } else {
                session.resume();
            }
        }
        else {
            LogUtil.debug("Outbox", "group " + groupId + " no session to start");
        }
    }

    public void resumeGroup(boolean isAuto, int groupId, Outbox.GroupQueue<Session> queue) {
        Session session = pickSession(groupId, queue);
        if ((session != null) && (session.isPaused())) {
            // A manual resume (isAuto false) marks the session as user-resumed before the retry
            // check.
            if (!isAuto)
                session.markUserResumed();
            int state = session.checkRetry();
            if (state == 1) {
                session.resetState();
                // Unlike startGroup, a restart here also clears the retry count.
                session.resetRetryCount();
                session.restart();
            } else if (state == 3) {
                session.complete();
                this.outbox.onSessionCompleted(session.groupId, session);
            } else {
                session.resume();
            }
        }
        else {
            LogUtil.debug("Outbox", "group " + groupId + " no session to resume");
        }
    }

    // Returns the group's active session, taking the head of the queue when none is active yet.
    public Session pickSession(int groupId, Outbox.GroupQueue<Session> queue) {
        LogUtil.debug("Outbox", "pick. groupId:" + groupId + ".group size:" + queue.size());
        Session session = get(groupId);
        if (session == null) {
            session = queue.peek();
            if (session != null)
                put(groupId, session);
        }
        return session;
    }
}
