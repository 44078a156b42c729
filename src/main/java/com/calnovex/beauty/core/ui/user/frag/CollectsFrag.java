/*
 * Shows the user's collected articles in a swipeable list built on CommonListFrag, which calls
 * createLoadTask, extractItems and createAdapter to fetch and display them. A swipe menu reaches
 * deleteCollect through the same-package hook, which sends an uncollect request unless the device
 * is offline or deleting is set. A receiver for the collect-count action lives as long as the
 * fragment. On destroy the fragment cancels the pending request, unregisters that receiver, saves
 * the ids still in the adapter through UserApi and broadcasts the same action.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.util.net.listener.RequestListener;
import com.android.util.net.task.LoadTask;
import com.android.util.device.NetworkUtils;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.receiver.BaseReceiver;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.user.adapter.BeautyHorizontalAdapter;

import common.widget.ptr.material.SwipeRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CollectsFrag extends CommonListFrag {
    /**
     * Kept only so onDestroy can cancel an uncollect request that is still running.
     */
    private LoadTask deleteRequest;
    boolean deleting;

    // 供同包的回调类调用
    static void callDeleteCollect(CollectsFrag frag, BeautyEntity entity) {
        frag.deleteCollect(entity);
    }

    public static SimpleFragAct.FragActParams createParams() {
        return new SimpleFragAct.FragActParams("我的收藏", CollectsFrag.class);
    }

    public static void start(Context context) {
        SimpleFragAct.start(context, createParams());
    }

    private BaseReceiver collectReceiver;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        setDividerAndHeader(getResources().getDrawable(R.drawable.list_divider), 10, true);
        SwipeRefreshListView listView = getRefreshListView();
        listView.setSwipeEnabled(true);
        // Swiping is switched on and given a menu creator and a menu click handler, both of which
        // hold this fragment.
        listView.setMenuCreator(new CollectsMenuCreator(CollectsFrag.this));
        listView.setOnMenuItemClickListener(new CollectsMenuItemClick(this));
        adjustTopLocatorMargin();
        getLoadingBar().emptyMessage = "没有收藏的话题";
        // Kept so onDestroy can unregister it; the action string is the same one onDestroy
        // broadcasts.
        collectReceiver = new CollectsReceiver(this, "com.calnovex.beauty.intent.action.user.collectCount").register(context);
    }

    @Override
    protected LoadTask createLoadTask(int pageindex, RequestListener listener) {
        // The page index is ignored, so every load asks UserApi.fetchCollects for the whole
        // collect list.
        return UserApi.fetchCollects(listener);
    }

    @Override
    protected ItemAdapter createAdapter(List dataList) {
        return new BeautyHorizontalAdapter(context, dataList,
                R.layout.beauty_list_h);
    }

    @Override
    protected List extractItems(PagedResponse pageResult) {
        // The cast requires the response for this list to be an ArticleListResponse; its articles
        // become the list items.
        ArticleListResponse response = ((ArticleListResponse) pageResult);
        return response.articles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        BeautyEntity item = (BeautyEntity) getAdapter().getItems().get(position);
        BeautyDetailAct.start(context, item);
    }

    private void deleteCollect(final BeautyEntity entity) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(R.string.net_noconnection);
            return;
        }
        if (deleting) {
            return;
        }

        // The callback receives both this fragment and the entity, so it can act on that item when
        // the response arrives.
        deleteRequest = UserApi.setItemCollected(entity.id,0,new CollectDeleteCallback(this,entity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deleteRequest != null) {
            deleteRequest.cancel();
        }
        if (collectReceiver != null) {
            collectReceiver.unregister(context);
        }

        // Stores the ids of the items still in the adapter, in list order; for example, items with
        // ids 7, 3 and 9 store [7, 3, 9], and an empty adapter stores an empty list. The receiver
        // has already been unregistered above, before this broadcast goes out.
        if (getAdapter() != null) {
            List items = getAdapter().getItems();
            ArrayList<Integer> ids = new ArrayList<>();
            for(int i=0;i<items.size();i++){
                ids.add(((BeautyEntity)items.get(i)).id);
            }
            UserApi.saveCollectIds(ids);
            context.sendBroadcast(new Intent("com.calnovex.beauty.intent.action.user.collectCount"));
        }
    }
}
