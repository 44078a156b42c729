/*
 * Shows one of several loading states in place of content: a progress view, an error or empty
 * message with an image, or nothing. Callers drive it through applyStatus or setLoadingStatus.
 * SUCCESS hides the whole bar, and every other state makes it visible and sets which child views
 * show. Clicks on the retry button are forwarded through LoadingBarClickListener to the listener
 * given to setOnClickListener. Background setters copy the background onto the inner container and
 * the progress view so the bar looks uniform.
 */
package com.calnovex.beauty.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.beauty.R;

public class BeautyLoadingBar extends RelativeLayout {
	private View progressView;
	private ImageView statusImage;
	private TextView statusText;
	private Button retryButton;
	/**
	 * Null until the first status is applied, and isLoading and isFinished both treat null as
	 * neither loading nor finished.
	 */
	private LoadingStatus status;
	View.OnClickListener clickListener;
	/**
	 * These public texts are read only when a status is applied, so changes must come before
	 * applyStatus to appear.
	 */
	public String reloadMessage = "这个页面正在闹脾气～\n再刷新试试～～";
	public String reloadButtonText = "试试就试试";
	public String noConnectionMessage = "对不起！当前无网络连接";
	public String emptyMessage = "对不起!没有加载到数据.";
	public String retryButtonText = "再试一下";

	/**
	 * When false, EMPTY shows only the image and message, with no retry button.
	 */
	public boolean showRetryOnEmpty = false;

	public BeautyLoadingBar(Context context) {
		this(context, null);
	}

	public BeautyLoadingBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BeautyLoadingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.beauty_loadingbar, this);
		this.progressView = findViewById(R.id.progressBar);
		this.statusImage = ((ImageView) findViewById(R.id.loading_img));
		this.statusText = ((TextView) findViewById(R.id.loading_text));
		this.retryButton = ((Button) findViewById(R.id.loading_btn));
	}

	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
		this.clickListener = l;
		// The retry button reports clicks through the bar's listener, passing the bar itself as
		// the clicked view.
		this.retryButton.setOnClickListener(new LoadingBarClickListener(this));
	}

	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		findViewById(R.id.laodingbar_container).setBackgroundColor(color);
		findViewById(R.id.progressBar).setBackgroundColor(color);
	}

	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
		findViewById(R.id.laodingbar_container).setBackgroundResource(resid);
		findViewById(R.id.progressBar).setBackgroundResource(resid);
	}

	public void setBackgroundDrawable(Drawable d) {
		super.setBackgroundDrawable(d);
		// A layout background arrives from the base constructor, before init inflates the children.
		if (progressView == null) {
			return;
		}
		findViewById(R.id.laodingbar_container).setBackgroundDrawable(d);
		findViewById(R.id.progressBar).setBackgroundDrawable(d);
	}

	public void setLoadingStatus(LoadingStatus status) {
		applyStatus(status, -1, null);
	}

	public void applyStatus(LoadingStatus status, int code, String msg) {
		// Repeating the current status does nothing, so changing emptyMessage and applying EMPTY
		// again will not refresh the text.
		if ((this.status != null) && (this.status == status)) {
			return;
		}

		// SUCCESS returns before the shared reset below and only hides the bar.
		if (status == LoadingStatus.SUCCESS) {
			setSuccess();
			return;
		}

		this.status = status;
		setVisibility(View.VISIBLE);

		// Every state starts from the same baseline (no retry button, image shown, no progress
		// view), so each case only turns on what it adds.
		this.retryButton.setVisibility(View.GONE);
		this.statusImage.setVisibility(View.VISIBLE);
		this.progressView.setVisibility(View.GONE);
		switch (status) {
		case START:
			// START leaves the image and text from the previous state as they were and adds the
			// progress view.
			this.progressView.setVisibility(View.VISIBLE);
			break;
		case RELOAD:
			this.statusImage.setImageResource(R.drawable.me_error_expression);
			this.statusText.setText(this.reloadMessage);
			this.retryButton.setText(this.reloadButtonText);
			this.retryButton.setVisibility(View.VISIBLE);
			break;
		case NOCONNECTION:
			this.statusImage.setImageResource(R.drawable.search_expression);
			this.statusText.setText(this.noConnectionMessage);
			this.retryButton.setText(this.retryButtonText);
			this.retryButton.setVisibility(View.VISIBLE);
			break;
		case EMPTY:
			this.statusImage.setImageResource(R.drawable.search_expression);
			this.statusText.setText(this.emptyMessage);
			if (this.showRetryOnEmpty) {
				this.retryButton.setText(this.retryButtonText);
				this.retryButton.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	public boolean isLoading() {
		return (getVisibility() == View.VISIBLE) && (this.status != null)
				&& (this.status == LoadingStatus.START);
	}

	public void setSuccess() {
		this.status = LoadingStatus.SUCCESS;
		setVisibility(View.GONE);
	}

	/**
	 * SUCCESS, NOCONNECTION and RELOAD count as finished, while START, EMPTY and a status that was
	 * never set do not.
	 */
	public boolean isFinished() {
		return (this.status != null) && (this.status != LoadingStatus.START)
				&& (this.status != LoadingStatus.EMPTY);
	}

	public static enum LoadingStatus {
		START, SUCCESS, NOCONNECTION, RELOAD, EMPTY
	}
}
