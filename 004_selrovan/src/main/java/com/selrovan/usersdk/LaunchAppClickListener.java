package com.selrovan.usersdk;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class LaunchAppClickListener implements OnClickListener {
	private final AppAsset asset;
	private AppListAdapter page;

	LaunchAppClickListener(AppListAdapter appListAdapter, AppAsset asset) {
		page = appListAdapter;
		this.asset = asset;
	}

	/**
	 * Launches the installed package named by the asset through the adapter's hosting page.
	 */
	public void onClick(View view) {
		Intent launchIntent = page.page.getActivity().getPackageManager()
				.getLaunchIntentForPackage(asset.packageName);
		if (launchIntent != null) {
			page.page.startActivity(launchIntent);
		}
	}
}
