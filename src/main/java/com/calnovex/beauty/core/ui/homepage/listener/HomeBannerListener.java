/*
 * Callback that hands a banner entity to a host that opens it; RecommendFrag implements it and
 * passes itself to BannerPagerAdapter.
 */
package com.calnovex.beauty.core.ui.homepage.listener;

import com.calnovex.beauty.core.entity.BannerEntity;

public interface HomeBannerListener {

    void openBanner(BannerEntity b);
}
