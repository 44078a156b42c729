/*
 * A FragmentActivity base that adds swipe-to-close when shouldEnableSwipe allows it, by inflating
 * a SwipeBackLayout and attaching it during onCreate. Every startActivity slides the new activity
 * in from the right. finish slides out only when swipe was enabled. shouldEnableSwipe both returns
 * its decision and stores it in swipeEnabled, which finish reads later.
 */
package com.calnovex.beauty.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.calnovex.beauty.R;
import com.calnovex.beauty.core.ui.TabAct;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;

import common.widget.SwipeBackLayout;

public class SwipeBackActivity extends FragmentActivity {

    /**
     * Intent extra read by shouldEnableSwipe for SimpleFragAct; it defaults to false when absent.
     */
    protected static final String SWIPE_FINISH_KEY = "SWIPE_FINISH";

    /**
     * Null when swipe is off, so setSwipeFinishEnabled then does nothing.
     */
    protected SwipeBackLayout swipeLayout;
    private boolean swipeEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldEnableSwipe()) {
            swipeLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
            swipeLayout.attachToActivity(this);
        }
    }

    protected void setSwipeFinishEnabled(boolean enabled) {
        if (swipeLayout != null) {
            swipeLayout.setSwipeFinish(enabled);
        }
    }

    /**
     * 判断当前 act 是否使用右滑关闭功能。
     * TabAct 不使用；SimpleFragAct 由启动参数决定；
     * BeautyDetailAct 使用；其它 act 不使用。
     *
     * @return 是否使用右滑关闭
     */
    protected boolean shouldEnableSwipe() {
        boolean result = false;
        // For TabAct swipeEnabled is not assigned and keeps its default, false.
        if (this instanceof TabAct) {
            // TabAct 不使用右滑关闭
            result = false;
        } else {
            if (this instanceof SimpleFragAct) {
                // 由启动参数决定是否使用右滑关闭
                result = getIntent().getBooleanExtra(SWIPE_FINISH_KEY, false);
            } else if (this instanceof BeautyDetailAct) {
                // BeautyDetailAct 使用右滑关闭
                result = true;
            }
            // Stored for finish; a subclass that overrides this method without calling super
            // leaves it false.
            swipeEnabled = result;
        }

        return result;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applies to every activity launched from this one or its subclasses.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.anim_none);
    }

    @Override
    public void finish() {
        super.finish();
        if (swipeEnabled) {
            // Enter animation 0 means no animation for the activity being returned to.
            overridePendingTransition(0, R.anim.base_slide_right_out);
        }
    }
}
