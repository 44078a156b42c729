/*
 * Placeholder screen opened through SimpleFragAct that inflates entry_layout and sets up no views;
 * EntryAct starts it only when its junitMode flag is true.
 */
package com.calnovex.beauty.core.ui.mock;

import android.content.Context;
import android.os.Bundle;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.SimpleFragAct;

public class JunitFrag extends SimpleFrag
{

	public static void start(Context context) {
		SimpleFragAct.FragActParams param = new SimpleFragAct.FragActParams("单元测试类", JunitFrag.class);
		SimpleFragAct.start(context, param);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.entry_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
	}

}
