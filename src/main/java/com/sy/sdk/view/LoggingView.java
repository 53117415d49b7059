/*
 * Declares getters for an account TextView, a LinearLayout and a time TextView.
 */
package com.sy.sdk.view;

import android.widget.LinearLayout;
import android.widget.TextView;

public interface LoggingView {
	TextView accountTv();

	LinearLayout changeLt();

	TextView timeTv();
}
