/*
 * Parses the logout reply and, only when it reports success, resets local state. Tokened users are
 * removed (their phone is kept as last user), the cookie is saved as null, collect ids are cleared
 * and both counters are set to 0.
 */
package com.calnovex.beauty.core.user.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.api.user.model.CookieHelper;

import org.json.JSONObject;

final class LogoutHandler extends JsonObjectParser {
    @Override
    public Object parseJsonObject(JSONObject jsonObject) throws Exception {
        PagedResponse pagedResponse = new PagedResponse(jsonObject);
        if (pagedResponse.success) {
            UserApi.clearInvalidUsers();
            CookieHelper.saveCookie(null);
            UserApi.clearCollectIds();
            UserApi.setMsgCount(0);
            UserApi.setCommentCount(0);
        }

        return pagedResponse;
    }
}
