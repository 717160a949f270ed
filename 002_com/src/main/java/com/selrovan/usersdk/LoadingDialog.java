/*
 * Shows a modal loading dialog whose style, layout and view ids are looked up by name through Res.
 * Callers can chain setMessage after construction. The background frame animation starts only once
 * the window reports a focus change.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载中对话框，带动画图片和提示文字。
 */
final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, Res.getResourceId("style", "YYHMyProgressDialog"));
        Res.setPkgName(context.getPackageName());
        setContentView(Res.getResourceId("layout", "yyh_dialog_custom"));
        setCanceledOnTouchOutside(false);
    }

    public final LoadingDialog setMessage(String text) {
        TextView tv = (TextView) findViewById(Res.getResourceId("id", "yyh_dialog_msg"));
        tv.setText(text);
        return this;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) findViewById(Res.getResourceId("id", "yyh_dialog_loadingImageView"));
        // The cast needs the image view's background to be an AnimationDrawable. start is called
        // on every focus change, whether focus was gained or lost, not in the constructor.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
}
