/*
 * Receives timing records from TaskRunnable, with a null result, and from TaskResponseRunnable,
 * with the protocol result; each TinTaskDispatcher owns one instance.
 */
package com.tencent.tin.base.business;

import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.protocol.global.ProtocolResult;

import java.util.HashMap;
import java.util.Random;

public class TaskStatistics {

    /**
     * Shared by all instances and seeded from the clock, so its sequence differs between runs.
     */
    private final static Random random = new Random(System.currentTimeMillis());

    private HashMap<String, Object> attributes = new HashMap<String, Object>();
    private HashMap<String, Integer> counters = new HashMap<String, Integer>();
    private int count = 0;

    public void record(long beginTime, long endTime, TinTask task, ProtocolResult result){
    }

}
