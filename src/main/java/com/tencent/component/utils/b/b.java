package com.tencent.component.utils.b;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of listeners that may be walked while others add to it.
 */
public class b<T> extends CopyOnWriteArrayList<T>
{
}
