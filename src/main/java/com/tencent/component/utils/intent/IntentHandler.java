/*
 * Returning false lets IntentDispatcher try the next matching handler in registration order.
 */
package com.tencent.component.utils.intent;

import android.content.Context;
import android.content.Intent;

/**
 * Opens an intent its filter matched; returns whether it did.
 */
public interface IntentHandler
{
  boolean handle(Context context, Intent intent);
}
