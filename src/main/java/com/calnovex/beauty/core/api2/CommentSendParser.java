/*
 * Turns a server JSON reply into a CommentListResponse, whose constructor supplies the success
 * flag. Only a successful reply has its data object converted by CommentEntity.fromJson and
 * appended, so items ends with one entry or none.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.api.response.CommentListResponse;

import org.json.JSONObject;

final class CommentSendParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        // Used for postComment. The whole data object is read as one CommentEntity and added to
        // items.
        CommentListResponse response = new CommentListResponse(json);
        if (response.success) {
            JSONObject data = CommentListResponse.getData(json);
            CommentEntity info = CommentEntity.fromJson(data);
            response.items.add(info);
        }
        return response;
    }
}
