/*
 * Builds two public action-name constants once, at class load, by appending a fixed method suffix
 * to the shared prefix set in the static block.
 */
package com.tencent.tin.common;

public class ActionNames {
    private static final String prefix;
    public static final String batchAction;
    public static final String recommendedTagAction;

    static {
        // Gives "EmptyBase.ActionNames.", so batchAction is "EmptyBase.ActionNames.getBatch".
        prefix = EmptyBase.class.getSimpleName() + "." + ActionNames.class.getSimpleName() + ".";
        batchAction = prefix + "getBatch";
        recommendedTagAction = prefix + "getRecommendedTag";
    }
}
