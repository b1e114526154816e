package com.tencent.tin.common;

public class ActionNames {
    private static final String prefix;
    public static final String batchAction;
    public static final String recommendedTagAction;

    static {
        // Gives "CommonBase.ActionNames.", so batchAction is "CommonBase.ActionNames.getBatch".
        prefix = CommonBase.class.getSimpleName() + "." + ActionNames.class.getSimpleName() + ".";
        batchAction = prefix + "getBatch";
        recommendedTagAction = prefix + "getRecommendedTag";
    }
}
