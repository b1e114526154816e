/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.tin.common.kapalaiadapter;

class QuirkPlaceholder {
}
