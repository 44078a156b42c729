/*
 * Tracks a top-image request for RecommendFrag: topImageLoading is set on start and cleared on
 * finish, so requestTopImages skips duplicates, and a successful response triggers showTopImages.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.core.api.response.BannerListResponse;

class TopImageLoadCallback implements RequestListener {

    final RecommendFrag recommendFrag;

    TopImageLoadCallback(RecommendFrag recommendFrag) {
        this.recommendFrag = recommendFrag;
    }

    @Override
    public void onStart() {
        recommendFrag.topImageLoading = true;
    }

    @Override
    public void onSuccess(Object object) {

        BannerListResponse resp = (BannerListResponse) object;
        // showTopImages rereads the activities cache, not this response; a failed response or an
        // error leaves the images unchanged.
        if (resp.success) {
            recommendFrag.showTopImages();
        }
    }

    @Override
    public void onError(NetException error) {

    }

    @Override
    public void onFinish() {
        recommendFrag.topImageLoading = false;
    }

}
