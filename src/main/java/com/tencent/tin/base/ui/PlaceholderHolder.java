/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.tin.base.ui;

class PlaceholderHolder {
}
