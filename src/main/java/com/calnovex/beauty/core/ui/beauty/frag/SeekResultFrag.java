/*
 * Shows paged search results for a keyword, with search-bar clicks handled in onClick. start puts
 * the keyword in the arguments as a String. onInitData reads it, shows it as the title and sets
 * the loading bar's empty message before any request. createLoadTask then sends the keyword with
 * each page number to BeautyApi.searchInfos. CommonListFrag turns each response into items through
 * extractItems and renders them through createAdapter, and tapping an item opens its detail
 * screen.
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
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.ui.user.adapter.BeautyHorizontalAdapter;

import java.util.List;

public class SeekResultFrag extends CommonListFrag implements View.OnClickListener {

    private static final String KEYWORD_KEY = "KEYWORD";

    private String keyword;
    private EditText input;

    public static void start(Context context, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(KEYWORD_KEY, keyword);
        // The title is empty at launch and is replaced with the keyword in onInitData.
        FragActParams params = new FragActParams("", SeekResultFrag.class);
        params.bundle = bundle;
        SimpleFragAct.start(context, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seek_result_back:
                finishSelf();
                break;

            // A non-empty query opens another SeekResultFrag on top of the current one instead of
            // reloading this one; empty input is ignored.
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
        keyword = getArguments().getString(KEYWORD_KEY);
        getTitleBar().setTitleText(keyword);
        // Set before the first load, so a search with no matches shows this message in the loading
        // bar.
        getLoadingBar().emptyMessage = "搜索不到内容";
        enableHeaderDividers();
        adjustTopLocatorMargin();
    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener listener) {
        // The same keyword is sent for every page; only page changes between loads.
        return BeautyApi.searchInfos(keyword, page, listener);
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
