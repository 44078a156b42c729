/*
 * Search entry screen with a text box, cancel and confirm buttons, and a flow of hot tags.
 * initViews first fills the tag flow from the local cache through showLabels, then asks the server
 * for a fresh tag list through loadTags, and posts showKeyboardTask on the loading bar to run
 * 500ms later. onDestroy releases both the pending request and the posted task. Confirming a
 * non-empty query opens SeekResultFrag with that text.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.util.device.NetworkUtils;
import com.android.util.view.ViewUtils;
import com.android.util.net.task.LoadTask;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.ui.BeautyLoadingBar;
import com.calnovex.beauty.common.ui.BeautyLoadingBar.LoadingStatus;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.ui.beauty.view.FlowLayout;

import java.util.List;

public class SeekFrag extends SimpleFrag implements View.OnClickListener {

    ImageView clearButton;

    EditText searchInput;

    BeautyLoadingBar loadingBar;

    private FlowLayout labelLayout;

    boolean loading;

    /**
     * Created in the constructor, so it exists before initViews posts it and before onDestroy
     * removes it.
     */
    Runnable showKeyboardTask;

    /**
     * Holds the last tag-list request so that onDestroy can cancel it; it stays null until
     * loadTags runs while the device is connected.
     */
    private LoadTask loader;

    private final int loadType = 2;

    public SeekFrag() {
        showKeyboardTask = new ShowKeyboardRunnable(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seek;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        labelLayout = (FlowLayout) findView(R.id.seek_label);
        clearButton = (ImageView) findView(R.id.seek_detel);
        clearButton.setOnClickListener(this);

        searchInput = (EditText) findView(R.id.seek_text);
        searchInput.addTextChangedListener(new SeekTextWatcher(this));

        bindClick(R.id.seek_cancel, this);
        bindClick(R.id.seek_sure, this);

        loadingBar = (BeautyLoadingBar) findView(R.id.loadingBar);
        loadingBar.setOnClickListener(this);

        // Cached tags are drawn first, so the screen is filled before the network reply reaches
        // SeekLoadCallback.
        showLabels();
        loadTags();//读取服务器新数据
        loadingBar.postDelayed(showKeyboardTask, 500);
    }

    private void loadTags() {
        if (loading) {
            return;
        }
        // When offline, the bar shows the no-connection state and no request is made; a later tap
        // on the bar retries through onClick once the bar reports finished.
        if (!NetworkUtils.isConnected(context)) {
            loadingBar.setLoadingStatus(LoadingStatus.NOCONNECTION);
        } else {//读取网络数据
            loadingBar.setLoadingStatus(LoadingStatus.START);
            loader = BeautyApi.getTagList(loadType, new SeekLoadCallback(this));
        }
    }

    final void showLabels() {
        List<LabelEntity> labels = BeautyApi.loadHotTagCache();
        // Existing tag views are removed first, so any repeat call replaces the labels instead of
        // appending duplicates.
        labelLayout.removeAllViews();
        if (!labels.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < labels.size(); i++) {
                LabelEntity label = labels.get(i);
                TextView labelText = (TextView) inflater.inflate(R.layout.seek_label_text, labelLayout, false);
                labelText.setText(label.name);
                // The LabelEntity is kept as the view's tag, which ties each TextView to its
                // label.
                labelText.setTag(label);
                labelText.setOnClickListener(new SeekTagClickListener(this));
                labelLayout.addView(labelText);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loadingBar:
                // Retries only when the bar reports finished, so taps during a running load are
                // ignored.
                if (loadingBar.isFinished()) {
                    loadTags();
                }
                break;
            case R.id.seek_cancel:
                finishSelf();
                break;
            case R.id.seek_sure:
                String key = ViewUtils.getText(searchInput);
                // An empty query shows a toast and returns without opening results.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.show("请输入正确内容");
                    return;
                }
                SeekResultFrag.start(context, key);
                break;
            case R.id.seek_detel:
                searchInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.cancel();
        }
        // Removing the delayed task stops it from running on a destroyed fragment when the screen
        // closes within 500ms.
        loadingBar.removeCallbacks(showKeyboardTask);
    }
}
