/*
 * Callback contract that receives an adapter item click with its view, position and row id.
 */
package com.calnovex.beauty.common.ui;

import android.view.View;
import android.widget.AdapterView;

public abstract interface ItemClickCallback {
	public abstract void onItemClicked(AdapterView<?> parent,
			View view, int position, long id);
}
