/*
 * Keeps per-group FIFO queues of sessions behind one instance whose tasks run on a handler bound
 * to the app's worker looper. submit queues a session, saves, and starts its group; a group starts
 * only when it has sessions and is not pending. Completion removes the session, marks its queue
 * pending and posts a continue task, while failure suspends the session, saves, and may schedule a
 * retry after five seconds. All sessions are saved under the current account's uid, and the loaded
 * list joins the groups in onLoadFinished.
 */
package com.tencent.tin.outbox;

import android.os.Handler;
import android.util.SparseArray;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.outbox.listener.SessionStateListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queue of writes that must reach the server. Sessions of one group run one at a time in order; a
 * session that fails on the network waits and is tried again (at once while its tries per wake-up
 * last, then on the next wake-up, e.g. when the network comes back), until its retry policy gives
 * up and it is reported failed on its event. Waiting sessions are kept on disk per account and
 * loaded again at the next start.
 */
public class Outbox {
    private static final String TAG = "Outbox";
    private static final long RETRY_DELAY_MILLIS = 5000L;
    /**
     * Created and loaded lazily by getInstance under the class lock.
     */
    private static Outbox instance;

    final SessionGroups groups = new SessionGroups(this);
    final ActiveSessions activeSessions = new ActiveSessions(this);
    final SessionStore sessionStore = new SessionStore(this);
    final SessionStateListener notifier = new StartNotifier();
    /**
     * One looper, so every posted task, load, submit, wake-up and retry, runs in order on the same
     * worker thread.
     */
    final Handler handler = new Handler(AppContext.getWorkerLooper());
    /**
     * volatile, so a write from the worker thread is seen by readers on other threads.
     */
    volatile boolean loaded;
    int wakeUpCount;

    /**
     * The sessions of one group, oldest first. A pending queue waits for its continue task.
     */
    public static class GroupQueue<T extends Session> {
        final Outbox outbox;
        private final LinkedList<T> sessions = new LinkedList<T>();
        /**
         * While true, startGroup and wakeUp skip this queue.
         */
        private boolean pending;

        public GroupQueue(Outbox outbox) {
            this.outbox = outbox;
        }

        public void offer(T session) {
            sessions.offer(session);
        }

        public T peek() {
            return sessions.peek();
        }

        public T poll() {
            return sessions.poll();
        }

        public boolean remove(T session) {
            return sessions.remove(session);
        }

        public int size() {
            return sessions.size();
        }

        public boolean isPending() {
            return pending;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }

        /**
         * Returns the live list, not a copy, so it must only be read under the Outbox lock, as
         * persist does.
         */
        List<T> list() {
            return sessions;
        }
    }

    private static final class StartNotifier implements SessionStateListener {
        @Override
        public void onSessionPaused(Session session) {
            LogUtil.info(TAG, "paused " + session);
        }

        @Override
        public void onSessionResumed(Session session) {
            LogUtil.info(TAG, "resumed " + session);
        }

        @Override
        public void onSessionStarted(Session session) {
            LogUtil.info(TAG, "started " + session);
        }
    }

    /**
     * synchronized so two first callers cannot create two instances; load only posts a task, so
     * the instance is returned before sessions are restored.
     */
    public static synchronized Outbox getInstance() {
        if (instance == null) {
            instance = new Outbox();
            instance.load();
        }
        return instance;
    }

    private void load() {
        handler.post(new OutboxLoadTask(this, storeKey(), Session.class));
    }

    /**
     * Queues the session behind the others of its group and starts the group when it is idle.
     */
    public void submit(final Session session) {
        // Queuing, saving and starting run on the worker thread under the same lock as completion
        // and wake-up, so submit returns at once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (Outbox.this) {
                    groups.addSession(session);
                    // Saved before the group starts, so the stored list already holds the session
                    // when it begins.
                    persist();
                    startGroup(session.groupId);
                }
            }
        });
    }

    /**
     * Wakes every waiting session, e.g. when the network is back.
     */
    public void resume() {
        wakeUpCount = 0;
        // true makes this a forced wake-up, passed on to wakeUp.
        handler.post(new WakeUpTask(this, true));
    }

    synchronized void startGroup(int groupId) {
        GroupQueue<Session> queue = groups.get(groupId);
        // A missing, pending or empty group is left alone.
        if (queue == null || queue.isPending() || queue.size() == 0)
            return;
        activeSessions.startGroup(groupId, queue);
    }

    /**
     * The group's head session succeeded or was given up: the next one starts.
     */
    synchronized void onSessionCompleted(int groupId, Session session) {
        // The active entry is cleared and the session removed before the queue is marked pending,
        // so nothing restarts the group before the posted GroupContinueTask runs.
        activeSessions.remove(groupId);
        GroupQueue<Session> queue = groups.get(groupId);
        if (queue != null) {
            queue.remove(session);
            queue.setPending(true);
            handler.post(new GroupContinueTask(this, queue, groupId));
        }
        // Saved even when the group is gone, so the finished session drops out of the stored list.
        persist();
    }

    /**
     * The session failed on the network and waits: it is tried again after a while, or at the next
     * wake-up once its tries for this one are used up.
     */
    public void onSessionFailed(final Session session) {
        // Not synchronized as a whole; persist takes the lock only while copying the queues.
        session.suspend();
        persist();
        // When the session allows no more tries for this wake-up, nothing is scheduled and it
        // waits for the next wakeUp.
        if (session.canRetryPerWakeUp()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Goes through startGroup, so if the group became pending or empty meanwhile
                    // the retry does nothing.
                    startGroup(session.groupId);
                }
            }, RETRY_DELAY_MILLIS);
        }
    }

    public void onSessionSucceeded(Session session) {
        onSessionCompleted(session.groupId, session);
    }

    /**
     * Giving up ends here exactly like success: the session leaves its queue and the next one is
     * started.
     */
    public void onSessionGivenUp(Session session) {
        onSessionCompleted(session.groupId, session);
    }

    synchronized void wakeUp(boolean forced) {
        for (int i = 0; i < groups.size(); i++) {
            int groupId = groups.keyAt(i);
            GroupQueue<Session> queue = groups.valueAt(i);
            Session head = queue.peek();
            if (head == null || queue.isPending())
                continue;
            // The head's per-wake-up tries are reset first so onSessionFailed can schedule delayed
            // retries again; !forced goes to resumeGroup.
            head.resetWakeUpTryCount();
            activeSessions.resumeGroup(!forced, groupId, queue);
        }
    }

    /**
     * Loaded sessions wait until a wake-up; new ones join the groups.
     */
    synchronized void onLoadFinished() {
        List<Session> restored = sessionStore.takeLoaded();
        for (Session session : restored) {
            // A session saved while running had not finished, so it is recovered before it joins
            // its group.
            if (session.isRunning())
                session.recover();
            groups.addSession(session);
        }
        LogUtil.info(TAG, "restored " + restored.size() + " sessions");
        // Every group then gets a startGroup call, which skips pending and empty ones.
        for (int i = 0; i < groups.size(); i++)
            startGroup(groups.keyAt(i));
    }

    private void persist() {
        ArrayList<Session> all = new ArrayList<Session>();
        // Only the copy is made under the lock; the store write happens outside it, so slow
        // storage does not hold up other Outbox calls.
        synchronized (this) {
            SparseArray<GroupQueue<Session>> queues = groups;
            for (int i = 0; i < queues.size(); i++)
                all.addAll(queues.valueAt(i).list());
        }
        sessionStore.save(storeKey(), all);
    }

    private static String storeKey() {
        // Read at every save, so each account keeps its own stored queue and a change of account
        // sends later saves to the new key.
        return String.valueOf(AppContext.getAccount().getUid());
    }
}
