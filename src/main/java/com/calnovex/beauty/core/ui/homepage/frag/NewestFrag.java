/*
 * Shows a paged article list fetched with BeautyApi.getRecommendInfos and drawn by ArticleAdapter
 * with beauty_list_v rows, supplying CommonListFrag's hooks for the request, the adapter and the
 * item list. A tap opens BeautyDetailAct for the tapped article.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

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
import com.calnovex.beauty.core.ui.beauty.adapter.ArticleAdapter;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;

import java.util.List;

public class NewestFrag extends CommonListFrag {

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        setDividerAndHeader(getResources().getDrawable(R.drawable.list_divider), 10, true);
    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener callback) {
        // The page number given to this hook goes unchanged to getRecommendInfos, which differs
        // from RecommendFrag's getLatestInfos.
        return BeautyApi.getRecommendInfos(page, callback);
    }

    @Override
    protected ItemAdapter createAdapter(List items) {
        return new ArticleAdapter(context, items, R.layout.beauty_list_v);
    }

    @Override
    protected List extractItems(PagedResponse resp) {
        // The response must be an ArticleListResponse; any other type fails the cast.
        ArticleListResponse apiResp = (ArticleListResponse) resp;
        return apiResp.articles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        List<BeautyEntity> beautys = getAdapter().getItems();
        // position indexes the adapter's current items directly.
        BeautyEntity beauty = beautys.get(position);
        BeautyDetailAct.start(context, beauty);
    }

}
