/*
 * Category screen with a search bar, a grid of tag icons and, below them, a list of loved
 * articles. onInitData builds the headers, binds an empty TagIconAdapter and fills it from the
 * sort tag cache. Each list load then goes through createLoadTask, which also starts a tag-list
 * request. tags is package-visible, and both the grid's click listener and the tag-list callback
 * receive this fragment. Tapping the search bar opens SeekFrag with tabs hidden.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.util.device.NetworkUtils;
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
import com.calnovex.beauty.core.ui.beauty.adapter.TagIconAdapter;

import java.util.ArrayList;
import java.util.List;

public class SortFrag extends CommonListFrag implements View.OnClickListener {

    /**
     * Each showCachedTags call reassigns this to the latest sort-tag cache.
     */
    List<LabelEntity> tags;
    private GridView tagGrid;
    private TagIconAdapter tagAdapter;
    private LoadTask loader;
    /**
     * Guards against a second tag-list request in loadTagList.
     */
    boolean loadingTags;
    private final int loadType = 1;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        addToHeaderGroup(View.inflate(context, R.layout.sort_title, null));
        // The divider cleared here is set again by setDividerAndHeight further down, after the tag
        // header has been added.
        getRefreshListView().setDivider(null);
        bindClick(R.id.searchBar, this);
        //tagHeader
        View header = View.inflate(context, R.layout.sort_list_header, null);
        addHeaderView(header);

        // The grid sits inside a list header view, so it scrolls together with the article list.
        tagGrid = (GridView) header.findViewById(R.id.tagArray);
        // The grid starts empty; showCachedTags fills it from the sort tag cache.
        tagAdapter = new TagIconAdapter(context, new ArrayList<LabelEntity>(), R.layout.sort_head_item);
        tagGrid.setAdapter(tagAdapter);
        tagGrid.setOnItemClickListener(new SortTagClickListener(this));
        setDividerAndHeight(getResources().getDrawable(R.drawable.list_divider), 10);
        // This runs after tagAdapter is created, because showCachedTags writes into it.
        showCachedTags();
    }


    /**
     * Called from every createLoadTask. It fetches the tag list when online and loadingTags is
     * false, and keeps the task so onDestroy can cancel it.
     */
    private void loadTagList() {
        if (NetworkUtils.isConnected(context) && !loadingTags) {
            loader = BeautyApi.getTagList(loadType, new SortLoadCallback(this));
        }
    }

    final void showCachedTags() {
        tags = BeautyApi.loadSortTagCache();
        // An empty cache changes nothing: the grid stays empty and no list adapter is forced.
        if (!tags.isEmpty()) {
            tagAdapter.updateItems(tags);
            // When cached tags exist but no article adapter has been set yet, an empty
            // ArticleAdapter is installed before setShowStatus(false) is applied.
            if (getAdapter() == null) {
                setAdapter(createAdapter(new ArrayList()));
            }
            setShowStatus(false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchBar:
                // SeekFrag gets a null title, and tabs are hidden on that screen.
                FragActParams params = new FragActParams(null, SeekFrag.class);
                params.setHideTabs(true);
                SimpleFragAct.start(getContext(), params);
                break;
            default:
                break;
        }
    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener listener) {
        // Each load starts two requests: the tag list through loadTagList and the loved articles through
        // the returned task. page is not used.
        loadTagList();
        return BeautyApi.getLovedInfos(listener);
    }

    @Override
    protected ItemAdapter createAdapter(List datas) {
        return new ArticleAdapter(context, datas, R.layout.beauty_list_v);
    }

    @Override
    protected List extractItems(PagedResponse pagedResponse) {
        // Only the article response feeds the list; tag results arrive through SortLoadCallback
        // instead.
        ArticleListResponse response = (ArticleListResponse) pagedResponse;
        return response.articles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeautyEntity detail = (BeautyEntity) getAdapter().getItems().get(position);
        BeautyDetailAct.start(context, detail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the last tag-list task is held and cancelled here; the article task comes from
        // createLoadTask and is handled by CommonListFrag.
        if (loader != null) {
            loader.cancel();
        }
    }
}
