/*
 * The reply type for comment lists. PagedResponse reads the common fields from the JSON, and this
 * class adds an int total and an items list of CommentEntity.
 */
package com.calnovex.beauty.core.api.response;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.entity.CommentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentListResponse extends PagedResponse {

    public int total;

    public List<CommentEntity> items;

    public CommentListResponse(JSONObject obj) {
        super(obj);

        // The list starts empty so a parser can append to it. A failed reply leaves callers with
        // an empty list rather than null.
        items = new ArrayList<CommentEntity>();
    }
}
