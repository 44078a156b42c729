/*
 * Shows one video segment entry: a thumbnail from the segment's stepPic, its step name, and its
 * skip time as minutes and seconds. All three constructors run initViews, so the time format is
 * already in UTC before setVideoSlit uses it. Selection swaps the cover's background between a
 * selected drawable and a normal one.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.entity.VideoSplitEntity;
import com.calnovex.beauty.player.ImageUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 视频切片入口
 */
public class VideoSplitView extends RelativeLayout {

    private ImageView thumbnail;
    private TextView titleText;
    private ImageView coverView;
    private TextView timeText;

    private DisplayImageOptions imageOptions;
    /**
     * Shows only minutes and seconds of the skip time; any hours part is dropped. Set to UTC in
     * initViews, so the time is not shifted by the device's time zone.
     */
    private DateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private int defaultImageRes = R.drawable.content_step_img;

    public VideoSplitView(Context context) {
        super(context);
        initViews();
    }

    public VideoSplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoSplitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflates into this view itself, so the item views become children of this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.videospilt_item, this);
        thumbnail = (ImageView) findViewById(R.id.item_img);
        titleText = (TextView) findViewById(R.id.item_title);
        coverView = (ImageView) findViewById(R.id.item_cover);
        timeText = (TextView) findViewById(R.id.item_time);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        imageOptions = ImageLoaders.createDisplayOptions(defaultImageRes);
    }

    /**
     * Treats time as milliseconds from the epoch. With UTC and mm:ss, 75000 gives "01:15", and
     * 3675000 (1 h 1 min 15 s) also gives "01:15".
     */
    private String formatTime(long time) {
        return timeFormat.format(new Date(time));
    }

    public void setVideoSlit(VideoSplitEntity split) {
        String picUrl = ImageUtils.toImageUrl(split.stepPic);
        // With an empty url the loader is not called, and the thumbnail keeps its current image.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoaders.getInstance().displayWithListenerAndOptions(picUrl,
                    thumbnail,
                    null,
                    imageOptions);
        }
        titleText.setText(split.stepName);
        // A zero or negative skip time shows the fixed "00:00" text instead of being formatted.
        if (split.skipTime > 0) {
            String time = formatTime(split.skipTime);
            timeText.setText(time);
        } else {
            timeText.setText("00:00");
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Only the cover's background reflects selection; the thumbnail and the texts are left
        // unchanged.
        if (selected) {
            coverView.setBackgroundResource(R.drawable.content_step_selected);
        } else {
            coverView.setBackgroundResource(R.drawable.content_step);
        }
    }

}
