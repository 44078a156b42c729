/*
 * Holds the common envelope of a server reply: the status, the error text, and paging read from
 * data.pageInfo. Static helpers reach data and data.list. Parsers build it from the raw JSON and
 * then fill in their own payload.
 */
package com.calnovex.beauty.core.net;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagedResponse implements Serializable {

	private static final long serialVersionUID = 2564462547857001316L;
	public boolean success;
	public int errorCode;
	public String errorMessage;
	public int totalPage;
	public int currentPage;
	public int pageSize;

	public PagedResponse(JSONObject json) {
		if (json != null) {
			errorCode = json.optInt("errorCode");
			// A missing errorCode reads as 0, so a reply without one counts as a success. A null
			// json leaves success false and every number at 0.
			success = errorCode == 0;
			errorMessage = json.optString("errorMessage");

			JSONObject dataObj = json.optJSONObject("data");
			if (dataObj != null) {
				JSONObject pageInfo = dataObj.optJSONObject("pageInfo");
				if (pageInfo != null) {
					String currStr = pageInfo.optString("currentPage");
					String sizeStr = pageInfo.optString("pageSize");
					totalPage = pageInfo.optInt("totalPage");
					// currentPage and pageSize arrive as strings. An empty value gives 0, and a
					// non-numeric one makes Integer.valueOf throw a NumberFormatException out of
					// the constructor.
					currentPage = TextUtils.isEmpty(currStr) ? 0 : Integer.valueOf(currStr);
					pageSize = TextUtils.isEmpty(sizeStr) ? 0 : Integer.valueOf(sizeStr);
				}
			}
		}
	}

	/**
	 * Treats currentPage as zero-based. With totalPage 3, currentPage 1 gives 2 < 3, so the result
	 * is true, while currentPage 2 gives false. A reply with no pageInfo leaves both fields at 0
	 * and yields false.
	 */
	public boolean hasNextPage() {
		if (totalPage == 1)
			return false;
		return currentPage + 1 < totalPage;
	}

	/**
	 * A null json or a missing data object gives null. getList then returns null as well, which
	 * callers check before looping.
	 */
	public static JSONObject getData(JSONObject json) throws Exception {
		if (json == null) {
			return null;
		}
		return json.optJSONObject("data");
	}

	public static JSONArray getList(JSONObject json) throws Exception {
		JSONObject payload = getData(json);
		return payload == null ? null : payload.optJSONArray("list");
	}
}
