/*
 * A base fragment for paged lists. initViews finds the header group, loading bar, top locator and
 * list, builds the footer, registers a refresh receiver, lets the subclass set up data, then
 * requests page 0. loadPage checks the loading flag and the network, updates the footer and
 * loading bar, and passes the page and loadCallback to the subclass's createLoadTask. onDataLoaded
 * and onLoadFail then add items to the adapter and set the footer and loading-bar states. The
 * fields page, loadedPage, hasNextPage, loading and touchScrolling are package-private, and apart
 * from page this class only reads them.
 */
package com.calnovex.beauty.common;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.util.device.DensityUtils;
import com.android.util.device.NetworkUtils;
import com.android.util.net.task.LoadTask;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.receiver.BaseReceiver;
import com.calnovex.beauty.common.ui.BeautyLoadingBar;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.net.PagedResponse;

import common.widget.listview.swipelist.SwipeMenuListView;
import common.widget.ptr.material.SwipeRefreshListView;

import java.util.List;

/**
 *
 * 简单列表界面
 *
 */
public abstract class CommonListFrag extends SimpleFrag {
	
	// 头部区域
	protected FrameLayout headerGroup;
	/**
	 * Set once the footer is attached, and never cleared. setFooterState does nothing until then, so
	 * footer states requested before that are dropped.
	 */
	private boolean footerAdded;
	
	/**
	 * Pull-to-refresh wrapper; its inner SwipeMenuListView is what getListView and
	 * enableHeaderDividers work on.
	 */
	SwipeRefreshListView refreshListView;
	/**
	 * Set either by setAdapter or by the first onDataLoaded through createAdapter; once set, later
	 * batches are appended to its items rather than replacing it.
	 */
	protected ItemAdapter adapter;
	
	/**
	 * Shares clickListener with the loading bar; adjustTopLocatorMargin changes its bottom margin.
	 */
	View topLocator;
	/**
	 * Inflated once in initFooter but attached to the list only from onDataLoaded; FINISHED
	 * disables it and no footer state enables it again.
	 */
	View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	
	BeautyLoadingBar loadingBar;
	/**
	 * loadPage returns at once while this is true.
	 */
	boolean loading;
	
	/**
	 * Only the latest task is kept, so onDestroy cancels at most that one.
	 */
	private LoadTask loadTask;
	private BaseReceiver receiver;
		
	/**
	 * The page most recently requested through loadPage, 0 for the initial load.
	 */
	int page;
	/**
	 * Compared with 0 in onDataLoaded to decide whether a result with no next page still gets a
	 * footer.
	 */
	int loadedPage = 0;
	
	/**
	 * Starts true, so the first onDataLoaded attaches the footer unless this was set false before
	 * then.
	 */
	boolean hasNextPage = true;
	/**
	 * Gates loading-bar updates in loadPage and onLoadFail; onDataLoaded clears it after the first
	 * non-empty result, so later loads show progress only in the footer.
	 */
	private boolean showStatus = true;
	boolean touchScrolling = false;
	
	/**
	 * Used only in onDataLoaded to decide whether a single page with no next page gets a footer;
	 * it is not passed to createLoadTask.
	 */
	private int pageSize = 2;
	
	/**
	 * 加载状态显示
	 *
	 */
	public enum LoadState {
		// 开始
		START("数据加载中..."),
		// 失败
		FAIL("加载失败"), 
		// 没有网络连接
		NOCONNECTION("无网络连接"), 
		// 结束
		FINISHED("没有更多内容了");
		
		/**
		 * Text that setFooterState puts in the footer.
		 */
		public String message;
		LoadState(String msg) {
			message = msg;
		}
	}
	
	// -------------------------------------------------------------------------------
	// 抽象方法
	// -------------------------------------------------------------------------------
	
	/**
	 * 创建列表ItemAdapter
	 */
	protected abstract ItemAdapter createAdapter(List pojoList);
	
	/**
	 * 初始化数据
	 * @param savedInstanceState 保存参数
	 */
	protected abstract void onInitData(Bundle savedInstanceState);
	
	/**
	 * 列表项点击事件
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	protected abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

	/**
	 * 创建加载任务
	 * @param page
	 * @param listener
	 * @return 加载任务
	 */
	protected abstract LoadTask createLoadTask(final int page, final RequestListener listener);
	
	
	// -------------------------------------------------------------------------------
	// 事件监听器
	// -------------------------------------------------------------------------------
	
	View.OnClickListener clickListener = new ListFooterClickListener(this);
	
	/**
	 * Given to every createLoadTask call made by loadPage.
	 */
	protected RequestListener loadCallback = new CommonListLoadCallback(this);
	
	// -------------------------------------------------------------------------------
	// Override
	// -------------------------------------------------------------------------------
	
	@Override
	protected int getLayoutId() {
		return R.layout.common_list_frag;
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The casts require these layout ids to be of exactly these view types in
		// common_list_frag.
		this.headerGroup = (FrameLayout) findView(R.id.headerGroup);
		loadingBar = (BeautyLoadingBar) findView(R.id.loadingBar);
		loadingBar.setOnClickListener(clickListener);
		
		topLocator = findView(R.id.locTop);
		topLocator.setOnClickListener(clickListener);
		
		// The footer views must exist before any load, because setFooterState and onDataLoaded use
		// footerView, footerText and footerProgress.
		initFooter();
		
		// The default transparent 10 dp divider is set before onInitData runs, so a subclass can
		// replace it there with the divider setters.
		refreshListView = (SwipeRefreshListView) findView(R.id.listview);
		refreshListView.setDivider(getResources().getDrawable(R.drawable.transparent));
		refreshListView.setDividerHeight(DensityUtils.dpToPx(context, 10));
		
		refreshListView.setOnItemClickListener(new CommonListItemClickListener(CommonListFrag.this));
		refreshListView.setOnScrollListener(new CommonListScrollListener(CommonListFrag.this));
		refreshListView.setOnRefreshListener(new CommonListRefreshListener(CommonListFrag.this));
		
		// register returns the receiver, which is kept so onDestroy can unregister it.
		receiver = new CommonListRefreshReceiver(this).register(context);
		
		// Runs after every view and listener exists but before the first load, so setAdapter,
		// setPageSize, setShowStatus and header views set here take effect for page 0.
		onInitData(savedInstanceState);
		loadPage(0);
	}

	/**
	 * 设置列表分割线
	 * @param divider
	 */
	protected void setDivider(Drawable divider) {
		refreshListView.setDivider(divider);
	}
	
	/**
	 * 设置列表分割线高度(单位：dp)
	 * @param height
	 */
	protected void setDividerHeight(int height) {
		// Height is given in dp and converted to pixels, as in initViews where 10 dp is used.
		refreshListView.setDividerHeight(DensityUtils.dpToPx(context, height));
	}
	
	/**
	 * 设置列表分割线和高度，不包括 HeaderView 的 Divider
	 * @param divider
	 * @param height
	 */
	protected void setDividerAndHeight(Drawable divider, int height) {
		// Passes false, so the header divider setting is left as it was.
		setDividerAndHeader(divider, height, false);
	}
	
	/**
	 * 设置列表分割线和高度，可选是否包括 HeaderView 的 Divider
	 * @param divider
	 * @param height
	 */
	protected void setDividerAndHeader(Drawable divider, int height, boolean headerDividersEnabled) {
		refreshListView.setDivider(divider);
		refreshListView.setDividerHeight(DensityUtils.dpToPx(context, height));
		// Passing true goes through enableHeaderDividers, which may add an empty header view.
		if (headerDividersEnabled) {
			enableHeaderDividers();
		}
	}

	/**
	 * 启用 HeaderView 的 Divider
	 */
	protected void enableHeaderDividers() {
		SwipeMenuListView listView = refreshListView.getListView();
		// Header dividers only have an effect when the list has a header, so one is added if none
		// exists.
		if (listView.getHeaderViewsCount() > 0) {
			listView.setHeaderDividersEnabled(true);
		} else {
			// 增加一个空的 view 作为头，否则没有用
			View view = new View(context);
			// A transparent header one pixel high, used only so the divider above the first item
			// is drawn.
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
			view.setBackgroundColor(Color.TRANSPARENT);
			addHeaderView(view);
			listView.setHeaderDividersEnabled(true);
		}
	}
	
	protected FrameLayout getHeaderGroup() {
		return this.headerGroup;
	}
	
	protected void addHeaderView(View headerView) {
		getRefreshListView().addHeader(headerView);
	}
	
	/**
	 * 添加到头部区域
	 */
	protected void addToHeaderGroup(View view) {
		// This container is separate from the header views that addHeaderView adds to the list
		// itself.
		getHeaderGroup().addView(view);
	}

	/**
	 * 获取刷新列表
	 */
	protected SwipeRefreshListView getRefreshListView() {
		return this.refreshListView;
	}
	
	/**
	 * 获取List
	 */
	protected ListView getListView() {
		return refreshListView.getListView();
	}
	
	/**
	 * 获取Adapter
	 */
	public ItemAdapter getAdapter() {
		return adapter;
	}
	
	/**
	 * 调整定位图片的底部边距
	 */
	protected void adjustTopLocatorMargin() {
		RelativeLayout.LayoutParams locatorParams = (RelativeLayout.LayoutParams) topLocator.getLayoutParams();
		// Fixed at 70 dp, whatever the margin was before.
		locatorParams.bottomMargin = DensityUtils.dpToPx(context, 70);
		topLocator.setLayoutParams(locatorParams);
	}
	
	/**
	 * 设置是否显示加载状态
	 * @param show
	 */
	protected void setShowStatus(boolean show) {
		this.showStatus = show;
	}
	
	/**
	 * 设置每页记录数
	 */
	protected void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	/**
	 * 修改 item 的内容
	 * @param beautyItem
	 */
	public void updateItem(BeautyEntity beautyItem) {
		ItemAdapter adapter = getAdapter();
		if (adapter == null) {
			return;
		}
		
		List pojoList = getAdapter().getItems();
		// Only the first element's type is checked; every later element is then cast to
		// BeautyEntity.
		if (pojoList.isEmpty() || !(pojoList.get(0) instanceof BeautyEntity)) {
			return;
		}
		
		for (Object pojo : pojoList) {
			BeautyEntity beauty = (BeautyEntity) pojo;
			// An item matches only when title, id and coverUrl are all equal; only the first match
			// is updated, then the loop stops.
			if (beauty.title.equals(beautyItem.title) && beauty.id == beautyItem.id && beauty.coverUrl.equals(beautyItem.coverUrl)) {
				// Given the incoming item and the stored one, then the adapter is notified so the
				// list redraws.
				BeautyEntity.copyFields(beautyItem, beauty);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
	
	/**
	 * 获取加载图
	 */
	protected BeautyLoadingBar getLoadingBar() {
		return loadingBar;
	}
	
	/**
	 * 设置adapter
	 */
	protected void setAdapter(ItemAdapter adapter) {
		// Only the first adapter is kept; later calls are ignored, and onDataLoaded then appends
		// to it instead of calling createAdapter.
		if (this.adapter == null) {
			this.adapter = adapter;
			this.refreshListView.setAdapter(this.adapter);
		}
	}
	
	/**
	 * 加载指定页
	 */
	public void loadPage(int page) {
		if (loading) {
			return;
		}
		
		// With no connection the refresh spinner stops, no task is created and page keeps its old
		// value.
		if (!NetworkUtils.isConnected(context)) {
			this.refreshListView.stopRefresh();
			if (showStatus) {
				loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.NOCONNECTION);
			}
			setFooterState(LoadState.NOCONNECTION);
			return;
		}
		
		// On the first load the footer is not attached yet, so this START is dropped.
		setFooterState(LoadState.START);
		if (showStatus) {
			loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.START);
		}
		
		this.page = page;
		this.loadTask = createLoadTask(page, loadCallback);
	}
	
	/**
	 * 统一加载失败
	 */
	void onLoadFail() {
		// RELOAD is shown only while showStatus is still true, that is before any non-empty
		// result.
		if (showStatus) {
			loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.RELOAD);
		}
		setFooterState(LoadState.FAIL);
	}
	
	/**
	 * 从响应中取出列表数据
	 */
	protected abstract List extractItems(PagedResponse response);
	
	/**
	 * 统一加载成功
	 * @param pojoList
	 */
	void onDataLoaded(List pojoList) {
		// A page with no next page marks the footer FINISHED before its items are appended.
		if (!hasNextPage) {
			// Dropped if the footer is not attached yet; the attach branch below then sets
			// FINISHED again.
			setFooterState(LoadState.FINISHED);
		}
		
		if (!footerAdded) {
			// While there is a next page the footer is always attached. Otherwise it is attached
			// only when loadedPage is 0 and the batch reaches pageSize, for example 2 items with
			// pageSize 2.
			if (hasNextPage) {
				refreshListView.addFooter(footerView);
				footerAdded = true;
			} else if (loadedPage == 0 && !hasNextPage && pojoList.size() >= pageSize) {
				refreshListView.addFooter(footerView);
				footerAdded = true;
				setFooterState(LoadState.FINISHED);
			}
		}
		
		if (adapter == null) {
			// createAdapter gets the batch list itself; later batches are added to whatever list
			// adapter.getItems returns.
			adapter = createAdapter(pojoList);
			refreshListView.setAdapter(adapter);
		} else {
			List items = adapter.getItems();
			// An empty batch leaves the items untouched.
			if (!pojoList.isEmpty()) {
				items.addAll(pojoList);
				adapter.updateItems(items);
			}
		}
		
		// Checks all items held, not this batch, so EMPTY appears only when nothing has loaded at
		// all.
		if (adapter.getItems().isEmpty()) {
			loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.EMPTY);
		} else {
			loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.SUCCESS);
			showStatus = false;
		}
	}
	
	private void initFooter() {
		// Inflated with no parent, so its layout params come from the list once it is added as a
		// footer.
		footerView = View.inflate(context, R.layout.list_footer_loading, null);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerView.setOnClickListener(new CommonListLoadMoreListener(this));
	}

	private void setFooterState(LoadState state) {
		if (!footerAdded) {
			return;
		}
		
		footerText.setText(state.message);
		// Only START shows the progress bar; FINISHED also disables the footer.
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
	// -------------------------------------------------------------------------------
	// Life Cycle
	// -------------------------------------------------------------------------------
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels only the last task created by loadPage.
		if (loadTask != null) {
			loadTask.cancel();
		}
		
		// Null if initViews never ran.
		if (receiver != null) {
			receiver.unregister(context);
		}
	}
}
