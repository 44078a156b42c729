/*
 * ItemAdapter for BeautyEntity rows. The constructor builds image display options around
 * placeholder drawables and converts the tag padding. bindView fills one recycled holder per call,
 * falling back to placeholders when the cover or avatar URL is empty, and rebuilds the tag strip
 * each time.
 */
package com.calnovex.beauty.core.ui.user.adapter;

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
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.player.ImageUtils;

import java.util.List;

/**
 * Article row with the cover on the left and publisher, counts, title and up to four tags on the
 * right (layout beauty_list_h). Used by the search results, the tag results and the favourites.
 */
public class BeautyHorizontalAdapter extends ItemAdapter<BeautyEntity> {

    /**
     * Placeholder drawables, used both inside the display options and directly when a URL is
     * empty.
     */
    private int defaultImage = R.drawable.inno_img_def;
    private int defaultAvatar = R.drawable.home_head;
    private DisplayImageOptions avatarOptions;
    private DisplayImageOptions imageOptions;
    private int tagPadding;

    public BeautyHorizontalAdapter(Context context, List<BeautyEntity> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        avatarOptions = ImageLoaders.createDisplayOptions(defaultAvatar);
        imageOptions = ImageLoaders.createDisplayOptions(defaultImage);
        // Converted once here, so binding does no unit conversion; e.g. 4 dp at a density of 3 is
        // about 12 px.
        tagPadding = DensityUtils.dpToPx(context, 4f);
    }

    @Override
    public void bindView(ViewHolder holder, BeautyEntity result) {
        // A null or empty cover URL skips the loader and sets the placeholder directly, which also
        // replaces an image the recycled holder still shows.
        if (!TextUtils.isEmpty(result.coverUrl)) {
            holder.loadImage(R.id.item_icon_collect, result.coverUrl, imageOptions);
        } else {
            holder.setImageRes(R.id.item_icon_collect, defaultImage);
        }
        // The video mark shows only when videoUrl is non-empty; GONE rather than INVISIBLE, so it
        // takes no space.
        holder.setVisibility(R.id.item_video_collect, TextUtils.isEmpty(result.videoUrl) ? View.GONE : View.VISIBLE);

        // Defaults for an entity without a publisher: no avatar URL, so the placeholder is used,
        // and an empty name.
        String userIcon = null;
        String userName = "";
        UserInfo userInfo = result.publisher;
        if (userInfo != null) {
            userIcon = userInfo.avatar;
            userName = userInfo.nickname;
        }
        if (!TextUtils.isEmpty(userIcon)) {
            holder.loadImage(R.id.item_hand_collect, userIcon, avatarOptions);
        } else {
            holder.setImageRes(R.id.item_hand_collect, defaultAvatar);
        }
        holder.setText(R.id.item_userName_collect, userName);
        // formatCount prints counts below 10000 as they are and larger ones in units of ten
        // thousand, e.g. 23456 becomes "2.3万".
        holder.setText(R.id.item_viewCount_collect, ImageUtils.formatCount(result.viewCount));
        holder.setText(R.id.item_commentCount, ImageUtils.formatCount(result.commentCount));
        holder.setText(R.id.item_title_collect, result.title);

        // Tag views are rebuilt on every bind because the holder may carry another article's tags.
        LinearLayout tagView = (LinearLayout) holder.findView(R.id.item_tags_collect);
        tagView.removeAllViews();
        List<LabelEntity> tags = result.tagArray;
        if (tags == null || tags.isEmpty()) {
            holder.setVisibility(R.id.item_tag_banner, View.GONE);
            return;
        }
        holder.setVisibility(R.id.item_tag_banner, View.VISIBLE);
        // One LayoutParams object is shared by all tag views, centring each of them vertically in
        // the strip.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // At most four tags are shown; e.g. six tags give length 4 and the last two are left out.
        int length = tags.size() > 4 ? 4 : tags.size();
        for (int i = 0; i < length; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(12);
            textView.setPadding(tagPadding, 0, tagPadding, 0);
            textView.setTextColor(getContext().getResources().getColor(R.color.c_FEA9A6));
            // Each tag shows its name after a #, so "lips" becomes "#lips".
            textView.setText("#" + tags.get(i).name);
            tagView.addView(textView, lp);
        }
    }
}
