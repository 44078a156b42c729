package com.calnovex.beauty.core.ui.homepage.adapter;

import android.view.View;

import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.ui.beauty.frag.SeekByTagFrag;

/**
 * 点击标签
 */
class TagClickListener implements android.view.View.OnClickListener {

    final VideoFeedAdapter adapter;

    TagClickListener(VideoFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The label comes from the tag set in VideoFeedAdapter.bindView and is passed to
        // SeekByTagFrag.
        LabelEntity tagEntity = ((LabelEntity) v.getTag());
        SeekByTagFrag.start(adapter.context, tagEntity);
    }
}
