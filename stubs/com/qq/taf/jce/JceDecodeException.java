// Stand-in for the JCE (TAF) serialization runtime (com.qq.taf.jce): the error a malformed or
// incomplete packet raises while decoding.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public JceDecodeException(String message)
    {
        super(message);
    }
}
