/*
 * Binds the page's list of Coupon activities to list rows, showing each one's icon, title and
 * text. Rows whose actType is 1 also get a claim button, a stock or date line and a copyable code.
 * getCount, getItem and getView all read page.activeList, so the page owns the data and the
 * adapter only renders it. Icons load through a Volley ImageLoader backed by a per-adapter
 * BitmapCache. Each bind attaches fresh click listeners tied to that row's item, and binding the
 * last loaded row copies loadedCount into page.pageIndex.
 */
package com.selrovan.usersdk;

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
import java.util.ArrayList;
import java.util.Date;

final class ActiveListAdapter extends BaseAdapter {
	/**
	 * Owning page: binding reads its activeList and loadedCount and writes its pageIndex.
	 */
	final FragCenterActivePage page;
	private ImageLoader imageLoader;
	private BitmapCache imageCache;
	
	LayoutInflater inflater;
	private RequestQueue requestQueue;

	public ActiveListAdapter(FragCenterActivePage fragCenterActivePage, ArrayList list2) {
		page = fragCenterActivePage;
		
		inflater = LayoutInflater.from(page.getActivity());
		// All adapters share one request queue; each creates its own cache, so cached icons are
		// not shared with other adapters.
		requestQueue = AppListAdapter.obtainSharedQueue(page.getActivity());
		imageCache = new BitmapCache();
		imageLoader = new ImageLoader(requestQueue, imageCache);
	}

	@Override
	public final int getCount() {
		if (page.activeList == null)
			return 0;
		return page.activeList.size();
	}

	@Override
	public final Object getItem(int position) {
		// With no list this returns the boxed Integer 0 rather than a row object.
		if (page.activeList == null)
			return 0;
		return page.activeList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CenterViewHolder viewHolder;
		// A null convertView means no recycled row is available. The layout is inflated once and
		// every child lookup is cached in a CenterViewHolder stored as the view's tag, so later
		// binds of a recycled row skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(
					Res.getResourceId("layout", "yyh_accountcenter_active_listitem"), null);
			viewHolder = new CenterViewHolder();
			
			viewHolder.headerLayout = (RelativeLayout) convertView.findViewById(Res.getResourceId("id", 
			        "yyh_active_item_lay"));
            viewHolder.avatarView = (NetworkImageView) convertView.findViewById(Res.getResourceId("id", 
                    "yyh_active_icon"));
            viewHolder.nickNameView = (TextView) convertView.findViewById(Res.getResourceId("id", 
                    "yyh_active_admin"));
            viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(Res.getResourceId("id", 
                    "yyh_active_content_lay"));
            viewHolder.accountNameView = (TextView) convertView.findViewById(Res.getResourceId("id", 
                    "yyh_active_title"));
            viewHolder.levelView = (TextView) convertView.findViewById(Res.getResourceId("id", 
                    "yyh_active_content"));
            viewHolder.footerLayout = (RelativeLayout) convertView.findViewById(Res.getResourceId("id", 
                    "yyh_active_code_lay"));
            viewHolder.logoutButton = (Button) convertView.findViewById(Res.getResourceId("id", 
                    "yyh_active_btn"));
            viewHolder.phoneView = (TextView) convertView.findViewById(Res
                    .getResourceId("id", "yyh_active_last_num"));
            viewHolder.emailView = (TextView) convertView.findViewById(Res.getResourceId("id", 
                    "yyh_active_dead_time"));
            viewHolder.qqView = (TextView) convertView.findViewById(Res.getResourceId("id", 
                    "yyh_active_code"));
			viewHolder.bindLayout = (RelativeLayout) convertView.findViewById(Res.getResourceId("id", 
					"yyh_active_copy"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CenterViewHolder) convertView.getTag();
		}
		
		// The item is read straight from page.activeList and cast to Coupon; the list view only
		// asks for positions below getCount.
		Coupon activeItem = (Coupon) page.activeList.get(position);
		// The icon loads through the loader and its BitmapCache, so a URL this adapter has already
		// fetched can be served from memory.
		viewHolder.avatarView.setImageUrl(activeItem.icon, imageLoader);
		viewHolder.accountNameView.setText(activeItem.title);
		viewHolder.levelView.setText(activeItem.content);
		// Any positive status gets the used background, while zero and -1 both get the unused one.
		// For example, status -1 (not started) is drawn as unused.
		if (activeItem.status > 0) {
			viewHolder.headerLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_active_item_used_bg"));
		} else {
			viewHolder.headerLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_active_item_unuse_bg"));
		}
		// A new listener is made on each bind because a recycled holder is reused for other items.
		// The listener copies whatever text qqView holds at the moment of the click.
		viewHolder.bindLayout.setOnClickListener(new CopyCodeClickListener(this, viewHolder));
		// Only actType 1 rows show the footer with its button, stock line and date line. Other
		// types hide the footer and get no claim listener.
		if (activeItem.actType == 1) {
			viewHolder.footerLayout.setVisibility(View.VISIBLE);
			// Status -1 means not started. The button reads 'not started', the date line shows
			// startTime, and the code area is hidden because nothing can be claimed yet.
			if (activeItem.status == -1) {
			    viewHolder.logoutButton.setText("未开始");
                viewHolder.logoutButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_click_grey"));
                viewHolder.emailView.setVisibility(View.VISIBLE);
                // startTime is in epoch milliseconds and is formatted in the default time zone; HH
                // counts hours 0–23, so five past midnight prints as 00:05.
                viewHolder.emailView.setText(new StringBuilder(String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                        .format(new Date(activeItem.startTime)))).append(" 此活动将开始").toString());
                viewHolder.phoneView.setVisibility(View.VISIBLE);
                viewHolder.phoneView.setText(Html.fromHtml("活动<font color='red'>未开始</font>"));
                viewHolder.bindLayout.setVisibility(View.GONE);
			} else if (activeItem.status == 0) {
				if (activeItem.grantUserId > 0L) {
					if (activeItem.leftCount > 0) {
						viewHolder.logoutButton.setText("已领取");
						viewHolder.logoutButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_click_grey"));
						viewHolder.emailView.setVisibility(View.VISIBLE);
						viewHolder.emailView.setText(new StringBuilder(String
								.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm")
										.format(new Date(activeItem.endTime))))
								.append(" 此活动将结束").toString());
						viewHolder.phoneView.setVisibility(View.VISIBLE);
						viewHolder.phoneView.setText(Html.fromHtml(new StringBuilder(
								"还剩<font color='red'>").append(
								activeItem.leftCount).append("</font>个")
								.toString()));
						viewHolder.bindLayout.setVisibility(View.VISIBLE);
						viewHolder.qqView.setText(activeItem.code);
					} else {
						viewHolder.logoutButton.setText("已领取");
						viewHolder.logoutButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_click_grey"));
						viewHolder.emailView.setVisibility(View.VISIBLE);
						viewHolder.emailView.setText(new StringBuilder(String
								.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm")
										.format(new Date(activeItem.endTime))))
								.append(" 此活动将结束").toString());
						viewHolder.phoneView.setVisibility(View.VISIBLE);
						viewHolder.phoneView.setText(Html.fromHtml("活动<font color='red'>已售罄</font>"));
						viewHolder.bindLayout.setVisibility(View.VISIBLE);
						viewHolder.qqView.setText(activeItem.code);
					}
				} else {
					// Not yet claimed. With stock left, the button uses the active selector and
					// reads 'I want to claim'; otherwise it reads 'sold out'. In both cases the
					// code area stays hidden because no code exists yet.
					if (activeItem.leftCount > 0) {
						viewHolder.logoutButton.setText("我要领取");
						viewHolder.logoutButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_buttonselector_active"));
						viewHolder.emailView.setVisibility(View.VISIBLE);
						viewHolder.emailView.setText(new StringBuilder(String
								.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm")
										.format(new Date(activeItem.endTime))))
								.append(" 此活动将结束").toString());
						viewHolder.phoneView.setVisibility(View.VISIBLE);
						viewHolder.phoneView.setText(Html.fromHtml(new StringBuilder(
								"还剩<font color='red'>").append(
								activeItem.leftCount).append("</font>个")
								.toString()));
					} else {
						viewHolder.logoutButton.setText("已售罄");
						viewHolder.logoutButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_click_grey"));
						viewHolder.emailView.setVisibility(View.VISIBLE);
						viewHolder.emailView.setText(new StringBuilder(String
								.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm")
										.format(new Date(activeItem.endTime))))
								.append(" 此活动将结束").toString());
						viewHolder.phoneView.setVisibility(View.VISIBLE);
						viewHolder.phoneView.setText(Html.fromHtml("活动<font color='red'>已售罄</font>"));
					}
					viewHolder.bindLayout.setVisibility(View.GONE);
				}
			} else {
				// Any other status, such as 1, is shown as ended. The date line is hidden, and a
				// code granted earlier stays visible for copying.
				viewHolder.logoutButton.setText("已结束");
				viewHolder.logoutButton.setBackgroundResource(Res.getResourceId("drawable", "yyh_click_grey"));
				viewHolder.emailView.setVisibility(View.GONE);
				viewHolder.phoneView.setVisibility(View.VISIBLE);
				viewHolder.phoneView.setText(Html.fromHtml("活动<font color='red'>已结束</font>"));
				if (activeItem.grantUserId > 0L) {
					viewHolder.bindLayout.setVisibility(View.VISIBLE);
					viewHolder.qqView.setText(activeItem.code);
				} else {
					viewHolder.bindLayout.setVisibility(View.GONE);
				}
			}
			// This listener is attached for every status. GetCodeClickListener ignores the click
			// unless the item is unclaimed, running and in stock, and no claim is already in
			// flight.
			viewHolder.logoutButton.setOnClickListener(new GetCodeClickListener(this, activeItem, viewHolder));
		} else {
			viewHolder.footerLayout.setVisibility(View.GONE);
		}
		// Binding the last loaded row moves the page index up to the loaded count. For example,
		// with loadedCount 20, showing row 19 sets pageIndex to 20.
		if (position == page.loadedCount - 1) {
			page.pageIndex = page.loadedCount;
		}
		return convertView;
	}
}
