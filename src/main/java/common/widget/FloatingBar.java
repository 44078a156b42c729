/*
 * The showing flag, not the view's visibility, holds the state. show() and dismiss() return early
 * when it already matches. onAnimationEnd hides the bar only if the flag is still false when the
 * slide-out ends. Content goes into an inner container through setContentLayout, and a click on
 * the background dismisses the bar and then notifies the listener.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * Panel that slides up from the bottom over a dimmed background, played as in
 * ShareComponent.FloatingBarAnimator. Starts hidden.
 *
 * OnDismissListener fires only when the user taps the dimmed background. dismiss() never fires
 * it: WebViewFrag calls dismiss() right after starting a camera or gallery pick whose result
 * arrives later, and its cancel button delivers the empty result itself.
 */
public class FloatingBar extends FrameLayout implements View.OnClickListener, Animation.AnimationListener {
	private final View background;
	private final ViewGroup content;
	private OnDismissListener dismissListener;
	private boolean showing;

	public FloatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as root attaches the layout's children directly to the bar.
		LayoutInflater.from(context).inflate(R.layout.common_floatingbar, this);
		background = findViewById(R.id.floatingBar_bg);
		content = (ViewGroup) findViewById(R.id.floatingBar_content);
		background.setOnClickListener(this);
		// GONE keeps the bar out of layout and touch handling until show().
		setVisibility(View.GONE);
	}

	public void setContentLayout(int layoutId) {
		// Each call appends another layout to the container; nothing is removed first.
		LayoutInflater.from(getContext()).inflate(layoutId, content);
	}

	public void setOnDismissListener(OnDismissListener listener) {
		this.dismissListener = listener;
	}

	public boolean isShowing() {
		return showing;
	}

	public void show() {
		if (showing) {
			return;
		}
		showing = true;
		// Visibility is set before the animations start, since a GONE view would not draw them.
		setVisibility(View.VISIBLE);
		background.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_out));
		content.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in));
	}

	/**
	 * Slides the panel out; the bar turns GONE when the slide ends.
	 */
	public void dismiss() {
		if (!showing) {
			return;
		}
		showing = false;
		Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_out);
		// Only the content's slide carries the listener, so the bar is hidden once, when that
		// slide ends.
		slideOut.setAnimationListener(this);
		background.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in));
		content.startAnimation(slideOut);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// If show() ran again before the slide finished, showing is true and the bar stays
		// visible.
		if (!showing) {
			setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	public interface OnDismissListener {
		void onDismiss();
	}
}
