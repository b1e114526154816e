// Stand-in for the JCE wup library's packet (com.qq.jce.wup, kept under the shrunk name its callers
// use), an outside library that is not available here. Written from the callers.
package com.qq.jce.wup;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

/**
 * A map of named values sent as one packet: {@link #e()} encodes it, {@link #a(byte[])} reads one
 * back. A packet starts with four marker bytes that no plain struct encoding begins with.
 */
public class c extends b
{
    private static final long serialVersionUID = 1L;

    static final byte[] MAGIC = { (byte) 0xFF, 'W', 'U', 'P' };

    /** Whether the bytes are a packet made by {@link #e()} rather than a plain struct. */
    public static boolean isPacket(byte[] bytes)
    {
        if (bytes == null || bytes.length < MAGIC.length)
        {
            return false;
        }
        for (int i = 0; i < MAGIC.length; i++)
        {
            if (bytes[i] != MAGIC[i])
            {
                return false;
            }
        }
        return true;
    }

    /** Encodes every value into a packet. */
    public byte[] e()
    {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encoding);
        writeTo(os);
        byte[] body = os.toByteArray();
        // This stub starts the packet with a fixed four-byte marker. The library's packets start
        // with a four-byte total length, so only this stub's a() can read this output back.
        byte[] out = new byte[MAGIC.length + body.length];
        System.arraycopy(MAGIC, 0, out, 0, MAGIC.length);
        System.arraycopy(body, 0, out, MAGIC.length, body.length);
        return out;
    }

    /** Replaces the values with those of a packet made by {@link #e()}. */
    public void a(byte[] packet)
    {
        if (!isPacket(packet))
        {
            throw new JceDecodeException("not a wup packet");
        }
        JceInputStream is = new JceInputStream(packet, MAGIC.length);
        is.setServerEncoding(encoding);
        readFrom(is);
    }
}
