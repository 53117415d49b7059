/*
 * Builds a confirm-style window dialog from dialog_plain. HintBuilder collects the title, message,
 * button labels and an OnConfirmCallback. creat lays the dialog out through
 * BaseDialog.plainWindow, wires both buttons and shows it.
 */
package com.sy.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.sy.sdk.able.OnConfirmCallback;
import com.sy.sdk.resloader.ReflectResource;

public class HintDialog extends Dialog {
	/**
	 * Package-private, so code outside this package gets instances from HintBuilder.
	 */
	HintDialog(Context context) {
		super(context);
	}

	public static class HintBuilder {
		private Context context;
		private String title, message, positive, negative;
		private OnConfirmCallback callback;

		public HintBuilder(Context context) {
			this.context = context;
		}

		public HintBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public HintBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public HintBuilder setPositive(String positive) {
			this.positive = positive;
			return this;
		}

		public HintBuilder setNegative(String negative) {
			this.negative = negative;
			return this;
		}

		public HintBuilder setOnConfirmCallback(OnConfirmCallback callback) {
			this.callback = callback;
			return this;
		}

		// builds and shows: ok (positive) -> onConfirm, close (negative) -> onCancel
		public HintDialog creat() {
			final HintDialog dialog = new HintDialog(context);
			// Copied into a final local so the click listener can capture it.
			final OnConfirmCallback cb = callback;
			ReflectResource r = ReflectResource.getInstance(context);
			View v = BaseDialog.plainWindow(dialog, r, title, message);
			final Button ok = (Button) r.getWidgetView(v, "id_plain_ok");
			Button no = (Button) r.getWidgetView(v, "id_plain_close");
			// A null label keeps the button's text from the layout.
			if (positive != null) ok.setText(positive);
			if (negative != null) no.setText(negative);
			// One listener serves both buttons and tells them apart by identity. It replaces the
			// dismiss-only close listener that plainWindow set, which is why it dismisses the
			// dialog itself before reporting.
			View.OnClickListener l = new View.OnClickListener() {
				@Override
				public void onClick(View b) {
					dialog.dismiss();
					// With no callback, either button just closes the dialog.
					if (cb == null) return;
					if (b == ok) cb.onConfirm();
					else cb.onCancel();
				}
			};
			ok.setOnClickListener(l);
			no.setOnClickListener(l);
			// creat both shows the dialog and returns it, so callers do not call show themselves.
			dialog.show();
			return dialog;
		}
	}
}
