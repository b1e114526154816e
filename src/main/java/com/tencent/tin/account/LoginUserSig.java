/*
 * Holds a login signature, a login type plus four byte arrays, and serializes it through
 * Externalizable. writeExternal and readExternal use the same fixed order: type, then openID, A2,
 * B2, B2Gt. Each array is written as a length prefix followed by its bytes, so the two methods
 * must be changed together.
 */
package com.tencent.tin.account;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LoginUserSig
  implements Externalizable
{
  private byte[] A2;
  private byte[] B2;
  private byte[] B2Gt;
  private int loginType;
  private byte[] openID;

  /**
   * Externalizable needs a public no-arg constructor; deserialization creates the object with it
   * and then calls readExternal.
   */
  public LoginUserSig()
  {
  }

  public LoginUserSig(int loginType, byte[] openID, byte[] a2, byte[] b2, byte[] b2Gt)
  {
    this.loginType = loginType;
    this.openID = openID;
    this.A2 = a2;
    this.B2 = b2;
    this.B2Gt = b2Gt;
  }

  /**
   * Reads one array in the form writeByteArray produces. A negative length restores null, so null
   * and empty arrays stay distinct. For example, length 3 reads exactly 3 bytes, while -1 reads
   * nothing and returns null. readFully throws EOFException if the stream ends early.
   */
  private static byte[] readByteArray(ObjectInput input)
    throws IOException
  {
    int length = input.readInt();
    byte[] bytes;
    if (length < 0)
    {
      bytes = null;
    }
    else
    {
      bytes = new byte[length];
      input.readFully(bytes);
    }
    return bytes;
  }

  /**
   * Writes -1 for null, otherwise the length and then the raw bytes. A 2-byte array takes 4 + 2 =
   * 6 bytes.
   */
  private static void writeByteArray(ObjectOutput output, byte[] bytes)
    throws IOException
  {
    if (bytes != null)
    {
      output.writeInt(bytes.length);
      output.write(bytes);
    }
    else
    {
      output.writeInt(-1);
    }
  }

  /**
   * The getters return the stored arrays themselves, so any change a caller makes to an array
   * shows up here as well.
   */
  public byte[] getA2()
  {
    return this.A2;
  }

  public byte[] getB2()
  {
    return this.B2;
  }

  public byte[] getB2Gt()
  {
    return this.B2Gt;
  }

  public int getLoginType()
  {
    return this.loginType;
  }

  public byte[] getOpenID()
  {
    return this.openID;
  }

  @Override
  public void readExternal(ObjectInput input)
    throws IOException
  {
    this.loginType = input.readInt();
    this.openID = readByteArray(input);
    this.A2 = readByteArray(input);
    this.B2 = readByteArray(input);
    this.B2Gt = readByteArray(input);
  }

  public void setA2(byte[] a2)
  {
    this.A2 = a2;
  }

  public void setB2(byte[] b2)
  {
    this.B2 = b2;
  }

  public void setB2Gt(byte[] b2Gt)
  {
    this.B2Gt = b2Gt;
  }

  public void setLoginType(int loginType)
  {
    this.loginType = loginType;
  }

  public void setOpenID(byte[] openID)
  {
    this.openID = openID;
  }

  @Override
  public String toString()
  {
    return "";
  }

  @Override
  public void writeExternal(ObjectOutput output)
    throws IOException
  {
    output.writeInt(this.loginType);
    writeByteArray(output, this.openID);
    writeByteArray(output, this.A2);
    writeByteArray(output, this.B2);
    writeByteArray(output, this.B2Gt);
  }
}
