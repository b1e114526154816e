/*
 * Process-wide lock object whose monitor VideoService holds while recording the active trim.
 */
package com.tencent.tin.service.video;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VideoServiceLock {
    public final static Lock trimLock = new ReentrantLock();
}
