/*
 * Binds BeautyEntity items to video feed rows. Each row shows the cover image, a video badge when
 * the item has a video url, the publisher's avatar and nickname, formatted view and comment
 * counts, the title, and up to four clickable tag labels. The tag labels are plain TextViews built
 * on each bind. Each label carries its LabelEntity as its tag, which TagClickListener passes on to
 * SeekByTagFrag.
 */
package com.calnovex.beauty.core.ui.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.util.device.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.player.ImageUtils;

import java.util.List;

/**
 * 视频列表
 */
public class VideoFeedAdapter extends ItemAdapter<BeautyEntity> {

    private int defaultImage = R.drawable.inno_img_def; // 默认视频封面
    private int padding;
    private int defaultAvatar = R.drawable.home_head;
    private DisplayImageOptions avatarOptions;
    private DisplayImageOptions coverOptions;

    public VideoFeedAdapter(Context context, List<BeautyEntity> items, int layoutId) {
        super(context, items, layoutId);
        avatarOptions = ImageLoaders.createDisplayOptions(defaultAvatar);
        coverOptions = ImageLoaders.createDisplayOptions(defaultImage);
        // 6 dp is converted to pixels once here and reused as the padding of every tag label.
        padding = DensityUtils.dpToPx(context, 6.0F);
    }

    @Override
    public void bindView(ViewHolder viewHolder, BeautyEntity itemEntity) {

        if (!TextUtils.isEmpty(itemEntity.coverUrl)) {
            viewHolder.loadImage(R.id.item_img, itemEntity.coverUrl, coverOptions);
        } else {
            viewHolder.setImageRes(R.id.item_img, defaultImage);
        }
        boolean showVideoTag = !TextUtils.isEmpty(itemEntity.videoUrl);
        viewHolder.setVisibility(R.id.item_video_tag, showVideoTag ? View.VISIBLE : View.GONE);

        // Requires publisher to be set on every item, since its avatar and nickname are read
        // directly.
        String userAvatar = itemEntity.publisher.avatar;
        if (!TextUtils.isEmpty(userAvatar)) {
            viewHolder.loadImage(R.id.item_userIcon, userAvatar, avatarOptions);
        } else {
            viewHolder.setImageRes(R.id.item_userIcon, defaultAvatar);
        }

        viewHolder.setText(R.id.item_userName, itemEntity.publisher.nickname);
        viewHolder.setText(R.id.item_viewCount, ImageUtils.formatCount(itemEntity.viewCount));
        viewHolder.setText(R.id.item_commentCount, ImageUtils.formatCount(itemEntity.commentCount));
        viewHolder.setText(R.id.item_title, itemEntity.title);

        LinearLayout tagLayout = (LinearLayout) viewHolder.findView(R.id.item_tags);
        // Clearing first keeps labels from an earlier bind of this row from piling up.
        tagLayout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        List<LabelEntity> tags = itemEntity.tagArray;
        // tagArray must be non-null, and an empty list hides the whole tag banner.
        if (tags.isEmpty()) {
            viewHolder.setVisibility(R.id.item_tag_banner, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.item_tag_banner, View.VISIBLE);
            // Caps labels at four: 6 tags produce 4 TextViews, and 2 tags produce 2.
            int labelCount = tags.size() > 4 ? 4 : tags.size();  //标签最多加载四个
            for (int i = 0; i < labelCount; i++) {
                TextView tv = new TextView(getContext());
                tv.setTextSize(13);
                tv.setPadding(padding, padding, padding, padding);
                tv.setTextColor(getContext().getResources().getColor(R.color.c_FEA9A6));
                LabelEntity labelEntity = tags.get(i);
                // Each label gets a '#' prefix, and one shared params object lays out every label,
                // centred vertically.
                tv.setText("#" + labelEntity.name);
                tagLayout.addView(tv, params);

                tv.setTag(labelEntity);
                // Each label gets its own listener, and the click target is found through the
                // view's tag, not the loop index.
                tv.setOnClickListener(new TagClickListener(this));
            }
        }
    }
}
