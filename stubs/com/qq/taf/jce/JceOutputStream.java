// Stand-in for the JCE (TAF) serialization runtime's writer (com.qq.taf.jce), an outside library
// that is not available here. It writes this stand-in's own tag-length-value format (see JceType).
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * Writes fields as head (tag, type) plus value. Null objects are left out, so the reader sees the
 * tag as absent and keeps its default.
 */
public class JceOutputStream
{
    private byte[] buf;
    private int len;
    private Charset charset = JceType.charset(null);

    public JceOutputStream()
    {
        this(128);
    }

    public JceOutputStream(int capacity)
    {
        buf = new byte[Math.max(capacity, 16)];
    }

    public void setServerEncoding(String encoding)
    {
        charset = JceType.charset(encoding);
    }

    public byte[] toByteArray()
    {
        byte[] out = new byte[len];
        System.arraycopy(buf, 0, out, 0, len);
        return out;
    }

    private void reserve(int n)
    {
        if (len + n > buf.length)
        {
            byte[] bigger = new byte[Math.max(buf.length * 2, len + n)];
            System.arraycopy(buf, 0, bigger, 0, len);
            buf = bigger;
        }
    }

    private void putByte(int b)
    {
        reserve(1);
        buf[len++] = (byte) b;
    }

    private void putInt(int v)
    {
        reserve(4);
        buf[len++] = (byte) (v >>> 24);
        buf[len++] = (byte) (v >>> 16);
        buf[len++] = (byte) (v >>> 8);
        buf[len++] = (byte) v;
    }

    private void putLong(long v)
    {
        putInt((int) (v >>> 32));
        putInt((int) v);
    }

    private void putBytes(byte[] b)
    {
        reserve(b.length);
        System.arraycopy(b, 0, buf, len, b.length);
        len += b.length;
    }

    void writeHead(int type, int tag)
    {
        if (tag < 0 || tag > JceType.MAX_TAG)
        {
            throw new JceEncodeException("tag out of range: " + tag);
        }
        if (tag < 15)
        {
            putByte((tag << 4) | type);
        }
        else
        {
            putByte(0xF0 | type);
            putByte(tag);
        }
    }

    private void writeNumber(long v, int tag)
    {
        if (v == 0)
        {
            writeHead(JceType.ZERO, tag);
        }
        else if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE)
        {
            writeHead(JceType.INT8, tag);
            putByte((int) v);
        }
        else if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE)
        {
            writeHead(JceType.INT16, tag);
            putByte((int) (v >>> 8));
            putByte((int) v);
        }
        else if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE)
        {
            writeHead(JceType.INT32, tag);
            putInt((int) v);
        }
        else
        {
            writeHead(JceType.INT64, tag);
            putLong(v);
        }
    }

    public void write(boolean v, int tag)
    {
        writeNumber(v ? 1 : 0, tag);
    }

    public void write(byte v, int tag)
    {
        writeNumber(v, tag);
    }

    public void write(char v, int tag)
    {
        writeNumber(v, tag);
    }

    public void write(short v, int tag)
    {
        writeNumber(v, tag);
    }

    public void write(int v, int tag)
    {
        writeNumber(v, tag);
    }

    public void write(long v, int tag)
    {
        writeNumber(v, tag);
    }

    public void write(float v, int tag)
    {
        writeHead(JceType.FLOAT, tag);
        putInt(Float.floatToIntBits(v));
    }

    public void write(double v, int tag)
    {
        writeHead(JceType.DOUBLE, tag);
        putLong(Double.doubleToLongBits(v));
    }

    public void write(String v, int tag)
    {
        if (v == null)
        {
            return;
        }
        byte[] b = v.getBytes(charset);
        writeHead(JceType.STRING, tag);
        // This stub always gives a string a four-byte length. The library uses a one-byte length
        // for strings of up to 255 bytes and a four-byte length only above that.
        putInt(b.length);
        putBytes(b);
    }

    public void write(byte[] v, int tag)
    {
        if (v == null)
        {
            return;
        }
        // Bytes go out here as one BYTES head plus a raw length. The library writes them as a
        // simple list, with a nested byte-type head and the length as a tagged int field.
        writeHead(JceType.BYTES, tag);
        putInt(v.length);
        putBytes(v);
    }

    public void write(JceStruct v, int tag)
    {
        if (v == null)
        {
            return;
        }
        writeHead(JceType.STRUCT_BEGIN, tag);
        v.writeTo(this);
        writeHead(JceType.STRUCT_END, 0);
    }

    public <T> void write(Collection<T> v, int tag)
    {
        if (v == null)
        {
            return;
        }
        writeHead(JceType.LIST, tag);
        // The element count goes out as a raw four-byte int, where the library writes it as an int
        // field with tag 0.
        putInt(v.size());
        for (T e : v)
        {
            writeElement(e);
        }
    }

    public <K, V> void write(Map<K, V> v, int tag)
    {
        if (v == null)
        {
            return;
        }
        writeHead(JceType.MAP, tag);
        putInt(v.size());
        for (Map.Entry<K, V> e : v.entrySet())
        {
            writeElement(e.getKey());
            if (e.getValue() == null)
            {
                throw new JceEncodeException("null map value under key " + e.getKey());
            }
            write(e.getValue(), 1);
        }
    }

    /** A list element or map key must be present: a gap would shift every later element. */
    private void writeElement(Object e)
    {
        if (e == null)
        {
            throw new JceEncodeException("null element in a list or map");
        }
        write(e, 0);
    }

    /** Writes any supported value, chosen by its runtime type. */
    public void write(Object v, int tag)
    {
        if (v == null)
        {
            return;
        }
        if (v instanceof Boolean)
        {
            write(((Boolean) v).booleanValue(), tag);
        }
        else if (v instanceof Character)
        {
            write(((Character) v).charValue(), tag);
        }
        else if (v instanceof Float)
        {
            write(((Float) v).floatValue(), tag);
        }
        else if (v instanceof Double)
        {
            write(((Double) v).doubleValue(), tag);
        }
        else if (v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long)
        {
            writeNumber(((Number) v).longValue(), tag);
        }
        else if (v instanceof String)
        {
            write((String) v, tag);
        }
        else if (v instanceof byte[])
        {
            write((byte[]) v, tag);
        }
        else if (v instanceof JceStruct)
        {
            write((JceStruct) v, tag);
        }
        else if (v instanceof Collection)
        {
            write((Collection<?>) v, tag);
        }
        else if (v instanceof Map)
        {
            write((Map<?, ?>) v, tag);
        }
        else if (v.getClass().isArray())
        {
            int n = Array.getLength(v);
            writeHead(JceType.LIST, tag);
            putInt(n);
            for (int i = 0; i < n; i++)
            {
                writeElement(Array.get(v, i));
            }
        }
        else
        {
            throw new JceEncodeException("cannot encode " + v.getClass().getName());
        }
    }
}
