/*
 * First-run guide that pages through three full-screen images in a ViewPager with a dot indicator.
 * Tapping the last image, or scrolling again at the last page through GuidePageListener, calls
 * finishGuide. That method stores SHOW_GUIDE_KEY as true so SplashAct skips the guide later, then
 * opens TabAct. currentPage and pendingFinish are package-private state written by
 * GuidePageListener.
 */
package com.calnovex.beauty.core.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.util.storage.PrefsUtil;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.ui.TabAct;

import common.widget.viewpager.IndicatorView;

import java.util.ArrayList;

/**
 * 新手引导窗口
 */
public class GuideAct extends Activity
{
	/**
	 * Read by SplashAct.jumpToNext with a default of false; changing the string makes the guide
	 * show again for installs that stored only the old key.
	 */
	public static final String SHOW_GUIDE_KEY = "KEY_SHOWGUIDE_v110";

	final int[] guideImages = { R.drawable.user_guide_1,
			R.drawable.user_guide_2, R.drawable.user_guide_3 };
	int currentPage;
	boolean pendingFinish;

	private ArrayList<View> guideViews = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_guide_layout);
		initPager(savedInstanceState);
	}

	public void initPager(Bundle savedInstanceState) {
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// All page views are built up front and reused by the adapter; only the last one gets a
		// click listener that ends the guide.
		for (int i = 0; i < guideImages.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setImageResource(guideImages[i]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			guideViews.add(imageView);
			if (i == guideImages.length - 1) {
				imageView.setOnClickListener(new GuideClickListener(this));
			}
		}
		GuidePageListener listener = new GuidePageListener(this);
		// The limit equals the page count, so all three pages stay within the retained range.
		pager.setOffscreenPageLimit(guideImages.length);
		GuidePagerAdapter adapter = new GuidePagerAdapter();
		pager.setAdapter(adapter);

		IndicatorView indicator = (IndicatorView) findViewById(R.id.indicator);
		indicator.setIndicators(guideImages.length, 8,
				R.drawable.guide_point_transparent,
				R.drawable.guide_point_white);
		indicator.bindPager(pager, listener);
	}

	final void finishGuide() {
		PrefsUtil.putBoolean(SHOW_GUIDE_KEY, true);
		// 标志已经显示过新手引导页。
		startActivity(new Intent(this, TabAct.class));
		finish();
	}

	public class GuidePagerAdapter extends PagerAdapter
	{

		@Override
		public int getCount() {
			return guideImages.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the prebuilt view itself as the page key, which isViewFromObject then
			// compares by identity.
			View view = guideViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			container.removeView(guideViews.get(position));
		}
	}

}
