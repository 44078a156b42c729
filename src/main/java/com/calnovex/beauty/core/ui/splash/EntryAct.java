/*
 * Launch activity that routes to either JunitFrag or SplashAct and finishes within the same
 * onCreate.
 */
package com.calnovex.beauty.core.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnovex.beauty.R;
import com.calnovex.beauty.core.ui.mock.JunitFrag;

/**
 * 应用入口窗口，显示之后就关闭自己，因此可以不用关注 activity 生命周期.
 */
public class EntryAct extends Activity
{
	/**
	 * Initialised to false and never reassigned here, so onCreate takes the SplashAct path.
	 */
	private boolean junitMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entry_layout);


		if (junitMode) {
			JunitFrag.start(this);
		} else {
			openSplash();
		}

		finish();
	}

	public void openSplash() {
		Intent intent = new Intent(this, SplashAct.class);
		startActivity(intent);
	}


}
