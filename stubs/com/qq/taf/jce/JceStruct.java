// Stand-in for the JCE (TAF) serialization runtime's base struct class (com.qq.taf.jce), an outside
// library that is not available here. Written from the callers in this project.
package com.qq.taf.jce;

import java.io.Serializable;

/**
 * Base of every wire struct. A struct writes its fields with {@link JceOutputStream#write} under
 * numbered tags and reads them back with {@link JceInputStream#read}.
 */
public abstract class JceStruct implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** Any object the app attaches to a struct (editor state...); never encoded. */
    private transient Object tag;

    public Object getTag()
    {
        return tag;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level)
    {
    }

    /** Encodes this struct's fields (no enclosing head) with UTF-8 strings. */
    public byte[] toByteArray()
    {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    /** Fills this struct from bytes made by {@link #toByteArray()}. */
    public void readFrom(byte[] data)
    {
        readFrom(new JceInputStream(data));
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return getClass().getSimpleName() + (sb.length() > 0 ? " {\n" + sb + "}" : "");
    }
}
