// Stand-in for the Umeng share SDK (not available): the share platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), QQ("com.tencent.mobileqq"), QZONE(null), SINA(null);

	/** the platform's own app, needed to share there; null: shared through the platform's web page */
	public final String appPackage;

	SHARE_MEDIA(String appPackage) {
		this.appPackage = appPackage;
	}
}
