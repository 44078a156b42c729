/*
 * Builds a progress dialog entirely in code: a full-size relative layout holding a one-pixel-high
 * text view at its centre and a progress bar placed below it, styled by a dialog theme and a
 * drawable resource. Calling show always lets a touch outside close the dialog, while
 * showCancelable lets the caller choose.
 */
package com.calnovex.beauty.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.beauty.R;

public class ExpandProgressDialog extends Dialog {

	/**
	 * These ids exist so the progress bar's BELOW rule can refer to the text view.
	 */
	private static final int TEXT_VIEW_ID = 1;
	private static final int PROGRESS_BAR_ID = 2;
	
	/**
	 * Kept so onCreate can build its views after construction.
	 */
	private Context context = null;


	public ExpandProgressDialog(Context context){
		super(context, R.style.expand_progress_dialog_style);
		this.context = context;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		RelativeLayout relativeLayout = new RelativeLayout(context);
		ViewGroup.LayoutParams rLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		relativeLayout.setLayoutParams(rLayoutParams);
		
		// The height of one pixel makes the text view a nearly invisible anchor at the vertical
		// centre, so the bar sits just below the middle.
		RelativeLayout.LayoutParams rlTextLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1);
		rlTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		TextView textView = new TextView(context);
		textView.setId(TEXT_VIEW_ID);
		relativeLayout.addView(textView, rlTextLayoutParams);
		
		
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.expand_progressbar_bg));
		progressBar.setIndeterminate(false);
		progressBar.setId(PROGRESS_BAR_ID);
		RelativeLayout.LayoutParams rlProgressLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlProgressLayoutParams.addRule(RelativeLayout.BELOW, TEXT_VIEW_ID);
		rlProgressLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The top margin is in raw pixels, so the visible gap changes with screen density.
		rlProgressLayoutParams.setMargins(0, 100, 0, 0);
		relativeLayout.addView(progressBar, rlProgressLayoutParams);
		
		setContentView(relativeLayout);
	}

	@Override
	public void show() {
		// Any choice made by an earlier showCancelable call is overwritten here with true.
		setCanceledOnTouchOutside(true);
		super.show();
	}
	
	
	public void showCancelable(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		super.show();
	}


	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	
}
