/*
 * Builds a message dialog with an optional title, a content text, and either one button or a left
 * and right pair. Chained setters store the texts and handlers in fields. initViews copies them
 * into the inflated dialog_alert layout, so setters called after the views are built have no
 * effect on what is shown. On any button click the dialog is dismissed and the click goes to that
 * button's own handler, or else to the DialogActionListener.
 */
package com.calnovex.beauty.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnovex.beauty.R;

import common.widget.dialog.BaseDialog;

public class MessageDialog extends BaseDialog implements View.OnClickListener {
	private TextView contentView;
	private TextView leftButton;
	private TextView rightButton;
	private TextView singleButton;
	private String title;
	private String content;
	private String singleText;
	private String leftText;
	private String rightText;
	private View.OnClickListener singleClickListener;
	private View.OnClickListener leftClickListener;
	private View.OnClickListener rightClickListener;
	private DialogActionListener listener;

	public MessageDialog(Context context) {
		super(context);
	}

	@Override
	protected void initViews(View rootView) {
		this.contentView = ((TextView) findView(R.id.dialog_content));
		this.leftButton = ((TextView) findView(R.id.btn_left));
		this.rightButton = ((TextView) findView(R.id.btn_right));
		this.singleButton = ((TextView) findView(R.id.btn_single));
		this.leftButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
		this.singleButton.setOnClickListener(this);
		// The title bar is shown only when the title is non-empty.
		if (!TextUtils.isEmpty(this.title)) {
			findView(R.id.dialog_titlebar).setVisibility(View.VISIBLE);
			((TextView) findView(R.id.dialog_title)).setText(this.title);
		}
		this.contentView.setText(this.content);
		// A non-empty single-button text takes precedence, and the left and right texts are then
		// ignored.
		if (!TextUtils.isEmpty(this.singleText)) {
			this.singleButton.setText(this.singleText);
			this.singleButton.setVisibility(View.VISIBLE);
		} else {
			// Each side button appears only when its own text is non-empty, so one side can appear
			// alone.
			if (!TextUtils.isEmpty(this.leftText)) {
				this.leftButton.setText(this.leftText);
				this.leftButton.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(this.rightText)) {
				this.rightButton.setText(this.rightText);
				this.rightButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_alert;
	}

	public MessageDialog setListener(DialogActionListener listener) {
		this.listener = listener;
		return this;
	}

	public MessageDialog setTitle(int resString) {
		// The string resource is resolved through the dialog's context when the setter is called.
		return setTitle(getDialogContext().getString(resString));
	}

	public MessageDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public MessageDialog setContent(int resString) {
		return setContent(getDialogContext().getString(resString));
	}

	public MessageDialog setContent(String content) {
		this.content = content;
		return this;
	}

	public MessageDialog setSingleButton(String text) {
		// With a null handler, a click on this button falls through to the DialogActionListener.
		setSingleButton(text, null);
		return this;
	}

	public MessageDialog setSingleButton(String text,
			View.OnClickListener clickListener) {
		this.singleText = text;
		this.singleClickListener = clickListener;
		return this;
	}

	public MessageDialog setLeftButton(String text) {
		setLeftButton(text, null);
		return this;
	}

	public MessageDialog setLeftButton(String text,
			View.OnClickListener clickListener) {
		this.leftText = text;
		this.leftClickListener = clickListener;
		return this;
	}

	public MessageDialog setRightButton(String text) {
		setRightButton(text, null);
		return this;
	}

	public MessageDialog setRightButton(String text,
			View.OnClickListener clickListener) {
		this.rightText = text;
		this.rightClickListener = clickListener;
		return this;
	}

	public void onClick(View v) {
		// The dialog is dismissed before dispatch, so handlers run with the dialog already
		// closing. A per-button handler wins over the DialogActionListener, and when neither is
		// set the click only closes the dialog.
		dismissDialog();

		if (v == this.leftButton) {
			if (this.leftClickListener != null)
				this.leftClickListener.onClick(v);
			else if (this.listener != null)
				this.listener.onLeftClick();
		} else if (v == this.rightButton) {
			if (this.rightClickListener != null)
				this.rightClickListener.onClick(v);
			else if (this.listener != null)
				this.listener.onRightClick();
		} else if (v == this.singleButton) {
			if (this.singleClickListener != null)
				this.singleClickListener.onClick(v);
			else if (this.listener != null)
				this.listener.onSingleClick();
		}
	}

	public static abstract interface DialogActionListener {
		public abstract void onLeftClick();

		public abstract void onRightClick();

		public abstract void onSingleClick();
	}
}
