/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.tin.common;

public class EmptyBase {
}
