package com.selrovan.usersdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Download-button handler. It sends a VIEW intent for the URL built from asset.downloadUrl and lets
 * the system pick the handler.
 */
final class DownloadClickListener implements View.OnClickListener {
	
		private AppListAdapter adapter;
		private final AppAsset asset;
		DownloadClickListener(AppListAdapter adapter, AppAsset asset) {
			this.adapter = adapter;
			this.asset = asset;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse(GlobalUtil.buildCenterUrl(asset.downloadUrl)));
			adapter.page.startActivity(intent);
		}
		
	}
