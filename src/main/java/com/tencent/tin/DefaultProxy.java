/*
 * Empty concrete SignProxyBase, used as TinRealApplication's default sign proxy.
 */
package com.tencent.tin;

import com.tencent.tin.proxy.a.SignProxyBase;

final class DefaultProxy extends SignProxyBase
{
}
