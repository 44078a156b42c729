/*
 * Main screen with four tabs, each a fragment in a pager. Banner clicks, page swipes via
 * TabPageListener and onTabSelected calls all go through selectTab, which marks the tab, moves the
 * pager, notifies every TabSelectListener fragment and logs an event. Startup also checks for
 * updates and enables push, whose register callback re-runs startAppServices on the main looper.
 */
package com.calnovex.beauty.core.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.android.util.device.NetworkUtils;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.BaseActivity;
import com.calnovex.beauty.common.WebViewFrag;
import com.calnovex.beauty.common.receiver.PushHelper;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.ui.beauty.frag.SortFrag;
import com.calnovex.beauty.core.ui.beauty.frag.SubjectFrag;
import com.calnovex.beauty.core.ui.homepage.frag.HomePageFrag;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;
import com.calnovex.beauty.core.ui.user.frag.UserFrag;
import com.calnovex.beauty.player.EventTracker;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import common.widget.viewpager.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面
 */
public class TabAct extends BaseActivity implements View.OnClickListener, TabSelectListener {
    /**
     * tabs and banners are parallel lists in fragmentClasses order: 0 home, 1 category, 2 album, 3
     * user; selectTab and onClick rely on that order.
     */
    private List<View> tabs = new ArrayList<>();
    private List<View> banners = new ArrayList<>();
    private Class<? extends Fragment>[] fragmentClasses = new Class[]{HomePageFrag.class, SortFrag.class, SubjectFrag.class, UserFrag.class};
    /**
     * -1 means no tab chosen yet, so the first selectTab has no previous tab to clear.
     */
    private int currentIndex = -1;

    private ViewPager pager;
    long lastBackPressTime;
    public IUmengRegisterCallback pushCallback = new TabRegisterCallback(this);

    @Override
    public int getLayoutId() {
        return R.layout.tab_main_act;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTabs();
        initPush();
    }

    private void initTabs() {
        tabs.add(findViewById(R.id.tab_homepage));
        tabs.add(findViewById(R.id.tab_category));
        tabs.add(findViewById(R.id.tab_album));
        tabs.add(findViewById(R.id.tab_user));

        banners.add(findViewById(R.id.tab_homepage_banner));
        banners.add(findViewById(R.id.tab_category_banner));
        banners.add(findViewById(R.id.tab_album_banner));
        banners.add(findViewById(R.id.tab_user_banner));
        for (View banner : banners)
            banner.setOnClickListener(this);

        // The post button is not a tab; onClick handles it apart from the banners.
        findViewById(R.id.tab_post_banner).setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.viewpager);
        // The limit equals the page count, so no page falls outside the off-screen window.
        pager.setOffscreenPageLimit(fragmentClasses.length);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new TabPageListener(this));

        selectTab(0);
    }

    private void initPush() {
        checkUpdate();

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        pushAgent.enable(this.pushCallback);

        startAppServices();
    }

    /**
     * Registers push, then unregisters it at once when no user is signed in; TabStartRunnable runs
     * this again after push registration.
     */
    final void startAppServices() {
        PushAgent.getInstance(this).onAppStart();
        PushHelper.registerPush();
        if (UserApi.getCurrentUser() == null) {
            PushHelper.unregisterPush();
        }
    }

    public void selectTab(int index) {
        // Choosing the tab already shown does nothing.
        if (this.currentIndex == index) return;
        if (this.currentIndex != -1) {
            this.tabs.get(this.currentIndex).setSelected(false);
        }
        this.tabs.get(index).setSelected(true);
        // currentIndex is set before moving the pager so the onPageSelected call this triggers
        // hits the early return above.
        this.currentIndex = index;
        pager.setCurrentItem(index, false);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // getFragments can be null before any fragment is added, hence the check; each fragment
        // implementing TabSelectListener gets the new index.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof TabSelectListener) {
                    ((TabSelectListener) fragment).onTabSelected(this.currentIndex);
                }
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Only tabs 1 to 3 are tracked; selecting the home tab, index 0, logs nothing.
        if (currentIndex == 1) {
            params.put("event", "tab_category");
            EventTracker.trackEvent("TB_0003",params);
        } else if (currentIndex == 2) {
            params.put("event", "tab_subject");
            EventTracker.trackEvent("TB_0002",params);
        } else if (currentIndex == 3) {
            params.put("event", "tab_my");
            EventTracker.trackEvent("TB_0004",params);
        }

    }

    private void checkUpdate() {
        if (!component.update.UpdateManager.isDownloading()) {
            component.update.UpdateManager.sendAction(this, "ACTION_CLEAR_NOTIFICATION");
        }

        // The update check runs only with a connection; its result goes to TabUpdateCallback.
        if (NetworkUtils.isConnected(this)) {
            component.update.UpdateManager.checkUpdate(new TabUpdateCallback(this));
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Posting needs a signed-in user: without one the login screen opens with POST_SEND as its
        // target, otherwise the new-post page opens in a web view without a toolbar.
        if (v.getId() == R.id.tab_post_banner) {
            if (UserApi.getCurrentUser() == null) {
                LoginFrag.start(this, LoginFrag.LoginTarget.POST_SEND);
            } else {
                WebViewFrag.WebViewParams webparams = new WebViewFrag.WebViewParams();
                webparams.url = ApiUrls.newPostUrl;
                webparams.showToolbar = false;
                WebViewFrag.launch(this, webparams);
            }
        } else {
            // Any other click maps a banner to the tab at the same index; views not in the list
            // give -1 and are ignored.
            int index = this.banners.indexOf(v);
            if (index != -1) this.selectTab(index);
        }
    }

    /**
     * Builds each page from its class by name with no arguments; position indexes fragmentClasses.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return Fragment.instantiate(TabAct.this, fragmentClasses[position].getName(), null);
        }

        @Override
        public int getCount() {
            return fragmentClasses.length;
        }
    }

    @Override
    public void onTabSelected(int index) {
        this.selectTab(index);
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Example: presses at 0 and 1200 ms exit; presses at 0 and 2000 ms show the toast again
        // and restart the window.
        if (now - lastBackPressTime < 1500) {
            super.onBackPressed();
        } else {
            lastBackPressTime = now;
            ToastUtils.show("再按一次返回键退出应用");
        }
    }
}
