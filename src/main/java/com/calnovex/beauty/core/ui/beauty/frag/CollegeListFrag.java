/*
 * Shows a paged list of articles for one subject. start packs the SubjectEntity into the fragment
 * arguments and opens the fragment inside SimpleFragAct, using the subject title as the screen
 * title. onInitData reads the subject back before any load, so createLoadTask can request each
 * page by subject id. The CommonListFrag base drives paging: it calls createLoadTask for each
 * page, unwraps each response with extractItems and renders the items through createAdapter, and a
 * tap opens the article's detail screen.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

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
import com.calnovex.beauty.common.SimpleFragAct.FragActParams;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.SubjectEntity;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.ui.beauty.adapter.CourseAdapter;

import java.util.List;

public class CollegeListFrag extends CommonListFrag {

    private static final String SUBJECT_KEY = "subject";

    private SubjectEntity subject;

    /**
     * subject must be non-null, because its title is read here; it travels as a Serializable under
     * SUBJECT_KEY.
     */
    public static void start(Context context, SubjectEntity subject) {
        FragActParams params = new FragActParams(subject.title, CollegeListFrag.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SUBJECT_KEY, subject);
        params.bundle = bundle;
        SimpleFragAct.start(context, params);
    }


    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // This must run before createLoadTask, which dereferences subject.id without a check.
        subject = (SubjectEntity) getArguments().getSerializable(SUBJECT_KEY);
        setDividerAndHeader(getResources().getDrawable(R.drawable.list_divider), 10, true);
    }

    @Override
    protected LoadTask createLoadTask(int page, RequestListener listener) {
        return BeautyApi.getInfosBySubject(subject.id, page, listener);
    }

    @Override
    protected ItemAdapter createAdapter(List datas) {
        return new CourseAdapter(context, datas, R.layout.college_list_item);
    }

    @Override
    protected List extractItems(PagedResponse pagedResponse) {
        ArticleListResponse response = (ArticleListResponse) pagedResponse;
        return response.articles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used unchanged as an index into the adapter's item list.
        BeautyEntity detail = (BeautyEntity) getAdapter().getItems().get(position);
        BeautyDetailAct.start(context, detail);
    }

}
