/*
 * Binds SubjectEntity items to rows that show only the subject's picture, falling back to a
 * default image.
 */
package com.calnovex.beauty.core.ui.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.SubjectEntity;

import java.util.List;

/**
 * 只显示图片的列表
 */
public class ImageOnlyAdapter extends ItemAdapter<SubjectEntity> {

    private int defaultImage = R.drawable.inno_img_def;
    private DisplayImageOptions options;

    public ImageOnlyAdapter(Context context, List<SubjectEntity> items, int layoutId) {
        super(context, items, layoutId);
        options = ImageLoaders.createDisplayOptions(defaultImage);
    }

    @Override
    public void bindView(ViewHolder viewHolder, SubjectEntity itemEntity) {
        // Rows with an empty pic get the default resource set directly, which also replaces any
        // image left from a previous item bound to that row.
        if (!TextUtils.isEmpty(itemEntity.pic)) {
            viewHolder.loadImage(R.id.item_img, itemEntity.pic, options);
        } else {
            viewHolder.setImageRes(R.id.item_img, defaultImage);
        }
    }
}
