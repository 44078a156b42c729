/*
 * Opens SeekByTagFrag with the LabelEntity held in the tapped view's tag, using the seek
 * fragment's context.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.view.View;

import com.calnovex.beauty.core.entity.LabelEntity;

class SeekTagClickListener implements View.OnClickListener {
    final SeekFrag seekFrag;

    SeekTagClickListener(SeekFrag frag) {
        this.seekFrag = frag;
    }

    @Override
    public void onClick(View v) {
        LabelEntity label = (LabelEntity) v.getTag();
        SeekByTagFrag.start(seekFrag.context, label);
    }
}
