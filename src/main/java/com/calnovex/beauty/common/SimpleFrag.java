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
	 * Defaults to no title bar. Subclasses override this to show one.
	 */
	public boolean showsTitleBar() {
		return false;
	}
}
