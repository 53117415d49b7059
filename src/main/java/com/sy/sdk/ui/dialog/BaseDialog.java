/*
 * Base for the SDK's DialogFragments. onCreateView loads the layout a subclass names, styles the
 * window, registers the dialog with DialogManager through addManager and then lets initView wire
 * the widgets. dismiss unregisters the dialog before closing it. plain fills the shared
 * dialog_plain layout with a title, a text, a close button and an optional input. With the input,
 * ok hands the trimmed text to onOk. The static style, fill and plainWindow let plain android
 * Dialogs reuse the same look.
 */
package com.sy.sdk.ui.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.sdk.resloader.ReflectResource;
import com.sy.sdk.ui.manager.DialogManager;

@TargetApi(11)
public abstract class BaseDialog extends DialogFragment {
	/**
	 * Set from getActivity at the start of onCreateView, so subclasses can use it in initView and
	 * in later click and request callbacks.
	 */
	protected Context mContext;
	protected ReflectResource resource;
	protected EditText input;

	protected abstract String layoutName();

	protected abstract void initView(View v);

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mContext = getActivity();
		// Resolved before the layout is loaded, because every layout and widget lookup goes
		// through it.
		resource = ReflectResource.getInstance(mContext);
		DialogManager.getInstance().addManager(this);
		View v = resource.getLayoutView(layoutName());
		// Runs before the view is returned, since the no-title feature has to be requested before
		// the window gets its content.
		style(getDialog(), resource);
		initView(v);
		return v;
	}

	protected View find(View v, String idName) {
		return resource.getWidgetView(v, idName);
	}

	protected void close(View v, String idName) {
		find(v, idName).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		DialogManager.getInstance().removeDialog(this);
		super.dismiss();
	}

	// dialog_plain: title, text, close; with an input, ok dismisses and hands the typed text to onOk
	protected void plain(View v, String title, String text, boolean withInput) {
		fill(resource, v, title, text);
		close(v, "id_plain_close");
		// Looked up and kept even when it is hidden, so subclasses such as EditNoteDialog can
		// prefill it after plain returns.
		input = (EditText) find(v, "id_plain_input");
		View ok = find(v, "id_plain_ok");
		if (!withInput) {
			input.setVisibility(View.GONE);
			ok.setVisibility(View.GONE);
			return;
		}
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				dismiss();
				onOk(input.getText().toString().trim());
			}
		});
	}

	protected void onOk(String typed) {
	}

	/**
	 * Parses a whole number and falls back to 0 for any text Integer.parseInt rejects. For
	 * example, "12" gives 12, while "", "1.5" or "99999999999" give 0.
	 */
	protected static int num(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static void style(Dialog d, ReflectResource r) {
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setCanceledOnTouchOutside(false);
		d.getWindow().setBackgroundDrawable(r.getDrawable("border_radius_gray"));
	}

	static void fill(ReflectResource r, View v, String title, String text) {
		((TextView) r.getWidgetView(v, "id_plain_title")).setText(title);
		((TextView) r.getWidgetView(v, "id_plain_text")).setText(text);
	}

	// a window dialog with dialog_plain: close dismisses, input hidden
	static View plainWindow(final Dialog d, ReflectResource r, String title, String text) {
		// Called before setContentView for the same reason as in onCreateView.
		style(d, r);
		View v = r.getLayoutView("dialog_plain");
		d.setContentView(v);
		fill(r, v, title, text);
		// Only the input is hidden; the ok button stays visible with no listener, so callers hide
		// it or wire it themselves.
		r.getWidgetView(v, "id_plain_input").setVisibility(View.GONE);
		r.getWidgetView(v, "id_plain_close").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				d.dismiss();
			}
		});
		return v;
	}
}
