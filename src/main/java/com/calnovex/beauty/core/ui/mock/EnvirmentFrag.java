/*
 * Debug screen that shows which server environment UserApi reports, offers a switch to the other
 * one, and shows the push device token with a copy action. When a user is logged in, switching
 * first sends a logout through UserApi with an EnvirmentRequestCallback, which calls restartApp on
 * success. With no user, restartApp runs directly. The requesting flag is shared with the callback
 * so a second tap does not start another logout, and the held request is cancelled in onDestroy.
 */
package com.calnovex.beauty.core.ui.mock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.util.net.task.LoadTask;
import com.android.util.device.NetworkUtils;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.receiver.PushHelper;
import com.calnovex.beauty.core.user.api.UserApi;

import common.widget.dialog.loading.LoadingDialog;

/**
 * 环境切换页面
 */
public class EnvirmentFrag extends SimpleFrag implements View.OnClickListener
{
	private TextView noteView;
	private Button switchButton;
	private LoadTask request;
	private TextView deviceTokenView;
	private View copyView;
	/**
	 * Package-private so EnvirmentRequestCallback can set it in onStart and clear it in onFinish.
	 */
	boolean requesting;

	public static void start(Context context) {
		SimpleFragAct.FragActParams param = new SimpleFragAct.FragActParams("Mock", EnvirmentFrag.class);
		SimpleFragAct.start(context, param);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.envirment_layout;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		noteView = (TextView) findView(R.id.note);
		switchButton = (Button) findView(R.id.switch_envirment);
		switchButton.setOnClickListener(this);

		deviceTokenView = (TextView) findView(R.id.deviceToken);
		copyView = findView(R.id.copy_operate);
		copyView.setOnClickListener(this);

		boolean isProd = UserApi.isProductionEnvironment();
		String info = "当前环境为[" + (isProd ? "正式环境" : "测试环境") + "]\n注意：切换环境会自动清除缓存数据"
				+ "并关闭应用，请重新打开应用！";
		noteView.setText(info);
		// The button names the opposite environment: in production it shows the test label, and
		// the reverse.
		switchButton.setText("切换为[" + (isProd ? "测试环境" : "正式环境") + "]");

		StringBuffer sb = new StringBuffer();
		sb.append("deviceToken: " + PushHelper.getDeviceToken());
		sb.append("\n");
		deviceTokenView.setText(sb.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switch_envirment:
			// A logged-in user is logged out before the toggle; with no user the switch happens at
			// once.
			if (UserApi.getCurrentUser() != null) {
				logoutAndSwitch();
			} else {
				restartApp();
			}
			break;
		case R.id.copy_operate:
			copyDeviceToken();
			break;

		default:
			break;
		}
	}

	private void logoutAndSwitch() {
		// Without a connection only a toast is shown; no dialog opens and the environment stays
		// unchanged.
		if (!NetworkUtils.isConnected(context)) {
			ToastUtils.show(R.string.net_noconnection);
			return;
		}
		if (!requesting) {
			LoadingDialog loadingDialog = LoadingDialog.show(context, "请稍后");
			request = UserApi.logout(new EnvirmentRequestCallback(this,
					loadingDialog));
		}
	}

	/**
	 * Reached from onClick with no user and from the callback after a successful logout: toast,
	 * flip the environment, send the exit broadcast, then finish this screen.
	 */
	final void restartApp() {
		ToastUtils.show("切换成功，请重新打开APP");
		UserApi.toggleEnvironment();
		context.sendBroadcast(new Intent("com.calnovex.beauty.intent.action.exit"));
		finishSelf();
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void copyDeviceToken() {
		// Below Honeycomb, or with an empty token, the tap does nothing and shows no toast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			String deviceToken = PushHelper.getDeviceToken();
			if (!TextUtils.isEmpty(deviceToken)) {
				ClipboardManager cmb = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(deviceToken);
				ToastUtils.show("DeviceToken已经复制到剪贴板了");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (request != null) {
			request.cancel();
		}
	}
}
