/*
 * Parser for calls whose payload is not needed. It returns only the PagedResponse envelope of
 * status, error and paging fields.
 */
package com.calnovex.beauty.core.net;

import com.android.util.response.JsonObjectParser;

import org.json.JSONObject;

public class PagedResponseParser extends JsonObjectParser {

	@Override
	public Object parseJsonObject(JSONObject json) throws Exception {
		return new PagedResponse(json);
	}
}
