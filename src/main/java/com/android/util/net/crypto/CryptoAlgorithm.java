package com.android.util.net.crypto;

/**
 * @Description 加密算法
 */
public enum CryptoAlgorithm {
	/**
	 * This is the only algorithm the enum offers.
	 */
	DES3
}
