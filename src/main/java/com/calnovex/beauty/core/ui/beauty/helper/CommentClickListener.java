/*
 * Opens the reply input for a tapped comment in a CommentListHelper's list. Before that, if the
 * helper's userId is still 0, it is filled from the current user when one is logged in.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.view.View;
import android.widget.AdapterView;

import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.UserInfo;

class CommentClickListener implements AdapterView.OnItemClickListener {
    final CommentListHelper helper;

    CommentClickListener(CommentListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the adapter's item list.
        CommentEntity comment = helper.adapter.getItems().get(position);
        if (helper.userId == 0) {
            UserInfo user = UserApi.getCurrentUser();
            if (user != null) {
                helper.userId = user.id;
            }
        }
        helper.inputBox.showReplyInput(comment, comment);
    }
}
