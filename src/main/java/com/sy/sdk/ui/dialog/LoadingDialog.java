/*
 * Shows a title-less spinner that outside taps do not close.
 */
package com.sy.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
	public LoadingDialog(Activity activity) {
		super(activity);
		// Has to come before setContentView, because a window feature cannot be requested once the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		setContentView(new ProgressBar(activity));
	}
}
