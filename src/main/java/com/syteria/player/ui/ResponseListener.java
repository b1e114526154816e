/*
 * Callback receiving a response code, an address, a header map with multi-valued entries, and a
 * length.
 */
package com.syteria.player.ui;

import java.util.List;
import java.util.Map;

public abstract interface ResponseListener
{
    public abstract void onResponse(int code, String address, Map<String, List<String>> headers, int length);
}
