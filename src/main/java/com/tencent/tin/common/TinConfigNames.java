/*
 * Exposes TinConfig's fully qualified class name as a string constant.
 */
package com.tencent.tin.common;

public class TinConfigNames {
    public static final String tinConfigClassName = TinConfig.class.getName();
}
