/*
 * Binds a LabelEntity to a row that shows only the label's picture, loading pic with the stored
 * display options or showing a bundled drawable when pic is empty.
 */
package com.calnovex.beauty.core.ui.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.LabelEntity;

import java.util.List;

public class TagIconAdapter extends ItemAdapter<LabelEntity> {

    private int defaultImage = R.drawable.me_head;
    private DisplayImageOptions imageOptions;


    public TagIconAdapter(Context context, List<LabelEntity> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        // The same default drawable serves as the placeholder inside imageOptions and as the
        // direct fallback in bindView when pic is empty.
        imageOptions = ImageLoaders.createDisplayOptions(defaultImage);
    }

    @Override
    public void bindView(ViewHolder holder, LabelEntity result) {
        if (!TextUtils.isEmpty(result.pic)) {
            holder.loadImage(R.id.item_img, result.pic, imageOptions);
        } else {
            holder.setImageRes(R.id.item_img, defaultImage);
        }
    }
}
