/*
 * Callback interface that receives one boolean each time its owner flips a state.
 */
package com.tencent.tin.lifecycle;

/**
 * Told when a switch of its owner changes, e.g. a row entering or leaving the editing state.
 */
public interface BooleanListener
{
  void onChanged(boolean value);
}
