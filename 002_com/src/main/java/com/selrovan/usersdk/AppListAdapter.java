/*
 * Binds the feature page's app list, read live from page.appList, to list rows. Each row shows an
 * icon fetched through a Volley ImageLoader, then size, title and text, plus a button. The button
 * opens the app if PackageManager finds an installed package, or downloads it if not. Tapping the
 * row opens a detail screen. Binding the last row posts a delayed LoadMoreRunnable2 until
 * page.reachedEnd is set, so the list loads more data as the user scrolls.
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
	
	private BitmapMemoryCache imageCache;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	
	FragCenterMainFeaturePage page;
	
	public AppListAdapter(FragCenterMainFeaturePage page) {
		super();
		this.page = page;
		inflater = LayoutInflater.from(page.getActivity());
		// One Volley queue shared by all adapters, and one in-memory bitmap cache per adapter,
		// shared by every row's icon.
		requestQueue = obtainSharedQueue(page.getActivity());
		imageCache = new BitmapMemoryCache();
		imageLoader = new ImageLoader(requestQueue, imageCache);
	}

	/**
	 * Created on the first call and then kept for the life of the process, so every adapter
	 * instance reuses one queue.
	 */
	private static RequestQueue sharedQueue;

	/**
	 * Synchronized so that two adapters built at the same moment cannot each create a queue. The
	 * application context is passed so the queue keeps no reference to the Activity that asked for
	 * it.
	 */
	static synchronized RequestQueue obtainSharedQueue(Context context) {
		if (sharedQueue == null)
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		return sharedQueue;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView asks for no views until data arrives.
		return page.appList == null ? 0 : page.appList.size();
	}

	@Override
	public Object getItem(int position) {
		return page.appList == null ? null : page.appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		ViewHolder holder;
		// A null convertView means a fresh row: it is inflated and its child views are looked up
		// once, then stored in the tag. Recycled rows take their holder from the tag and skip
		// findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_app_listitem"), null);
			holder = new ViewHolder();
			holder.itemLayout = (RelativeLayout)convertView.findViewById(Res.getResourceId("id", "yyh_center_applistitem"));
			holder.icon = (NetworkImageView)convertView.findViewById(Res.getResourceId("id", "yyh_center_appicon"));
			holder.title = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_center_apptitle"));
			holder.size = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_center_appsize"));
			holder.content = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_center_appcontent"));
			holder.downloadButton = (TextView)convertView.findViewById(Res.getResourceId("id", "yyh_center_btn_app_download"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// No null check is needed here: getView is only called for positions below getCount, which
		// is 0 while appList is null.
		final AppAsset asset = (AppAsset) page.appList.get(position);
		
		holder.icon.setImageUrl(asset.e, imageLoader);
		
		holder.size.setText(Formatter.formatFileSize(page.getActivity(), asset.h));
		holder.title.setText(asset.b);
		holder.content.setText(asset.g);
		
		Log.info("size", YYHAccountCenter.installedApps.size() + "");
		PackageManager pm = page.getActivity().getPackageManager();
		PackageInfo packageInfo = null;
		// getPackageInfo throws when the package is not installed, and any exception here is
		// treated as "not installed".
		try {
			packageInfo = pm.getPackageInfo(asset.c, 0);
		}catch(Exception e) {
			packageInfo = null;
		}
		// Both branches set the text, drawables, colour, background and listener. A recycled row
		// may still show the other state, so skipping any of these would leave stale styling or
		// the wrong click action.
		if (packageInfo != null) {
			holder.downloadButton.setText("打开");
			holder.downloadButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.downloadButton.setTextColor(page.getActivity().getResources().getColor(
					Res.getResourceId("color", "yyh_dakai_text")));
			holder.downloadButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_register_unclickable_captcha_s"));
			holder.downloadButton.setOnClickListener(new OpenAppClickListener(this, asset));
		} else {
			holder.downloadButton.setText("下载");
			holder.downloadButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.downloadButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_button_slector_register_cell_captcha_firstpage"));
			holder.downloadButton.setTextColor(page.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_a_1")));
			holder.downloadButton.setOnClickListener(new DownloadClickListener(this, asset));
		}
		
		holder.itemLayout.setOnClickListener(new DetailClickListener(this, asset));
		
		// When the row at index appCount - 1 is bound, loadedPages is set to appCount. For
		// example, with appCount 10, binding position 9 sets loadedPages to 10.
		if (position == page.appCount - 1) {
			page.loadedPages = page.appCount;
		}
		
		// Binding the last row while more data exists schedules a load-more 250 ms later on the
		// page's handler. For example, with 10 rows, showing position 9 posts the request, which
		// starts at page.nextStart.
		if (!page.reachedEnd && position == getCount() - 1) {
			page.handler.postDelayed(new LoadMoreRunnable2(this), 250);
		}
		
		return convertView;
	}
	
}
