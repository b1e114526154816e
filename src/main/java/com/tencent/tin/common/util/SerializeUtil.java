/*
 * Writes the uid as a UTF header in front of the Java-serialized object, with a null uid written
 * as "". deserialize reads the header back and returns the object only when it matches the uid it
 * is given.
 */
package com.tencent.tin.common.util;

import android.content.Context;

import com.tencent.tin.common.util.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns an object of an account into bytes and back. The bytes carry the account's uid, and they
 * read back only for that uid.
 */
public final class SerializeUtil
{
    private SerializeUtil()
    {
    }

    /**
     * An object that cannot be written gives no bytes.
     */
    public static byte[] serialize(Context context, String uid, Object object)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try
        {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeUTF(uid == null ? "" : uid);
            out.writeObject(object);
            // Closing flushes the object stream's buffered data into the byte array; calling
            // toByteArray before it would miss bytes.
            out.close();
        }
        catch (IOException e)
        {
            Logger.e("SerializeUtil", "serialize failed", e);
            return new byte[0];
        }
        return bytes.toByteArray();
    }

    /**
     * Returns null when the bytes belong to another uid.
     */
    public static Object deserialize(Context context, String uid, byte[] data) throws IOException, ClassNotFoundException
    {
        // The constructor reads the stream header, so an empty array, such as serialize returns on
        // failure, throws an IOException here.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
        try
        {
            String owner = in.readUTF();
            if (!owner.equals(uid == null ? "" : uid))
                return null;
            return in.readObject();
        }
        finally
        {
            in.close();
        }
    }
}
