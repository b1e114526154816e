package com.tencent.component.utils;

/**
 * Same as {@link Singleton}, under the name some callers use.
 */
public abstract class SingletonHolder<T, P> extends Singleton<T, P>
{
}
