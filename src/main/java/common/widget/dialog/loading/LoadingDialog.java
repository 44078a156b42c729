/*
 * The private constructor forces creation through show(), which builds, fills and displays the
 * dialog in one call and returns it so the caller can dismiss it later.
 */
package common.widget.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import common.widget.R;

/**
 * Spinner with a message. Back cancels it; a touch outside does not.
 */
public class LoadingDialog extends Dialog {

	private LoadingDialog(Context context) {
		super(context, R.style.Dialog_tran);
	}

	public static LoadingDialog show(Context context, String message) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setContentView(R.layout.dialog_loading);
		((TextView) dialog.findViewById(R.id.loading_text)).setText(message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}
}
