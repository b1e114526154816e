package com.tencent.tin.outbox;

import android.os.Parcel;

import com.tencent.component.cache.database.DbCacheData;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.outbox.listener.SessionCallback;
import com.tencent.tin.outbox.listener.SessionStateListener;

public abstract class Session extends DbCacheData {
    protected int groupId;
    protected int sessionId;

    protected int maxTry = Integer.MAX_VALUE;
    protected int maxTryPerWakeUp = 3;

    protected int retryCount;
    protected int wakeUpTryCount;

    // 1 未执行, 2 执行中, 3 等待, 5 失败, 6 完成, 7 取消
    protected int state = 1;
    protected long createTime;

    public long startTime;
    protected long timeoutMillis;
    protected boolean retryable = true;

    protected SessionStateListener task;
    protected SessionCallback completeListener;
    private SessionListener failListener;
    private boolean userResumed;

    public Session() {
        createTime = System.currentTimeMillis();
    }

    protected Session(Parcel p) {
        groupId = p.readInt();
        sessionId = p.readInt();

        maxTry = p.readInt();
        retryCount = p.readInt();

        maxTryPerWakeUp = p.readInt();
        wakeUpTryCount = p.readInt();

        createTime = p.readLong();
        startTime = p.readLong();
        state = p.readInt();
        timeoutMillis = p.readLong();
        if (isRunning()) {
            recover();
        }
    }

    // access to callback
    public void onPrepare() {

    }

    public void onRelease() {

    }

    public void start() {
        startTime = System.currentTimeMillis();
        state = 2;
        onStart();
    }

    public void suspend() {
        state = 3;
        onWait();
    }

    public void resume() {
        state = 2;
        onResume();
    }

    public void markFinished() {
        state = 6;
        onFinished();

        if (failListener != null) {
            failListener.onSession(this);
        }
        if (completeListener != null) {
            completeListener.handle(this);
        }
    }

    public void cancel() {
        state = 7;
        setTask(null);
        onCancel();
    }

    public void fail() {
        state = 5;
        onFail();

        if (completeListener != null) {
            completeListener.handle(this);
        }
    }

    protected void onStart() {

    }

    protected void onWait() {

    }

    protected void onResume() {

    }

    protected void onFinished() {

    }

    protected void onCancel() {

    }

    protected void onFail() {

    }

    public boolean isPending() {
        return state == 1;
    }

    public boolean isRunning() {
        return state == 2;
    }

    public boolean isWaiting() {
        return state == 3;
    }

    public void recover() {
        state = 3;
    }

    public int getSessionId() {
        return sessionId;
    }

    // 1: can retry, 2: can retry but not now, 3: can't retry
    public int checkRetry() {
        final long now = System.currentTimeMillis();
        if (now - createTime >= timeoutMillis && now - startTime >= timeoutMillis) {
            LogUtil.info("Outbox", "can't retry -- timeout.");
            return 3;
        }

        if (retryCount >= maxTry) {
            LogUtil.info("Outbox", "can't retry -- over max try.");
            return 3;
        }

        if (wakeUpTryCount >= maxTryPerWakeUp) {
            LogUtil.info("Outbox", "can't retry -- over per wake up try.");
            return 2;
        }

        LogUtil.info("Outbox", "can retry.");
        return 1;
    }

    public boolean canRetryPerWakeUp() {
        return wakeUpTryCount < maxTryPerWakeUp;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void setTask(SessionStateListener task) {
        this.task = task;
    }

    public void incrementRetryCount() {
        retryCount++;
    }

    public void incrementWakeUpTryCount() {
        wakeUpTryCount++;
    }

    public void resetWakeUpTryCount() {
        wakeUpTryCount = 0;
    }

    /**
     * Never started yet.
     */
    public boolean isReady() {
        return state == 1;
    }

    /**
     * Waiting for a retry.
     */
    public boolean isPaused() {
        return state == 3;
    }

    public int getState() {
        return state;
    }

    public void resetState() {
        state = 1;
    }

    /**
     * Starts again after a failed try.
     */
    public void restart() {
        start();
    }

    /**
     * Gives up: the session is reported failed.
     */
    public void complete() {
        fail();
    }

    public void markUserResumed() {
        userResumed = true;
    }

    /**
     * A start is announced when the user resumed the session.
     */
    public boolean shouldNotify() {
        return userResumed;
    }

    public void resetRetryCount() {
        retryCount = 0;
    }

    public void setCompleteListener(SessionCallback completeListener) {
        this.completeListener = completeListener;
    }

    public void writeToParcel(Parcel out) {
        out.writeInt(groupId);
        out.writeInt(sessionId);

        out.writeInt(maxTry);
        out.writeInt(retryCount);

        out.writeInt(maxTryPerWakeUp);
        out.writeInt(wakeUpTryCount);

        out.writeLong(createTime);
        out.writeLong(startTime);
        out.writeInt(state);
        out.writeLong(timeoutMillis);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (createTime ^ (createTime >>> 32));
        result = prime * result + groupId;
        result = prime * result + sessionId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        Session other = (Session) obj;
        if (groupId != other.groupId) {
            return false;
        } else if (sessionId != other.sessionId) {
            return false;
        } else if (createTime != other.createTime) {
            return false;
        } else if (startTime != other.startTime) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "Session [mGroupId=" + groupId + ", mSessionId=" + sessionId + ", mMaxTry=" + maxTry + ", mRetryCount="
                + retryCount + ", mCreateTime=" + createTime + ", mStartTime=" + startTime + ", mState=" + state
                + ", mTimeoutDistrict=" + timeoutMillis + "]";
    }
}
