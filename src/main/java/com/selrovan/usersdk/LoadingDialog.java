/*
 * Shows a modal loading dialog with a message and an animated image, using resources looked up by
 * name through Res.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

final class LoadingDialog extends Dialog {
    public LoadingDialog(Context paramContext) {
        super(paramContext, Res.getResourceId("style", "YYHMyProgressDialog"));
        // Sets the package name for the layout lookup that follows.
        Res.setPkgName(paramContext.getPackageName());
        setContentView(Res.getResourceId("layout", "yyh_dialog_custom"));
        setCanceledOnTouchOutside(false);
    }


    /**
     * Returns the dialog itself so calls can be chained.
     */
    public final LoadingDialog setMessage(String paramString) {
        ((TextView) findViewById(Res.getResourceId("id", "yyh_dialog_msg"))).setText(paramString);
        return this;
    }


    /**
     * Starts the frame animation on every focus change, whether focus is gained or lost; the
     * image's background must be an AnimationDrawable.
     */
    public final void onWindowFocusChanged(boolean paramBoolean) {
        ((AnimationDrawable) ((ImageView) findViewById(Res.getResourceId("id", "yyh_dialog_loadingImageView"))).getBackground()).start();
    }
}
