/*
 * RequestListener bound to one RecommendFrag: onStart and onFinish set and clear the fragment's
 * bannerLoading flag, and onSuccess casts its result before deciding whether to redraw.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.core.api.response.BannerListResponse;

/**
 * Banner request callback. bannerLoading stays true from onStart to onFinish. Errors are ignored,
 * so the cached banners stay.
 */
class BannerLoadCallback implements RequestListener {

    final RecommendFrag recommendFrag;

    BannerLoadCallback(RecommendFrag recommendFrag) {
        this.recommendFrag = recommendFrag;
    }

    @Override
    public void onSuccess(Object object) {
        // The cast needs the request to have been parsed into a BannerListResponse; any other type
        // throws ClassCastException here.
        BannerListResponse resp = (BannerListResponse) object;
        // A successful response only triggers a redraw; showBanners reads the cache, not this
        // object.
        if (resp.success) {
            recommendFrag.showBanners();
        }
    }

    @Override
    public void onStart() {
        recommendFrag.bannerLoading = true;
    }

    @Override
    public void onError(NetException error) {

    }

    @Override
    public void onFinish() {
        recommendFrag.bannerLoading = false;
    }
}
