/*
 * Shows a paged list of followed articles under the college title, hosted by SimpleFragAct with
 * its title bar shown. createLoadTask fetches one page through BeautyApi.getFollowedInfos,
 * extractItems pulls the articles out of each response, createAdapter renders them as
 * ArticleAdapter rows, and a tap opens BeautyDetailAct with the tapped entity.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.util.net.listener.RequestListener;
import com.android.util.net.task.LoadTask;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.ui.beauty.adapter.ArticleAdapter;

import java.util.List;

public class CollegeFrag extends CommonListFrag {
    public static SimpleFragAct.FragActParams getParams() {
        SimpleFragAct.FragActParams params = new SimpleFragAct.FragActParams(R.string.college_title, CollegeFrag.class);
        params.setShowsTitleBar(true);
        return params;
    }

    public static void start(Context context) {
        SimpleFragAct.start(context, getParams());
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Adds a header row that repeats the college title, then sets the list divider drawable
        // and the header settings.
        View view = View.inflate(this.context, R.layout.subject_title, null);
        ((TextView) view.findViewById(R.id.title_text)).setText(R.string.college_title);
        addToHeaderGroup(view);
        setDividerAndHeader(getResources().getDrawable(R.drawable.list_divider), 10, true);
    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener listener) {
        return BeautyApi.getFollowedInfos(page, listener);
    }

    @Override
    protected ItemAdapter createAdapter(List list) {
        return new ArticleAdapter(this.context, list, R.layout.beauty_list_v);
    }

    @Override
    protected List extractItems(PagedResponse response) {
        // The cast requires every response passed here to be an ArticleListResponse.
        return ((ArticleListResponse) response).articles;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the adapter's items directly. The whole entity is passed on, so the
        // detail page skips its id fetch.
        BeautyEntity entity = (BeautyEntity) getAdapter().getItems().get(position);
        BeautyDetailAct.start(this.context, entity);
    }
}
