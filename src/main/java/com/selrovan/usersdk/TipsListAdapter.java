/*
 * Lists the tips items held in the page's subCategories field, showing each title and its
 * publishTime formatted with page.dateFormat, with the row views cached in a TipsItemViewHolder.
 * When the last row is bound while the list is shorter than page.currentPage, the row's more view
 * is shown and a TipsLoadMoreTask is posted on the page handler. Tapping a row opens that item's
 * detail.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

final class TipsListAdapter extends BaseAdapter {
	FragCenterTipsPageNew page;

	TipsListAdapter(FragCenterTipsPageNew page) {
		super();
		this.page = page;
	}

	@Override
	public final int getCount() {
		return this.page.subCategories == null ? 0 : this.page.subCategories.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.page.subCategories == null ? null : (TipsItem) this.page.subCategories.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TipsItemViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(page.getActivity()).inflate(
					Res.getResourceId("layout", "yyh_accountcenter_tips_items"), null);
			holder = new TipsItemViewHolder();
			holder.timeView = (TextView) convertView.findViewById(Res.getResourceId("id", "tv_created_time"));
			holder.titleView = (TextView) convertView.findViewById(Res.getResourceId("id", "tv_strategy_title"));
			holder.moreView = (LinearLayout) convertView.findViewById(Res.getResourceId("id", "ll_more"));
			convertView.setTag(holder);
		} else {
			holder = (TipsItemViewHolder) convertView.getTag();
		}

		// subCategories is shared with the page and set to null by SubCategorySelectTask; when it
		// is null here no row is bound and null is returned.
		if (page.subCategories == null) {
			return null;
		}

		TipsItem tipsItem = (TipsItem) page.subCategories.get(position);
		holder.titleView.setText(tipsItem.title);
		holder.timeView.setText(page.dateFormat.format(new Date(tipsItem.publishTime)));

		// Example: with 10 items and currentPage 20, binding position 9 shows the more view and
		// posts a load 250 ms later; any earlier position, or 20 items, hides it. Each new bind of
		// that last row posts another task.
		if ((page.subCategories.size() == position + 1) && (page.subCategories.size() < page.currentPage)) {
			holder.moreView.setVisibility(View.VISIBLE);
			page.mHandler.postDelayed(new TipsLoadMoreTask(this), 250L);
		} else {
			holder.moreView.setVisibility(View.GONE);
		}

		convertView.setOnClickListener(new TipsItemClickListener(this, tipsItem));

		return convertView;
	}

}
