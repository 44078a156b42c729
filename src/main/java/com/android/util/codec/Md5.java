/*
 * Computes MD5 digests and turns the 16 result bytes into text through ByteStringCodec.
 */
package com.android.util.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密
 */
public class Md5
{

    public static String md5(String text)
    {
        // String.getBytes() uses the platform default charset, so the same text can hash
        // differently where that charset differs.
        return digest(text.getBytes());
    }

    public static String digest(byte[] data)
    {
        String result = "";
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(data);
            // If MD5 is unavailable, the exception is swallowed and the initial "" is returned
            // instead.
            result = ByteStringCodec.encode(md.digest());
        }
        catch (NoSuchAlgorithmException e)
        {
        }
        return result;
    }

}
