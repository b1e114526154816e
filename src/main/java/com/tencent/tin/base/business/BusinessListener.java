/*
 * Callbacks from BusinessManager: onChanged receives each new current value, and onCleared reports
 * that the previous value is gone.
 */
package com.tencent.tin.base.business;

public interface BusinessListener<T>{

    void onCleared();

    void onChanged(T obj);

}
