/*
 * Displays a fixed list of products handed in by the caller, with no network request. start stores
 * the SelectionList in the arguments and opens the fragment in SimpleFragAct. initViews reads the
 * list back, styles the common ListView and binds a ProductAdapter over its items. The gaps
 * between items come from a transparent divider whose height equals the side padding.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.util.device.DensityUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.BaseFragment;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.SimpleFragAct.FragActParams;
import com.calnovex.beauty.core.ui.beauty.adapter.ProductAdapter;
import com.calnovex.beauty.core.ui.beauty.helper.SelectionList;

public class ProductListFrag extends BaseFragment {

    private static final String PRODUCTS_KEY = "products";


    public static void start(Context context, SelectionList products) {
        FragActParams params = new FragActParams("提及产品", ProductListFrag.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRODUCTS_KEY, products);
        params.bundle = bundle;
        SimpleFragAct.start(context, params);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_listview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SelectionList selectionList = (SelectionList) getArguments().getSerializable(PRODUCTS_KEY);
        ListView listView = (ListView) findView(R.id.listview);
        listView.setBackgroundColor(getResources().getColor(R.color.c_F5F5F5));
        // One 10dp value, converted to pixels, serves as both the left and right padding and the
        // divider height, so the gaps between items match the side margins.
        int padding = DensityUtils.dpToPx(context, 10.0F);
        listView.setPadding(padding, 0, padding, 0);
        listView.setDivider(getResources().getDrawable(R.drawable.transparent));
        listView.setDividerHeight(padding);
        // A 1px transparent header is added and header dividers are enabled, so a divider-sized
        // gap also appears above the first item and not only between items.
        View split = new View(context);
        split.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        split.setBackgroundColor(Color.TRANSPARENT);
        listView.addHeaderView(split);
        listView.setHeaderDividersEnabled(true);
        listView.setAdapter(new ProductAdapter(context,selectionList.items,R.layout.product_item));
    }

    /**
     * Enables header dividers, first adding the same 1px transparent header that initViews builds
     * when the list has no header yet, so a list that already has a header gets no second one.
     */
    protected void ensureHeaderDivider(ListView listView) {
        int count = listView.getHeaderViewsCount();
        if (count > 0) {
            listView.setHeaderDividersEnabled(true);
        } else {
            View split = new View(context);
            split.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
            split.setBackgroundColor(Color.TRANSPARENT);
            listView.addHeaderView(split);
            listView.setHeaderDividersEnabled(true);
        }
    }
}
