package com.android.util.codec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * DES3 加解密（字节数组），用于请求体与响应体
 */
public class DesCipher2 {

	private static final String DES_KEY_ALG = "DESede/ECB/PKCS5Padding";

	public static byte[] encrypt(String keyParam, byte[] data) throws Exception {
		return run(Cipher.ENCRYPT_MODE, keyParam, data);
	}

	public static byte[] decrypt(String keyParam, byte[] data) throws Exception {
		return run(Cipher.DECRYPT_MODE, keyParam, data);
	}

	private static byte[] run(int mode, String keyParam, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(DES_KEY_ALG);
		DESedeKeySpec keySpec = new DESedeKeySpec(keyParam.getBytes("UTF-8"));
		cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(keySpec));
		return cipher.doFinal(data);
	}
}
