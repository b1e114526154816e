/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.tin.module.id;

public final class ResourceHolder {
}
