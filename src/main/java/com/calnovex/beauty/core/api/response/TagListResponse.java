/*
 * The reply type for tag lists, filled by TagListParser. It holds the parsed LabelEntity list and
 * the tag list version on top of the PagedResponse fields.
 */
package com.calnovex.beauty.core.api.response;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.entity.LabelEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TagListResponse extends PagedResponse {

    public List<LabelEntity> tags;
    /**
     * This stays 0 unless TagListParser finds a data object holding a version.
     */
    public int version;

    public TagListResponse(JSONObject data) {
        super(data);

        tags = new ArrayList<LabelEntity>();
    }
}
