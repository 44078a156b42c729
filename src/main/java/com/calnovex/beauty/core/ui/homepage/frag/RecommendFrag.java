/*
 * Shows the latest articles under a header holding an auto-scrolling banner pager with indicator
 * dots, a tag grid and three top images. Each header part is drawn from its BeautyApi cache in
 * onInitData, then refreshed from the network on a page-0 load; on success each callback calls the
 * matching show method, which rereads the cache. BannerPageChangeListener, TagItemClickListener
 * and the callbacks reach in through package-visible fields and methods. Auto scroll stops on
 * pause or when another outer tab is selected, and started requests are cancelled on destroy.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.util.device.DensityUtils;
import com.android.util.device.NetworkUtils;
import com.android.util.net.task.LoadTask;
import com.android.util.net.listener.RequestListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.WebViewFrag;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BannerEntity;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.ui.TabSelectListener;
import com.calnovex.beauty.core.ui.beauty.adapter.ArticleAdapter;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.beauty.frag.CollegeFrag;
import com.calnovex.beauty.core.ui.homepage.adapter.BannerPagerAdapter;
import com.calnovex.beauty.core.ui.homepage.adapter.ClassifyAdapter;
import com.calnovex.beauty.core.ui.homepage.listener.HomeBannerListener;
import com.calnovex.beauty.player.ImageUtils;

import common.widget.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class RecommendFrag extends CommonListFrag implements View.OnClickListener, TabSelectListener, HomeBannerListener {

    /**
     * Replaced on every showBanners call; BannerPageChangeListener and selectIndicator use its
     * size, which matches the dot count built from the same list.
     */
    List<BannerEntity> banners;
    /**
     * TagItemClickListener indexes this list by grid position.
     */
    List<LabelEntity> tags;
    private ClassifyAdapter tagAdapter;
    private BannerPagerAdapter bannerAdapter;
    private LinearLayout indicatorGroup;
    private AutoScrollViewPager bannerPager;
    private GridView tagGrid;
    /**
     * Handles of requests started, kept only so onDestroy can cancel them.
     */
    private LoadTask bannerRequest;
    private LoadTask tagRequest;
    private LoadTask topImageRequest;
    /**
     * False until the first onResume has run.
     */
    private boolean resumedOnce;
    /**
     * While a flag is set, the matching request method starts no new request; TagLoadCallback and
     * TopImageLoadCallback set and clear the tag and top-image flags.
     */
    boolean bannerLoading;
    boolean tagLoading;
    boolean topImageLoading;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // The header is added to the list before its views are looked up; nothing is fetched here.
        View headerView = View.inflate(context, R.layout.homepage_recommend_head, null);
        addHeaderView(headerView);
        indicatorGroup = (LinearLayout) headerView.findViewById(R.id.indictorGroup);
        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.bannerPager);
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

        tagGrid = (GridView) headerView.findViewById(R.id.tagArray);
        tagAdapter = new ClassifyAdapter(context, new ArrayList<LabelEntity>(), R.layout.recommend_label);
        tagGrid.setAdapter(tagAdapter);
        tagGrid.setOnItemClickListener(new TagItemClickListener(this));

        ImageView left = (ImageView) headerView.findViewById(R.id.recommend_img_left);
        ImageView right1 = (ImageView) headerView.findViewById(R.id.recommend_img_right1);
        ImageView right2 = (ImageView) headerView.findViewById(R.id.recommend_img_right2);
        left.setOnClickListener(this);
        right1.setOnClickListener(this);
        right2.setOnClickListener(this);

        // Draws whatever the caches hold now; the network refresh comes later through
        // createLoadTask with page 0.
        showBanners();
        showTags();
        showTopImages();
    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener callback) {
        // Page 0 is a first load or a refresh, so banners (via requestBanners), tags and top images
        // are requested along with the articles.
        if (page == 0) {
            requestBanners();
            requestTags();
            requestTopImages();
        }
        return BeautyApi.getLatestInfos(page, callback);
    }

    @Override
    protected ItemAdapter createAdapter(List items) {
        return new ArticleAdapter(context, items, R.layout.beauty_list_v);
    }

    @Override
    protected List extractItems(PagedResponse resp) {
        ArticleListResponse apiResp = (ArticleListResponse) resp;
        return apiResp.articles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        List<BeautyEntity> beautys = getAdapter().getItems();
        BeautyDetailAct.start(context, beautys.get(position));
    }

    private void requestBanners() {
        boolean networkAvailable = NetworkUtils.isConnected(context);
        // Offline or already loading means no request, and the shown banners stay as they are.
        if (!networkAvailable || bannerLoading) {
            return;
        }
        // On success BannerLoadCallback calls showBanners, which rereads the banner cache.
        bannerRequest = BeautyApi.getHomepageBanners(new BannerLoadCallback(this));
    }

    final void showBanners() {
        // Dots are cleared first, so an empty cache leaves no dots while the pager keeps its
        // earlier adapter and data.
        indicatorGroup.removeAllViews();
        banners = BeautyApi.loadBannerCache();
        if (banners.isEmpty()) {
            return;
        }
        // A list adapter is installed when none exists, so the list has one before any article
        // page arrives; showTags does the same.
        if (getAdapter() == null) {
            setAdapter(createAdapter(new ArrayList()));
        }
        setShowStatus(false);
        buildIndicators(banners.size());
        // The first non-empty result creates the adapter and starts auto scroll with interval
        // 4000, duration factor 4.0 and first scroll after 5000. Later results only swap data and
        // reselect the dot, since buildIndicators just marked dot 0: with current item 10 and 4
        // banners, dot 2 is selected.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter(context, banners, R.layout.homepage_recommend_banner_item, bannerPager, this);
            bannerPager.setAutoScrollAdapter(bannerAdapter);
            bannerPager.setInterval(4000);
            bannerPager.setScrollDurationFactor(4.0f);
            bannerPager.startAutoScroll(5000l);
        } else {
            bannerPager.updateData(banners);
            selectIndicator(bannerPager.getCurrentItem() % banners.size());
        }
    }

    /**
     * One banner gets no dots. Otherwise one dot per banner, the first selected; each view gets
     * its own copy of lp, so dot 0 keeps no left margin while later dots get 12 dp. The loop runs
     * over banners, whose size showBanners passes in.
     */
    private void buildIndicators(int size) {
        indicatorGroup.removeAllViews();
        if (size == 1) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dpToPx(context, 12);
        for (int i = 0; i < banners.size(); i++) {
            ImageView indictor = new ImageView(context);
            indictor.setImageResource(R.drawable.homebanner_indictor_selector);
            if (i == 0) {
                indictor.setSelected(true);
            } else {
                lp.leftMargin = margin;
            }
            indicatorGroup.addView(indictor, new LinearLayout.LayoutParams(lp));
        }

    }

    /**
     * With one banner no dots exist, so it returns; otherwise only dot position is selected, and
     * position must be below the banner count, as the callers' modulo ensures.
     */
    final void selectIndicator(int position) {
        int indicatorNum = banners.size();
        if (indicatorNum == 1) {
            return;
        }
        for (int i = 0; i < indicatorNum; i++) {
            ImageView indicator = (ImageView) indicatorGroup.getChildAt(i);
            indicator.setSelected(i == position);
        }
    }

    private void requestTags() {
        // Same skip rule as requestBanners: no request while offline or while one is loading.
        if (NetworkUtils.isConnected(context) && !tagLoading) {
            tagRequest = BeautyApi.getHomepageTags(new TagLoadCallback(this));
        }
    }

    final void showTags() {
        // An empty cache leaves the grid showing its current items.
        tags = BeautyApi.loadHomepageTagCache();
        if (tags.isEmpty()) {
            return;
        }
        tagAdapter.updateItems(tags);
        if (getAdapter() == null) {
            setAdapter(createAdapter(new ArrayList()));
        }
        setShowStatus(false);
    }

    private void requestTopImages() {
        if (NetworkUtils.isConnected(context) && !topImageLoading) {
            topImageRequest = BeautyApi.getHomepageActivities(new TopImageLoadCallback(this));
        }
    }

    final void showTopImages() {
        // Up to three entries fill left, right1 and right2 in order; further ones are ignored.
        // With two entries, right2 keeps any image and tag it already had.
        List<BannerEntity> activity = BeautyApi.loadActivitiesCache();
        if (activity.isEmpty()) {
            return;
        }
        if (activity.size() >= 1) {
            BannerEntity a1 = activity.get(0);
            ImageView left = (ImageView) findView(R.id.recommend_img_left);
            bindBannerImage(a1, left);
        }

        if (activity.size() >= 2) {
            BannerEntity a2 = activity.get(1);
            ImageView right1 = (ImageView) findView(R.id.recommend_img_right1);
            bindBannerImage(a2, right1);
        }

        if (activity.size() >= 3) {
            BannerEntity a3 = activity.get(2);
            ImageView right2 = (ImageView) findView(R.id.recommend_img_right2);
            bindBannerImage(a3, right2);
        }
    }

    private void bindBannerImage(BannerEntity banner, ImageView imageView) {
        // Every slot uses home_img_left in its display options, and the entity is kept as the view
        // tag for onClick.
        String imageUrl = ImageUtils.toImageUrl(banner.pic);
        DisplayImageOptions options = ImageLoaders.createDisplayOptions(R.drawable.home_img_left);
        ImageLoaders.getInstance().displayWithListenerAndOptions(imageUrl, imageView, null, options);
        imageView.setTag(banner);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume requests no banners; later resumes request them only while the banner
        // cache is empty.
        if (resumedOnce && BeautyApi.loadBannerCache().isEmpty()) {
            requestBanners();
        }
        resumedOnce = true;
        // bannerPager stays null until onInitData has run.
        if (bannerPager != null) {
            bannerPager.resumeAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.pauseAutoScroll();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerRequest != null) {
            bannerRequest.cancel();
        }
        if (tagRequest != null) {
            tagRequest.cancel();
        }
        if (topImageRequest != null) {
            topImageRequest.cancel();
        }
        bannerPager.release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left image always opens CollegeFrag whatever entity it shows. The right images
            // open the entity stored on them, and nothing while none is.
            case R.id.recommend_img_left:
                CollegeFrag.start(context);
                break;
            case R.id.recommend_img_right1:
            case R.id.recommend_img_right2:
                // The tag stays null until showTopImages binds an entity to this view.
                BannerEntity clicked = (BannerEntity) v.getTag();
                if (clicked != null) {
                    openBanner(clicked);
                }
                break;
        }

    }

    @Override
    public void onTabSelected(int tabIndex) {
        if (bannerPager != null) {
            // Auto scroll runs only while outer tab 0 is selected.
            if (tabIndex == 0) {
                bannerPager.resumeAutoScroll();
            } else {
                bannerPager.pauseAutoScroll();
            }
        }
    }

    @Override
    public void openBanner(BannerEntity data) {
        // jump modes: 1 web page, 2 beauty detail, 5 college
        switch (data.jumpMode) {
            case 2:
                // A detail page opens only for a positive infoId.
                if (data.infoId > 0) {
                    BeautyDetailAct.startById(context, data.infoId);

                }
                break;
            case 5:
                CollegeFrag.start(context);
                break;
            case 1:
                // An empty link opens nothing; otherwise the link becomes a shareable web page
                // titled with the banner title. Other jump modes do nothing.
                if (TextUtils.isEmpty(data.link)) {
                    return;
                }
                String url = ImageUtils.toApiUrl(data.link);
                WebViewFrag.WebViewParams param = new WebViewFrag.WebViewParams();
                param.url = url;
                param.title = data.title;
                param.shareable = true;
                WebViewFrag.launch(context, param);
                break;
        }
    }
}
