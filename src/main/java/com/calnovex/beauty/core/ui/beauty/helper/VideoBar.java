/*
 * Drives the video area of BeautyDetailAct: it forwards playback and lifecycle calls to a
 * VideoController and shows, over the player, a cover of recommended videos paged six at a time in
 * a ViewPager of VideoListFrag grids. The recommendation list is requested at construction; show
 * either requests it again with a loading dialog while it is still missing, or builds the views on
 * first use and reveals the cover. The cover's buttons page the grid, replay, share, force
 * portrait or toggle the favourite through the activity. VideoListFrag reads videos through its
 * bar reference.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.util.AppContext;
import com.android.util.net.task.LoadTask;
import com.android.util.storage.ToastUtils;
import com.android.util.device.NetworkUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.BaseFragment;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.beauty.helper.video.VideoController;

import common.widget.dialog.loading.LoadingDialog;

import java.util.List;

public class VideoBar implements View.OnClickListener {
    /**
     * Each recommendation page holds up to six videos; pageCount and the slice bounds in
     * VideoListFrag both derive from it.
     */
    private static final int PAGE_SIZE = 6;
    private ViewPager viewPager;
    private VideoController controller;

    private View leftButton;
    private View rightButton;
    View collectButton;
    private View recomCover;
    /**
     * loadRecom starts no fetch while this is true.
     */
    boolean recomLoading;
    private int pageCount = 0;
    private int currentPage;

    /**
     * Passed to the activity's toggleCollect so the favourite result reaches
     * CollectButtonCallback.
     */
    CollectCallback collectListener = new CollectButtonCallback(this);
    /**
     * Null until the recommendation fetch delivers; show and initViews depend on it being set.
     */
    List<BeautyEntity> videos;

    public BeautyDetailAct activity;

    private LoadTask detailRequest;
    private LoadTask recomRequest;

    private TextView titleView;
    private BeautyEntity video;
    /**
     * While true, loadDetail starts no new detail request.
     */
    boolean detailLoading;


    LoadingDialog loadingDialog;

    public VideoBar(BeautyDetailAct activity, BeautyEntity video) {
        this.activity = activity;
        this.video = video;
        controller = new VideoController(this);
        loadRecom(false);
    }

    public void playVideo(BeautyEntity video) {
        controller.play(video);
    }

    public void pause() {
        controller.pause();
    }

    /**
     * Stops the current video: BeautyDetailAct.setEntity, its one caller, calls it before the page
     * switches to another entity.
     */
    public void stop() {
        controller.stop();
    }

    public void seekTo(long time) {
        controller.seekTo(time);
    }

    public void onConfigChanged(Configuration newConfig) {
        controller.onConfigurationChanged(newConfig);
    }

    public void onResume() {
        controller.onResume();
    }

    public void onPause() {
        controller.onPause();
    }

    public void onStop() {
        controller.onStop();
    }

    public void release() {
        // Both network requests are cancelled after the controller is destroyed.
        controller.onDestroy();
        if (recomRequest != null) {
            recomRequest.cancel();
        }
        if (detailRequest != null) {
            detailRequest.cancel();
        }
    }

    public void show() {
        // A null list means the constructor's fetch has not delivered, so a new fetch starts with
        // a visible loading dialog and the cover is not revealed in this call.
        if (videos == null) {
            loadRecom(true);
        } else {
            // initViews runs once, on the first show with data; a null viewPager serves as the
            // not-yet-built flag.
            if (viewPager == null) {
                initViews();
            }
            recomCover.setVisibility(View.VISIBLE);
            updateInfo();
        }
    }

    public void updateInfo() {
        // The state comes from the local favourite id store, not from video.isCollected;
        // collectButton and titleView stay null until initViews runs, hence the checks.
        boolean isCollected = UserApi.isCollected(video.id);
        if (collectButton != null) {
            collectButton.setSelected(isCollected);
        }
        if (titleView != null) {
            titleView.setText(video.title);
        }
    }

    public void loadDetail(BeautyEntity video) {
        // Stops with a toast when the entity has no playback URL or there is no connection; the
        // detail request's result goes to VideoLoadCallback.
        if (TextUtils.isEmpty(video.videoUrl)) {
            ToastUtils.show("该视频无播放地址");
        } else if (!NetworkUtils.isConnected(AppContext.getContext())) {
            ToastUtils.show(R.string.net_noconnection);
        } else {
            loadingDialog = LoadingDialog.show(activity, "正在获取详情...");
            if (!detailLoading) {
                detailRequest = BeautyApi.getInfoDetail(video.id, new VideoLoadCallback(this));
            }
        }
    }

    public void switchVideo(BeautyEntity entity) {
        this.video = entity;
        // The cover's title and favourite button are refreshed before playback of the new entity
        // starts.
        this.updateInfo();
        this.playVideo(entity);
    }

    final void playFromRecom(BeautyEntity entity) {
        // Hides the cover, then hands the chosen entity to the activity.
        recomCover.setVisibility(View.GONE);
        activity.setEntity(entity);
    }


    private void loadRecom(boolean showLoading) {
        // recomLoading stops repeat fetches. With no connection nothing happens and no toast is
        // shown.
        if (NetworkUtils.isConnected(AppContext.getContext()) && !recomLoading) {
            if (showLoading) {
                loadingDialog = LoadingDialog.show(activity, "加载中...");
            }
            recomRequest = BeautyApi.getRecommendVideos(new VideoListCallback(this));
        }
    }

    private void initViews() {
        recomCover = activity.findViewById(R.id.recom_cover);
        titleView = (TextView) activity.findViewById(R.id.video_title);
        leftButton = activity.findViewById(R.id.btn_left);
        rightButton = activity.findViewById(R.id.btn_right);

        collectButton = activity.findViewById(R.id.iv_collect);
        View replayButton = activity.findViewById(R.id.iv_replay);
        View shareButton = activity.findViewById(R.id.iv_share);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        activity.findViewById(R.id.video_back).setOnClickListener(this);

        // pageCount rounds up: 13 videos give (13 - 1) / 6 + 1 = 3 pages, 12 give 2 and 1 gives 1.
        pageCount = (videos.size() - 1) / PAGE_SIZE + 1;

        viewPager = (ViewPager) activity.findViewById(R.id.viewpager_videos);
        // Pages come from the activity's support fragment manager, and getItem gives each
        // VideoListFrag this bar.
        VideoPagerAdapter pagerAdapter = new VideoPagerAdapter(activity.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new VideoPageListener(this));
        // The pager starts on page 0, so the left arrow starts disabled.
        updatePageButtons(0);
    }


    void updatePageButtons(int position) {
        currentPage = position;
        // With pageCount 3, page 0 enables only the right arrow, page 1 enables both and page 2
        // enables only the left.
        if (position == 0) {
            leftButton.setEnabled(false);
            rightButton.setEnabled(true);
        } else if (position < pageCount - 1) {
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
        } else {
            leftButton.setEnabled(true);
            rightButton.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // The arrows move one page from currentPage, which updatePageButtons keeps, with a
                // smooth scroll.
                viewPager.setCurrentItem(currentPage - 1, true);
                break;

            case R.id.btn_right:
                viewPager.setCurrentItem(currentPage + 1, true);
                break;

            case R.id.iv_replay:
                // Replay hides the cover and resumes the controller.
                recomCover.setVisibility(View.GONE);
                controller.resume();
                break;

            case R.id.video_back:
                // The back button forces portrait orientation and hides the cover.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                recomCover.setVisibility(View.GONE);
                break;
            case R.id.iv_share:
                activity.onShareClicked();
                break;

            case R.id.iv_collect:
                // The favourite toggle goes through the activity, and collectListener receives the
                // outcome.
                activity.toggleCollect(collectListener);
                break;
        }
    }

    /**
     * Result of a favourite request: onCollectChanged gets the new state after server success,
     * while onFailed covers no connection, no login, a rejected result and a network error; a
     * request dropped because one is already submitting calls neither.
     */
    public interface CollectCallback {
        void onCollectChanged(boolean isCollected);

        void onFailed();
    }

    /**
     * Binds one recommended video to a grid cell: its title, its view count as text, and its cover
     * image, or the placeholder drawable when coverUrl is empty; imageOptions is built from the
     * same drawable.
     */
    public static class VideoListAdapter extends ItemAdapter<BeautyEntity> {
        private int placeholderRes = R.drawable.content__product_img;
        private DisplayImageOptions imageOptions;

        public VideoListAdapter(Context context, List<BeautyEntity> videos, int layoutRes) {
            super(context, videos, layoutRes);
            imageOptions = ImageLoaders.createDisplayOptions(placeholderRes);
        }

        @Override
        public void bindView(ViewHolder holder, BeautyEntity item) {
            holder.setText(R.id.item_text, item.title);
            holder.setText(R.id.item_num, String.valueOf(item.viewCount));
            if (!TextUtils.isEmpty(item.coverUrl)) {
                holder.loadImage(R.id.item_img, item.coverUrl, imageOptions);
            } else {
                holder.setImageRes(R.id.item_img, placeholderRes);
            }
        }
    }

    /**
     * One page of the recommendation grid; the page index travels in the arguments Bundle made by
     * createArgs, while the bar reference is set by VideoPagerAdapter.getItem.
     */
    public static class VideoListFrag extends BaseFragment {
        private static final String ARG_PAGE = "PAGE";

        public static Bundle createArgs(int pageIndex) {
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE, pageIndex);
            return args;
        }

        VideoBar bar;
        List<BeautyEntity> pageVideos;

        public void setBar(VideoBar bar) {
            this.bar = bar;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.detail_video_recom_list;
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            // The slice runs from pageIndex * 6 up to (pageIndex + 1) * 6, clipped to the list
            // size: with 13 videos page 2 gets subList(12, 13), one video. subList returns a view
            // backed by bar.videos.
            int pageIndex = getArguments().getInt(ARG_PAGE);
            int from = pageIndex * PAGE_SIZE;
            int end = (pageIndex + 1) * PAGE_SIZE;
            if (end > bar.videos.size()) {
                end = bar.videos.size();
            }
            pageVideos = bar.videos.subList(from, end);
            GridView videos = (GridView) findView(R.id.videos);
            videos.setAdapter(new VideoListAdapter(getActivity(), pageVideos, R.layout.detail_video_recom_list_item));
            videos.setOnItemClickListener(new VideoItemClickListener(this));
        }
    }

    /**
     * Creates one VideoListFrag per page with Fragment.instantiate and gives it this bar before
     * returning it; getCount reports the pageCount computed in initViews.
     */
    private class VideoPagerAdapter extends FragmentStatePagerAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = VideoListFrag.createArgs(position);
            Fragment fragment = Fragment.instantiate(activity, VideoListFrag.class.getName(), args);
            ((VideoListFrag) fragment).setBar(VideoBar.this);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
