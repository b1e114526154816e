/*
 * Asks the package manager for the package's info. The not-found exception means the package is
 * not installed and gives false; any other exception reaches the caller.
 */
package com.tencent.tin.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is installed.
 */
public final class PackageUtils
{
    private PackageUtils()
    {
    }

    public static boolean isPackageInstalled(Context context, String packageName)
    {
        try
        {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
