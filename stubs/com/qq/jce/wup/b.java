// Stand-in for the JCE wup library's attribute map (com.qq.jce.wup, kept under the shrunk name its
// callers use), an outside library that is not available here. Written from the callers.
package com.qq.jce.wup;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceEncodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named values (structs, strings, boxed numbers, byte arrays, lists and maps of those). Each value
 * is stored with a type name (a struct's class name, or "string", "long", "list<...>" ...), so a
 * decoded packet can rebuild it as the same type.
 */
public class b extends JceStruct
{
    private static final long serialVersionUID = 1L;

    static final Map<String, String> cache_types = new HashMap<String, String>();
    static final Map<String, byte[]> cache_data = new HashMap<String, byte[]>();
    static
    {
        cache_types.put("", "");
        cache_data.put("", new byte[0]);
    }

    protected String encoding = "UTF-8";
    /** Values put or already decoded. */
    protected final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();
    /** Values read from a packet and not decoded yet, with their type names. */
    protected final HashMap<String, byte[]> data = new HashMap<String, byte[]>();
    protected final HashMap<String, String> types = new HashMap<String, String>();

    /** Sets the string encoding of the packet. */
    public void a(String encodingName)
    {
        this.encoding = encodingName;
    }

    /** Puts a value under the key; null removes it. */
    public <T> void a(String key, T value)
    {
        data.remove(key);
        types.remove(key);
        if (value == null)
        {
            values.remove(key);
        }
        else
        {
            values.put(key, value);
        }
    }

    /** Whether the key holds a value. */
    public boolean b(String key)
    {
        return values.containsKey(key) || data.containsKey(key);
    }

    /** The value under the key, or null. */
    public <T> T c(String key)
    {
        return a(key, true, b.class.getClassLoader());
    }

    /**
     * The value under the key, or null; struct classes are loaded with the given loader.
     * A value that can't be decoded throws a {@link JceDecodeException}.
     */
    @SuppressWarnings("unchecked")
    public <T> T a(String key, boolean decode, ClassLoader loader)
    {
        if (values.containsKey(key))
        {
            return (T) values.get(key);
        }
        byte[] raw = data.get(key);
        if (raw == null)
        {
            return null;
        }
        JceInputStream is = new JceInputStream(raw);
        is.setServerEncoding(encoding);
        Object value = is.read(prototype(types.get(key), loader), 0, true);
        values.put(key, value);
        data.remove(key);
        types.remove(key);
        return (T) value;
    }

    public java.util.Set<String> keySet()
    {
        java.util.Set<String> keys = new java.util.LinkedHashSet<String>(values.keySet());
        keys.addAll(data.keySet());
        return keys;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        HashMap<String, String> outTypes = new HashMap<String, String>(types);
        HashMap<String, byte[]> outData = new HashMap<String, byte[]>(data);
        for (Map.Entry<String, Object> e : values.entrySet())
        {
            JceOutputStream vos = new JceOutputStream();
            vos.setServerEncoding(encoding);
            vos.write(e.getValue(), 0);
            outTypes.put(e.getKey(), typeName(e.getValue()));
            outData.put(e.getKey(), vos.toByteArray());
        }
        os.write(encoding, 0);
        os.write(outTypes, 1);
        os.write(outData, 2);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        String enc = is.readString(0, false);
        if (enc != null)
        {
            encoding = enc;
        }
        Map<String, String> inTypes = is.read(cache_types, 1, false);
        Map<String, byte[]> inData = is.read(cache_data, 2, false);
        values.clear();
        types.clear();
        data.clear();
        if (inTypes != null && inData != null)
        {
            types.putAll(inTypes);
            data.putAll(inData);
        }
    }

    // ---- type names ----

    static String typeName(Object v)
    {
        if (v instanceof JceStruct)
        {
            return v.getClass().getName();
        }
        if (v instanceof String)
        {
            return "string";
        }
        if (v instanceof Boolean)
        {
            return "bool";
        }
        if (v instanceof Byte)
        {
            return "byte";
        }
        if (v instanceof Short)
        {
            return "short";
        }
        if (v instanceof Integer)
        {
            return "int";
        }
        if (v instanceof Long)
        {
            return "long";
        }
        if (v instanceof Float)
        {
            return "float";
        }
        if (v instanceof Double)
        {
            return "double";
        }
        if (v instanceof byte[])
        {
            return "bytes";
        }
        if (v instanceof Collection)
        {
            Iterator<?> it = ((Collection<?>) v).iterator();
            return "list<" + (it.hasNext() ? typeName(it.next()) : "") + ">";
        }
        if (v instanceof Map)
        {
            Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) v).entrySet().iterator();
            if (!it.hasNext())
            {
                return "map<>";
            }
            Map.Entry<?, ?> e = it.next();
            return "map<" + typeName(e.getKey()) + "," + typeName(e.getValue()) + ">";
        }
        throw new JceEncodeException("cannot put a " + (v == null ? "null" : v.getClass().getName()));
    }

    /** A prototype object for a type name: the reader shapes the value after it. */
    static Object prototype(String name, ClassLoader loader)
    {
        if (name == null)
        {
            throw new JceDecodeException("no type for value");
        }
        int[] pos = new int[1];
        Object proto = parse(name, pos, loader);
        if (pos[0] != name.length())
        {
            throw new JceDecodeException("bad type name " + name);
        }
        return proto;
    }

    private static Object parse(String s, int[] pos, ClassLoader loader)
    {
        int start = pos[0];
        while (pos[0] < s.length() && "<>,".indexOf(s.charAt(pos[0])) < 0)
        {
            pos[0]++;
        }
        String word = s.substring(start, pos[0]);
        if (word.equals("list") || word.equals("map"))
        {
            expect(s, pos, '<');
            if (word.equals("list"))
            {
                List<Object> list = new ArrayList<Object>();
                if (s.charAt(pos[0]) != '>')
                {
                    list.add(parse(s, pos, loader));
                }
                expect(s, pos, '>');
                return list;
            }
            Map<Object, Object> map = new HashMap<Object, Object>();
            if (s.charAt(pos[0]) != '>')
            {
                Object k = parse(s, pos, loader);
                expect(s, pos, ',');
                map.put(k, parse(s, pos, loader));
            }
            expect(s, pos, '>');
            return map;
        }
        if (word.equals("string"))
        {
            return "";
        }
        if (word.equals("bool"))
        {
            return Boolean.FALSE;
        }
        if (word.equals("byte"))
        {
            return Byte.valueOf((byte) 0);
        }
        if (word.equals("short"))
        {
            return Short.valueOf((short) 0);
        }
        if (word.equals("int"))
        {
            return Integer.valueOf(0);
        }
        if (word.equals("long"))
        {
            return Long.valueOf(0);
        }
        if (word.equals("float"))
        {
            return Float.valueOf(0);
        }
        if (word.equals("double"))
        {
            return Double.valueOf(0);
        }
        if (word.equals("bytes"))
        {
            return new byte[0];
        }
        try
        {
            Class<?> type = Class.forName(word, true, loader != null ? loader : b.class.getClassLoader());
            java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        }
        catch (Exception e)
        {
            throw new JceDecodeException("cannot create " + word + ": " + e);
        }
    }

    private static void expect(String s, int[] pos, char c)
    {
        if (pos[0] >= s.length() || s.charAt(pos[0]) != c)
        {
            throw new JceDecodeException("bad type name " + s);
        }
        pos[0]++;
    }
}
