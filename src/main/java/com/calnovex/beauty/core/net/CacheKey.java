/*
 * Values of the model column under which cached entities are stored and looked up. Each constant
 * carries its string in key.
 */
package com.calnovex.beauty.core.net;

public enum CacheKey {
	HOMEPAGE_BANNER("homepage_banner"), HOMPAGE_ACTIVITYS("homepage_activitys"), TAGS_HOMEPAGE("tags_homepage"), TAGS_SORT("tags_sort"), TAGS_HOT(
			"tags_hot"), USER("user");

	public String key;

	CacheKey(String value) {
		key = value;
	}
}
