/*
 * Shows the body of the detail page for one BeautyEntity: publisher, date, view and comment
 * counts, tags, web content through WebViewBar, up to three products, video split chips, and
 * related items from the entity's subject. On creation it reads the entity from its arguments,
 * builds views and helpers, binds the entity, and then fetches fresh detail from the server
 * without a dialog. It must be hosted by BeautyDetailAct, which it casts to for the collect helper
 * and refresh broadcasts. splitTimes and selectedSplit track the highlighted split chip;
 * selectSplitAtTime keeps that chip in step with playback. setEntity can rebind a different entity
 * in place, and onDestroy cancels the requests, pending runnables and the web view.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.device.DensityUtils;
import com.android.util.device.NetworkUtils;
import com.android.util.net.task.LoadTask;
import com.android.util.storage.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.entity.ProductEntity;
import com.calnovex.beauty.core.entity.SubjectEntity;
import com.calnovex.beauty.core.entity.VideoSplitEntity;
import com.calnovex.beauty.core.ui.beauty.adapter.CourseAdapter;
import com.calnovex.beauty.core.ui.beauty.adapter.ProductAdapter;
import com.calnovex.beauty.core.ui.beauty.helper.CommentListHelper;
import com.calnovex.beauty.core.ui.beauty.helper.SelectionList;
import com.calnovex.beauty.core.ui.beauty.helper.WebViewBar;
import com.calnovex.beauty.core.ui.beauty.view.VideoSplitView;
import com.calnovex.beauty.player.ImageUtils;

import common.widget.dialog.loading.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BeautyDetailFrag extends SimpleFrag implements View.OnClickListener {
    public static final String EXTRA_ENTITY = "BeautyEntity";
    View collegeBanner;
    private TextView collegeTitle;
    private LoadTask collegeRequest;
    private ListView collegeList;
    View collegeMoreView;
    private HorizontalScrollView videoSplitScroll;
    private LinearLayout videoSplitContainer;
    CourseAdapter collegeAdapter;
    /**
     * Related items of the entity's subject. bindCollege clears this list for every newly bound
     * entity.
     */
    List<BeautyEntity> relatedEntities;
    /**
     * Index of the highlighted split chip. selectSplit reads it to unhighlight the old chip before
     * it moves.
     */
    private int selectedSplit;
    boolean loadingEntity;
    private LoadTask entityRequest;
    LoadingDialog loadingDialog;
    public TextView commentCountView;
    BeautyEntity entity;
    private View productBanner;
    private ListView productList;
    ProductAdapter productAdapter;
    private View productMoreView;
    private ImageView userHeadView;
    private TextView nicknameView;
    private TextView dateView;
    private TextView browseCountView;
    private LinearLayout tagsContainer;
    private View tagBanner;
    /**
     * Formats publicTime as a day only, in the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final int placeholderRes = R.drawable.home_head;
    private DisplayImageOptions displayOptions;
    /**
     * Comment helper. setEntity reads its banner visibility to choose the delay of the show
     * runnable.
     */
    CommentListHelper detailHelper;
    private WebViewBar bannerHelper;
    View operateBar;
    private View publisherView;
    /**
     * Main-thread handler for the delayed show runnable. onDestroy clears its queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Skip times of the current splits, in list order; selectSplitAtTime searches them.
     */
    List<Long> splitTimes = new ArrayList();

    public static Bundle createArgs(BeautyEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BeautyEntity", entity);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_frag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.entity = (BeautyEntity) getArguments().getSerializable("BeautyEntity");
        // Views and helpers are created before setEntity because bindEntity writes into them and
        // setEntity reads detailHelper.
        initViews();
        setEntity(this.entity);
        requestEntity(this.entity, false);
    }

    private void initViews() {
        this.detailHelper = new CommentListHelper(this, this.entity);
        this.productBanner = findView(R.id.product_banner);
        this.productList = (ListView) findView(R.id.product_list);
        this.productAdapter = new ProductAdapter(this.context, new ArrayList(), R.layout.product_item);
        this.productList.setAdapter(this.productAdapter);
        this.productMoreView = findView(R.id.product_more);
        this.productMoreView.setOnClickListener(this);
        this.productList.setOnItemClickListener(new BeautyDetailWebItemClickListener(this));
        this.bannerHelper = new WebViewBar(this);
        this.operateBar = findView(R.id.detail_operatebar);
        findView(R.id.detail_iv_share).setOnClickListener(this);
        ((BeautyDetailAct) getActivity()).initCollectTask(findView(R.id.detail_iv_collect));
        this.userHeadView = (ImageView) findView(R.id.user_head_portrait);
        this.nicknameView = (TextView) findView(R.id.user_nickname);
        this.dateView = (TextView) findView(R.id.comment_days);
        this.browseCountView = (TextView) findView(R.id.browse_summer);
        this.commentCountView = (TextView) findView(R.id.comment_summer);
        this.tagBanner = findView(R.id.tag_banner);
        this.tagsContainer = (LinearLayout) findView(R.id.item_tags);
        this.displayOptions = ImageLoaders.createDisplayOptions(R.drawable.home_head);
        this.publisherView = findView(R.id.publisher);
        this.videoSplitScroll = (HorizontalScrollView) findView(R.id.videosplit_banner);
        this.videoSplitContainer = (LinearLayout) findView(R.id.viewsplits);
        this.collegeBanner = findView(R.id.college_banner);
        this.collegeTitle = (TextView) findView(R.id.college_title);
        this.collegeMoreView = findView(R.id.college_more);
        this.collegeMoreView.setOnClickListener(this);
        this.collegeList = (ListView) findView(R.id.college_list);
        this.collegeList.setOnItemClickListener(new BeautyDetailRelatedClickListener(this));
    }

    /**
     * Changes the shared entity object in place, so the activity and any broadcast receiver see
     * the new count. Example: a commentCount of 4 becomes 5, is broadcast, and "5" is shown.
     */
    public void incrementCommentCount() {
        int count = this.entity.commentCount + 1;
        this.entity.commentCount = count;
        ((BeautyDetailAct) getActivity()).sendRefreshBroadcast(this.entity);
        this.commentCountView.setText(String.valueOf(count));
    }

    public void setEntity(BeautyEntity entity) {
        this.entity = entity;
        // A new runnable is posted on every call, and onDestroy clears any that are still pending.
        bindEntity(this.entity);
        // Waits 500 ms when the banner is VISIBLE, and 1500 ms otherwise.
        this.handler.postDelayed(new BeautyDetailShowRunnable(this), this.detailHelper.getBannerVisibility() == View.VISIBLE ? 500 : 1500);
    }

    void bindEntity(BeautyEntity entity) {
        List<VideoSplitEntity> splits = entity.splitVideoArray;
        // The split chips appear only when the entity has at least one split, which also ensures
        // showVideoSplits has a first child to select.
        if (splits == null || splits.isEmpty()) {
            this.videoSplitScroll.setVisibility(View.GONE);
        } else {
            this.videoSplitScroll.setVisibility(View.VISIBLE);
            showVideoSplits();
        }
        // entity.publisher must not be null.
        this.nicknameView.setText(entity.publisher.nickname);
        String coverUrl = entity.publisher.avatar;
        if (TextUtils.isEmpty(coverUrl)) {
            this.userHeadView.setImageResource(this.placeholderRes);
        } else {
            String imgUrl = ImageUtils.toImageUrl(coverUrl);
            ImageLoaders.getInstance().displayWithListenerAndOptions(imgUrl, this.userHeadView, null, this.displayOptions);
        }
        // publicTime is read as epoch milliseconds; zero or a negative value shows an empty date.
        if (entity.publicTime > 0) {
            this.dateView.setText(this.dateFormat.format(Long.valueOf(entity.publicTime)));
        } else {
            this.dateView.setText("");
        }
        // ImageUtils.formatCount builds the displayed view count.
        this.browseCountView.setText(ImageUtils.formatCount(entity.viewCount));
        this.commentCountView.setText(String.valueOf(entity.commentCount));
        bindTags();
        bindRecommend();
        bindProductList(entity.product);
        bindCollege();
    }

    /**
     * Resets the selection to 0 to match showVideoSplits, which highlights the first chip. The
     * times keep list order, and the lookup walks them in that order, so it treats them as
     * ascending.
     */
    private void collectSplitTimes() {
        this.selectedSplit = 0;
        this.splitTimes.clear();
        List<VideoSplitEntity> splits = this.entity.splitVideoArray;
        if (splits != null && !splits.isEmpty()) {
            for (VideoSplitEntity videoSlit : splits) {
                long skip = videoSlit.skipTime;
                this.splitTimes.add(Long.valueOf(skip));
            }
        }
    }

    private void showVideoSplits() {
        collectSplitTimes();
        this.videoSplitContainer.removeAllViews();
        List<VideoSplitEntity> splits = this.entity.splitVideoArray;
        // len is at least 1 here because bindEntity calls this only for a non-empty split list.
        int len = splits.size();
        int spacing = DensityUtils.dpToPx(this.context, 8.0f);
        for (int i = 0; i < len; i++) {
            VideoSplitEntity slit = splits.get(i);
            VideoSplitView view = new VideoSplitView(this.context);
            view.setVideoSlit(slit);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = spacing;
            // The chip's index is stored as its tag for the click listener.
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(new BeautyDetailIndexClickListener(this));
            this.videoSplitContainer.addView(view, lp);
        }
        ((VideoSplitView) this.videoSplitContainer.getChildAt(0)).setSelected(true);
    }

    // Selects the split whose start time matches the position, else the one starting just before it.
    public void selectSplitAtTime(long milis) {
        // Example with times 0, 30000 and 60000: 45000 stops at 60000 and steps back to index 1,
        // 30000 matches index 1 exactly, 70000 is past the last time so index is 2, and a value
        // before the first time is clamped to 0. An empty list falls through to index 0.
        int index = 0;
        if (!this.splitTimes.isEmpty()) {
            int len = this.splitTimes.size();
            if (len == 1) {
                index = 0;
            } else if (milis > this.splitTimes.get(len - 1).longValue()) {
                index = len - 1;
            } else {
                int i = 0;
                while (i < len) {
                    long stime = this.splitTimes.get(i).longValue();
                    if (stime == milis) {
                        index = i;
                        break;
                    } else if (stime > milis) {
                        i--;
                        if (i <= 0) {
                            i = 0;
                        }
                        index = i;
                        break;
                    } else {
                        i++;
                    }
                }
            }
        }
        selectSplit(index);
    }

    /**
     * Does nothing when the index is already selected; otherwise it moves the highlight and stores
     * the new index.
     */
    final void selectSplit(int index) {
        if (this.selectedSplit != index) {
            ((VideoSplitView) this.videoSplitContainer.getChildAt(this.selectedSplit)).setSelected(false);
            VideoSplitView selecView = (VideoSplitView) this.videoSplitContainer.getChildAt(index);
            selecView.setSelected(true);
            // Centres the chosen chip in the scroll view. Example: a 1000 px wide scroller and a
            // 200 px chip at left 900 scroll to 900 - 400 = 500.
            this.videoSplitScroll.smoothScrollTo(selecView.getLeft() - ((this.videoSplitScroll.getWidth() - selecView.getWidth()) / 2), 0);
            this.selectedSplit = index;
        }
    }

    private void bindCollege() {
        // The banner starts hidden for every bound entity. Related items are fetched only when
        // the entity belongs to a subject.
        this.relatedEntities = null;
        this.collegeBanner.setVisibility(View.GONE);
        if (this.entity.belongedSubject != null) {
            // The "more" link starts hidden; a related-list load callback takes over after the
            // request.
            this.collegeMoreView.setVisibility(View.GONE);
            SubjectEntity subject = this.entity.belongedSubject;
            this.collegeTitle.setText(subject.title);
            // The adapter is built once and reused, so rebinding another entity does not replace
            // the list's adapter.
            if (this.collegeAdapter == null) {
                this.collegeAdapter = new CourseAdapter(this.context, new ArrayList(), R.layout.college_list_item);
                this.collegeAdapter.setShowBottomBar(false);
                this.collegeList.setAdapter(this.collegeAdapter);
            }
            // The task is kept so onDestroy can cancel it if the page closes before it returns.
            this.collegeRequest = BeautyApi.getInfoExtra(this.entity.id, new BeautyDetailRelatedLoadCallback(this));
        }
    }

    private void bindTags() {
        if (this.entity.tagArray == null || this.entity.tagArray.isEmpty()) {
            this.tagBanner.setVisibility(View.GONE);
            return;
        }
        this.tagBanner.setVisibility(View.VISIBLE);
        this.tagsContainer.removeAllViews();
        // One LayoutParams object is passed to every tag view, each time with a 5 dp left margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        List<LabelEntity> tags = this.entity.tagArray;
        int spacing = DensityUtils.dpToPx(getContext(), 5.0f);
        int len = tags.size();
        for (int i = 0; i < len; i++) {
            TextView tagView = new TextView(getContext());
            tagView.setTextSize(13.0f);
            tagView.setTextColor(getContext().getResources().getColor(R.color.c_FEA9A6));
            LabelEntity tag = tags.get(i);
            tagView.setText("#" + tag.name);
            lp.leftMargin = spacing;
            this.tagsContainer.addView(tagView, lp);
            // The LabelEntity is stored as the view's tag for the tag click listener.
            tagView.setTag(tag);
            tagView.setOnClickListener(new BeautyDetailTagClickListener(this));
        }
    }

    private void bindRecommend() {
        this.bannerHelper.loadUrl(this.entity.contentUrl);
    }

    public void refreshBanner() {
        if (this.bannerHelper != null) {
            this.bannerHelper.onResume();
        }
    }

    private void bindProductList(List<ProductEntity> items) {
        if (items == null || items.isEmpty()) {
            this.productBanner.setVisibility(View.GONE);
            return;
        }
        int len = items.size();
        if (len > 3) {
            // subList is a view, so entity.product keeps all items for the "more" screen.
            items = items.subList(0, 3);
        }
        // Example: 5 products show the first 3 with "more" visible; exactly 3 show all of them
        // with "more" hidden.
        this.productMoreView.setVisibility(len > 3 ? View.VISIBLE : View.GONE);
        this.productAdapter.updateItems(items);
        this.productBanner.setVisibility(View.VISIBLE);
    }

    void requestEntity(BeautyEntity entity, boolean showLoading) {
        // When offline, only a toast is shown. Skipped while loadingEntity is true. showLoading
        // shows a loading dialog during the fetch.
        if (!NetworkUtils.isConnected(this.context)) {
            ToastUtils.show(R.string.net_noconnection);
        } else if (!this.loadingEntity) {
            if (showLoading) {
                this.loadingDialog = LoadingDialog.show(this.context, "数据加载中");
            }
            // The callback is told whether a dialog was shown. The task is kept so onDestroy can
            // cancel it.
            this.entityRequest = BeautyApi.getInfoDetail(entity.id, new BeautyDetailInfoLoadCallback(this, showLoading));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.entityRequest != null) {
            this.entityRequest.cancel();
        }
        if (this.collegeRequest != null) {
            this.collegeRequest.cancel();
        }
        // Removing every callback stops a pending show runnable from touching views after destroy.
        this.handler.removeCallbacksAndMessages(null);
        this.detailHelper.destroy();
        this.bannerHelper.destroyWebView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_iv_share:
                FragmentActivity act = getActivity();
                if (act instanceof BeautyDetailAct) {
                    ((BeautyDetailAct) act).onShareClicked();
                    return;
                }
                return;
            case R.id.product_more:
                SelectionList list = new SelectionList();
                // The "more" screen gets the entity's full product list, not the three-item view
                // shown here.
                list.items = this.entity.product;
                ProductListFrag.start(this.context, list);
                return;
            case R.id.college_more:
                CollegeListFrag.start(this.context, this.entity.belongedSubject);
                return;
            default:
                return;
        }
    }
}
