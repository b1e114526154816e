/*
 * An empty marker interface with the Public annotation; it declares no methods.
 */
package com.tencent.tin.module.photo_selector.interfaces;

import com.tencent.component.annotation.Public;

@Public
public interface IFragment
{
}
