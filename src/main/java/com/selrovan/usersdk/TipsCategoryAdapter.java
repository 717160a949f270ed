/*
 * Shows the fragment's categories as a grid of titles, reading them from the fragment on each call
 * and highlighting the one at itemOffset. Each row gets a TipsCategoryClickListener holding its
 * category and position, which updates itemOffset and then refreshes this adapter.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class TipsCategoryAdapter extends BaseAdapter
{
	/**
	 * Package-visible so the click listener can reach the fragment's state.
	 */
	FragCenterTipsPageNew fragment;

	TipsCategoryAdapter(FragCenterTipsPageNew tipsPage)
	{
		this.fragment = tipsPage;
	}

	@Override
	public int getCount()
	{
		// Null categories give an empty grid rather than an error.
		if (fragment.categories == null)
		{
			return 0;
		}

		return fragment.categories.size();
	}

	@Override
	public Object getItem(int position)
	{
		if (fragment.categories == null)
		{
			return null;
		}
		return fragment.categories.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		TipsItemViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(Res.getResourceId("layout", "yyh_accountcenter_tips_category_item"), null);
			holder = new TipsItemViewHolder();
			holder.titleView = (TextView)convertView.findViewById(Res.getResourceId("id", "tv_category_item"));
			convertView.setTag(holder);
		}
		else
		{
			holder = (TipsItemViewHolder)convertView.getTag();
		}

		// Both colours are set on every bind, because a recycled view keeps the colours of its
		// previous position.
		if (fragment.itemOffset == position)
		{
			holder.titleView.setBackgroundColor(fragment.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_c_3")));
			holder.titleView.setTextColor(fragment.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_a_1")));
		}
		else
		{
			holder.titleView.setBackgroundColor(fragment.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_b_1")));
			holder.titleView.setTextColor(fragment.getActivity().getResources().getColor(Res.getResourceId("color", "yyh_tips_gray")));
		}

		// categories is not null here, because getCount returns zero when it is.
		final Category category = (Category)fragment.categories.get(position);
		holder.titleView.setText(category.name);

		convertView.setOnClickListener(new TipsCategoryClickListener(this, category, position));
		return convertView;
	}
}
