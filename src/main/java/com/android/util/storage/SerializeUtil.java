/*
 * Turns a Java-serializable object into Base64 text and back using standard object streams. Both
 * methods print failures and return null instead of throwing; the one exception is bad Base64
 * input, which reaches the caller.
 */
package com.android.util.storage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.util.Base64;

/**
 * 基于Java序列化及BASE64的序列化工具类，
 * 提供的反序列化方法不会抛出异常
 * 所以请小心使用
 */
public class SerializeUtil {

    /**
     * 序列化
     * @param input 源对象（请见JAVA序列化规范）
     * @return 序列化后的字符串
     */
    public static String serialize(Object input) {
        ObjectOutputStream out = null;
        String result = null;
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            out = new ObjectOutputStream(buf);
            out.writeObject(input);

            // Base64.DEFAULT wraps long output with line breaks, which the DEFAULT decode in
            // deserialize accepts.
            result = Base64.encodeToString(buf.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when writing fails, for example NotSerializableException for an object that is not
        // Serializable.
        return result;
    }

    /**
     * 反序列化
     * @param string 序列化后的字符串
     * @param type 反序列化后的对象类型
     * @return <T> type
     */
    @SuppressWarnings("unchecked")
    public static <T> T deserialize(String string, Class<T> type) {
        // Runs before the try, so an exception from invalid Base64 reaches the caller instead of
        // becoming null.
        byte[] buf = Base64.decode(string, Base64.DEFAULT);
        ByteArrayInputStream input = new ByteArrayInputStream(buf);
        ObjectInputStream in = null;
        T result = null;
        try {
            in = new ObjectInputStream(input);
            // The cast is unchecked and type is never consulted, so a wrong type only fails later
            // as ClassCastException where the caller uses the result.
            result = (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
