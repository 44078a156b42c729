/*
 * Paged reply holder for banner items. The constructor passes obj to PagedResponse and only
 * creates the empty list, reading no items from obj.
 */
package com.calnovex.beauty.core.api.response;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.entity.BannerEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Paged reply of BannerEntity items, banners or activities. The list starts empty and is never null
 * after construction.
 */
public class BannerListResponse extends PagedResponse {

    public List<BannerEntity> banners;

    public BannerListResponse(JSONObject obj) {
        super(obj);

        banners = new ArrayList<BannerEntity>();
    }
}
