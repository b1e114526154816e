// Stand-in for the JCE (TAF) serialization runtime (com.qq.taf.jce): the error a value of a type
// the wire format cannot hold raises while encoding.
package com.qq.taf.jce;

public class JceEncodeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public JceEncodeException(String message)
    {
        super(message);
    }
}
