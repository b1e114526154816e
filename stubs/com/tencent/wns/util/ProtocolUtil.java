// Stand-in for the WNS SDK's struct codec helper (com.tencent.wns.util), an outside library that is
// not available here. Written from the callers: plain struct bytes for caches, bundles and parcels.
package com.tencent.wns.util;

import com.qq.jce.wup.c;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

import java.lang.reflect.Constructor;

/**
 * encode writes a struct's fields alone (as JceStruct.toByteArray); decode reads them back into a
 * new instance. The decoders also take a wup packet (com.qq.jce.wup.c) and return its first value
 * of the asked class. Null or unreadable input decodes to null; a null struct encodes to null.
 */
public final class ProtocolUtil
{
    private ProtocolUtil()
    {
    }

    public static byte[] encode(JceStruct struct)
    {
        return struct == null ? null : struct.toByteArray();
    }

    public static byte[] toBytes(JceStruct struct)
    {
        return encode(struct);
    }

    public static byte[] toByteArray(JceStruct struct)
    {
        return encode(struct);
    }

    public static <T extends JceStruct> T decode(Class<T> type, byte[] data)
    {
        if (type == null || data == null)
        {
            return null;
        }
        try
        {
            if (c.isPacket(data))
            {
                return fromPacket(type, data);
            }
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T struct = ctor.newInstance();
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding("UTF-8");
            struct.readFrom(is);
            return struct;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static <T extends JceStruct> T decodeWup(Class<T> type, byte[] data)
    {
        return decode(type, data);
    }

    public static <T extends JceStruct> T decodeBusinessData(Class<T> type, byte[] data)
    {
        return decode(type, data);
    }

    private static <T extends JceStruct> T fromPacket(Class<T> type, byte[] data)
    {
        c packet = new c();
        packet.a(data);
        for (String key : packet.keySet())
        {
            Object value = packet.a(key, true, type.getClassLoader());
            if (type.isInstance(value))
            {
                return type.cast(value);
            }
        }
        return null;
    }
}
