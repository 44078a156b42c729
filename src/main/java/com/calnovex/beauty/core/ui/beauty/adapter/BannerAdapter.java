/*
 * Binds a BeautyEntity to a banner row that shows only its cover image, with a bundled drawable
 * when the URL is empty. The image is sized to a 16:9 height of the screen width, computed once in
 * the constructor.
 */
package com.calnovex.beauty.core.ui.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.android.util.AppContext;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.BeautyEntity;

import java.util.List;

public class BannerAdapter extends ItemAdapter<BeautyEntity> {

    private int defaultImage = R.drawable.home_banner_img;
    private DisplayImageOptions imageOptions;
    private int imageHeight;

    public BannerAdapter(Context context, List<BeautyEntity> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        imageOptions = ImageLoaders.createDisplayOptions(defaultImage);
        // Integer height of a full-width 16:9 image; for example, a screenWidth of 720 gives 720 *
        // 9 / 16 = 405.
        imageHeight = (int) (AppContext.screenWidth * 9 * 1.0f / 16);
    }

    @Override
    public void bindView(ViewHolder holder, BeautyEntity result) {
        if (!TextUtils.isEmpty(result.coverUrl)) {
            holder.loadImage(R.id.item_img, result.coverUrl, imageOptions);
        } else {
            holder.setImageRes(R.id.item_img, defaultImage);
        }

        View image = holder.findView(R.id.item_img);
        // The layout params are replaced only when the measured height differs, which includes the
        // first bind, before the view is measured and its height is still 0.
        if (image.getMeasuredHeight() != imageHeight) {
            image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
        }
    }
}
