package com.selrovan.usersdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

final class DownloadLinkClickListener implements OnClickListener {
	private final AppAsset asset;
	private AppListAdapter adapter;

	DownloadLinkClickListener(AppListAdapter appListAdapter, AppAsset asset) {
		adapter = appListAdapter;
		this.asset = asset;
	}

	/**
	 * Views the asset's downloadUrl value, passed through ToastUtil.buildUrl, leaving the system to
	 * choose a handler.
	 */
	public void onClick(View view) {
		Intent downloadIntent = new Intent();
		downloadIntent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse(ToastUtil.buildUrl(asset.downloadUrl));
		downloadIntent.setData(uri);
		adapter.page.startActivity(downloadIntent);
	}
}
