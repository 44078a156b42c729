/*
 * Lists the articles of one subject, paged through BeautyApi.getInfosBySubject with ArticleAdapter
 * rows. start packs the SubjectEntity into the argument bundle and opens this fragment inside
 * SimpleFragAct; onInitData reads it back and titles the bar with it, and createLoadTask uses its
 * id. Tapping an article opens BeautyDetailAct, and the titlebar back id finishes the fragment.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.util.net.task.LoadTask;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.SubjectEntity;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.ui.beauty.adapter.ArticleAdapter;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;

import java.util.List;

public class SelectListFrag extends CommonListFrag implements View.OnClickListener {

    private LoadTask requestHandle;
    private static final String ARG_SELECT = "SELECT";

    private SubjectEntity selectItem;

    /**
     * The entity goes in as a Serializable under ARG_SELECT, with an empty title string in the
     * host params; the real title is set later from the entity.
     */
    public static void start(Context context, SubjectEntity item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_SELECT, item);
        SimpleFragAct.FragActParams params = new SimpleFragAct.FragActParams("", SelectListFrag.class);
        params.bundle = bundle;
        SimpleFragAct.start(context, params);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments must hold a SubjectEntity under ARG_SELECT; createLoadTask needs its id, so it
        // has to be read here first.
        selectItem = (SubjectEntity) bundle.getSerializable(ARG_SELECT);
        getTitleBar().setTitleText(selectItem.title);
        setDividerAndHeader(getResources().getDrawable(R.drawable.list_divider), 10, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the titlebar back id is handled; other views do nothing.
            case R.id.video_port_titlebar_back:
                finishSelf();
                break;
        }
    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener callback) {
        return BeautyApi.getInfosBySubject(selectItem.id, page, callback);
    }

    @Override
    protected ItemAdapter createAdapter(List items) {
        return new ArticleAdapter(context, items, R.layout.beauty_list_v);
    }

    @Override
    protected List extractItems(PagedResponse resp) {
        ArticleListResponse apiResp = (ArticleListResponse) resp;
        return apiResp.articles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        List<BeautyEntity> beautys = getAdapter().getItems();
        BeautyEntity beauty = beautys.get(position);
        BeautyDetailAct.start(context, beauty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestHandle != null) {
            requestHandle.cancel();
        }
    }
}
