/*
 * Binds a BeautyEntity to an article row: a cover image sized to a 16:9 height, a video badge, the
 * publisher's avatar and name, view and comment counts, a title that may be split at "|" into
 * category and title, an optional subtitle, and up to four clickable "#tag" labels. The
 * constructor computes the display options, tag padding and image height once, and every bindView
 * call reuses them. Each tag label stores its LabelEntity as the view tag, and TagClickListener
 * reads it back when the label is tapped.
 */
package com.calnovex.beauty.core.ui.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.util.AppContext;
import com.android.util.device.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.player.ImageUtils;

import java.util.List;

public class ArticleAdapter extends ItemAdapter<BeautyEntity> {

    /**
     * Shown when the entity has no cover URL; it is also the placeholder built into imageOptions.
     */
    private int defaultImage = R.drawable.home_banner_img;
    /**
     * Used when there is no publisher or no avatar URL; it is also the placeholder built into
     * avatarOptions.
     */
    private int defaultAvatar = R.drawable.home_head;
    private DisplayImageOptions avatarOptions;
    private DisplayImageOptions imageOptions;

    /**
     * Tag padding in pixels, converted from 10dp horizontally and 5dp vertically so labels keep
     * the same physical size on screens of any density.
     */
    private int tagPaddingH;
    private int tagPaddingV;
    private int imageHeight;

    public ArticleAdapter(Context context, List<BeautyEntity> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        avatarOptions = ImageLoaders.createDisplayOptions(defaultAvatar);
        imageOptions = ImageLoaders.createDisplayOptions(defaultImage);
        tagPaddingV = DensityUtils.dpToPx(context, 5f);
        tagPaddingH = DensityUtils.dpToPx(context, 10f);
        // Height of a full-width 16:9 image; for example, a screenWidth of 1080 gives 1080 * 9 /
        // 16 = 607.5, which is truncated to 607.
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
        // Before the first layout the measured height is 0, so new layout params are set; once the
        // view measures at imageHeight, the new params object is no longer created.
        if (image.getMeasuredHeight() != imageHeight) {
            image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight));
        }

        holder.setVisibility(R.id.item_video_tag, TextUtils.isEmpty(result.videoUrl) ? View.GONE : View.VISIBLE);

        // With a null publisher, the icon stays null, so the default avatar is shown, and the name
        // stays empty.
        String userIcon = null;
        String userName = "";
        UserInfo userInfo = result.publisher;
        if (userInfo != null) {
            userIcon = userInfo.avatar;
            userName = userInfo.nickname;
        }

        //用户头像（如果有）
        if (!TextUtils.isEmpty(userIcon)) {
            holder.loadImage(R.id.item_userIcon, userIcon, avatarOptions);
        } else {
            holder.setImageRes(R.id.item_userIcon, defaultAvatar);
        }
        //用户名称
        holder.setText(R.id.item_userName, userName);
        //显示数量
        holder.setText(R.id.item_viewCount, ImageUtils.formatCount(result.viewCount));
        holder.setText(R.id.item_commentCount, ImageUtils.formatCount(result.commentCount));
        //文档标题
        String title = result.title.trim().replaceAll(" ", "");
        String[] titles = null;
        if(title.contains("|")){
            // The -1 limit keeps trailing empty pieces, so any title containing "|" yields at
            // least two elements and titles[1] exists; for "A|B|C" the category is "A", the title
            // is "B" and "C" is dropped.
            titles = title.split("\\|", -1);
            String itemCategory = titles[0].trim();
            title = titles[1].trim();
            holder.setVisibility(R.id.item_category, View.VISIBLE);
            holder.setVisibility(R.id.item_divider, View.VISIBLE);
            holder.setText(R.id.item_category, itemCategory);
        }
        else{
            // Hiding these in the plain-title branch keeps a reused row from showing the category
            // of an earlier item.
            holder.setVisibility(R.id.item_category,  View.GONE);
            holder.setVisibility(R.id.item_divider,  View.GONE);
        }
        holder.setText(R.id.item_title, title);

        //副标题
        holder.setText(R.id.item_shortTitle, result.shortTitle);

        holder.setVisibility(R.id.item_shortTitle, TextUtils.isEmpty(result.shortTitle) ? View.GONE : View.VISIBLE);
        //设置标签
        LinearLayout tagView = (LinearLayout) holder.findView(R.id.item_tags);
        // Clears the labels added by an earlier bind of this row view; without this step, tags
        // would pile up on every bind.
        tagView.removeAllViews();

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;

        List<LabelEntity> tags = result.tagArray;
        if (tags.isEmpty()) {
            holder.setVisibility(R.id.item_tag_banner, View.GONE);
        } else {
            holder.setVisibility(R.id.item_tag_banner, View.VISIBLE);
            // Caps the labels at four; for example, an entity with six tags shows only the first
            // four.
            int length = tags.size() > 4 ? 4 : tags.size();
            for (int i = 0; i < length; i++) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(13);
                textView.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV);
                textView.setTextColor(getContext().getResources().getColor(R.color.c_FEA9A6));
                LabelEntity tagInfo = tags.get(i);
                textView.setText("#" + tagInfo.name);
                tagView.addView(textView, lp);
                // Storing the label on the view lets the click handler recover which tag was
                // tapped.
                textView.setTag(tagInfo);
                textView.setOnClickListener(new TagClickListener(this));
            }
        }

    }
}
