/*
 * Binds each activity entry in the page's items list to a list row built on a reused ViewHolder2.
 * Row icons load through a Volley ImageLoader, which uses a queue shared with AppListAdapter and a
 * BitmapMemoryCache owned by this adapter. For entries with actType 1, the values of status,
 * grantUserId and leftCount choose the button label, the start or end time line, the
 * remaining-count text and whether the code and copy area show. GrantClickListener claims a code
 * and CopyCodeListener copies it, and both reach back to the page through this adapter.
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
import java.util.Date;

final class ActiveListAdapter extends BaseAdapter {

	/**
	 * The page owns items, itemCount and pageSize, and the adapter reads and writes them in place.
	 * Its listeners reach the page through this field.
	 */
	FragCenterActivePage page;

	private LayoutInflater inflater;

	private RequestQueue requestQueue;

	private BitmapMemoryCache imageCache;

	private ImageLoader imageLoader;

	public ActiveListAdapter(FragCenterActivePage page) {
		this.page = page;
		inflater = LayoutInflater.from(this.page.getActivity());
		requestQueue = AppListAdapter.obtainSharedQueue(this.page.getActivity());
		imageCache = new BitmapMemoryCache();
		// Each adapter gets its own image cache, while the request queue comes from
		// AppListAdapter.obtainSharedQueue.
		imageLoader = new ImageLoader(requestQueue, imageCache);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		if (page.items == null)
			return 0;
		else
			return page.items.size();
	}

	@Override
	public Object getItem(int i) {
		// With no list this returns the boxed Integer 0, not an ActiveAsset.
		if (page.items == null)
			return 0;
		else
			return page.items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		final ViewHolder2 holder2;
		// Only a freshly inflated row looks up its child views; the holder is stored as the view's
		// tag, and recycled rows read it back.
		if (view == null) {
			int j = Res.getResourceId("layout",
					"yyh_accountcenter_active_listitem");
			view = inflater.inflate(j, null);
			holder2 = new ViewHolder2();
			j = Res.getResourceId("id", "yyh_active_item_lay");
			holder2.itemLayout = ((RelativeLayout) view.findViewById(j));
			j = Res.getResourceId("id", "yyh_active_icon");
			holder2.iconView = ((NetworkImageView) view.findViewById(j));
			j = Res.getResourceId("id", "yyh_active_admin");
			view.findViewById(j);
			j = Res.getResourceId("id", "yyh_active_content_lay");
			view.findViewById(j);
			j = Res.getResourceId("id", "yyh_active_title");
			holder2.titleView = ((TextView) view.findViewById(j));
			j = Res.getResourceId("id", "yyh_active_content");
			holder2.contentView = ((TextView) view.findViewById(j));
			j = Res.getResourceId("id", "yyh_active_code_lay");
			holder2.codeLayout = ((RelativeLayout) view.findViewById(j));
			j = Res.getResourceId("id", "yyh_active_btn");
			holder2.actionButton = ((Button) view.findViewById(j));
			j = Res.getResourceId("id", "yyh_active_last_num");
			holder2.remainText = ((TextView) view.findViewById(j));
			j = Res.getResourceId("id", "yyh_active_dead_time");
			holder2.deadlineView = ((TextView) view.findViewById(j));
			j = Res.getResourceId("id", "yyh_active_code");
			holder2.codeView = ((TextView) view.findViewById(j));
			j = Res.getResourceId("id", "yyh_active_copy");
			holder2.copyLayout = ((RelativeLayout) view.findViewById(j));
			view.setTag((ViewHolder2) holder2);
		} else {
			holder2 = ((ViewHolder2) view.getTag());
		}
		// The cast requires every element of items to be an ActiveAsset.
		final ActiveAsset asset = (ActiveAsset) page.items.get(i);
		holder2.iconView.setImageUrl(asset.icon, imageLoader);
		holder2.titleView.setText(asset.title);
		holder2.contentView.setText(asset.content);
		// A status above 0 gets the used background; 0, -1 and anything lower get the unused one.
		if (asset.status > 0) {
			int k = Res.getResourceId("drawable", "yyh_active_item_used_bg");
			holder2.itemLayout.setBackgroundResource(k);
		} else {
			int l = Res.getResourceId("drawable", "yyh_active_item_unuse_bg");
			holder2.itemLayout.setBackgroundResource(l);
		}
		// This grey drawable marks the button in every state except an open, unclaimed entry with
		// codes left.
		int i1 = Res.getResourceId("drawable", "yyh_click_grey");
		// A new listener is attached on every bind. It reads codeView's text at click time, so it
		// copies whatever code this row shows then.
		holder2.copyLayout.setOnClickListener(new CopyCodeListener(this,
				holder2));
		// Every branch below sets the visibility of deadlineView, remainText and copyLayout,
		// because a recycled row keeps what its previous entry set. For any other actType, only
		// codeLayout is hidden.
		if (asset.actType == 1) {
			holder2.codeLayout.setVisibility(View.VISIBLE);
			// Status -1 shows the start time and status 0 shows the end time; any other status is
			// treated as ended.
			if (asset.status == -1) {
				holder2.actionButton.setText("未开始");
				holder2.actionButton.setBackgroundResource(i1);
				holder2.deadlineView.setVisibility(View.VISIBLE);
				// "HH" is hour 0 to 23. startTime is taken as epoch
				// milliseconds.
				SimpleDateFormat simpledateformat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				Date date = new Date(asset.startTime);
				String s1 = (new StringBuilder(String.valueOf(simpledateformat
						.format(date)))).append(" 此活动将开始").toString();
				holder2.deadlineView.setText(s1);
				holder2.remainText.setVisibility(View.VISIBLE);
				String s2 = (new StringBuilder("活动<font color='red'>"))
						.append("未开始").append("</font>").toString();
				holder2.remainText.setText(Html.fromHtml(s2));
				holder2.copyLayout.setVisibility(View.GONE);
			} else if (asset.status == 0) {
				// A positive grantUserId means a code was already granted for this entry, so the
				// code and copy area show whether or not codes remain.
				if (asset.grantUserId > 0L) {
					if (asset.leftCount > 0) {
						holder2.actionButton.setText("已领取");
						holder2.actionButton.setBackgroundResource(i1);
						holder2.deadlineView.setVisibility(View.VISIBLE);
						SimpleDateFormat simpledateformat1 = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						Date date1 = new Date(asset.endTime);
						String s3 = (new StringBuilder(String.valueOf(simpledateformat1
								.format(date1)))).append(" 此活动将结束")
						.toString();
						holder2.deadlineView.setText(s3);
						holder2.remainText.setVisibility(View.VISIBLE);
						StringBuilder stringbuilder1 = new StringBuilder(
								"还剩<font color='red'>");
						String s4 = stringbuilder1.append(asset.leftCount)
								.append("</font>个").toString();
						holder2.remainText.setText(Html.fromHtml(s4));
						holder2.copyLayout.setVisibility(View.VISIBLE);
						holder2.codeView.setText(asset.code);
					} else {
						holder2.actionButton.setText("已领取");
						holder2.actionButton.setBackgroundResource(i1);
						holder2.deadlineView.setVisibility(View.VISIBLE);
						SimpleDateFormat simpledateformat2 = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						Date date2 = new Date(asset.endTime);
						String s6 = (new StringBuilder(String.valueOf(simpledateformat2
								.format(date2)))).append(" 此活动将结束")
								.toString();
						holder2.deadlineView.setText(s6);
						holder2.remainText.setVisibility(View.VISIBLE);
						String s8 = (new StringBuilder("活动<font color='red'>"))
								.append("已售罄").append("</font>").toString();
						holder2.remainText.setText(Html.fromHtml(s8));
						holder2.copyLayout.setVisibility(View.VISIBLE);
						holder2.codeView.setText(asset.code);
					}
				} else {
					// Example: a leftCount of 3 gives the claim label with the active selector.
					// remainText is built as an HTML string with 3 inside the red font tag, which
					// Html.fromHtml renders as styled text.
					if (asset.leftCount > 0) {
						holder2.actionButton.setText("我要领取");
						int s11 = Res.getResourceId("drawable",
								"yyh_buttonselector_active");
						holder2.actionButton.setBackgroundResource(s11);
						holder2.deadlineView.setVisibility(View.VISIBLE);
						SimpleDateFormat simpledateformat4 = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						Date date4 = new Date(asset.endTime);
						String s12 = (new StringBuilder(String.valueOf(simpledateformat4
								.format(date4)))).append(" 此活动将结束")
								.toString();
						holder2.deadlineView.setText(s12);
						holder2.remainText.setVisibility(View.VISIBLE);
						StringBuilder stringbuilder3 = new StringBuilder(
								"还剩<font color='red'>");
						String s13 = stringbuilder3.append(asset.leftCount)
								.append("</font>个").toString();
						holder2.remainText.setText(Html.fromHtml(s13));
					} else {
						holder2.actionButton.setText("已售罄");
						holder2.actionButton.setBackgroundResource(i1);
						holder2.deadlineView.setVisibility(View.VISIBLE);
						SimpleDateFormat simpledateformat3 = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						Date date3 = new Date(asset.endTime);
						String s10 = (new StringBuilder(String.valueOf(simpledateformat3
								.format(date3)))).append(" 此活动将结束")
								.toString();
						holder2.deadlineView.setText(s10);
						holder2.remainText.setVisibility(View.VISIBLE);
						String s15 = (new StringBuilder("活动<font color='red'>"))
								.append("已售罄").append("</font>").toString();
						holder2.remainText.setText(Html.fromHtml(s15));
					}
					// Neither case has a granted code, so there is nothing to copy.
					holder2.copyLayout.setVisibility(View.GONE);
				}
			} else {
				// Ended entries hide the time line but still show a granted code.
				holder2.actionButton.setText("已结束");
				holder2.actionButton.setBackgroundResource(i1);
				holder2.deadlineView.setVisibility(View.GONE);
				holder2.remainText.setVisibility(View.VISIBLE);
				String s17 = (new StringBuilder("活动<font color='red'>"))
						.append("已结束").append("</font>").toString();
				holder2.remainText.setText(Html.fromHtml(s17));
				if (asset.grantUserId > 0L) {
					holder2.copyLayout.setVisibility(View.VISIBLE);
					holder2.codeView.setText(asset.code);
				} else {
					holder2.copyLayout.setVisibility(View.GONE);
				}
			}
			// Only actType 1 rows get a grant listener. The listener ignores clicks unless status
			// is 0, no code is granted and codes remain.
			holder2.actionButton.setOnClickListener(new GrantClickListener(
					this, asset, holder2));
		} else {
			holder2.codeLayout.setVisibility(View.GONE);
		}
		// Binding the row at index itemCount - 1 copies itemCount into pageSize; with 20 items,
		// this happens when row 19 is drawn.
		if (i == page.itemCount - 1) {
			page.pageSize = page.itemCount;
		}
		return view;
	}
}
