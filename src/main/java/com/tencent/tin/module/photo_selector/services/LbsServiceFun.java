/*
 * An empty public base that gives the location service the event-dispatch behaviour of its parent.
 */
package com.tencent.tin.module.photo_selector.services;

import com.tencent.component.annotation.Public;

@Public
public abstract class LbsServiceFun extends SimpleObservable
{
}
