/*
 * Declares an empty final class with no fields, methods or initializer.
 */
package com.tencent.tin.module.module_publish;

public final class ResourceIndex {
}
