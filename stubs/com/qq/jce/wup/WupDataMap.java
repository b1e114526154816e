// Stand-in for the JCE wup library's data map (com.qq.jce.wup), an outside library that is not
// available here: the push payload reader. Written from the callers.
package com.qq.jce.wup;

/** A packet read by name, as push payloads are: values are mostly strings. */
public class WupDataMap extends c
{
    private static final long serialVersionUID = 1L;

    public void setEncodingName(String encodingName)
    {
        a(encodingName);
    }

    public void decode(byte[] packet)
    {
        a(packet);
    }

    public byte[] encode()
    {
        return e();
    }

    public <T> void put(String key, T value)
    {
        a(key, value);
    }

    public boolean containsKey(String key)
    {
        return b(key);
    }

    public <T> T get(String key)
    {
        return c(key);
    }
}
