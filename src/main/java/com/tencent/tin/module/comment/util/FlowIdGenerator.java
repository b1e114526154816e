/*
 * Hands out increasing ids from a static counter, starting at 1; after Long.MAX_VALUE the
 * increment wraps negative, and the counter resets to 1.
 */
package com.tencent.tin.module.comment.util;

public class FlowIdGenerator {

    private static final String TAG = FlowIdGenerator.class.getSimpleName();
    private static long flowId = 0;

    /**
     * @return 返回下一个流式id
     */
    public static long nextFlowId() {
        flowId++;
        if (flowId < 0 || flowId > Long.MAX_VALUE) {
            flowId = 1;
        }
        return flowId;
    }

}
