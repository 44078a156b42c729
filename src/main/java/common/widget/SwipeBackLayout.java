/*
 * A frame that wraps an activity's content so a rightward drag slides that content off screen and
 * finishes the activity. attachToActivity must run first: it moves the decor child in and records
 * the activity and the scrolled view. Touch interception decides when a drag starts, skipping it
 * when the touch lands on a ViewPager that is past its first page. onTouchEvent scrolls the
 * content with the finger and, on release, starts a Scroller animation that computeScroll plays
 * out frame by frame. The activity is finished once that animation ends with shouldFinish set.
 */
package common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    private Activity activity;
    private View contentView;
    private int downX;
    private int downY;
    private boolean shouldFinish;
    private Drawable shadowDrawable;
    private Scroller scroller;
    private boolean swipeFinishEnabled;
    private boolean swiping;
    private int touchSlop;
    /**
     * Filled by onLayout; used to skip the swipe when the touch lands on one of these pagers.
     */
    private List<ViewPager> viewPagers;
    private int layoutWidth = 0;
    /**
     * Raw X of the previous touch event; each move scrolls by the difference from it.
     */
    private int lastX = 0;
    /**
     * Fraction of the width the content must be dragged right before release finishes the
     * activity.
     */
    private float finishThreshold = 0.3f;
    /**
     * Milliseconds of settle animation per pixel left to travel.
     */
    private float settleRatio = 0.3f;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.viewPagers = new LinkedList<>();
        this.swipeFinishEnabled = true;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.scroller = new Scroller(context, new LinearInterpolator());
        this.shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
    }

    // Moves the activity's decor content into this layout so it can be dragged away.
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The theme's window background is copied onto the moved child so the area uncovered
        // behind it is not left transparent while dragging.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decorView.removeView(decorChild);
        addView(decorChild);
        // Runs after addView, so the parent it reads is this layout; contentView is therefore this
        // layout, and its own scroll offset moves the wrapped child.
        setContentView(decorChild);
        decorView.addView(this);
    }

    private void setContentView(View view) {
        this.contentView = (View) view.getParent();
    }

    public void setSwipeFinish(boolean enabled) {
        this.swipeFinishEnabled = enabled;
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.swipeFinishEnabled) {
            ViewPager viewPager = findTouchedViewPager(this.viewPagers, event);
            // A pager that has scrolled past its first page keeps the gesture, so horizontal drags
            // page it instead of closing the screen.
            if (viewPager == null || viewPager.getCurrentItem() == 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int rawX = (int) event.getRawX();
                        this.lastX = rawX;
                        this.downX = rawX;
                        this.downY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Intercepts only a clearly rightward, mostly horizontal drag; with
                        // touchSlop 8 and downX 100, a move to 110 with 3px vertical drift is
                        // taken over.
                        if ((((int) event.getRawX()) - this.downX > this.touchSlop) && Math.abs(((int) event.getRawY()) - this.downY) < this.touchSlop) {
                            return true;
                        }
                        break;
                }
            } else {
                return super.onInterceptTouchEvent(event);
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeFinishEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    this.swiping = false;
                    // Scroll X is negative while the content is pulled right; with width 1000 the
                    // threshold is -300, so releasing at -350 finishes and at -200 springs back.
                    if (this.contentView.getScrollX() <= (-this.layoutWidth) * this.finishThreshold) {
                        this.shouldFinish = true;
                        animateToFinish();
                        break;
                    } else {
                        animateBack();
                        this.shouldFinish = false;
                        break;
                    }
                case MotionEvent.ACTION_MOVE:
                    int currentX = (int) event.getRawX();
                    // Finger moving right gives a negative delta, so scrollBy shifts the content
                    // right by the same amount.
                    int deltaX = this.lastX - currentX;
                    this.lastX = currentX;
                    if ((currentX - this.downX > this.touchSlop) && Math.abs(((int) event.getRawY()) - this.downY) < this.touchSlop) {
                        this.swiping = true;
                    }
                    // Scrolling stops once the finger is back left of where it went down, so the
                    // content is not pushed past its resting position.
                    if (currentX - this.downX >= 0 && this.swiping) {
                        this.contentView.scrollBy(deltaX, 0);
                        break;
                    }
                    break;
            }
            // Every event is consumed while swiping is enabled, so later moves keep arriving here.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void collectViewPagers(List<ViewPager> viewPagerList, ViewGroup parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof ViewPager) {
                viewPagerList.add((ViewPager) view);
            } else if (view instanceof ViewGroup) {
                collectViewPagers(viewPagerList, (ViewGroup) view);
            }
        }
    }

    private ViewPager findTouchedViewPager(List<ViewPager> viewPagerList, MotionEvent event) {
        if (viewPagerList == null || viewPagerList.size() == 0) {
            return null;
        }
        Rect tempRect = new Rect();
        for (ViewPager pager : viewPagerList) {
            pager.getHitRect(tempRect);
            // The point is tested in this layout's coordinates against each pager's hit rect, and
            // the first containing pager wins.
            if (tempRect.contains((int) event.getX(), (int) event.getY())) {
                return pager;
            }
        }
        return null;
    }

    @Override // android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            this.layoutWidth = getWidth();
            collectViewPagers(this.viewPagers, this);
        }
    }

    @Override // android.view.ViewGroup
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.shadowDrawable != null && this.contentView != null) {
            // The shadow sits just left of the content's left edge, as wide as the drawable and as
            // tall as the content.
            int shadowRight = this.contentView.getLeft();
            int shadowLeft = shadowRight - this.shadowDrawable.getIntrinsicWidth();
            int shadowTop = this.contentView.getTop();
            int shadowBottom = this.contentView.getBottom();
            this.shadowDrawable.setBounds(shadowLeft, shadowTop, shadowRight, shadowBottom);
            this.shadowDrawable.draw(canvas);
        }
    }

    private void animateToFinish() {
        // Distance still to travel to fully off screen; with width 1000 and scroll X -350 it is
        // 650, giving a 195ms animation that ends at scroll X -999.
        int targetDelta = this.layoutWidth + this.contentView.getScrollX();
        int dist = Math.round(Math.abs(targetDelta) * this.settleRatio);
        this.scroller.startScroll(this.contentView.getScrollX(), 0, (-targetDelta) + 1, 0, dist);
        postInvalidate();
    }

    private void animateBack() {
        int originalX = this.contentView.getScrollX();
        // Duration equals the pixels to travel, so a -200 offset returns to 0 over 200ms.
        this.scroller.startScroll(this.contentView.getScrollX(), 0, -originalX, 0, Math.abs(originalX));
        postInvalidate();
    }

    @Override // android.view.View
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            this.contentView.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            // Each frame requests another redraw so computeScroll keeps being called until the
            // scroller stops.
            postInvalidate();
            // On the step that reaches the final position the scroller reports finished, and the
            // activity is closed only if the release passed the threshold.
            if (this.scroller.isFinished() && this.shouldFinish) {
                this.activity.finish();
            }
        }
    }
}
