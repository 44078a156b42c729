/*
 * Binds BannerEntity items to ViewPager pages, loading each banner image through options that
 * scale it to screen width and showing the title when there is one. The pager height comes from a
 * static bannerHeight shared by every adapter instance. BannerImageLoadListener sets it from the
 * first loaded image and calls adjustHeight, and later adapters apply the stored value in their
 * constructor. Taps reach the HomeBannerListener through BannerClickListener, which reads the item
 * from the page's view tag.
 */
package com.calnovex.beauty.core.ui.homepage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.image.DefaultImageLoader;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.BannerEntity;
import com.calnovex.beauty.core.ui.homepage.listener.HomeBannerListener;
import com.calnovex.beauty.player.ImageUtils;

import java.util.List;

import common.widget.viewpager.ItemPagerAdapter;

public class BannerPagerAdapter extends ItemPagerAdapter<BannerEntity> {
    private ViewPager viewPager;
    private DisplayImageOptions options;

    HomeBannerListener listener;
    /**
     * Stays -1 until a banner image has loaded; it is static, so the value lasts across adapter
     * instances in the process.
     */
    static int bannerHeight = -1;

    private static int defaultImage = R.drawable.home_banner_img;

    public BannerPagerAdapter(Context context, List<BannerEntity> items, int itemLayoutId,
                              ViewPager viewPager, HomeBannerListener listener) {
        super(context, items, itemLayoutId);
        this.viewPager = viewPager;
        this.listener = listener;

        // RGB_565 uses half the memory per pixel of ARGB_8888 and drops alpha. One default image
        // covers empty urls, failures and loading.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage).showImageOnLoading(defaultImage)
                .cacheOnDisk(true).cacheInMemory(true)
                .decodingOptions(DefaultImageLoader.createDecodeOptions())
                .preProcessor(new BannerBitmapProcessor(this))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        if (bannerHeight != -1) {
            adjustHeight();
        }
    }

    private void loadImage(BannerEntity item, ImageView imageView) {
        String imageUrl = ImageUtils.toImageUrl(item.pic);
        ImageLoaders.getInstance().displayWithListenerAndOptions(imageUrl,
                imageView,
                new BannerImageLoadListener(this),
                options);
    }

    final void adjustHeight() {
        // The pager's parent must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        params.height = bannerHeight;
        viewPager.setLayoutParams(params);
    }

    @Override
    public void bindView(View convertView, int position, BannerEntity item) {
        ImageView imageView = (ImageView) convertView.findViewById(R.id.banner_gallery_item_imageview);
        // BannerClickListener reads the entity back from this tag.
        convertView.setTag(item);
        if (!TextUtils.isEmpty(item.pic)) {
            loadImage(item, imageView);
        } else {
            imageView.setImageResource(defaultImage);
        }

        if (!TextUtils.isEmpty(item.title)) {
            TextView textView = (TextView) convertView.findViewById(R.id.banner_gallery_item_textview);
            textView.setText(item.title);
        }

        convertView.setOnClickListener(new BannerClickListener(this));
    }

}
