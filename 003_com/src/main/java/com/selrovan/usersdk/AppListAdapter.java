/*
 * Binds the feature page's app list to list rows. Each row shows an icon fetched through Volley, a
 * formatted size, a name and a description, plus a button whose state depends on whether the
 * package is installed on the device. The adapter reads page.appList directly, so the page owns
 * the data and the list view only sees changes after notifyDataSetChanged. Click listeners are
 * built on every bind around that row's AppInfo. Binding the last loaded row also writes
 * page.listOffset, which is part of the page's paging state.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

final class AppListAdapter extends BaseAdapter {
	/**
	 * Supplies appList, listCount and listOffset, and is the context for inflating views, package
	 * lookups and starting activities.
	 */
	final FragCenterMainFeaturePage page;

	public AppListAdapter(FragCenterMainFeaturePage page) {
		super();
		this.page = page;
		inflater = LayoutInflater.from(page.getActivity());
		// The queue is shared by all adapters and started once. The image cache is created per
		// adapter, so it lasts as long as this adapter does.
		requestQueue = obtainSharedQueue(page.getActivity());
		imageCache = new BitmapCache();
		imageLoader = new ImageLoader(requestQueue, imageCache);
	}

	LayoutInflater inflater;

	private RequestQueue requestQueue;
	/**
	 * One Volley queue for every adapter, built on the application context.
	 */
	private static RequestQueue sharedQueue;

	/**
	 * Creates the queue lazily on the first call; synchronized so concurrent first calls still
	 * produce a single queue.
	 */
	static synchronized RequestQueue obtainSharedQueue(Context context) {
		if (sharedQueue == null)
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		return sharedQueue;
	}

	private ImageLoader imageLoader;
	private BitmapCache imageCache;

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list view shows no rows before data arrives.
		if (page.appList == null)
			return 0;
		return page.appList.size();
	}

	@Override
	public final Object getItem(int position) {
		if (page.appList == null)
			return null;
		return page.appList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TipsItemHolder holder = null;
		// New rows are inflated once and their child views are cached in a TipsItemHolder stored
		// as the tag. Recycled rows reuse that holder and skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(Res.getResourceId("layout","yyh_accountcenter_app_listitem"), null);
			holder = new TipsItemHolder();
			holder.rootLayout = (RelativeLayout) convertView.findViewById(Res.getResourceId("id","yyh_center_applistitem"));
			holder.iconView = (NetworkImageView) convertView.findViewById(Res.getResourceId("id","yyh_center_appicon"));
			holder.nameView = (TextView) convertView.findViewById(Res.getResourceId("id","yyh_center_apptitle"));
			holder.descView = (TextView) convertView.findViewById(Res.getResourceId("id","yyh_center_appsize"));
			holder.statusView = (TextView) convertView.findViewById(Res.getResourceId("id","yyh_center_appcontent"));
			holder.actionButton = (Button) convertView.findViewById(Res.getResourceId("id","yyh_center_btn_app_download"));
			convertView.setTag(holder);
		} else {
			holder = (TipsItemHolder) convertView.getTag();
		}

		
		
		final AppInfo temp = page.appList.get(position);
		// The icon loads through the shared queue and is cached in this adapter's BitmapCache.
		holder.iconView.setImageUrl(temp.iconUrl, imageLoader);
		holder.descView.setText(Formatter.formatFileSize(page.getActivity(), temp.size));
		holder.nameView.setText(temp.name);
		holder.statusView.setText(temp.description);

		Logger.info("size", YYHAccountCenter.installedApps.size() + "");
		PackageManager pm = page.getActivity().getPackageManager();
		PackageInfo p1 = null;

		// getPackageInfo throws when the package is not installed. The exception is swallowed and
		// p1 stays null, which selects the download state below.
		try {
			p1 = pm.getPackageInfo(temp.packageName, 0);
		} catch (Exception e) {
			// 未安装该应用
		}

		// Installed apps get a disabled button, so its click listener cannot fire. Both branches
		// set text, background and enabled state because a recycled row still carries the previous
		// row's values.
		if (p1 != null) {
			holder.actionButton.setText("已安装");
			holder.actionButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_buttonselector_quickgame"));
			holder.actionButton.setEnabled(false);
		} else {
			holder.actionButton.setText("立即下载");
			holder.actionButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_buttonselector_login"));
			holder.actionButton.setEnabled(true);
		}

		// Listeners are recreated on each bind so they capture this row's AppInfo rather than one
		// from a recycled row.
		holder.actionButton.setOnClickListener(new AppOpenClickListener(this, temp));
		holder.rootLayout.setOnClickListener(new AppDetailClickListener(this, temp));
		
		// Example: with listCount 20, binding position 19 sets listOffset to 20; binding other
		// positions leaves it unchanged.
		if(position == page.listCount-1) {
			page.listOffset = page.listCount;
		}
		
		
		return convertView;
	}

	
}
