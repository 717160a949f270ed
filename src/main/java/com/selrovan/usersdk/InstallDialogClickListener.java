/*
 * Install-button handler for InstallSelrovanDialog: closes the dialog, then starts an
 * ApkDownloadTask on the captured activity, which copies the bundled APK, opens the installer and
 * later rechecks the package.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class InstallDialogClickListener implements OnClickListener
{
	private final InstallSelrovanDialog dialog;
	private final  Activity activity;

	InstallDialogClickListener(InstallSelrovanDialog dialog,
			Activity activity)
	{
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		new ApkDownloadTask(activity).execute();
	}
}
