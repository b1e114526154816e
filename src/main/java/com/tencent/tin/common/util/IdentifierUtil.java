/*
 * Returns one random UUID per installation. The first call reads it from the "tin_identifier"
 * file, or makes and stores one; later calls return the static copy without touching the context.
 * The method is synchronized, so two first calls on different threads cannot create two different
 * ids. Clearing the app's data yields a new id.
 */
package com.tencent.tin.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The identifier of this installation that list requests carry: made once and kept.
 */
public final class IdentifierUtil
{
    private static final String PREFS = "tin_identifier";
    private static final String KEY = "identifier";
    private static String identifier;

    private IdentifierUtil()
    {
    }

    public static synchronized String getIdentifier(Context context)
    {
        if (identifier == null)
        {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            identifier = prefs.getString(KEY, null);
            if (identifier == null)
            {
                identifier = UUID.randomUUID().toString();
                prefs.edit().putString(KEY, identifier).apply();
            }
        }
        return identifier;
    }
}
