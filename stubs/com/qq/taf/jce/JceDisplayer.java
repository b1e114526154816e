// Stand-in for the JCE (TAF) serialization runtime's text dump helper (com.qq.taf.jce), an outside
// library that is not available here. Writes one "name: value" line per field, indented by level.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class JceDisplayer
{
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level)
    {
        this.sb = sb;
        this.level = level;
    }

    private void line(String name, Object text)
    {
        for (int i = 0; i < level; i++)
        {
            sb.append('\t');
        }
        if (name != null)
        {
            sb.append(name).append(": ");
        }
        sb.append(text).append('\n');
    }

    public JceDisplayer display(int v, String name)
    {
        line(name, Integer.valueOf(v));
        return this;
    }

    public JceDisplayer display(long v, String name)
    {
        line(name, Long.valueOf(v));
        return this;
    }

    public JceDisplayer display(String v, String name)
    {
        line(name, v);
        return this;
    }

    public JceDisplayer display(byte[] v, String name)
    {
        if (v == null)
        {
            line(name, "null");
            return this;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : v)
        {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        line(name, v.length + ", " + hex);
        return this;
    }

    public JceDisplayer display(JceStruct v, String name)
    {
        if (v == null)
        {
            line(name, "null");
            return this;
        }
        line(name, "{");
        v.display(sb, level + 1);
        line(null, "}");
        return this;
    }

    public <T> JceDisplayer display(Collection<T> v, String name)
    {
        if (v == null)
        {
            line(name, "null");
            return this;
        }
        line(name, v.size() + ", [");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T e : v)
        {
            inner.display(e, null);
        }
        line(null, "]");
        return this;
    }

    public <K, V> JceDisplayer display(Map<K, V> v, String name)
    {
        if (v == null)
        {
            line(name, "null");
            return this;
        }
        line(name, v.size() + ", {");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (Map.Entry<K, V> e : v.entrySet())
        {
            inner.display(e.getKey(), "key");
            inner.display(e.getValue(), "value");
        }
        line(null, "}");
        return this;
    }

    /** Dispatches on the runtime type. */
    public JceDisplayer display(Object v, String name)
    {
        if (v instanceof JceStruct)
        {
            return display((JceStruct) v, name);
        }
        if (v instanceof Collection)
        {
            return display((Collection<?>) v, name);
        }
        if (v instanceof Map)
        {
            return display((Map<?, ?>) v, name);
        }
        if (v instanceof byte[])
        {
            return display((byte[]) v, name);
        }
        if (v != null && v.getClass().isArray())
        {
            int n = Array.getLength(v);
            line(name, n + ", [");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (int i = 0; i < n; i++)
            {
                inner.display(Array.get(v, i), null);
            }
            line(null, "]");
            return this;
        }
        line(name, v);
        return this;
    }
}
