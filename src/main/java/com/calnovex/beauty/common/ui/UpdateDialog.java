/*
 * Shows an update prompt whose text comes from an UpdateInfo description, with OK starting the
 * update through UpdateManager and Cancel only closing the dialog.
 */
package com.calnovex.beauty.common.ui;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.calnovex.beauty.R;

import common.widget.dialog.BaseDialog;
import component.update.UpdateInfo;
import component.update.UpdateManager;

public class UpdateDialog extends BaseDialog implements OnClickListener {
	
	private String content;
	
	public UpdateDialog(Context context, UpdateInfo info) {
		super(context);
		// String concatenation turns a null description into the text "null" instead of throwing.
		content = "" + info.description;
	}
	
	
	@Override
	protected void initViews(View root) {
		((TextView)findView(R.id.umeng_update_content)).setText(content);

		findView(R.id.umeng_update_id_ok).setOnClickListener(this);
		findView(R.id.umeng_update_id_cancel).setOnClickListener(this);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.umeng_update_dialog;
	}
	
	
	@Override
	public void onClick(View v) {
		// Only the two button ids are handled, and a click from any other view does nothing.
		switch (v.getId()) {
			case R.id.umeng_update_id_ok:
				// The update is started before the dialog is dismissed.
				UpdateManager.startUpdate();
				dismissDialog();
				break;
			case R.id.umeng_update_id_cancel:
				dismissDialog();
				break;
		}
	}

	


}
