/*
 * Answers the upload library's configuration queries: most methods return fixed literals, while
 * server addresses come from TinConfig's PhotoSvrList section, the account's uin from AppContext
 * and OS details from DebugMode. a(g, int, b_2) reads the HuaBaoPhotoUploadSpec section to choose
 * a quality value and shrink images whose sides both exceed a short-side limit. No fields are
 * kept, so config values are looked up again on every call.
 */
package com.tencent.tin.base.business.operation.upload;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DebugMode;
import com.tencent.tin.common.TinConfig;
import com.tencent.upload.uinterface.b_2;
import com.tencent.upload.uinterface.f;
import com.tencent.upload.uinterface.g;

public class PhotoUploadConfig
        implements f
{
    @Override
    public long a()
    {
        return 604800000L;
    }

    @Override
    public int b()
    {
        return 1;
    }

    @Override
    public int c()
    {
        return 20;
    }

    @Override
    public int d()
    {
        return 60;
    }

    @Override
    public String e()
    {
        return "80,443,8080,14000";
    }

    @Override
    public int f()
    {
        return 0;
    }

    @Override
    public int g()
    {
        return 0;
    }

    @Override
    public int h()
    {
        return 0;
    }

    @Override
    public int i()
    {
        return 0;
    }

    @Override
    public String j()
    {
        return TinConfig.getInstance().getValue("PhotoSvrList", "OptimumIP1");
    }

    @Override
    public String k()
    {
        return TinConfig.getInstance().getValue("PhotoSvrList", "OptimumIP2");
    }

    @Override
    public String l()
    {
        // Unlike j, k, n and o, which call getValue with two arguments, l and m pass a literal
        // host name as a third argument to getConfig.
        return TinConfig.getInstance().getConfig("PhotoSvrList", "PhotoURL1", "photo-upload-1.example");
    }

    @Override
    public String m()
    {
        return TinConfig.getInstance().getConfig("PhotoSvrList", "PhotoURL2", "photo-upload-2.example");
    }

    @Override
    public String n()
    {
        return TinConfig.getInstance().getValue("PhotoSvrList", "BackupIP1");
    }

    @Override
    public String o()
    {
        return TinConfig.getInstance().getValue("PhotoSvrList", "BackupIP2");
    }

    @Override
    public long p()
    {
        String tmpUin = AppContext.getAccount().getUin();
        // A null uin yields 0; a non-numeric one makes Long.parseLong throw NumberFormatException
        // to the caller.
        return tmpUin == null ? 0L : Long.parseLong(tmpUin);
    }

    @Override
    public String q()
    {
        return DebugMode.getOsInfo();
    }

    @Override
    public int r()
    {
        return 0;
    }

    @Override
    public int s()
    {
        return 0;
    }

    @Override
    public String t()
    {
        return "1440|1200|700";
    }

    /**
     * Type 3 keeps the size with quality 100 and reads no config. size must be non-null, as every
     * path reads size.a and size.b.
     */
    @Override
    public g a(g size, int type, b_2 extra)
    {
        g result = null;
        int quality = 90;
        int configQuality;
        if (type == 3)
            result = new g(size.a, size.b, 100);

        if (type != 3)
        {
            // Zero or negative config values fall back to 90, and likewise shortSize falls back to
            // 750.
            configQuality = TinConfig.getInstance().getInt("HuaBaoPhotoUploadSpec", "UploadQuality", quality);
            if (configQuality > 0)
                quality = configQuality;

            int shortSize = TinConfig.getInstance().getInt("HuaBaoPhotoUploadSpec", "UploadShortSize", 750);
            if (shortSize <= 0)
                shortSize = 750;

            // If either side is already at or below shortSize, both pass through unchanged with
            // only the new quality.
            if ((size.b <= shortSize) || (size.a <= shortSize))
                result = new g(size.a, size.b, quality);
            else
                // Scale down so that the shorter side matches the configured short size
                if (size.b >= size.a)
                {
                    // Example with shortSize 750 and size (1500, 2000): 750 / 1500 * 2000 is 1000,
                    // giving (750, 1000); the int cast truncates the float product.
                    int scaledHeight = (int)((float) shortSize / size.a * size.b);
                    result = new g(shortSize, scaledHeight, quality);
                }
                else
                {
                    int scaledWidth = (int)((float) shortSize / size.b * size.a);
                    result = new g(scaledWidth, shortSize, quality);
                }
        }
        return result;
    }

    @Override
    public String u()
    {
        return "QUA3@test";
    }

    @Override
    public String a(String key)
    {
        return "";
    }

    @Override
    public float b(String key)
    {
        return 100.0F;
    }

    @Override
    public int v()
    {
        return 1000273;
    }

    @Override
    public int w()
    {
        return 0;
    }
}
