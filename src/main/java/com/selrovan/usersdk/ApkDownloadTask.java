/*
 * Background task that copies an APK bundled in the app's assets into the directory from
 * Utility.getShareDir. If the copy succeeds it opens the system package installer on that file. It
 * then waits 30 seconds and reruns the installed check without the loading dialog.
 * InstallDialogClickListener starts it.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

final class ApkDownloadTask extends AsyncTask
{
	private final Activity activity;

	ApkDownloadTask(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		return downloadAndInstallApk();
	}
	
	private Void downloadAndInstallApk()
	{
		// The directory is joined to the file name with no separator, so the returned path must
		// already end with one.
		String SDATH_INSTALL = Utility.getShareDir();
		String filename = "sdf_framework.apk";

		// 从assets复制成功后启动安装
		if (ToastUtil.copyAssetToFile(activity, filename, SDATH_INSTALL + filename))
		{
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setDataAndType(
					Uri.parse("file://" + SDATH_INSTALL + filename), "application/vnd.android.package-archive");
			activity.startActivity(installIntent);
		}

		try
		{
			// A fixed 30-second pause before rechecking; if the wait is interrupted, the stack
			// trace is printed and the check runs at once.
			Thread.sleep(30000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// Passing true skips the loading dialog; the check runs as a new SelrovanCheckTask.
		ToastUtil.checkSelrovanInstalled(activity, true);
		
		return null;
	}

}
