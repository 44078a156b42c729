/*
 * Opens TagCategoryFrag for the tapped tag in RecommendFrag's tag grid.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

import android.view.View;
import android.widget.AdapterView;

import com.calnovex.beauty.core.ui.beauty.frag.TagCategoryFrag;

class TagItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendFrag recommendFrag;

    TagItemClickListener(RecommendFrag recommendFrag) {
        this.recommendFrag = recommendFrag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes RecommendFrag.tags, the list last read by showTags.
        TagCategoryFrag.start(recommendFrag.context, recommendFrag.tags.get(position));
    }

}
