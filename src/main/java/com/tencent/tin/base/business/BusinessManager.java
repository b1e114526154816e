/*
 * Holds one current value of type T and tells keyed listeners when it changes. setCurrent and
 * clear update the value under a lock, then notify listeners outside the lock, iterating over a
 * copied array. A callback can therefore add listeners, or call back into the manager, without a
 * ConcurrentModificationException and without blocking on the lock. Replacing a value sends
 * onCleared to the listeners before onChanged.
 */
package com.tencent.tin.base.business;

import java.util.HashMap;

public class BusinessManager<T> {

    private final HashMap<String,BusinessListener<T>> listeners = new HashMap<String,BusinessListener<T>>();

    private final Object lock = new Object();

    /**
     * volatile lets the unlocked pre-checks in setCurrent and clear see the latest value; the lock
     * still guards the compare-and-set.
     */
    private volatile T current;

    public void setCurrent(T obj){

        // A null or an equal value is ignored. For example, with current A, setCurrent(B) fires
        // onCleared and then onChanged(B), while a second setCurrent(B) fires nothing.
        if(obj != null && !equalsNullSafe(current, obj)){
            T old;
            synchronized (lock){
                // Rechecked under the lock because another thread may have stored the same value
                // between the first test and here.
                if(!equalsNullSafe(current, obj)){
                    old = current;
                    current = obj;
                }else {
                    return;
                }
            }

            // With no previous value only onChanged fires, so the first setCurrent sends no
            // onCleared.
            if(old != null){
                notifyDetached();
            }
            notifyAttached(obj);
        }
    }

    private void notifyAttached(T obj){
        Object[] listeners = snapshotListeners();
        if(listeners != null){
            for (Object l : listeners) {
                //noinspection unchecked
                ((BusinessListener<T>)l).onChanged(obj);
            }
        }
    }

    public void clear(){
        // Clearing an already empty manager does nothing; otherwise listeners receive onCleared
        // once.
        if(current != null){
            synchronized (lock){
                if(current != null){
                    current = null;
                }else {
                    return;
                }
            }
            notifyDetached();
        }
    }

    private void notifyDetached(){
        Object[] listeners = snapshotListeners();
        if(listeners != null){
            for (Object l : listeners) {
                //noinspection unchecked
                ((BusinessListener<T>)l).onCleared();
            }
        }
    }

    private Object[] snapshotListeners(){
        synchronized (listeners){
            // Returns null rather than an empty array when no listener is registered, and both
            // notify methods check for that. The order follows the HashMap, not the order in which
            // listeners were added.
            if(listeners.size() > 0){
                return listeners.values().toArray();
            }
        }
        return null;
    }

    /**
     * A listener added under a key already in use replaces the one there.
     */
    public void addListener(String key, BusinessListener<T> listener){
        synchronized (listeners){
            listeners.put(key, listener);
        }
    }

    private static <T>boolean equalsNullSafe(T lsh, T rsh){
        return lsh == null ? rsh == null : lsh.equals(rsh);
    }

    static final class InstantiationException extends RuntimeException {
        public InstantiationException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
