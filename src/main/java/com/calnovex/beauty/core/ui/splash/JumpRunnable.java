/*
 * Delayed task posted by SplashAct that calls its jumpToNext to leave the splash screen.
 */
package com.calnovex.beauty.core.ui.splash;

/**
 * 延迟跳转任务
 */
class JumpRunnable implements Runnable
{

	final SplashAct splashAct;

	JumpRunnable(SplashAct splashAct) {
		this.splashAct = splashAct;
	}

	@Override
	public void run() {
		splashAct.jumpToNext();
	}

}
