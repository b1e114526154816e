// Stand-in for the JCE (TAF) serialization runtime's reader (com.qq.taf.jce), an outside library
// that is not available here. It reads the tag-length-value format that JceOutputStream writes.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the fields of the struct being decoded by tag, in any order. Unknown tags are skipped; a
 * missing optional tag gives the default passed in (null for structs, lists, maps and readString).
 * For lists, maps and arrays the prototype's first element (or entry) tells the element type.
 */
public class JceInputStream
{
    /** The fields of one struct: where each tag's head starts. */
    private static final class Frame
    {
        final int start;
        Map<Integer, Integer> fields;

        Frame(int start)
        {
            this.start = start;
        }
    }

    private final byte[] data;
    private final int limit;
    private final ArrayDeque<Frame> frames = new ArrayDeque<Frame>();
    private Charset charset = JceType.charset(null);

    public JceInputStream(byte[] data)
    {
        this(data, 0);
    }

    public JceInputStream(byte[] data, int pos)
    {
        // A null array is read as empty here, so every required field fails with
        // JceDecodeException. The library wraps the array in a ByteBuffer, which throws
        // NullPointerException on null.
        this.data = data == null ? new byte[0] : data;
        this.limit = this.data.length;
        frames.push(new Frame(pos));
    }

    public void setServerEncoding(String encoding)
    {
        charset = JceType.charset(encoding);
    }

    // ---- low level ----

    private void need(int pos, int n)
    {
        if (pos < 0 || pos + n > limit)
        {
            throw new JceDecodeException("packet too short at " + pos);
        }
    }

    private int u8(int pos)
    {
        need(pos, 1);
        return data[pos] & 0xFF;
    }

    private int i32(int pos)
    {
        need(pos, 4);
        return ((data[pos] & 0xFF) << 24) | ((data[pos + 1] & 0xFF) << 16) | ((data[pos + 2] & 0xFF) << 8)
                | (data[pos + 3] & 0xFF);
    }

    private long i64(int pos)
    {
        return ((long) i32(pos) << 32) | (i32(pos + 4) & 0xFFFFFFFFL);
    }

    private int typeAt(int pos)
    {
        return u8(pos) & 0x0F;
    }

    private int tagAt(int pos)
    {
        int t = u8(pos) >>> 4;
        return t < 15 ? t : u8(pos + 1);
    }

    /** Position of the value that follows the head at pos. */
    private int valueAt(int pos)
    {
        return (u8(pos) >>> 4) < 15 ? pos + 1 : pos + 2;
    }

    private int count(int pos)
    {
        // Lengths here are raw four-byte big-endian ints placed right after the head. The library
        // writes list and map sizes as a tagged int field and string lengths in one byte up to
        // 255, so the library's packets do not decode with this reader.
        int n = i32(pos);
        if (n < 0 || n > limit)
        {
            throw new JceDecodeException("bad length " + n + " at " + pos);
        }
        return n;
    }

    /** Position just after the whole field (head and value) at pos. */
    private int skip(int pos)
    {
        int type = typeAt(pos);
        int v = valueAt(pos);
        switch (type)
        {
            case JceType.ZERO:
            case JceType.STRUCT_END:
                return v;
            case JceType.INT8:
                return v + 1;
            case JceType.INT16:
                return v + 2;
            case JceType.INT32:
            case JceType.FLOAT:
                return v + 4;
            case JceType.INT64:
            case JceType.DOUBLE:
                return v + 8;
            case JceType.STRING:
            case JceType.BYTES:
            {
                int n = count(v);
                need(v + 4, n);
                return v + 4 + n;
            }
            case JceType.LIST:
            {
                int n = count(v);
                int p = v + 4;
                for (int i = 0; i < n; i++)
                {
                    p = skip(p);
                }
                return p;
            }
            case JceType.MAP:
            {
                int n = count(v);
                int p = v + 4;
                for (int i = 0; i < 2 * n; i++)
                {
                    p = skip(p);
                }
                return p;
            }
            case JceType.STRUCT_BEGIN:
            {
                int p = v;
                while (p < limit && typeAt(p) != JceType.STRUCT_END)
                {
                    p = skip(p);
                }
                if (p >= limit)
                {
                    throw new JceDecodeException("struct not closed");
                }
                return skip(p);
            }
            default:
                throw new JceDecodeException("bad type " + type + " at " + pos);
        }
    }

    /** Head position of the field with this tag in the current struct, or -1. */
    private int find(int tag)
    {
        // This stub indexes every tag of the current struct once and then looks tags up, so fields
        // may be read in any order and a repeated tag keeps its first position. The library's
        // reader scans forward from where it stands, so callers there must read tags in ascending
        // order.
        Frame f = frames.peek();
        if (f.fields == null)
        {
            f.fields = new HashMap<Integer, Integer>();
            int p = f.start;
            while (p < limit && typeAt(p) != JceType.STRUCT_END)
            {
                Integer t = Integer.valueOf(tagAt(p));
                if (!f.fields.containsKey(t))
                {
                    f.fields.put(t, Integer.valueOf(p));
                }
                p = skip(p);
            }
        }
        Integer pos = f.fields.get(Integer.valueOf(tag));
        return pos == null ? -1 : pos.intValue();
    }

    private int require(int tag, boolean required)
    {
        int pos = find(tag);
        if (pos < 0 && required)
        {
            throw new JceDecodeException("required field missing, tag " + tag);
        }
        return pos;
    }

    // ---- values at a position ----

    private Number numberAt(int pos)
    {
        int v = valueAt(pos);
        switch (typeAt(pos))
        {
            case JceType.ZERO:
                return Long.valueOf(0);
            case JceType.INT8:
                return Long.valueOf(data[v]);
            case JceType.INT16:
                need(v, 2);
                return Long.valueOf((short) (((data[v] & 0xFF) << 8) | (data[v + 1] & 0xFF)));
            case JceType.INT32:
                return Long.valueOf(i32(v));
            case JceType.INT64:
                return Long.valueOf(i64(v));
            case JceType.FLOAT:
                return Float.valueOf(Float.intBitsToFloat(i32(v)));
            case JceType.DOUBLE:
                return Double.valueOf(Double.longBitsToDouble(i64(v)));
            default:
                throw new JceDecodeException("number expected, tag " + tagAt(pos) + " has type " + typeAt(pos));
        }
    }

    private String stringAt(int pos)
    {
        if (typeAt(pos) != JceType.STRING)
        {
            throw new JceDecodeException("string expected, tag " + tagAt(pos) + " has type " + typeAt(pos));
        }
        int v = valueAt(pos);
        int n = count(v);
        need(v + 4, n);
        return new String(data, v + 4, n, charset);
    }

    private byte[] bytesAt(int pos)
    {
        int type = typeAt(pos);
        int v = valueAt(pos);
        if (type == JceType.BYTES)
        {
            int n = count(v);
            need(v + 4, n);
            byte[] out = new byte[n];
            System.arraycopy(data, v + 4, out, 0, n);
            return out;
        }
        if (type == JceType.LIST)
        {
            int n = count(v);
            byte[] out = new byte[n];
            int p = v + 4;
            for (int i = 0; i < n; i++)
            {
                out[i] = numberAt(p).byteValue();
                p = skip(p);
            }
            return out;
        }
        throw new JceDecodeException("bytes expected, tag " + tagAt(pos) + " has type " + type);
    }

    private JceStruct structAt(int pos, Class<?> type)
    {
        if (typeAt(pos) != JceType.STRUCT_BEGIN)
        {
            throw new JceDecodeException("struct expected, tag " + tagAt(pos) + " has type " + typeAt(pos));
        }
        JceStruct s = (JceStruct) newInstance(type);
        frames.push(new Frame(valueAt(pos)));
        try
        {
            s.readFrom(this);
        }
        finally
        {
            frames.pop();
        }
        return s;
    }

    private static Object newInstance(Class<?> type)
    {
        try
        {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        }
        catch (Exception e)
        {
            throw new JceDecodeException("cannot create " + type.getName() + ": " + e);
        }
    }

    private static Object boxed(Number n, Object proto)
    {
        if (proto instanceof Boolean)
        {
            return Boolean.valueOf(n.longValue() != 0);
        }
        if (proto instanceof Byte)
        {
            return Byte.valueOf(n.byteValue());
        }
        if (proto instanceof Short)
        {
            return Short.valueOf(n.shortValue());
        }
        if (proto instanceof Integer)
        {
            return Integer.valueOf(n.intValue());
        }
        if (proto instanceof Long)
        {
            return Long.valueOf(n.longValue());
        }
        if (proto instanceof Float)
        {
            return Float.valueOf(n.floatValue());
        }
        if (proto instanceof Double)
        {
            return Double.valueOf(n.doubleValue());
        }
        return Character.valueOf((char) n.intValue());
    }

    /** A sample value of an array's component type, for arrays whose prototype is empty. */
    private static Object sampleOf(Class<?> type)
    {
        if (type == boolean.class)
        {
            return Boolean.FALSE;
        }
        if (type == byte.class)
        {
            return Byte.valueOf((byte) 0);
        }
        if (type == short.class)
        {
            return Short.valueOf((short) 0);
        }
        if (type == int.class)
        {
            return Integer.valueOf(0);
        }
        if (type == long.class)
        {
            return Long.valueOf(0);
        }
        if (type == float.class)
        {
            return Float.valueOf(0);
        }
        if (type == double.class)
        {
            return Double.valueOf(0);
        }
        if (type == char.class)
        {
            return Character.valueOf((char) 0);
        }
        if (type == String.class)
        {
            return "";
        }
        if (JceStruct.class.isAssignableFrom(type))
        {
            return newInstance(type);
        }
        return null;
    }

    /** A new empty collection or map of proto's class, or fallback when that class can't be made. */
    private static Object emptyLike(Object proto, Object fallback)
    {
        try
        {
            Constructor<?> c = proto.getClass().getConstructor();
            return c.newInstance();
        }
        catch (Exception e)
        {
            return fallback;
        }
    }

    /** Decodes the field at pos in the shape of proto; a null proto decodes by the wire type. */
    @SuppressWarnings("unchecked")
    private Object valueAt(int pos, Object proto)
    {
        int type = typeAt(pos);
        if (proto == null)
        {
            switch (type)
            {
                case JceType.STRING:
                    return stringAt(pos);
                case JceType.BYTES:
                    return bytesAt(pos);
                case JceType.LIST:
                    return listAt(pos, new ArrayList<Object>(), null);
                case JceType.MAP:
                    return mapAt(pos, new HashMap<Object, Object>(), null, null);
                case JceType.STRUCT_BEGIN:
                    throw new JceDecodeException("no struct type for tag " + tagAt(pos));
                default:
                    return numberAt(pos);
            }
        }
        if (proto instanceof JceStruct)
        {
            return structAt(pos, proto.getClass());
        }
        if (proto instanceof Number || proto instanceof Boolean || proto instanceof Character)
        {
            return boxed(numberAt(pos), proto);
        }
        if (proto instanceof String)
        {
            return stringAt(pos);
        }
        if (proto instanceof byte[])
        {
            return bytesAt(pos);
        }
        if (proto.getClass().isArray())
        {
            Class<?> component = proto.getClass().getComponentType();
            Object sample = Array.getLength(proto) > 0 ? Array.get(proto, 0) : sampleOf(component);
            List<Object> items = listAt(pos, new ArrayList<Object>(), sample);
            Object out = Array.newInstance(component, items.size());
            for (int i = 0; i < items.size(); i++)
            {
                Array.set(out, i, items.get(i));
            }
            return out;
        }
        if (proto instanceof Collection)
        {
            Collection<?> c = (Collection<?>) proto;
            Object sample = c.isEmpty() ? null : c.iterator().next();
            return listAt(pos, (Collection<Object>) emptyLike(proto, new ArrayList<Object>()), sample);
        }
        if (proto instanceof Map)
        {
            Map<?, ?> m = (Map<?, ?>) proto;
            Object key = null;
            Object value = null;
            Iterator<? extends Map.Entry<?, ?>> it = m.entrySet().iterator();
            if (it.hasNext())
            {
                Map.Entry<?, ?> e = it.next();
                key = e.getKey();
                value = e.getValue();
            }
            return mapAt(pos, (Map<Object, Object>) emptyLike(proto, new HashMap<Object, Object>()), key, value);
        }
        throw new JceDecodeException("cannot decode into " + proto.getClass().getName());
    }

    private <C extends Collection<Object>> C listAt(int pos, C out, Object sample)
    {
        if (typeAt(pos) == JceType.BYTES)
        {
            for (byte b : bytesAt(pos))
            {
                out.add(sample == null ? Long.valueOf(b) : boxed(Long.valueOf(b), sample));
            }
            return out;
        }
        if (typeAt(pos) != JceType.LIST)
        {
            throw new JceDecodeException("list expected, tag " + tagAt(pos) + " has type " + typeAt(pos));
        }
        int v = valueAt(pos);
        int n = count(v);
        int p = v + 4;
        for (int i = 0; i < n; i++)
        {
            out.add(valueAt(p, sample));
            p = skip(p);
        }
        return out;
    }

    private Map<Object, Object> mapAt(int pos, Map<Object, Object> out, Object keySample, Object valueSample)
    {
        if (typeAt(pos) != JceType.MAP)
        {
            throw new JceDecodeException("map expected, tag " + tagAt(pos) + " has type " + typeAt(pos));
        }
        int v = valueAt(pos);
        int n = count(v);
        int p = v + 4;
        for (int i = 0; i < n; i++)
        {
            Object key = valueAt(p, keySample);
            p = skip(p);
            Object value = valueAt(p, valueSample);
            p = skip(p);
            out.put(key, value);
        }
        return out;
    }

    // ---- the public readers: a missing optional tag returns the default given ----

    public byte read(byte v, int tag, boolean required)
    {
        int pos = require(tag, required);
        return pos < 0 ? v : numberAt(pos).byteValue();
    }

    public short read(short v, int tag, boolean required)
    {
        int pos = require(tag, required);
        return pos < 0 ? v : numberAt(pos).shortValue();
    }

    public int read(int v, int tag, boolean required)
    {
        int pos = require(tag, required);
        return pos < 0 ? v : numberAt(pos).intValue();
    }

    public long read(long v, int tag, boolean required)
    {
        int pos = require(tag, required);
        return pos < 0 ? v : numberAt(pos).longValue();
    }

    public float read(float v, int tag, boolean required)
    {
        int pos = require(tag, required);
        return pos < 0 ? v : numberAt(pos).floatValue();
    }

    public double read(double v, int tag, boolean required)
    {
        int pos = require(tag, required);
        return pos < 0 ? v : numberAt(pos).doubleValue();
    }

    public String read(String v, int tag, boolean required)
    {
        int pos = require(tag, required);
        return pos < 0 ? v : stringAt(pos);
    }

    /** A missing optional string reads as null. */
    public String readString(int tag, boolean required)
    {
        return read((String) null, tag, required);
    }

    public byte[] read(byte[] v, int tag, boolean required)
    {
        int pos = require(tag, required);
        return pos < 0 ? v : bytesAt(pos);
    }

    /**
     * Reads a struct, list, map, array or boxed value shaped like proto. A missing optional struct,
     * list, map or array gives null; a missing boxed value or String gives proto itself.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T proto, int tag, boolean required)
    {
        int pos = require(tag, required);
        if (pos < 0)
        {
            boolean scalar = proto instanceof Number || proto instanceof Boolean || proto instanceof Character
                    || proto instanceof String;
            return scalar ? proto : null;
        }
        return (T) valueAt(pos, proto);
    }
}
