/*
 * Shows an untitled dialog that cannot be cancelled, with its layout and install button looked up
 * by name through Res. Callers attach the click action with setInstallListener only after the
 * dialog has been shown, because the button is looked up in onCreate.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class InstallSelrovanDialog extends Dialog {

    private TextView installButton;

    /**
     * Gives Res the app's package name before onCreate looks up layout and view ids by name.
     */
    public InstallSelrovanDialog(Context context) {
        super(context);
        Res.setPkgName(context.getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(Res.getResourceId("layout", "yyh_install_selrovan_framework"));

        installButton = (TextView) findViewById(Res.getResourceId("id", "tv_btn_install_selrovan"));

    }


    public void setInstallListener(View.OnClickListener listener) {
        installButton.setOnClickListener(listener);
    }
}
