/*
 * Opens SeekByTagFrag for the LabelEntity that ArticleAdapter stored as the tapped view's tag,
 * using the adapter's context to start it.
 */
package com.calnovex.beauty.core.ui.beauty.adapter;

import android.view.View;

import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.ui.beauty.frag.SeekByTagFrag;

class TagClickListener implements View.OnClickListener {

    final ArticleAdapter adapter;

    TagClickListener(ArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LabelEntity label = (LabelEntity) v.getTag();
        SeekByTagFrag.start(adapter.context, label);
    }
}
