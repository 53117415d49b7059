/*
 * Shows the splash drawable as a dialog that has no title bar and covers the whole screen.
 */
package com.miyu.game.lib.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import cn.velveto.mlzh.ssy185.R;

/**
 * Full-screen splash image. The boolean (landscape) is not needed: the image fills either way.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context, boolean landscape) {
        // The full-screen theme sizes the dialog, so orientation never changes how it is built.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(getContext());
        // FIT_XY stretches the image to the dialog's width and height on its own, so the image's
        // aspect ratio is not kept.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(R.drawable.splash);
        setContentView(image);
    }
}
