/*
 * Backs the main feature page's app list, reading page.appList on every call rather than keeping
 * its own copy. Each row shows the icon (through a Volley ImageLoader with a per-adapter memory
 * cache), formatted size, name and description. An installed-package check picks between a launch
 * action and a download action for the row's button. Binding the last row while more pages remain
 * posts a NextPageLoader on the page's handler.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

final class AppListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Package-private so the row listeners built with this adapter can reach the page.
	 */
	FragCenterMainFeaturePage page;

	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private BitmapMemoryCache imageCache;

	public AppListAdapter(FragCenterMainFeaturePage p) {
		this.page = p;
		inflater = LayoutInflater.from(page.getActivity());
		// The queue is shared by all adapters and started once. Image requests and the memory
		// cache live as long as the adapter.
		requestQueue = obtainSharedQueue(page.getActivity());
		imageCache = new BitmapMemoryCache();
		imageLoader = new ImageLoader(requestQueue, imageCache);
	}

	/**
	 * Guarded by the synchronized obtainSharedQueue; built from the application context, so the
	 * static queue holds no activity.
	 */
	private static RequestQueue sharedQueue;

	static synchronized RequestQueue obtainSharedQueue(Context context) {
		if (sharedQueue == null)
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		return sharedQueue;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		if (page.appList == null)
			return 0;
		else
			return page.appList.size();
	}

	@Override
	public Object getItem(int position) {
		if (page.appList == null)
			return null;
		else
			return page.appList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View onscreen, ViewGroup parent) {
		AppItemHolder holder;
		// Rows are recycled: a new view is inflated and its children looked up once, then cached
		// in an AppItemHolder tag for later binds.
		if (onscreen == null) {
			onscreen = inflater.inflate(Res.getResourceId("layout",
					"yyh_accountcenter_app_listitem"), null);
			holder = new AppItemHolder();

			holder.rootLayout = (RelativeLayout) onscreen
					.findViewById(Res.getResourceId("id",
							"yyh_center_applistitem"));
			holder.iconView = (NetworkImageView) onscreen.findViewById(Res
					.getResourceId("id", "yyh_center_appicon"));
			holder.titleText = (TextView) onscreen.findViewById(Res
					.getResourceId("id", "yyh_center_apptitle"));
			holder.subtitleText = (TextView) onscreen.findViewById(Res
					.getResourceId("id", "yyh_center_appsize"));
			holder.sizeText = (TextView) onscreen.findViewById(Res
					.getResourceId("id", "yyh_center_appcontent"));
			holder.statusText = (TextView) onscreen.findViewById(Res
					.getResourceId("id", "yyh_center_btn_app_download"));
			onscreen.setTag(holder);
		} else {
			holder = (AppItemHolder) onscreen.getTag();
		}

		// getView is only reached when getCount is above zero, so appList is non-null here.
		final AppAsset asset = (AppAsset) page.appList.get(position);
		// The icon is loaded from asset.iconUrl through the shared image loader.
		holder.iconView.setImageUrl(asset.iconUrl, imageLoader);
		// formatFileSize turns the byte count into a short string with a unit, such as KB or MB.
		holder.subtitleText.setText(Formatter.formatFileSize(page.getActivity(),
				asset.size));
		holder.titleText.setText(asset.name);
		holder.sizeText.setText(asset.description);
		PackageInfo packageInfo = null;
		Log.d("size", YYHAccountCenter.installedApps.size() + "");
		PackageManager pm = page.getActivity().getPackageManager();
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed; the
			// catch leaves packageInfo null, which selects the download branch.
			packageInfo = pm.getPackageInfo(asset.packageName, 0);
		} catch (Exception ignore) {
		}
		// Both branches set the same text, drawables, background, colour and listener, so a
		// recycled row never keeps the other state's look or action.
		if (packageInfo != null) {
			holder.statusText.setText("打开");
			holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					0);
			holder.statusText.setTextColor(page.getActivity().getResources()
					.getColor(Res.getResourceId("color", "yyh_dakai_text")));
			holder.statusText.setBackgroundResource(Res.getResourceId(
					"drawable", "yyh_button_register_unclickable_captcha_s"));
			holder.statusText
					.setOnClickListener(new LaunchAppClickListener(this, asset));
		} else {
			holder.statusText.setText("下载");
			holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					0);
			holder.statusText
					.setBackgroundResource(Res
							.getResourceId("drawable",
									"yyh_button_slector_register_cell_captcha_firstpage"));
			holder.statusText.setTextColor(page.getActivity().getResources()
					.getColor(Res.getResourceId("color", "yyh_a_1")));
			holder.statusText
					.setOnClickListener(new DownloadLinkClickListener(this,
							asset));
		}
		holder.rootLayout
				.setOnClickListener(new AppDetailClickListener(this, asset));

		// Load the next page shortly after the last item becomes visible
		if (!page.isLastPage && (position == getCount() - 1)) {
			page.mHandler.postDelayed(new NextPageLoader(this), 250L);
		}
		return onscreen;
	}
}
