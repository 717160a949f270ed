/*
 * Opens a web page for an app row. The URL comes from LoginUiHelper.buildWebUrl with the item's
 * versionName and is started as an ACTION_VIEW intent through the page fragment. Installed rows
 * disable this button, so only apps that are not installed reach it.
 */
package com.selrovan.usersdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

final class AppOpenClickListener implements OnClickListener {
	
	private final AppInfo item;
	final AppListAdapter adapter;

	AppOpenClickListener(AppListAdapter adapter,AppInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent web = new Intent();
		web.setAction(Intent.ACTION_VIEW);

		web.setData(Uri.parse(LoginUiHelper.buildWebUrl(item.versionName)));
		adapter.page.startActivity(web);
	}
}
