/*
 * Declares no fields or methods, so it holds no values.
 */
package com.tencent.tin.module.drawable;

public final class Resources2 {
}
