/*
 * Starts an ACTION_VIEW intent for the url from the given activity. A null activity or empty url
 * does nothing, and a url that no app can open is logged as a warning instead of throwing.
 */
package com.tencent.tin.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.tin.common.util.log.Logger;

/**
 * Opens a link (e.g. the upgrade download) in the app that handles it.
 */
public final class IntentUtil
{
    private IntentUtil()
    {
    }

    public static void launch(Activity activity, String url)
    {
        if (activity == null || TextUtils.isEmpty(url))
            return;
        try
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (ActivityNotFoundException e)
        {
            Logger.w("IntentUtil", "no app for " + url);
        }
    }
}
