/*
 * Declares seven widget getters, an EditText, a ListView, three TextViews, a Button and an
 * ImageView, that an implementing view supplies.
 */
package com.sy.sdk.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public interface GMView {
	EditText numET();

	ListView listView();

	TextView accountTV();

	TextView serverTv();

	TextView propsTv();

	Button button();

	ImageView imageView();
}
