/*
 * Generic pool of reusable objects kept in a list. Subclasses supply create; refill makes
 * initialSize objects on its first call and batchSize objects on each later call, and obtain
 * refills whenever the list is empty.
 */
package com.tencent.tin.template.gear;

import android.content.Context;

import java.util.ArrayList;

/**
 * 泛型对象池。
 *
 */
public abstract class ObjectPool<T>
{
    protected abstract T create();

    private ArrayList<T> pool;

    protected int initialSize;
    protected int batchSize;
    protected Context context;

    /**
     *
     * @param context 上下文。
     * @param initialSize  第一次装填pool时要初始化对象的个数。
     * @param batchSize    之后每次装填pool时要初始化对象的个数。
     */
    public ObjectPool(Context context, int initialSize, int batchSize)
    {
        this.initialSize = initialSize;
        this.batchSize = batchSize;
        this.context = context;
    }

    /**
     * 装填pool，初始化对象。
     */
    public void refill()
    {
        int n;
        if (pool == null)
        {
            //第一次装填时初始化
            n = initialSize;
            pool = new ArrayList<T>();
        }
        else
        {
            //之后每次装填初始化固定个数的新对象
            n = batchSize;
        }
        while (n-- > 0)
        {
            pool.add(create());
        }
    }

    /**
     * 返回一个可用的对象，如果pool为空，则装填pool再返回一个新对象，如果装填(refill)之后
     * pool仍然为空（要初始化对象的个数不大于0时），返回null。
     *
     * @return 可用的对象，或null
     */
    public T obtain()
    {
        if (pool == null || pool.isEmpty())
        {
            refill();
        }
        // Takes the last element, so the most recently released object is reused first. With
        // initialSize 3 and batchSize 1, the fourth obtain without a release triggers a refill of
        // one object.
        return pool.isEmpty() ? null : pool.remove(pool.size() - 1);
    }

    /**
     * 释放一个使用完了的对象。该对象会被重复使用。
     *
     * @param t 要释放的对象
     */
    public void release(T t)
    {
        // Null and objects already in the list (by equals) are skipped; there is no upper limit,
        // so each distinct release grows the list.
        if (t != null && !pool.contains(t))
        {
            pool.add(t);
        }
    }
}
