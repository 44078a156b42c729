/*
 * Shows a paged ranking of articles as image banners and takes no arguments. onInitData adds the
 * subject_title header and the list divider settings. CommonListFrag then calls createLoadTask for
 * each page against BeautyApi.getBeautyRanking, unwraps the articles with extractItems and renders
 * them through a BannerAdapter. Tapping a banner opens that article's detail.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.util.net.task.LoadTask;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.ui.beauty.adapter.BannerAdapter;

import java.util.List;

public class SubjectFrag extends CommonListFrag {

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // The title view joins the header group before the divider and header settings are
        // applied.
        addToHeaderGroup(View.inflate(context, R.layout.subject_title, null));
        setDividerAndHeader(getResources().getDrawable(R.drawable.list_divider), 10, true);
    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener listener) {
        return BeautyApi.getBeautyRanking(page, listener);
    }

    @Override
    protected ItemAdapter createAdapter(List datas) {
        return new BannerAdapter(context, datas, R.layout.img_list_item);
    }

    @Override
    protected List extractItems(PagedResponse pagedResponse) {
        ArticleListResponse response = (ArticleListResponse) pagedResponse;
        return response.articles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter items directly, as in the other list screens here.
        BeautyEntity detail = (BeautyEntity) getAdapter().getItems().get(position);
        BeautyDetailAct.start(context, detail);
    }

}
