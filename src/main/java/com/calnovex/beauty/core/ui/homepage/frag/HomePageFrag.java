/*
 * Builds a three-tab screen over a pager whose pages RecommendFrag, NewestFrag and SelectedFrag
 * are made by the inner adapter. Tab taps and, once SetPageListenerTask attaches
 * HomePageChangeListener, swipes both go through selectPage, which keeps pager position and tab
 * highlights in agreement. The search bar opens SeekFrag in a SimpleFragAct. onTabSelected relays
 * an outer tab index to every child fragment implementing TabSelectListener.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.ui.TabSelectListener;
import com.calnovex.beauty.core.ui.beauty.frag.SeekFrag;
import com.calnovex.beauty.player.EventTracker;

import common.widget.viewpager.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePageFrag extends SimpleFrag implements View.OnClickListener, TabSelectListener {

    private List<View> tabViews = new ArrayList<View>();
    ViewPager viewPager;
    /**
     * The order here fixes the page indices: 0 recommend, 1 newest, 2 selected. tabViews is filled in the
     * matching order.
     */
    private Class<? extends Fragment>[] pageClasses
            = new Class[]{RecommendFrag.class, NewestFrag.class, SelectedFrag.class};
    /**
     * Index of the page shown; -1 before the first selectPage call, so the first call is never
     * skipped as a repeat.
     */
    private int selectedPage = -1;
    /**
     * Tab last highlighted, so selectPage can clear it; -1 means none has been highlighted yet.
     */
    private int lastPage = -1;
    /**
     * Kept in a field so SetPageListenerTask can attach it after the delay.
     */
    android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new HomePageChangeListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_frag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTabs();
    }

    private void initTabs() {
        bindClick(R.id.hp_searchBar, this);
        tabViews.add(findView(R.id.hp_tab_recommend));
        tabViews.add(findView(R.id.hp_tab_newest));
        tabViews.add(findView(R.id.hp_tab_selected));
        findView(R.id.hp_tab_recommend).setOnClickListener(this);
        findView(R.id.hp_tab_newest).setOnClickListener(this);
        findView(R.id.hp_tab_selected).setOnClickListener(this);
        viewPager = (ViewPager) findView(R.id.viewpager_homepage);
        // The limit equals the page count of 3, so every page stays alive off screen once created.
        viewPager.setOffscreenPageLimit(pageClasses.length);
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // the page listener is attached later so the initial selection does not trigger it
        viewPager.postDelayed(new SetPageListenerTask(this), 500l);
        selectPage(0);
    }

    /**
     * pageIdx must be 0 to 2, matching tabViews. From page 0, selectPage(2) moves the pager
     * without animation, highlights tab 2, clears tab 0 and records 2 as lastPage; a second
     * selectPage(2) does nothing. From a swipe the pager already shows pageIdx, so only the
     * highlights change.
     */
    public void selectPage(int pageIdx) {
        if (selectedPage != pageIdx) {
            selectedPage = pageIdx;
            viewPager.setCurrentItem(selectedPage, false);
            tabViews.get(selectedPage).setSelected(true);
            if (lastPage != -1) {
                tabViews.get(lastPage).setSelected(false);
            }
            lastPage = selectedPage;
        }
    }

    /**
     * Each tab tap selects its page; the newest and selected tabs and the search bar also report a
     * TB_0001 event whose event value names the action, while the recommend tab reports none.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hp_tab_recommend:
                selectPage(0);
                break;
            case R.id.hp_tab_newest:
                selectPage(1);
                HashMap<String, String> newestMap = new HashMap<String, String>();
                newestMap.put("event", "home_new");
                EventTracker.trackEvent("TB_0001", newestMap);
                break;
            case R.id.hp_tab_selected:
                selectPage(2);
                HashMap<String, String> selectedMap = new HashMap<String, String>();
                selectedMap.put("event", "home_selected");
                EventTracker.trackEvent("TB_0001", selectedMap);
                break;
            case R.id.hp_searchBar:
                HashMap<String, String> searchMap = new HashMap<String, String>();
                searchMap.put("event", "home_search");
                EventTracker.trackEvent("TB_0001", searchMap);
                SimpleFragAct.FragActParams params = new SimpleFragAct.FragActParams(null, SeekFrag.class);
                params.setShowsTitleBar(true);
                SimpleFragAct.start(getContext(), params);
                break;
        }
    }

    /**
     * getFragments can return null, which ends the call; RecommendFrag is one receiver and pauses
     * or resumes its banner scroll by idx.
     */
    @Override
    public void onTabSelected(int idx) {
        List<Fragment> frags = getChildFragmentManager().getFragments();
        if (frags == null) {
            return;
        }
        for (Fragment f : frags) {
            if (f instanceof TabSelectListener) {
                ((TabSelectListener) f).onTabSelected(idx);
            }
        }
    }

    /**
     * Pages are built by class name from pageClasses with a null argument bundle, so page order
     * and count come only from that array.
     */
    private class HomePagerAdapter extends FragmentStatePagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return Fragment.instantiate(context,
                    pageClasses[pos].getName(), null);
        }

        @Override
        public int getCount() {
            return pageClasses.length;
        }
    }

}
