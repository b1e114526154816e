/*
 * An empty package-private class with no members, state or behavior.
 */
package com.tencent.tin.module.detail.util;

class UtilPlaceholder
{
}
