/*
 * Base adapter for indicator items. Subclasses supply the views and the count, and
 * notifyDataSetChanged fans out to the registered DataChangeListener objects in the order they
 * registered.
 */
package com.tencent.tin.widget.indicator;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 索引adapter
 */
public abstract class IndicatorAdapter {
    /**
     * LinkedHashSet keeps the registration order and ignores a second registration of the same
     * listener.
     */
    private Set<DataChangeListener> observers = new LinkedHashSet<>(2);

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract int getCount() ;

    /**
     * A listener must not register or unregister from inside onChanged, because changing the set
     * during this loop throws ConcurrentModificationException.
     */
    public void notifyDataSetChanged() {
        for (DataChangeListener listener : observers) {
            listener.onChanged();
        }
    }

    public void registerObserver(DataChangeListener listener) {
        observers.add(listener);
    }

    public void unregisterObserver(DataChangeListener listener) {
        observers.remove(listener);
    }
}
