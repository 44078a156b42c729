/*
 * Binds LabelEntity items to list rows that show the label's image and name, using a default
 * classify image when the label has no pic.
 */
package com.calnovex.beauty.core.ui.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.LabelEntity;

import java.util.List;

/**
 * 分类列表
 */
public class ClassifyAdapter extends ItemAdapter<LabelEntity> {
    private DisplayImageOptions options;
    private int defaultImage = R.drawable.home_classify_img;

    public ClassifyAdapter(Context context, List<LabelEntity> items, int layoutId) {
        super(context, items, layoutId);
        options = ImageLoaders.createDisplayOptions(defaultImage);
    }

    @Override
    public void bindView(ViewHolder viewHolder, LabelEntity itemEntity) {

        // An empty pic sets the default resource directly instead of calling the loader, so the
        // row does not keep an image from an earlier label.
        if (!TextUtils.isEmpty(itemEntity.pic)) {
            viewHolder.loadImage(R.id.item_img, itemEntity.pic, options);
        } else {
            viewHolder.setImageRes(R.id.item_img, defaultImage);
        }
        viewHolder.setText(R.id.item_name, itemEntity.name);
    }
}
