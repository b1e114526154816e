/*
 * Empty class with no fields or methods.
 */
package com.tencent.tin.proxy.e;

public class EmptyProxyHolder
{
}
