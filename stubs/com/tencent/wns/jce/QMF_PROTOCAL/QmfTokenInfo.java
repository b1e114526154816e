// Stand-in for the WNS SDK's protocol struct (com.tencent.wns.jce.QMF_PROTOCAL), an outside library
// that is not available here: the login token handed to uploads. Fields from the callers.
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class QmfTokenInfo extends JceStruct
{
    static Map<Integer, byte[]> cache_ext_key;
    static
    {
        cache_ext_key = new HashMap<Integer, byte[]>();
        cache_ext_key.put(Integer.valueOf(0), new byte[0]);
    }

    /** Token type: 192 for one login type, 224 for the other. */
    public int Type = 0;
    public byte[] Key = null;
    /** Extra keys by number (1: the open id). */
    public Map<Integer, byte[]> ext_key = null;

    public QmfTokenInfo()
    {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(Type, 0);
        if (null != Key)
        {
            _os.write(Key, 1);
        }
        if (null != ext_key)
        {
            _os.write(ext_key, 2);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        this.Type = _is.read(Type, 0, false);
        this.Key = _is.read((byte[]) null, 1, false);
        this.ext_key = (Map<Integer, byte[]>) _is.read(cache_ext_key, 2, false);
    }
}
