/*
 * Applies Triple DES in ECB mode with PKCS5 padding, using a key taken from the UTF-8 bytes of a
 * string. The string methods encode ciphertext through ByteStringCodec and return null on any
 * failure. The byte-array methods share run and throw their exceptions to the caller.
 */
package com.android.util.codec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * DES 加密
 *
 */
public class DesCipher
{

    private static final String DES_KEY_ALG = "DESede/ECB/PKCS5Padding";

    /**
     * 加密数据
     *
     * @param keyParam 密钥
     * @param data     原始数据
     * @return 返回编码后的加密字符串
     */
    public static String encrypt(String keyParam, String data)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(DES_KEY_ALG);
            // DESedeKeySpec reads the first 24 key bytes; a key shorter than 24 UTF-8 bytes
            // throws, and encrypt then returns null.
            DESedeKeySpec desKeySpec = new DESedeKeySpec(keyParam.getBytes("UTF-8"));
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
            SecretKey key = factory.generateSecret(desKeySpec);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedData = cipher.doFinal(data.getBytes("UTF-8"));
            return ByteStringCodec.encode(encryptedData);
        }
        catch (Exception e)
        {
            return null;
        }
    }


    /**
     * Reverses encrypt: decodes the text through ByteStringCodec, then decrypts with the same key.
     * A wrong key, bad padding or undecodable input yields null.
     */
    public static String decrypt(String keyParam, String base64Data)
    {
        try
        {
            byte[] encryptedData = ByteStringCodec.decode(base64Data);
            Cipher cipher = Cipher.getInstance(DES_KEY_ALG);
            DESedeKeySpec desKeySpec = new DESedeKeySpec(keyParam.getBytes("UTF-8"));
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
            SecretKey key = factory.generateSecret(desKeySpec);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = cipher.doFinal(encryptedData);
            // Builds the text with the platform default charset, whereas encrypt reads the input
            // as UTF-8.
            return new String(data);
        }
        catch (Exception e)
        {
        }
        return null;
    }

    /**
     * DES3 加解密（字节数组），用于请求体与响应体
     */
    public static byte[] encrypt(String keyParam, byte[] data) throws Exception {
        return run(Cipher.ENCRYPT_MODE, keyParam, data);
    }

    public static byte[] decrypt(String keyParam, byte[] data) throws Exception {
        return run(Cipher.DECRYPT_MODE, keyParam, data);
    }

    /**
     * Builds a new Cipher per call, so no cipher state is shared between threads. The mode comes
     * straight from the encrypt or decrypt wrapper.
     */
    private static byte[] run(int mode, String keyParam, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(DES_KEY_ALG);
        DESedeKeySpec keySpec = new DESedeKeySpec(keyParam.getBytes("UTF-8"));
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(keySpec));
        return cipher.doFinal(data);
    }
}
