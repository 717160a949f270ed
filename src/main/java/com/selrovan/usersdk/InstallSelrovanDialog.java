/*
 * An untitled dialog that cannot be cancelled, showing an install button whose action the caller
 * supplies; the constructor records the package name so Res lookups resolve.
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

	public InstallSelrovanDialog(Context context) {
		super(context);
		Res.setPkgName(context.getPackageName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		setContentView(Res
				.getResourceId("layout", "yyh_install_selrovan_framework"));
		installButton = (TextView) findViewById(Res
				.getResourceId("id", "tv_btn_install_selrovan"));
	}

	/**
	 * installButton is set in onCreate, so call this only after the dialog is shown.
	 */
	public void setInstallListener(View.OnClickListener l) {
		installButton.setOnClickListener(l);
	}
}
