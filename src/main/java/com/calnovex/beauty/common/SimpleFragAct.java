/*
 * Generic page that shows any fragment. Callers build FragActParams and go through start or
 * createIntent. onCreate reads the params back, the layout and title bar follow them, and the
 * fragment is added once into R.id.container. Back presses are offered to a SimpleFrag before the
 * activity handles them.
 */
package com.calnovex.beauty.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ui.TitleBarView;

import java.io.Serializable;

/**
 * Hosts one fragment under a title bar. The fragment class, title and flags come in the
 * "key_param" extra, the fragment's arguments in "key_bundle".
 */
public class SimpleFragAct extends BaseActivity {

    static final String KEY_PARAM = "key_param";
    static final String KEY_BUNDLE = "key_bundle";

    /**
     * Null if the activity was started without the KEY_PARAM extra, and getLayoutId would then
     * fail, so always start it through createIntent.
     */
    FragActParams params;
    Fragment fragment;

    public static void start(Context context, FragActParams params) {
        context.startActivity(createIntent(context, params));
    }

    public static Intent createIntent(Context context, FragActParams params) {
        Intent intent = new Intent(context, SimpleFragAct.class);
        // Serialization drops the transient bundle, hence the separate extra below.
        intent.putExtra(KEY_PARAM, params);
        if (params.bundle != null) {
            intent.putExtra(KEY_BUNDLE, params.bundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which asks getLayoutId.
        params = (FragActParams) getIntent().getSerializableExtra(KEY_PARAM);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // The translucent layout is picked when requested. Both layouts must contain R.id.titlebar
        // and R.id.container.
        return params.translucent ? R.layout.common_act_translucent : R.layout.common_act;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.titlebar);
        // A non-zero titleRes wins over the title text.
        titleBar.setTitleText(params.titleRes != 0 ? getString(params.titleRes) : params.title);
        // For example, showToolbar true with hideToolbar true hides the bar, and so does
        // showToolbar false.
        titleBar.setVisibility(params.showToolbar && !params.hideToolbar ? View.VISIBLE : View.GONE);
        // A restored activity already holds its fragment.
        fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            // The arguments come from the separate extra and are null when params.bundle was null.
            fragment = addFragment(params.fragClass, R.id.container, getIntent().getBundleExtra(KEY_BUNDLE));
        }
        // The fragment's view is built after this, so it finds its title bar in initViews.
        if (fragment instanceof SimpleFrag) {
            ((SimpleFrag) fragment).setTitleBar(titleBar);
        }
    }

    /**
     * A SimpleFrag handles back first (onBackPressed returns true when it did).
     */
    @Override
    public void onBack() {
        // Otherwise falls through to BaseActivity's default back handling.
        if (fragment instanceof SimpleFrag && ((SimpleFrag) fragment).onBackPressed()) {
            return;
        }
        super.onBack();
    }

    /**
     * What SimpleFragAct shows: the fragment class, the title (text or string resource) and the
     * title-bar flags. The arguments bundle travels as its own extra, Bundle not being Serializable.
     */
    public static class FragActParams implements Serializable {
        public String title;
        public int titleRes;
        public Class<? extends Fragment> fragClass;
        /**
         * Not serialized, so it is null in params read back from the intent; initView reads the
         * extra instead.
         */
        public transient Bundle bundle;
        /** The title bar shows when showToolbar is true and hideToolbar false. */
        public boolean showToolbar = true;
        public boolean hideToolbar;
        /**
         * Carried with the params but not read by this activity.
         */
        public boolean hideTabs;
        public boolean translucent;

        public FragActParams(String title, Class<? extends Fragment> fragClass) {
            this(title, fragClass, null);
        }

        public FragActParams(int titleRes, Class<? extends Fragment> fragClass) {
            this(titleRes, fragClass, null);
        }

        public FragActParams(String title, Class<? extends Fragment> fragClass, Bundle bundle) {
            this.title = title;
            this.fragClass = fragClass;
            this.bundle = bundle;
        }

        public FragActParams(int titleRes, Class<? extends Fragment> fragClass, Bundle bundle) {
            // The cast selects the String constructor. The title stays null, so titleRes decides
            // the title.
            this((String) null, fragClass, bundle);
            this.titleRes = titleRes;
        }

        public void setShowsTitleBar(boolean show) {
            showToolbar = show;
        }

        public void setHideToolbar(boolean hide) {
            hideToolbar = hide;
        }

        public void setHideTabs(boolean hide) {
            hideTabs = hide;
        }

        public void setTranslucent(boolean translucent) {
            this.translucent = translucent;
        }
    }
}
