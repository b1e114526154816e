/*
 * Declares a final class that has no fields or methods.
 */
package com.tencent.tin.module.module_profile;

public final class EmptyProfileModule {
}
