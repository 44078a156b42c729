/*
 * Collects free-text feedback and sends it through UserApi.submitFeedback. A click on the button
 * trims the text, rejects empty or blank input with a toast, and otherwise calls submit. submit
 * checks connectivity and the submitting flag, shows loading and starts the request with a
 * FeedbackCallback that holds this fragment. When the edit box is not visible, the same button
 * closes the fragment instead, and onDestroy cancels any pending request.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.util.net.task.LoadTask;
import com.android.util.device.NetworkUtils;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.user.api.UserApi;

/**
 * 问题反馈
 */
public class FeedbackFrag extends SimpleFrag implements View.OnClickListener {
    public static SimpleFragAct.FragActParams createParams() {
        return new SimpleFragAct.FragActParams(R.string.fb_suggestion, FeedbackFrag.class);
    }

    public static void start(Context context) {
        SimpleFragAct.start(context, createParams());
    }

    EditText contentEdit;
    TextView submitButton;
    /**
     * Kept so onDestroy can cancel the request if the fragment is destroyed while it is still
     * running.
     */
    private LoadTask submitRequest;
    boolean submitting;
    View successView;

    @Override
    protected int getLayoutId() {
        return R.layout.user_feedback_frag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        contentEdit = (EditText) findView(R.id.feedback_layout_editview);
        submitButton = (TextView) findView(R.id.btn);
        bindClick(R.id.btn, this);
        successView = findView(R.id.fb_submit_success);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (submitRequest != null) {
            submitRequest.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // The edit box's visibility decides what the button does: if it is visible, the
                // click submits; otherwise it finishes the fragment.
                if (contentEdit.getVisibility() == View.VISIBLE) {
                    String content = contentEdit.getText().toString();

                    // Input such as three spaces passes the first check but trims to empty, so it
                    // is rejected the same way as an empty box; only trimmed text is submitted.
                    if (TextUtils.isEmpty(content)
                            || TextUtils.isEmpty(content.trim())) {
                        ToastUtils.show(R.string.fb_empty_tip);
                        break;
                    }
                    submit(content.trim());
                } else {
                    finishSelf();
                }
                break;
        }
    }

    private void submit(String content) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(R.string.net_noconnection);
            return;
        }
        if (submitting) {
            return;
        }
        showLoading();
        submitRequest = UserApi.submitFeedback(content, new FeedbackCallback(this));
    }

}
