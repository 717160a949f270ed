/*
 * Renders the activity rows held by FragCenterActivePage and reads page.items live on every call
 * instead of keeping a copy, so the row count and contents follow whatever list the page last
 * stored. getView inflates a row once and keeps its views in a FirstPageViewHolder stored as the
 * row's tag. Each call then rebinds the icon through Volley's ImageLoader, the texts, and a button
 * and label state chosen from actType, status, grantUserId and leftCount. Each bind attaches new
 * CopyCodeClickListener and GrantClickListener instances, which reach the activity, the shared
 * requested flag and the list through this adapter's page field.
 */
package com.selrovan.usersdk;

import android.annotation.SuppressLint;
import android.text.Html;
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

import java.text.SimpleDateFormat;
import java.util.Date;

final class ActiveListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private RequestQueue requestQueue;
	private BitmapMemoryCache imageCache;
	private ImageLoader imageLoader;
	
	/**
	 * Package-visible because the click listeners reach the page, its activity and its requested
	 * flag through it.
	 */
	FragCenterActivePage page;

	/**
	 * All adapters share one Volley queue; each builds its own memory bitmap cache, so icon bitmaps
	 * are shared across rows but not across adapters.
	 */
	public ActiveListAdapter(FragCenterActivePage page) {
		this.page = page;
		// Requires page.getActivity() to be non-null, so the adapter can only be built while the
		// fragment is attached.
		inflater = LayoutInflater.from(page.getActivity());
		requestQueue = AppListAdapter.obtainSharedQueue(page.getActivity());
		imageCache = new BitmapMemoryCache();
		imageLoader = new ImageLoader(requestQueue, imageCache);
	}
	
	@Override
	public final int getCount() {
		// A null list counts as empty, so an adapter set before any items exist shows no rows.
		if (page.items == null) {
			return 0;
		} else {
			return page.items.size();
		}
	}

	@Override
	public final Object getItem(int position) {
		// Returns null only when the list is null; an out-of-range position still throws from
		// List.get.
		return page.items == null ? null : page.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("SimpleDateFormat")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FirstPageViewHolder holder;
		// Only a new row pays for inflation and view lookups; a recycled convertView already
		// carries its holder in the tag.
		if (convertView == null) {
			// Layouts, ids and drawables are resolved by name at runtime through Res rather than
			// through R constants.
			int resId = Res.getResourceId("layout", "yyh_accountcenter_active_listitem");
			// With a null root, the layout params declared on the row's root view are not applied.
			convertView = inflater.inflate(resId, null);
			holder = new FirstPageViewHolder();
			
			resId = Res.getResourceId("id", "yyh_active_item_lay");
			holder.headerLayout = (RelativeLayout) convertView.findViewById(resId);
			
			resId = Res.getResourceId("id", "yyh_active_icon");
			holder.iconView = (NetworkImageView) convertView.findViewById(resId);
			
			resId = Res.getResourceId("id", "yyh_active_admin");
			convertView.findViewById(resId);
			resId = Res.getResourceId("id", "yyh_active_content_lay");
			convertView.findViewById(resId);
			resId = Res.getResourceId("id", "yyh_active_title");
			holder.titleView = (TextView) convertView.findViewById(resId);
			
			resId = Res.getResourceId("id", "yyh_active_content");
			holder.subtitleView = (TextView) convertView.findViewById(resId);
			
			resId = Res.getResourceId("id", "yyh_active_code_lay");
			holder.bodyLayout = (RelativeLayout) convertView.findViewById(resId);
			
			resId = Res.getResourceId("id", "yyh_active_btn");
			holder.actionButton = (Button) convertView.findViewById(resId);
			
			resId = Res.getResourceId("id", "yyh_active_last_num");
			holder.contentView = (TextView) convertView.findViewById(resId);
			
			resId = Res.getResourceId("id", "yyh_active_dead_time");
			holder.timeView = (TextView) convertView.findViewById(resId);
			
			resId = Res.getResourceId("id", "yyh_active_code");
			holder.tipView = (TextView) convertView.findViewById(resId);
			
			resId = Res.getResourceId("id", "yyh_active_copy");
			holder.footerLayout = (RelativeLayout) convertView.findViewById(resId);
			
			// Storing the holder here is what lets the recycled branch below skip every lookup.
			convertView.setTag(holder);
		} else {
			holder = (FirstPageViewHolder) convertView.getTag();
		}

		// The cast assumes every entry is an ActiveAsset. Because a recycled row still shows the
		// previous asset, every field is rebound here rather than only at inflation.
		ActiveAsset asset = (ActiveAsset) page.items.get(position);
		holder.iconView.setImageUrl(asset.icon, imageLoader);
		holder.titleView.setText(asset.title);
		holder.subtitleView.setText(asset.content);
		
		// Any positive status gets the used background; 0 and -1 get the unused one. For example,
		// status 1 selects yyh_active_item_used_bg.
		if (asset.status > 0) {
			int resId = Res.getResourceId("drawable", "yyh_active_item_used_bg");
			holder.headerLayout.setBackgroundResource(resId);
		} else {
			int resId = Res.getResourceId("drawable", "yyh_active_item_unuse_bg");
			holder.headerLayout.setBackgroundResource(resId);
		}
		
		// The listener reads holder.tipView when clicked, so it copies whatever code is bound to
		// the row at that moment.
		holder.footerLayout.setOnClickListener(new CopyCodeClickListener(this, holder));
		// Only actType 1 shows the body with the button, counter, time and code; every other type
		// hides it.
		if (asset.actType == 1) {
			holder.bodyLayout.setVisibility(View.VISIBLE);
			if (asset.status == -1) { //尚未开始
				holder.actionButton.setText("未开始");
				int resId = Res.getResourceId("drawable", "yyh_click_grey");
				holder.actionButton.setBackgroundResource(resId);
				holder.timeView.setVisibility(View.VISIBLE);
				// HH is the 0-23 hour field, so 00:30 prints as 00:30. startTime is read as epoch
				// milliseconds.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				// The start time is shown with a will-start suffix. There is no code to copy yet,
				// so the copy row is hidden below.
				holder.timeView.setText(sdf.format(new Date(asset.startTime)) + " 此活动将开始");
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(Html.fromHtml("活动<font color='red'>未开始</font>"));
				holder.footerLayout.setVisibility(View.GONE);
			} else if (asset.status == 0) { //已开始
				// A positive grantUserId means this user already holds a code. Both sub-branches
				// show it in tipView with the copy row and differ only in the counter text.
				if (asset.grantUserId > 0) { //已领取
					if (asset.leftCount > 0) { //还有剩余
						holder.actionButton.setText("已领取");
						int resId = Res.getResourceId("drawable", "yyh_click_grey");
						holder.actionButton.setBackgroundResource(resId);
						holder.timeView.setVisibility(View.VISIBLE);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						holder.timeView.setText(sdf.format(new Date(asset.endTime)) + " 此活动将结束");
						holder.contentView.setVisibility(View.VISIBLE);
						// fromHtml renders the font tag, so leftCount 3 shows as 还剩3个 with the 3
						// in red.
						holder.contentView.setText(Html.fromHtml("还剩<font color='red'>" + asset.leftCount + "</font>个"));
						holder.footerLayout.setVisibility(View.VISIBLE);
						holder.tipView.setText(asset.code);
					} else { //已售罄
						holder.actionButton.setText("已领取");
						int resId = Res.getResourceId("drawable", "yyh_click_grey");
						holder.actionButton.setBackgroundResource(resId);
						holder.timeView.setVisibility(View.VISIBLE);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						holder.timeView.setText(sdf.format(new Date(asset.endTime)) + " 此活动将结束");
						holder.contentView.setVisibility(View.VISIBLE);
						holder.contentView.setText(Html.fromHtml("活动<font color='red'>已售罄</font>"));
						holder.footerLayout.setVisibility(View.VISIBLE);
						holder.tipView.setText(asset.code);
					}
				} else { //未领取
					// The selector background and the claim label are used only while codes
					// remain. Otherwise the button shows sold out in grey.
					if (asset.leftCount > 0) { //还没抢完
						holder.actionButton.setText("我要领取");
						int resId = Res.getResourceId("drawable", "yyh_buttonselector_active");
						holder.actionButton.setBackgroundResource(resId);
						holder.timeView.setVisibility(View.VISIBLE);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						holder.timeView.setText(sdf.format(new Date(asset.endTime)) + " 此活动将结束");
						holder.contentView.setVisibility(View.VISIBLE);
						holder.contentView.setText(Html.fromHtml("还剩<font color='red'>" + asset.leftCount + "</font>个"));
					} else { //抢完
						holder.actionButton.setText("已售罄");
						int resId = Res.getResourceId("drawable", "yyh_click_grey");
						holder.actionButton.setBackgroundResource(resId);
						holder.timeView.setVisibility(View.VISIBLE);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						holder.timeView.setText(sdf.format(new Date(asset.endTime)) + " 此活动将结束");
						holder.contentView.setVisibility(View.VISIBLE);
						holder.contentView.setText(Html.fromHtml("活动<font color='red'>已售罄</font>"));
					}
					// An unclaimed asset has no code, so the copy row is hidden whether or not
					// codes remain.
					holder.footerLayout.setVisibility(View.GONE);
				}
			} else {
				holder.actionButton.setText("已结束");
				int resId = Res.getResourceId("drawable", "yyh_click_grey");
				holder.actionButton.setBackgroundResource(resId);
				holder.timeView.setVisibility(View.GONE);
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(Html.fromHtml("活动<font color='red'>已结束</font>"));
				if (asset.grantUserId > 0) { //已领取
					holder.footerLayout.setVisibility(View.VISIBLE);
					holder.tipView.setText(asset.code);
				} else {
					holder.footerLayout.setVisibility(View.GONE);
				}
			}
			
			// Attached in every state. GrantClickListener itself accepts only status 0 with no
			// grant and leftCount above 0, which is exactly the state that shows the claim label,
			// so grey buttons do nothing.
			holder.actionButton.setOnClickListener(new GrantClickListener(this, asset, holder));
		} else {
			holder.bodyLayout.setVisibility(View.GONE);
		}
		
		if (position == page.itemCount - 1) {
		}

		return convertView;
	}

}
