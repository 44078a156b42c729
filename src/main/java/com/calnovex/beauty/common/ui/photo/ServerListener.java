/*
 * Declares two no-argument callbacks, onStart and onStop.
 */
package com.calnovex.beauty.common.ui.photo;

public interface ServerListener {
	void onStart();
	void onStop();
}
