/*
 * Shows a static about screen inside SimpleFragAct: start supplies a fixed title and this class,
 * getLayoutId supplies the layout, and initViews and onClick add no behaviour of their own, so the
 * screen is just that inflated layout.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.SimpleFragAct;

/**
 * 关于我们
 */
public class AboutFrag extends SimpleFrag implements View.OnClickListener {
    public static void start(Context context) {
        SimpleFragAct.start(context, new SimpleFragAct.FragActParams(
                "关于我们", AboutFrag.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_about_frag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
