/*
 * Inflates the shared navigation bar layout into itself, keeps references to its parts, and offers
 * setters for the title and right-side content. The left image finishes the hosting activity when
 * clicked.
 */
package com.calnovex.beauty.common.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.beauty.R;

/**
 * Title bar of SimpleFragAct: back button (closes the page), title, a right text area
 * (rightView, hidden until shown) and a right image button (shown once it gets a drawable).
 */
public class TitleBarView extends FrameLayout implements View.OnClickListener {
	public ImageView rightButton;
	public TextView titleView;
	public View rightView;
	private TextView rightText;

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated with this view as parent, so the lookups below find their views inside it.
		inflate(context, R.layout.common_top_navigationbar, this);
		titleView = (TextView) findViewById(R.id.common_base_top_title_textview);
		rightButton = (ImageView) findViewById(R.id.common_base_toptitle_right_img);
		rightView = findViewById(R.id.common_base_toptitle_right_layout);
		rightText = (TextView) findViewById(R.id.common_base_toptitle_right_txt);
		findViewById(R.id.common_base_toptitle_left_img).setOnClickListener(this);
	}

	public void setTitleText(String text) {
		titleView.setText(text);
	}

	public void setTitleTextColor(int colorRes) {
		// Takes a color resource id, not a color value, and resolves it here.
		titleView.setTextColor(getResources().getColor(colorRes));
	}

	public void setRightText(String text) {
		rightText.setText(text);
	}

	public void setRightTextColor(int colorRes) {
		rightText.setTextColor(getResources().getColor(colorRes));
	}

	public void setRightBtnDrawable(int drawableRes) {
		rightButton.setImageResource(drawableRes);
		// Only this method shows the button; this class never changes rightView's visibility.
		rightButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The context must be an Activity or the cast fails; this holds when the bar is inflated in an
	 * activity's layout.
	 */
	@Override
	public void onClick(View v) {
		((Activity) getContext()).finish();
	}
}
