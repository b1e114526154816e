/*
 * Exposes this class's own fully qualified name as a string constant.
 */
package com.tencent.tin.common;

public class SelfNameHolder {
    public static final String selfClassName = SelfNameHolder.class.getName();
}
