// Stand-in for the WNS SDK's struct codec helper (com.tencent.wns.util, kept under the shrunk name
// its callers use), an outside library that is not available here. Same encoding as ProtocolUtil.
package com.tencent.wns.util;

import com.qq.taf.jce.JceStruct;

public final class f
{
    private f()
    {
    }

    public static <T extends JceStruct> T a(Class<T> type, byte[] data)
    {
        return ProtocolUtil.decode(type, data);
    }

    public static byte[] a(JceStruct struct)
    {
        return ProtocolUtil.encode(struct);
    }
}
