/*
 * Builds one tab of the tag category page from a LabelEntity: an image loaded from the label's
 * pic, its name, and a divider that shows only when the tab is selected. The image load is tracked
 * through needsImageLoad, which TagImageLoadListener clears when a load completes. While the flag
 * is still set, loadImageWhenOnline can retry the load once the network is connected.
 * setLabelEntity must be called first, since both load paths read labelEntity.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.util.device.NetworkUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.player.ImageUtils;

/**
 * 标签类别页的tab
 */
public class TagCategoryView extends RelativeLayout {

    private ImageView image;

    private TextView title;

    private View divider;

    private LabelEntity labelEntity;

    private DisplayImageOptions imageOptions;

    private int defaultImageRes = R.drawable.home_classify_img;

    /**
     * Starts true and is set to false only by TagImageLoadListener after a completed load.
     */
    boolean needsImageLoad = true;

    com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener imageLoadListener = new TagImageLoadListener(this);

    public TagCategoryView(Context context) {
        super(context);
        initViews();
    }

    public TagCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TagCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.tag_category_item, this);
        image = (ImageView) findViewById(R.id.item_img);
        title = (TextView) findViewById(R.id.item_name);
        divider = findViewById(R.id.item_line);

        imageOptions = ImageLoaders.createDisplayOptions(defaultImageRes);
    }

    public void setLabelEntity(LabelEntity labelEntity) {
        this.labelEntity = labelEntity;
        loadImage();
        title.setText(labelEntity.name);
    }

    private void loadImage() {
        String picUrl = ImageUtils.toImageUrl(labelEntity.pic);
        // An empty url skips the loader and leaves whatever the view already shows.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoaders.getInstance().displayWithListenerAndOptions(picUrl,
                    image,
                    imageLoadListener,
                    imageOptions);
        }
    }

    public synchronized void loadImageWhenOnline() {
        // Retries only while no load has completed and the device reports a connection.
        if (needsImageLoad && NetworkUtils.isConnected(getContext())) {
            loadImage();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        image.setSelected(selected);
        title.setSelected(selected);
        // INVISIBLE rather than GONE keeps the divider's space, so selecting a tab does not shift
        // the layout.
        divider.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
