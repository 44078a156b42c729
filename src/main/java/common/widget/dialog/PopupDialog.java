/*
 * setContentView(BaseDialog) lets the content inflate itself with this dialog as host, so it can
 * dismiss it, and returns this for chaining.
 */
package common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import common.widget.R;

/**
 * Untitled dialog on a transparent window that shows one BaseDialog.
 */
public class PopupDialog extends Dialog {

	public PopupDialog(Context context) {
		super(context, R.style.Dialog_tran);
	}

	public PopupDialog setContentView(BaseDialog content) {
		setContentView(content.createView(this));
		return this;
	}
}
