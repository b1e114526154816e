// Stand-in for the JCE (TAF) serialization runtime (com.qq.taf.jce): the wire types of this
// stand-in's own tag-length-value format, shared by JceOutputStream and JceInputStream.
package com.qq.taf.jce;

/**
 * Every field starts with a head byte: the tag in the high four bits (15 means the tag follows in
 * the next byte) and the type in the low four bits. Numbers are big-endian.
 */
final class JceType
{
    static final int ZERO = 0;          // numeric 0 or false, no payload
    static final int INT8 = 1;          // 1 byte
    static final int INT16 = 2;         // 2 bytes
    static final int INT32 = 3;         // 4 bytes
    static final int INT64 = 4;         // 8 bytes
    static final int FLOAT = 5;         // 4 bytes
    static final int DOUBLE = 6;        // 8 bytes
    static final int STRING = 7;        // 4-byte length, then the encoded characters
    static final int BYTES = 8;         // 4-byte length, then the raw bytes
    static final int LIST = 9;          // 4-byte count, then each element as a field with tag 0
    static final int MAP = 10;          // 4-byte count, then key (tag 0) and value (tag 1) fields
    static final int STRUCT_BEGIN = 11; // the struct's fields follow, closed by STRUCT_END
    static final int STRUCT_END = 12;   // tag 0, no payload
    static final int RESERVED = 15;     // never a field; marks a wup packet

    static final int MAX_TAG = 255;

    private JceType()
    {
    }

    static java.nio.charset.Charset charset(String name)
    {
        if (name != null)
        {
            try
            {
                return java.nio.charset.Charset.forName(name);
            }
            catch (RuntimeException e)
            {
                // unknown names fall back to UTF-8
            }
        }
        return java.nio.charset.StandardCharsets.UTF_8;
    }
}
