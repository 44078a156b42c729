/*
 * Fixes the order in which every page is built: orientation, then layout, then initView. Both the
 * back key and page requests go through one overridable onBack.
 */
package com.calnovex.beauty.common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the app's activities: sets getLayoutId() as content, then builds the page in initView.
 * Pages stay portrait unless isPortraitLocked returns false.
 */
public abstract class BaseActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPortraitLocked()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(getLayoutId());
        // Runs after setContentView, so initView can look up views.
        initView(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    protected boolean isPortraitLocked() {
        return true;
    }

    /**
     * The back key goes through onBack, which subclasses override to change what back does.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    public void onBack() {
        // The base activity's own back handling, which normally finishes the page.
        super.onBackPressed();
    }

    /**
     * Asked for by a web page ("taoban://callmethod/goback"): same as the back key.
     */
    public void goBack() {
        onBack();
    }

    public void finishPage() {
        finish();
    }

    /**
     * Normal (non-video) pages may be closed by a right swipe; video pages may not.
     */
    public void setNormalMode(boolean normal) {
        setSwipeFinishEnabled(normal);
    }

    public <T extends Fragment> T addFragment(Class<T> clazz, int containerId, Bundle args) {
        Fragment fragment = Fragment.instantiate(this, clazz.getName(), args);
        // Allowing state loss lets this run after the state has been saved. The commit is carried
        // out later, so the fragment is not yet attached when it is returned.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        // An unchecked cast, which holds because the fragment was created from clazz.
        return (T) fragment;
    }
}
