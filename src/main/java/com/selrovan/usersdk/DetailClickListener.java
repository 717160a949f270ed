package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import java.util.List;

final class DetailClickListener implements View.OnClickListener {
	
		private AppListAdapter adapter;
		private final AppAsset asset;
		DetailClickListener(AppListAdapter adapter, AppAsset asset) {
			this.adapter = adapter;
			this.asset = asset;
		}
		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			i.setAction("android.intent.action.VIEW");
			
			i.setData(Uri.parse("selrovan://appdetail?app_id=" + asset.id));
			
			PackageManager pm = adapter.page.getActivity().getPackageManager();
			// MATCH_DEFAULT_ONLY counts only activities that startActivity could launch for this
			// implicit intent. An empty list therefore means the direct start below would fail.
			List<ResolveInfo> activities = pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
			if (activities.size() == 0) {
				// No handler for the detail link: fall back to the market link
				try {
					adapter.page.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse("market://appdetail?id=" + asset.packageName + "&detail=" + asset.packageName + "&pname=" + asset.packageName)));
				} catch (Exception e) {
				}
				return;
			}
			adapter.page.startActivity(i);
		}
	}
