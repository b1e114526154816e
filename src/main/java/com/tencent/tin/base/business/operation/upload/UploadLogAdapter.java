/*
 * Forwards the upload library's log calls to Logger by level: a with two strings is verbose, b
 * debug, c info, d warn and e error, while a and b taking a Throwable log at warn and error. Every
 * method returns 0.
 */
package com.tencent.tin.base.business.operation.upload;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.upload.uinterface.h;

public class UploadLogAdapter
        implements h
{
    @Override
    public int a(String tag, Throwable throwable)
    {
        // No message text is passed, only the tag and the throwable.
        Logger.w(tag, (String)null, throwable);
        return 0;
    }

    @Override
    public int a(String tag, String msg)
    {
        Logger.v(tag, msg);
        return 0;
    }

    @Override
    public int a(String tag, String msg, Throwable throwable)
    {
        Logger.w(tag, msg, throwable);
        return 0;
    }

    @Override
    public int b(String tag, String msg)
    {
        Logger.d(tag, msg);
        return 0;
    }

    @Override
    public int b(String tag, String msg, Throwable throwable)
    {
        Logger.e(tag, msg, throwable);
        return 0;
    }

    @Override
    public int c(String tag, String msg)
    {
        Logger.i(tag, msg);
        return 0;
    }

    @Override
    public int d(String tag, String msg)
    {
        Logger.w(tag, msg);
        return 0;
    }

    @Override
    public int e(String tag, String msg)
    {
        Logger.e(tag, msg);
        return 0;
    }
}
