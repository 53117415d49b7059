/*
 * Shows two clickable ImageViews over the current activity by adding them to its decor view: a
 * floating ball placed at given margins that calls DialogUtl.showUserCenterDialog, and a GM ball
 * at the right edge, vertically centred, that calls DialogUtl.showGMDialog. Each ball is reused
 * while it stays attached to the same context.
 */
package com.sy.sdk.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sy.sdk.resloader.ReflectResource;
import com.sy.sdk.utls.DialogUtl;

public class ViewManager {
	private static ViewManager instance;
	private ImageView floatBall, gmBall;

	public static synchronized ViewManager getInstance() {
		if (instance == null)
			instance = new ViewManager();
		return instance;
	}

	/** Adds a ball to the activity's decor view unless it is already shown there. */
	private ImageView addBall(final Context ctx, ImageView old, String drawable, FrameLayout.LayoutParams lp,
			View.OnClickListener l) {
		// An attached ball from another context is detached and rebuilt for ctx; a detached one is
		// simply replaced.
		if (old != null && old.getParent() != null) {
			if (old.getContext() == ctx)
				return old;
			((ViewGroup) old.getParent()).removeView(old);
		}
		ImageView ball = new ImageView(ctx);
		ball.setImageDrawable(ReflectResource.getInstance(ctx).getDrawable(drawable));
		ball.setOnClickListener(l);
		((FrameLayout) ((Activity) ctx).getWindow().getDecorView()).addView(ball, lp);
		return ball;
	}

	public void showSuspensionBall(final Context ctx, int x, int y) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
		lp.leftMargin = x;
		lp.topMargin = y;
		floatBall = addBall(ctx, floatBall, "float_ball", lp, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtl.showUserCenterDialog(ctx);
			}
		});
	}

	public void showGMBall(final Context ctx) {
		gmBall = addBall(ctx, gmBall, "gm_ball", new FrameLayout.LayoutParams(-2, -2, Gravity.END
				| Gravity.CENTER_VERTICAL), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtl.showGMDialog(ctx, "", "");
			}
		});
	}
}
