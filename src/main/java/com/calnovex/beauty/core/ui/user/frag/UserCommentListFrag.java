/*
 * Loads the current user's comments five per page through BeautyApi.getMyComments, using
 * CommonListFrag's load, extract and adapter hooks. A helper set by the parent screen becomes each
 * CommentAdapter's reply listener and also receives item clicks. Every successful page resets the
 * stored comment count to zero through UserApi.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.util.net.listener.RequestListener;
import com.android.util.net.task.LoadTask;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.api.response.CommentListResponse;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.ui.beauty.helper.OnPairChangeListener;
import com.calnovex.beauty.core.ui.beauty.adapter.CommentAdapter;

import java.util.List;

public class UserCommentListFrag extends CommonListFrag {

    private OnPairChangeListener helper;
    private CommentAdapter commentAdapter;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        setDividerAndHeader(getResources().getDrawable(R.drawable.list_divider), 10, true);
        setPageSize(5);
    }

    @Override
    protected LoadTask createLoadTask(int pageindex, RequestListener listener) {
        return BeautyApi.getMyComments(pageindex, listener);
    }

    @Override
    protected ItemAdapter createAdapter(List dataList) {
        commentAdapter = new CommentAdapter(context, dataList,
                R.layout.user_comment_item);
        // The adapter takes the helper as it is when the adapter is created, so setHelper must run
        // first; a later call reaches onItemClick but not this adapter.
        commentAdapter.setReplyListener(helper);
        return commentAdapter;
    }

    @Override
    protected List extractItems(PagedResponse pageResult) {
        CommentListResponse response = (CommentListResponse) pageResult;
        if (response.success) {
            // Any successful page resets the count to 0, not just the first one; a failed response
            // leaves the count unchanged and still returns its items.
            UserApi.setCommentCount(0);
        }
        return response.items;
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommentEntity entity = (CommentEntity) getAdapter().getItems().get(position);
        if (helper != null) {
            // The clicked comment is passed as both arguments of onPairChanged.
            helper.onPairChanged(entity, entity);
        }
    }

    public void setHelper(OnPairChangeListener helper) {
        this.helper = helper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the helper drops the reference to the parent's callback, and any click after
        // this skips the call.
        helper = null;
    }
}
