/*
 * Holds one outbox GroupQueue per group id and creates it lazily when the first session for that
 * id is added. takeSession removes the head of a group's queue and peekSession only reads it; both
 * return null for a group that has no queue yet.
 */
package com.tencent.tin.outbox;

import android.util.SparseArray;

import com.tencent.component.utils.LogUtil;

public class SessionGroups extends SparseArray<Outbox.GroupQueue<Session>> {
    final Outbox outbox;

    public SessionGroups(Outbox outbox) {
        this.outbox = outbox;
    }

    public void addSession(Session session)
    {
        // A null session is logged and dropped rather than queued.
        if (session == null) {
            LogUtil.debug("Outbox", "OutboxGroup add(Session session), session is null");
            return;
        }
        int groupId = session.groupId;
        Outbox.GroupQueue<Session> queue = get(groupId);
        if (queue == null) {
            queue = new Outbox.GroupQueue<>(this.outbox);
            put(groupId, queue);
        }
        queue.offer(session);
    }

    public Session takeSession(int groupId)
    {
        Outbox.GroupQueue<Session> queue = get(groupId);
        return queue != null ? queue.poll() : null;
    }

    public Session peekSession(int groupId)
    {
        Outbox.GroupQueue<Session> queue = get(groupId);
        return queue != null ? queue.peek() : null;
    }
}
