/*
 * Keeps one or more favourite toggle views in step with whether the current video is collected.
 * The constructor shows the locally stored state at once and then asks the server, whose answer
 * goes to CollectStateCallback. A click or toggleCollect requests the opposite of
 * video.isCollected through doCollect, whose result goes to CollectActionCallback. Both callbacks
 * reach back into the package-private fields, so submitting and fetchingInfo are the shared guards
 * against overlapping requests. cancelRequests cancels whichever of the two requests is held.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.util.AppContext;
import com.android.util.net.task.LoadTask;
import com.android.util.storage.ToastUtils;
import com.android.util.device.NetworkUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;

import common.widget.dialog.loading.LoadingDialog;

import java.util.List;

public class CollectHelper implements View.OnClickListener {
    BeautyEntity video;
    Context context;

    /**
     * Set by CollectActionCallback between onStart and onFinish; while it is true, doCollect drops
     * new toggle requests without any toast or callback.
     */
    boolean submitting;
    /**
     * Set by CollectStateCallback while a state fetch runs; fetchCollectState starts no second
     * fetch while it is true.
     */
    boolean fetchingInfo;
    private LoadTask infoRequest;
    private LoadTask collectRequest;


    private List<View> views;

    public CollectHelper(BeautyEntity video, List<View> views) {
        this.video = video;
        this.views = views;
        // The first view supplies the Context, so views needs at least one element; onClick later
        // casts that Context to BeautyDetailAct.
        this.context = views.get(0).getContext();
        boolean isCollected = UserApi.isCollected(video.id);
        for (View view : views) {
            view.setOnClickListener(this);
            view.setSelected(isCollected);
        }
        fetchCollectState();
    }

    /**
     * Selection is cleared until the server answers, so the previous video's state is not shown. A
     * fetch still running for the previous video is cancelled so this video's fetch starts.
     */
    public void updateVideo(BeautyEntity video) {
        this.video = video;
        setViewsSelected(false);
        if (infoRequest != null) {
            infoRequest.cancel();
        }
        fetchingInfo = false;
        fetchCollectState();
    }

    void setViewsSelected(boolean isCollect) {
        for (View view : views) {
            view.setSelected(isCollect);
        }
    }


    private void fetchCollectState() {
        // The fetch needs both a connection and a logged-in user; otherwise the views keep the
        // local state set in the constructor, or the cleared state left by updateVideo.
        if (NetworkUtils.isConnected(AppContext.getContext()) && UserApi.getCurrentUser() != null && !fetchingInfo) {
            this.infoRequest = UserApi.fetchCollectState(video.id, new CollectStateCallback(this));
        }
    }

    final void updateLocalCollect(boolean isCollected) {
        if (isCollected) {
            UserApi.addCollectId(video.id);
        } else {
            UserApi.removeCollectId(video.id);
        }
    }

    public void toggleCollect(VideoBar.CollectCallback callback) {
        // The target is the opposite of the entity's flag: isCollected false gives isCollect true,
        // an add request.
        boolean isCollect = !video.isCollected;
        doCollect(isCollect, callback);
    }

    public void toggleCollect() {
        boolean isCollect = !video.isCollected;
        doCollect(isCollect, null);
    }

    private void doCollect(boolean isCollect, final VideoBar.CollectCallback callback) {
        // Checks run in order: connection, then login token, then the submitting guard; the first
        // two report failure to the callback, while the third returns silently.
        if (!NetworkUtils.isConnected(AppContext.getContext())) {//无网络连接
            ToastUtils.show(R.string.net_noconnection);
            if (callback != null) {
                callback.onFailed();
            }
        } else if (TextUtils.isEmpty(UserApi.getCurrentToken())) {//未登录
            ToastUtils.show("登录后再收藏！");
            LoginFrag.start(context, null);
            if (callback != null) {
                callback.onFailed();
            }
        } else if (!submitting) {
            final LoadingDialog dialog = LoadingDialog.show(context, "请稍等...");
            // The server gets 1 to add the favourite and 0 to remove it.
            collectRequest = UserApi.setItemCollected(video.id, isCollect ? 1 : 0, new CollectActionCallback(this,
                    isCollect, callback, dialog));
        }
    }

    public void cancelRequests() {
        if (collectRequest != null) {
            collectRequest.cancel();
        }
        if (infoRequest != null) {
            infoRequest.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        ((BeautyDetailAct) context).hideKeyboard();
        toggleCollect();
    }
}
