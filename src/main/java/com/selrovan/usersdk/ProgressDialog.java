/*
 * Modal loading dialog built from resources looked up by name through Res. It shows an animated
 * image and an optional message line.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 自定义进度条
 * 
 */
final class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        // The theme comes from the YYHMyProgressDialog style resource.
        super(context, Res.getResourceId("style", "YYHMyProgressDialog"));
        // The content view must be set here, because setMessage and onWindowFocusChanged both find
        // their views inside it.
        setContentView(Res.getResourceId("layout", "yyh_dialog_custom"));
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns the dialog itself so calls can be chained, for example new
     * ProgressDialog(ctx).setMessage(text).show().
     */
    public ProgressDialog setMessage(String strMessage) {
        TextView tvMsg = (TextView) findViewById(Res.getResourceId("id",
                "yyh_dialog_msg"));
        tvMsg.setText(strMessage);
        return this;
    }

    /**
     * Runs on every focus change, losing as well as gaining. The loading image's background must
     * be an AnimationDrawable or the cast fails, and start() does nothing if the animation is
     * already running.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) findViewById(Res.getResourceId("id",
                "yyh_dialog_loadingImageView"));
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getBackground();
        animationDrawable.start();
    }

}
