/*
 * Opens a detail screen for one app asset on a click. It first builds a custom detail link from
 * the asset id and asks the package manager, reached through the adapter's hosting page, whether
 * any activity can handle it. If none can, it builds a market link from the package name instead.
 * Either intent is started through the same page.
 */
package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.List;

final class AppDetailClickListener implements OnClickListener {
	private final AppAsset asset;
	private AppListAdapter adapter;

	AppDetailClickListener(AppListAdapter appListAdapter, AppAsset appAsset) {
		adapter = appListAdapter;
		asset = appAsset;
	}

	public void onClick(View view) {
		Intent detailIntent = new Intent();
		detailIntent.setAction("android.intent.action.VIEW");
		Uri dataUri = Uri.parse("selrovan://appdetail?app_id=" + asset.id);
		detailIntent.setData(dataUri);
		PackageManager packageManager = adapter.page.getActivity()
				.getPackageManager();
		// MATCH_DEFAULT_ONLY limits the query to activities that accept the default category,
		// which an implicit startActivity call needs in order to resolve.
		List<ResolveInfo> activities = packageManager.queryIntentActivities(
				detailIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (activities.size() != 0)
			adapter.page.startActivity(detailIntent);
		else if (activities.size() == 0) {
			// no app handles the detail link, fall back to the market
			try {
				detailIntent = new Intent(
						"android.intent.action.VIEW", Uri
						.parse("market://appdetail?id=" + asset.packageName
								+ "&detail=" + asset.packageName + "&pname="
								+ asset.packageName));
				// If starting the market intent throws, for example when no handler exists, the
				// click silently does nothing.
				adapter.page.startActivity(detailIntent);
			} catch (Exception exception) {
				return;
			}
		}
	}
}
