// Stand-in for the WNS SDK's struct codec helper (com.tencent.wns.util), an outside library that is
// not available here. Same encoding as ProtocolUtil.
package com.tencent.wns.util;

import com.qq.taf.jce.JceStruct;

public final class JceUtil
{
    private JceUtil()
    {
    }

    public static <T extends JceStruct> T decode(Class<T> type, byte[] data)
    {
        return ProtocolUtil.decode(type, data);
    }

    public static byte[] encode(JceStruct struct)
    {
        return ProtocolUtil.encode(struct);
    }
}
