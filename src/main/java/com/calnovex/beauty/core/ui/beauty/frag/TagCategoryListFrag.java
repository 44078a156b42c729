/*
 * Lists the articles for one tag, either as a pager page inside TagCategoryFrag or on its own.
 * createArguments builds the argument bundle that both the pager and start use. onInitData reads
 * the tag and takes the hosting activity as the Refreshable when it implements that interface.
 * Each createLoadTask first notifies that Refreshable, then requests the page of articles for the
 * tag id.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.android.util.net.task.LoadTask;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.SimpleFragAct.FragActParams;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.ui.beauty.adapter.ArticleAdapter;
import com.calnovex.beauty.core.ui.beauty.helper.Refreshable;

import java.util.List;

public class TagCategoryListFrag extends CommonListFrag {

    private static final String TAG_KEY = "TAG";

    private LabelEntity tag;

    private Refreshable listener;

    public static Bundle createArguments(LabelEntity tag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_KEY, tag);
        return bundle;
    }

    /**
     * This opens SeekByTagFrag, which reads its tag from the same "TAG" key, so the bundle built
     * by createArguments fits it.
     */
    public static void start(Context context, LabelEntity tag) {
        FragActParams params = new FragActParams("", SeekByTagFrag.class);
        params.bundle = createArguments(tag);
        SimpleFragAct.start(context, params);
    }

    /**
     * onInitData overwrites a listener set here when the host activity implements Refreshable;
     * otherwise the listener is kept.
     */
    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        tag = (LabelEntity) getArguments().getSerializable(TAG_KEY);
        enableHeaderDividers();
        adjustTopLocatorMargin();
        FragmentActivity activity = getActivity();
        if(activity instanceof Refreshable){
            this.listener = (Refreshable)activity;
        }
    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener listener) {
        // The null check covers the case where neither setListener nor the activity supplied a
        // listener.
        if (this.listener != null) {
            this.listener.refresh();
        }
        // listener here is the request-callback parameter, not the Refreshable field used above.
        return BeautyApi.getInfosByTag(tag.id, page, listener);
    }

    @Override
    protected ItemAdapter createAdapter(List datas) {
        return new ArticleAdapter(context, datas, com.calnovex.beauty.R.layout.beauty_list_v);
    }

    @Override
    protected List extractItems(PagedResponse pagedResponse) {
        ArticleListResponse response = (ArticleListResponse) pagedResponse;
        return response.articles;
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeautyEntity detail = (BeautyEntity) getAdapter().getItems().get(position);
        BeautyDetailAct.start(context, detail);
    }

}
