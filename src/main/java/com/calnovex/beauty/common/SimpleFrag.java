package com.calnovex.beauty.common;

import com.calnovex.beauty.common.ui.TitleBarView;

public abstract class SimpleFrag extends BaseFragment {
	
	public TitleBarView titleBar;
	
	public void setTitleBar(TitleBarView t) {
		this.titleBar = t;
	}
	
	public TitleBarView getTitleBar() {
		return titleBar;
	}
	
	/**
	 * Back hook: SimpleFragAct asks it on the back key. Returns true when the fragment handled
	 * back itself; false (the default) lets the page close.
	 */
	public boolean onBackPressed() {
		return false;
	}
}
