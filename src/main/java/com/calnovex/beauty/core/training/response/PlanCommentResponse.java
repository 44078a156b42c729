/*
 * Response shared by the plan comment parsers: the count parser writes count, while the send and
 * list parsers append to items, each only after the success flag from PagedResponse is true.
 */
package com.calnovex.beauty.core.training.response;

import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.net.PagedResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * count and items are not read from the JSON by this constructor. items starts empty.
 */
public class PlanCommentResponse extends PagedResponse {
    public int count;
    public List<CommentEntity> items = new ArrayList<CommentEntity>();

    public PlanCommentResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
