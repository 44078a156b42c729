/*
 * Runs the paged comment list on a video detail screen: it loads pages from BeautyApi, shows them
 * in a ListView with a status footer, and takes new comments from the input box into the list.
 * loadPage hands each request to LoadCallback, and pull-to-refresh, the user-info refresh
 * broadcast and scrolling to the bottom all lead back to loadPage. The package-private fields and
 * methods are the state that the listener classes in this package read and change. setVideoId
 * resets paging, the adapter's items and the footer before loading page 0, and destroy unregisters
 * the receiver and cancels pending requests.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.util.net.task.LoadTask;
import com.android.util.storage.ToastUtils;
import com.android.util.device.NetworkUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.receiver.BaseReceiver;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.ui.beauty.adapter.CommentAdapter;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailFrag;
import com.calnovex.beauty.core.ui.beauty.view.CommentInputBox;

import common.widget.dialog.loading.LoadingDialog;
import common.widget.ptr.material.CompatSwipeRefreshLayout;
import common.widget.scrollview.CScrollView;

import java.util.ArrayList;
import java.util.List;

public class CommentListHelper {
    Context context;
    public int videoId;
    BeautyDetailFrag fragment;

    /**
     * loadPage starts no request while this is true.
     */
    boolean requesting;
    CompatSwipeRefreshLayout refreshLayout;
    ListView listView;
    View footerView;
    /**
     * requestedPage is the page asked for by the latest loadPage; pageIndex is the base for
     * loadNextPage and marks the first page in showComments, showLoadFailed and appendComments.
     */
    int requestedPage;
    int pageIndex;
    /**
     * appendComments attaches the footer on a final first page only when at least pageSize
     * comments arrived; with the value 1 any non-empty first page qualifies.
     */
    private int pageSize = 1;

    private TextView footerText;
    private ProgressBar footerProgress;
    CommentInputBox inputBox;
    PairListener sendListener = new CommentSendCallback(this);

    int userId;
    LoadingDialog loadingDialog;
    /**
     * Starts true, so the first delivered page attaches the footer; LoadMoreScrollListener loads
     * further pages only while it stays true.
     */
    boolean hasMore = true;
    private View emptyView;
    private TextView tipView;
    private View bannerView;
    private BaseReceiver receiver;
    private LoadTask commentRequest;
    /**
     * Tracks whether footerView is attached to listView; setFooterState changes nothing while it
     * is false.
     */
    private boolean footerAdded;

    CommentAdapter adapter;

    private CScrollView scrollView;


    /**
     * Footer states: message is the text setFooterState shows, and only START keeps the progress
     * bar visible.
     */
    public enum LoadState {
        START("数据加载中..."),
        FAIL("加载失败"),
        NOCONNECTION("无网络连接"),
        FINISHED("没有更多内容了");
        public String message;

        private LoadState(String bMsg) {
            message = bMsg;
        }
    }

    public CommentListHelper(BeautyDetailFrag frag, BeautyEntity video) {
        context = frag.getContext();
        videoId = video.id;
        fragment = frag;
        UserInfo user = UserApi.getCurrentUser();
        if (user != null) {
            userId = user.id;
        }
        bannerView = frag.findView(R.id.comment_banner);

        scrollView = (CScrollView) frag.findView(R.id.detailScrollView);
        scrollView.setOnScrollListener(new LoadMoreScrollListener(this));

        emptyView = frag.findView(R.id.no_data);
        tipView = (TextView) frag.findView(R.id.comment_tip);

        // initFooter runs here so footerView exists before appendComments or setVideoId touch it.
        initFooter();
        listView = (ListView) frag.findView(R.id.comment_list);
        listView.setOnItemClickListener(new CommentClickListener(this));

        // The input box is looked up in the activity rather than the fragment's view, then wired
        // to sendListener so sent comments reach CommentSendCallback.
        inputBox = (CommentInputBox) frag.getActivity().findViewById(R.id.commentInputBox);
        inputBox.setOnCommentSendListener(sendListener);
        // The receiver registered here is unregistered in destroy.
        receiver = new RefreshInfoReceiver(this).register(context);
        refreshLayout = (CompatSwipeRefreshLayout) frag.findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));

    }

    public int getBannerVisibility() {
        return bannerView.getVisibility();
    }

    public void setBannerVisibility(int visibility) {
        bannerView.setVisibility(visibility);
    }

    void showComments(List<CommentEntity> comments) {
        adapter.updateItems(comments);
        // The empty tip appears only when the first page has no comments; for example, pageIndex 0
        // with an empty list shows it and disables the empty view, switching off the reload tap
        // that showLoadFailed may have attached.
        if (pageIndex == 0 && comments.isEmpty()) {
            tipView.setText("还没有评论哦\n赶紧来抢沙发吧");
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEnabled(false);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    final void showLoadFailed() {
        // Only a failed first page turns the empty view into a reload prompt; later pages show
        // their failure in the footer through onLoadFail.
        if (pageIndex == 0) {
            emptyView.setVisibility(View.VISIBLE);
            tipView.setText("加载失败\n点击重新重载");
            emptyView.setOnClickListener(new ReloadClickListener(this));
        }
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
        if (inputBox != null) {
            inputBox.setSourceId(videoId);
        }
        if (adapter != null) {
            // Clearing the items and detaching the footer lets appendComments rebuild both for the
            // new video as on a first load.
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        footerAdded = false;
        hasMore = true;
        loadPage(0);
    }

    final void loadPage(int page) {
        if (!requesting) {
            // Without a connection no request runs to close the loading dialog or the refresh
            // spinner, so both are stopped here and the footer shows the no-connection text.
            if (!NetworkUtils.isConnected(this.context)) {
                ToastUtils.show(R.string.net_noconnection);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                setFooterState(LoadState.NOCONNECTION);
            } else {
                setFooterState(LoadState.START);
                // requestedPage records the page asked for; pageIndex is left unchanged here.
                this.requestedPage = page;
                commentRequest = BeautyApi.getBeautyComments(videoId, page, new LoadCallback(this));
            }

        }
    }

    final void onLoadFail() {
        setFooterState(LoadState.FAIL);
    }

    public void destroy() {
        if (receiver != null) {
            receiver.unregister(context);
        }
        if (commentRequest != null) {
            commentRequest.cancel();
        }
        if (inputBox != null) {
            inputBox.cancelPendingRequest();
        }
    }

    void appendComments(List list) {
        // With no more pages the footer switches to its finished text first, which only shows if
        // the footer is already attached.
        if (!hasMore) {
            setFooterState(LoadState.FINISHED);
        }

        // The footer is attached at most once per list: always while more pages are expected, or,
        // when the first page is also the last, only if it holds at least pageSize comments; one
        // comment with pageSize 1 attaches it already marked finished.
        if (!footerAdded) {
            if (hasMore) {
                listView.addFooterView(footerView);
                footerAdded = true;
            } else if (pageIndex == 0 && !hasMore && list.size() >= pageSize) {
                listView.addFooterView(footerView);
                footerAdded = true;
                setFooterState(LoadState.FINISHED);
            }
        }

        // The adapter is created lazily on the first delivered page and keeps one list that later
        // pages extend.
        if (adapter == null) {
            adapter = new CommentAdapter(context, new ArrayList<CommentEntity>(), R.layout.comment_item);
            listView.setAdapter(adapter);
            adapter.setReplyListener(new ReplyClickForwarder(this));
        }
        List<CommentEntity> comments = adapter.getItems();
        if (!list.isEmpty()) {
            comments.addAll(list);
        }
        this.showComments(comments);
    }

    private void initFooter() {
        footerView = View.inflate(context, R.layout.list_footer_loading, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        footerView.setOnClickListener(new ActionClickListener(this));
    }

    final void loadNextPage() {
        loadPage(pageIndex + 1);
    }

    private void setFooterState(LoadState state) {
        // Does nothing until the footer is attached, so states set before appendComments attaches
        // it have no effect; only FINISHED disables the footer, and nothing in this class enables
        // it again.
        if (footerAdded) {
            footerText.setText(state.message);
            switch (state) {
                case START:
                    footerProgress.setVisibility(View.VISIBLE);
                    break;
                case FAIL:
                    footerProgress.setVisibility(View.GONE);
                    break;
                case NOCONNECTION:
                    footerProgress.setVisibility(View.GONE);
                    break;
                case FINISHED:
                    footerProgress.setVisibility(View.GONE);
                    footerView.setEnabled(false);
                    break;
            }
        }
    }


}
