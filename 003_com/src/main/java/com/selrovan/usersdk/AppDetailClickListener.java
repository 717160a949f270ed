package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

final class AppDetailClickListener implements OnClickListener {

    private final AppInfo app;

    final AppListAdapter host;

    AppDetailClickListener(AppListAdapter adapter, AppInfo appInfo) {
        app = appInfo;
        host = adapter;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("selrovan://appdetail?app_id=" + app.id));

        // An empty match list means no installed activity handles the deep link. Any exception
        // from the fallback launch is swallowed, so with no store handler the click simply does
        // nothing.
        if (host.page.getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            try {
                this.host.page.startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://appdetail?" +
                                "id=" + app.packageName +
                                "&detail=" + app.packageName +
                                "&pname=" + app.packageName)));
            } catch (Exception e) {
                return;
            }
            return;
        }
        this.host.page.startActivity(intent);
    }
}
