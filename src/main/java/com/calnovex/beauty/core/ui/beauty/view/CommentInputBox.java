/*
 * Bottom input bar for posting a comment or a reply. showReplyInput sets the reply target and
 * opens the keyboard, or sends the user to login when no user id is known. The send button checks
 * for text and a current user, and then submitComment posts through BeautyApi behind a loading
 * dialog. The returned request is kept so it can be cancelled, which also happens when the view
 * leaves the window.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.util.device.NetworkUtils;
import com.android.util.net.task.LoadTask;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.ui.beauty.helper.PairListener;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;

import common.widget.dialog.loading.LoadingDialog;

public class CommentInputBox extends RelativeLayout implements View.OnClickListener {
    int[] locationOnScreen = new int[2];
    private static final String hintText = "\u8bf7\u8bf4\u4e9b\u4ec0\u4e48\u5427...";
    boolean raised;
    int restingTop;
    EditText inputBox;
    private LoadTask pendingRequest;
    Handler handler;
    CommentEntity parentComment;
    PairListener sendListener;
    /**
     * While true, submitComment starts no new post and shows no dialog.
     */
    boolean sendInFlight;
    /**
     * Id passed to postComment as the item being commented on; it is set by setSourceId or by a
     * reply's positive infoId.
     */
    int sourceId;
    /**
     * Id of the comment being replied to, taken from the reply in showReplyInput.
     */
    int targetId;
    CommentEntity replyTo;
    /**
     * 0 until a current user is found; showReplyInput treats 0 as not logged in.
     */
    int userId;

    public CommentInputBox(Context context) {
        super(context);
        initView();
    }

    public CommentInputBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public CommentInputBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    /**
     * The current user is read before inflating, so userId is ready at once; a null user leaves it
     * at 0.
     */
    private void initView() {
        UserInfo user = UserApi.getCurrentUser();
        if (user != null) {
            this.userId = user.id;
        }
        View.inflate(getContext(), R.layout.comment_sendbar_layout, this);
        findViewById(R.id.send_button).setOnClickListener(this);
        this.inputBox = (EditText) findViewById(R.id.input_box);
        this.inputBox.setOnTouchListener(new CommentInputTouchListener(this));
        this.handler = new Handler();
        getViewTreeObserver().addOnGlobalLayoutListener(new CommentInputLayoutListener(this));
    }

    /**
     * Re-reads the current user's id; with no user, the previous id is kept.
     */
    public void refreshUserId() {
        UserInfo user = UserApi.getCurrentUser();
        if (user != null) {
            this.userId = user.id;
        }
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void showReplyInput(CommentEntity comment, CommentEntity reply) {
        this.replyTo = reply;
        this.parentComment = comment;
        // A positive infoId overrides the id from setSourceId; otherwise the earlier source is
        // kept.
        if (this.replyTo.infoId > 0) {
            this.sourceId = this.replyTo.infoId;
        }
        this.targetId = this.replyTo.id;
        // The reply fields are already set when a logged-out user is sent to login, so they stay
        // set afterwards.
        if (this.userId == 0) {
            LoginFrag.start(getContext(), null);
            return;
        }
        this.inputBox.setText("");
        this.inputBox.setHint("\u56de\u590d" + this.replyTo.user.nickname);
        setVisibility(View.VISIBLE);
        this.inputBox.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.inputBox, 0);
    }

    public void setOnCommentSendListener(PairListener pairListener) {
        this.sendListener = pairListener;
    }

    @Override
    public void onClick(View view) {
        String text = this.inputBox.getText().toString();
        // Text made only of whitespace counts as empty and just shows a toast.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            ToastUtils.show("\u4eb2\uff0c\u4f60\u8fd8\u6ca1\u6709\u5199\u8bc4\u8bba\u54e6~");
            return;
        }
        UserInfo user = UserApi.getCurrentUser();
        // The current user is re-read at send time, and userId is refreshed from it.
        if (user == null) {
            LoginFrag.start(getContext(), null);
            return;
        }
        this.userId = user.id;
        submitComment(text);
    }

    private void submitComment(String content) {
        if (!NetworkUtils.isConnected(getContext())) {
            ToastUtils.show(R.string.net_noconnection);
            return;
        }
        // The dialog is shown only when a send starts, so a dropped call leaves no dialog behind.
        LoadingDialog dialog = this.sendInFlight ? null : LoadingDialog.show(getContext(), "\u8bc4\u8bba\u63d0\u4ea4\u4e2d");
        if (!this.sendInFlight) {
            // The target id is copied here, so the callback keeps it even if a later
            // showReplyInput changes targetId.
            int replyTargetId = this.targetId;
            // The returned task is kept so that cancelPendingRequest can cancel it.
            this.pendingRequest = BeautyApi.postComment(this.sourceId, content, this.targetId, new CommentSendCallback(this, replyTargetId, dialog));
        }
    }

    public void hideKeyboard() {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) getContext();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void cancelPendingRequest() {
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPendingRequest();
    }
}
