/*
 * Binds a BeautyEntity to a course row with a cover image, title, learner count and an optional
 * bottom bar, and highlights the title of the row whose position equals selectedPosition. The
 * setters only store the selection and the bottom-bar flag, and bindView reads them on every bind.
 * A change therefore shows only on rows bound again after the setter call.
 */
package com.calnovex.beauty.core.ui.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.BeautyEntity;

import java.util.List;

public class CourseAdapter extends ItemAdapter<BeautyEntity> {

    private int defaultImage = R.drawable.content_step_img;
    private boolean showBottomBar = true;

    private DisplayImageOptions imageOptions;
    /**
     * -1 is the default that the three-argument constructor passes, meaning no row is selected.
     */
    private int selectedPosition = -1;

    private int selectedColor;
    private int normalColor;

    public CourseAdapter(Context context, List<BeautyEntity> list, int itemLayoutId, int selectedPosition) {
        super(context, list, itemLayoutId);
        setSelectedPosition(selectedPosition);
        imageOptions = ImageLoaders.createDisplayOptions(defaultImage);

        // Both colors are resolved once here, so bindView only switches between two cached ints.
        selectedColor = getContext().getResources().getColor(R.color.c_FEA9A6);
        normalColor = getContext().getResources().getColor(R.color.c_434343);
    }

    public CourseAdapter(Context context, List<BeautyEntity> list, int itemLayoutId) {
        this(context, list, itemLayoutId, -1);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }

    @Override
    public void bindView(ViewHolder holder, BeautyEntity result) {
        if (!TextUtils.isEmpty(result.coverUrl)) {
            holder.loadImage(R.id.item_img, result.coverUrl, imageOptions);
        } else {
            holder.setImageRes(R.id.item_img, defaultImage);
        }
        holder.setText(R.id.item_title, result.title);

        // Both branches set a color, so a reused row that was highlighted goes back to the normal
        // color.
        if (selectedPosition == holder.getPosition()) {
            holder.setTextColor(R.id.item_title, selectedColor);
        } else {
            holder.setTextColor(R.id.item_title, normalColor);
        }

       // The raw count is shown unformatted; for example, 1200 gives "1200人学习", whereas
       // ArticleAdapter passes its counts through ImageUtils.formatCount.
       holder.setText(R.id.item_num, String.valueOf(result.viewCount) + "人学习");

        holder.setVisibility(R.id.item_bottomset, showBottomBar ? View.VISIBLE : View.GONE);
    }

}
