/*
 * Declares an empty final class with no members.
 */
package com.tencent.tin.module.photo_selector;

public final class EmptyResourceHolder {
}
