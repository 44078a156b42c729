/*
 * Opens SeekByTagFrag for the tapped item. Position indexes sortFrag.tags, so the adapter must
 * list the tags in that same order.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.view.View;
import android.widget.AdapterView;

import com.calnovex.beauty.core.entity.LabelEntity;

class SortTagClickListener implements AdapterView.OnItemClickListener {
    final SortFrag sortFrag;

    SortTagClickListener(SortFrag frag) {
        this.sortFrag = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LabelEntity label = sortFrag.tags.get(position);
        SeekByTagFrag.start(sortFrag.context, label);
    }
}
