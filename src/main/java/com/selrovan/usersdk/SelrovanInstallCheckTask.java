/*
 * Checks in the background whether a fixed package is installed. Back on the main thread it logs
 * when the package is present; otherwise, if the activity is still alive, it shows
 * InstallSelrovanDialog with a click listener that starts the install.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

final class SelrovanInstallCheckTask extends AsyncTask<Object, Integer, Object> {

    SelrovanInstallCheckTask(final Activity activity) {
        super();
        this.activity = activity;
    }

    private final Activity activity;

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which maps to false;
     * a null result also gives false.
     */
    private Boolean checkSelrovanInstalled() {
        try {
            PackageInfo app = activity.getPackageManager().getPackageInfo("com.yingyonghui.market", 0);
            if (app == null) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected final void onPostExecute(final Object success) {
        GlobalUtil.dismissDialog();
        // doInBackground always returns a non-null Boolean, so this cast and unboxing hold.
        if ((Boolean) success) {
            android.util.Log.i("yyh_framework_check", "已安装");
            return;
        }
        final InstallSelrovanDialog dialog = new InstallSelrovanDialog(activity);
        // The dialog is shown only on a live activity; show is wrapped because Dialog.show can
        // throw when the activity's window is gone.
        if (activity != null && !activity.isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.setInstallListener(new InstallDialogClickListener(dialog, activity));
        }
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return checkSelrovanInstalled();
    }

}
