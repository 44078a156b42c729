/*
 * Reads an input field's text without leading or trailing whitespace.
 */
package com.android.util.view;

import android.widget.EditText;

/**
 * 视图取值
 */
public class ViewUtils {

	/** 输入框去掉首尾空白后的文字 */
	public static String getText(EditText editText) {
		return editText.getText().toString().trim();
	}
}
