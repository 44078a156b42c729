/*
 * Forwards a banner tap to the adapter's HomeBannerListener, with the BannerEntity stored on the
 * clicked view.
 */
package com.calnovex.beauty.core.ui.homepage.adapter;

import android.view.View;

import com.calnovex.beauty.core.entity.BannerEntity;

/**
 * 点击banner
 */
class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;

    BannerClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        BannerEntity banner = (BannerEntity) v.getTag();
        // The tag is set in BannerPagerAdapter.bindView, and a null listener ignores the tap.
        if (adapter.listener != null) {
            adapter.listener.openBanner(banner);
        }
    }
}
