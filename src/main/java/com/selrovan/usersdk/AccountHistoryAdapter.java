/*
 * Feeds a ListView of remembered accounts for the sign-in fragment FragSign2. getView inflates
 * each row by resource name through Res and caches the row's views in a HistoryItemHolder kept as
 * the row's tag. It then attaches three listeners per row: tapping the name or the row container
 * fills the form and collapses the list, and the delete button removes that entry. The account
 * list is shared by reference with those listeners, which change it directly and then call
 * notifyDataSetChanged.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 账号历史adapter
 *
 */
final class AccountHistoryAdapter extends BaseAdapter
{
	/**
	 * Raw List whose elements getView casts to Account, so every element must be an Account. It
	 * may be null, in which case getCount reports zero rows.
	 */
	List accounts;
	FragSign2 sign;
	private LayoutInflater inflater;
	
	public AccountHistoryAdapter(FragSign2 sign, List history)
	{
		this.sign = sign;
		accounts = history;
		// The fragment must be attached here, since getActivity() supplies the inflater.
		inflater = sign.getActivity().getLayoutInflater();
	}

	@Override
	public int getCount()
	{
		return accounts == null ? 0 : accounts.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Unlike getCount, this does not guard against a null list.
		return accounts.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh holder is built on each call but is replaced by the stored one when a recycled
		// row already carries a tag.
		HistoryItemHolder holder = new HistoryItemHolder();
		if (convertView == null)
		{
			convertView = inflater.inflate(Res.getResourceId("layout", "yyh_login_history_item"), null);
			holder.usernameView = (TextView) convertView.findViewById(Res.getResourceId("id", "yyh_history_username"));
			holder.deleteView = (LinearLayout) convertView.findViewById(Res.getResourceId("id", "yyh_history_delete_item"));
			holder.container = (RelativeLayout) convertView.findViewById(Res.getResourceId("id", "yyh_history_item_container"));
			convertView.setTag(holder);
		}
		else
		{
			holder = (HistoryItemHolder) convertView.getTag();
		}

		// Listeners are rebound on every call because a recycled row would otherwise keep the
		// listeners bound to its previous account.
		final Account account = (Account) accounts.get(position);
		holder.usernameView.setText(account.openName);
		holder.usernameView.setOnClickListener(new HistoryItemClickListener(this, account));
		holder.container.setOnClickListener(new HistoryContainerClickListener(this, account));
		
		/**
		 * 这里要先获取position再回调删除，而不能直接用holder，因为getView更新速度太慢，滑动后快速删除就会出问题
		 */
		final int newPosition = position;
		holder.deleteView.setOnClickListener(new HistoryDeleteClickListener(this, newPosition, account));
		return convertView;
	}
}
