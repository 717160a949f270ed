/*
 * Installs a bundled APK off the main thread. It copies "sdf_framework.apk" from the assets into
 * Utility's share directory and opens the system package installer on it. It then waits 30 seconds
 * and asks GlobalUtil.checkFramework to check again.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

final class FrameworkInstallTask extends AsyncTask {
    private final Activity activity;

    FrameworkInstallTask(Activity activity2) {
        this.activity = activity2;
    }

    protected final Object doInBackground(Object... params) {
        return installFramework();
    }

    private Void installFramework() {
        int thirtySecond = 30000;
        String shareDir = Utility.getShareDir();
        String fileName = "sdf_framework.apk";
        File file = new File(new StringBuilder(String.valueOf(shareDir)).append(fileName).toString());
        // An existing copy is deleted first; if that delete fails, neither the copy nor the
        // installer happens. The file name is appended straight to getShareDir's result, so that
        // path needs its own trailing separator.
        if ((!file.exists() || file.delete()) && GlobalUtil.copyApkFromAssets(this.activity, fileName, new StringBuilder(String.valueOf(shareDir)).append(fileName).toString())) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse(new StringBuilder("file://").append(shareDir).append(fileName).toString()), "application/vnd.android.package-archive");
            this.activity.startActivity(intent);
        }
        try {
            // The wait and the final check run whether or not the installer was started; an
            // interrupt cuts the wait short.
            Thread.sleep(thirtySecond);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        GlobalUtil.checkFramework(this.activity, true);
        return null;
    }
}
