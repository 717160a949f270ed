/*
 * Resolves an app's launch intent through the hosting page's activity, then starts it from the
 * page.
 */
package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * Open-button handler. It starts the launch intent that PackageManager returns for asset.packageName.
 */
final class OpenAppClickListener implements View.OnClickListener {

		private AppListAdapter adapter;
		private final AppAsset asset;
		OpenAppClickListener(AppListAdapter adapter, AppAsset app) {
			this.adapter = adapter;
			this.asset = app;
		}
		@Override
		public void onClick(View v) {
			PackageManager pm = adapter.page.getActivity().getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(asset.packageName);
			// getLaunchIntentForPackage returns null when the package is not installed or has no
			// launcher activity, so such a click does nothing.
			if (intent != null) {
				adapter.page.startActivity(intent);
			}
		}
		
	}
