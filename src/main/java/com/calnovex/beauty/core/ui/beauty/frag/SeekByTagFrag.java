/*
 * Lists the articles that carry one tag, in a horizontal-item layout, with search-bar clicks
 * handled in onClick. start puts the LabelEntity in the arguments under "TAG". onInitData reads
 * it, applies the header and margin settings and shows the tag name in the title bar; it must come
 * before createLoadTask, which requests pages by tag id. CommonListFrag pages the results through
 * extractItems and createAdapter. Tapping an item opens its detail, and the search button starts a
 * SeekResultFrag when the query is not empty.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.android.util.view.ViewUtils;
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
import com.calnovex.beauty.core.ui.user.adapter.BeautyHorizontalAdapter;

import java.util.List;

public class SeekByTagFrag extends CommonListFrag implements View.OnClickListener {

    /**
     * TagCategoryListFrag.createArguments writes the same key, so arguments built there are read
     * correctly here.
     */
    private static final String TAG_KEY = "TAG";

    private LabelEntity tag;
    private EditText input;

    public static void start(Context context, LabelEntity label) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_KEY, label);
        // The title is left empty here because onInitData replaces it with the tag name.
        FragActParams params = new FragActParams("", SeekByTagFrag.class);
        params.bundle = bundle;
        SimpleFragAct.start(context, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seek_result_back:
                finishSelf();
                break;

            // An empty query does nothing; otherwise a new result screen opens on top of this one.
            case R.id.seek_result_sure:
                String key = ViewUtils.getText(input);
                if (!TextUtils.isEmpty(key)) {
                    SeekResultFrag.start(context, key);
                }
                break;
            case R.id.delete_text:
                input.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        tag = (LabelEntity) getArguments().getSerializable(TAG_KEY);
        enableHeaderDividers();
        adjustTopLocatorMargin();
        // tag must be non-null at this point, because its name is read without a check.
        getTitleBar().setTitleText(tag.name);
    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener listener) {
        return BeautyApi.getInfosByTag(tag.id, page, listener);
    }

    @Override
    protected ItemAdapter createAdapter(List datas) {
        return new BeautyHorizontalAdapter(context, datas, R.layout.beauty_list_h);
    }

    @Override
    protected List extractItems(PagedResponse pagedResponse) {
        ArticleListResponse response = (ArticleListResponse) pagedResponse;
        return response.articles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter items directly.
        BeautyEntity detail = (BeautyEntity) getAdapter().getItems().get(position);
        BeautyDetailAct.start(context, detail);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
