/*
 * Declares a final class with no members.
 */
package com.tencent.tin.common;

public final class EmptyHolder {
}
