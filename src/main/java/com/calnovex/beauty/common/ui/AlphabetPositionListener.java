/*
 * Maps an index letter to a list position, or to NOT_FOUND.
 */
package com.calnovex.beauty.common.ui;

public abstract interface AlphabetPositionListener {
	public static final int NOT_FOUND = -1;

	public abstract int getPositionForLetter(String letter);
}
