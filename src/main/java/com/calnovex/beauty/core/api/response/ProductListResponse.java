package com.calnovex.beauty.core.api.response;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.entity.BannerEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Paged reply whose products are BannerEntity items. The list starts empty and is never null after
 * construction.
 */
public class ProductListResponse extends PagedResponse {

    public List<BannerEntity> products;

    public ProductListResponse(JSONObject obj) {
        super(obj);

        products = new ArrayList<BannerEntity>();
    }
}
