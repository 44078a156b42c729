/*
 * Tracks the feedback submit request for FeedbackFrag. submitting is true from onStart to
 * onFinish, and onFinish also hides the loading view whatever the outcome. A successful response
 * replaces the text box with the success view and relabels the button. A failed response shows the
 * server's error message, and a network error shows a generic one.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.view.View;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.net.PagedResponse;

class FeedbackCallback implements RequestListener {
    final FeedbackFrag feedbackFrag;

    FeedbackCallback(FeedbackFrag feedbackFrag) {
        this.feedbackFrag = feedbackFrag;
    }

    @Override
    public void onSuccess(Object data) {
        PagedResponse pagedResponse = (PagedResponse) data;
        if (pagedResponse.success) {
            ToastUtils.show("提交成功");
            feedbackFrag.contentEdit.setVisibility(View.GONE);
            feedbackFrag.successView.setVisibility(View.VISIBLE);
            feedbackFrag.submitButton.setText("完成");
        } else {
            ToastUtils.show(pagedResponse.errorMessage);
        }
    }

    @Override
    public void onStart() {
        feedbackFrag.submitting = true;
    }

    @Override
    public void onError(NetException e) {
        ToastUtils.show(R.string.request_fail);
    }

    @Override
    public void onFinish() {
        feedbackFrag.submitting = false;
        feedbackFrag.hideLoading();
    }
}
