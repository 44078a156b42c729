/*
 * Parser that ignores the JSON it is given and always returns null as its result.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;

import org.json.JSONObject;

/**
 * null结果解析器
 *
 */
final class NullResultParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        return null;
    }

}
