/*
 * Tracks a tag request for RecommendFrag: tagLoading is set on start and cleared on finish, so
 * requestTags skips duplicates, and a successful response triggers showTags.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.core.api.response.TagListResponse;

class TagLoadCallback implements RequestListener {

    final RecommendFrag recommendFrag;

    TagLoadCallback(RecommendFrag recommendFrag) {
        this.recommendFrag = recommendFrag;
    }

    @Override
    public void onStart() {
        recommendFrag.tagLoading = true;
    }

    @Override
    public void onSuccess(Object object) {
        TagListResponse resp = (TagListResponse) object;
        // showTags rereads the cache rather than this response; a failed response or an error
        // leaves the grid unchanged.
        if (resp.success) {
            recommendFrag.showTags();
        }
    }

    @Override
    public void onError(NetException error) {

    }

    @Override
    public void onFinish() {
        recommendFrag.tagLoading = false;
    }

}
