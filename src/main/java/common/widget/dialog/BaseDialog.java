/*
 * Subclasses supply getLayoutId and initViews. createView, reachable only from this package,
 * records the host dialog and builds the view, after which findView and dismissDialog work.
 */
package common.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Content of a PopupDialog: a layout and the code that binds it. PopupDialog.setContentView
 * inflates getLayoutId() and hands the root to initViews.
 */
public abstract class BaseDialog {
	private final Context context;
	private PopupDialog host;
	private View root;

	public BaseDialog(Context context) {
		this.context = context;
	}

	protected abstract int getLayoutId();

	protected abstract void initViews(View root);

	protected View findView(int id) {
		// Valid only after createView; before that, root is null.
		return root.findViewById(id);
	}

	protected Context getDialogContext() {
		return context;
	}

	protected void dismissDialog() {
		if (host != null) {
			host.dismiss();
		}
	}

	View createView(PopupDialog host) {
		this.host = host;
		// With a null parent, the root's layout_ attributes are not applied.
		root = LayoutInflater.from(context).inflate(getLayoutId(), null);
		initViews(root);
		return root;
	}
}
