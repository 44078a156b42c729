/*
 * Hosts the user's comment list, placed in the commentList container, together with a
 * CommentInputBox. The list's helper is a UserCommentCallback that holds this fragment, so clicks
 * and replies in the list reach this screen. onDestroy asks the input box to cancel any request it
 * still has pending.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Context;
import android.os.Bundle;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.ui.beauty.view.CommentInputBox;

public class UserCommentFrag extends SimpleFrag {

    public static SimpleFragAct.FragActParams createParams() {
        return new SimpleFragAct.FragActParams("回复我的",
                UserCommentFrag.class);
    }

    public static void start(Context context) {
        SimpleFragAct.start(context, createParams());
    }

    CommentInputBox inputBox;

    @Override
    protected int getLayoutId() {
        return R.layout.user_comment_frag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        replaceFragment(R.id.commentList, UserCommentListFrag.class, null)
                .setHelper(new UserCommentCallback(this));
        inputBox = (CommentInputBox) findView(R.id.commentInputBox);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inputBox != null) {
            inputBox.cancelPendingRequest();
        }
    }

}
