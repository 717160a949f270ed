/*
 * Checks in the background whether a fixed package is installed; ToastUtil.checkSelrovanInstalled
 * starts it. doInBackground queries the PackageManager. onPostExecute runs on the UI thread and
 * closes the shared loading dialog. When the package is missing, it shows InstallSelrovanDialog
 * wired to InstallDialogClickListener so the user can install it.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.AsyncTask;

final class SelrovanCheckTask extends AsyncTask
{
	private final Activity activity;

	SelrovanCheckTask(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		return isSelrovanInstalled();
	}
	
	private Boolean isSelrovanInstalled()
	{
		PackageInfo mAppInfo;
		try
		{
			// getPackageInfo throws NameNotFoundException for an absent package, and that is the
			// expected not-installed path.
			mAppInfo = activity.getPackageManager().getPackageInfo("com.yingyonghui.market", 0);
		}
		catch (NameNotFoundException e)
		{
			e.printStackTrace();
			return false;
		}
		return mAppInfo == null ? false : true;
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		// doInBackground returns a Boolean on both of its paths, so this cast and unboxing hold.
		boolean isInstalled = (Boolean) result;
		ToastUtil.dismissLoadingDialog();
		if (isInstalled)
		{
			android.util.Log.i("yyh_framework_check", "已安装");
		}
		else
		{
			final InstallSelrovanDialog dialog = new InstallSelrovanDialog(activity);
			// The dialog is shown only for a live activity. An exception from show is printed, and
			// the install listener is still attached afterward.
			if (activity != null && !activity.isFinishing())
			{
				try
				{
					dialog.show();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				dialog.setInstallListener(new InstallDialogClickListener(dialog,
						activity));
			}
		}
	}
}
