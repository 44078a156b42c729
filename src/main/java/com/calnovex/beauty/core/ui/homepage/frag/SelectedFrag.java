/*
 * Shows a paged, image-only list of subjects from BeautyApi.getBeautyByPage, drawn by
 * ImageOnlyAdapter with img_list_item rows and taken from ItemListResponse.items. A tap opens
 * SelectListFrag for the tapped subject, which lists that subject's articles.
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
import com.calnovex.beauty.core.api.response.ItemListResponse;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.SubjectEntity;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.ui.homepage.adapter.ImageOnlyAdapter;

import java.util.List;

public class SelectedFrag extends CommonListFrag {

    @Override
    protected void onInitData(Bundle savedInstanceState) {

    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener callback) {
        return BeautyApi.getBeautyByPage(page, callback);
    }

    @Override
    protected ItemAdapter createAdapter(List items) {
        return new ImageOnlyAdapter(context, items, R.layout.img_list_item);
    }

    @Override
    protected List extractItems(PagedResponse resp) {
        ItemListResponse apiResp = (ItemListResponse) resp;
        return apiResp.items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        List<SubjectEntity> items = getAdapter().getItems();
        SelectListFrag.start(context, items.get(position));
    }
}
