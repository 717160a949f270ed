/*
 * Starts another app on a click by resolving a launch intent from the asset's package name through
 * the hosting page's activity.
 */
package com.selrovan.usersdk;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class LaunchAppClickListener implements OnClickListener {
	private final AppAsset asset;
	private AppListAdapter adapter;

	LaunchAppClickListener(AppListAdapter appListAdapter, AppAsset asset) {
		adapter = appListAdapter;
		this.asset = asset;
	}

	/**
	 * Launches the installed package named by the asset through the adapter's hosting page.
	 */
	public void onClick(View view) {
		Intent launchIntent = adapter.page.getActivity().getPackageManager()
				.getLaunchIntentForPackage(asset.packageName);
		// getLaunchIntentForPackage gives null when the package has no launch entry, and the click
		// then does nothing.
		if (launchIntent != null) {
			adapter.page.startActivity(launchIntent);
		}
	}
}
