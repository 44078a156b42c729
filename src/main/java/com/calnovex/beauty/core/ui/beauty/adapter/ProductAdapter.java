/*
 * Binds a ProductEntity to a product row: a thumbnail (or a fallback drawable when the URL is
 * empty), the title, an interest line and a market price prefixed with "￥".
 */
package com.calnovex.beauty.core.ui.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.ProductEntity;

import java.util.List;

public class ProductAdapter extends ItemAdapter<ProductEntity> {

    private int defaultImage = R.drawable.me_head;
    private DisplayImageOptions imageOptions;

    public ProductAdapter(Context context, List<ProductEntity> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        imageOptions = ImageLoaders.createDisplayOptions(defaultImage);
    }

    @Override
    public void bindView(ViewHolder holder, ProductEntity result) {
        String icon = result.thumbnail;
        if (!TextUtils.isEmpty(icon)) {
            holder.loadImage(R.id.product_picture, icon, imageOptions);
        } else {
            holder.setImageRes(R.id.product_picture, defaultImage);
        }

        holder.setText(R.id.title_text, result.title);
        // Values are joined as they are: an interestCount of 12 gives "12 人感兴趣", and the price
        // goes through String.valueOf with no rounding or grouping.
        holder.setText(R.id.interest_text, String.valueOf(result.interestCount) + " 人感兴趣");
        holder.setText(R.id.market_price, "￥" + String.valueOf(result.marketPrice));
    }
}
