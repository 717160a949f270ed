/*
 * Feeds the Builder's datas list of a WidgetYYHLittleNumDialog into a list view, reading count,
 * items and rows straight from that list. Each new row inflates yyh_item_little_num once and
 * caches its TextView in an AccountListViewHolder stored as the view tag. Every bind then fills
 * that TextView with the account's display name.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 帐号列表适配器
 * 
 */
final class AccountListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private WidgetYYHLittleNumDialog.Builder builder;

	AccountListAdapter(WidgetYYHLittleNumDialog.Builder builder, Context context) {
		super();
		this.builder = builder;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return builder.datas.size();
	}

	@Override
	public Object getItem(int position) {
		return builder.datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Account account = (Account) builder.datas.get(position);
		AccountListViewHolder holder = null;
		
		// A recycled convertView already carries its holder tag, so inflation and findViewById run
		// only for new rows.
		if (convertView == null) {
			convertView = inflater.inflate(
                    ResUtils.getLayout("yyh_item_little_num"), parent, false);

			holder = new AccountListViewHolder();

			holder.accountText = (TextView) convertView
					.findViewById(ResUtils.getId("tv_account"));
			convertView.setTag(holder);
		} else {
			holder = (AccountListViewHolder) convertView.getTag();
		}

		// A null or empty nickName falls back to openName; for example, nickName null and openName
		// "abc" shows "abc".
		String accountName = TextUtils.isEmpty(account.nickName) ? account.openName : account.nickName;
		holder.accountText.setText(accountName);

		return convertView;
	}

}
