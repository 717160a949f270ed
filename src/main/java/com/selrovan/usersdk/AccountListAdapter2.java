/*
 * Shows at most the first three saved accounts from a shared list as rows, each with a name text
 * and a delete icon. Both views carry their row position as a tag and share one
 * AccountClickListener, which edits this adapter's accounts list and calls back through listener.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 用于为支持多账号的登陆界面做的一个专用ListAdapter, 该ListAdapter的界面最多显示 3
 * 个ListItem, 当用户点击带有单个账户的按钮时,可以获取密码,删除记录
 */
final class AccountListAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Created when the field is initialised with this, so one listener serves every row.
	 */
	private View.OnClickListener clickListener = new AccountClickListener(this);

	List accounts;
	LoginViewHolder listener;

	/**
	 * 用于为支持多账户的登录界面做的一个专用listadapter,该ListAdapter的界面最多显示
	 * 3个ListItem,当用户点击带有单个账户的按钮时,可以获取密码,删除记录
	 * 
	 * @param activity
	 *            LoginActivity的实例
	 * @param list
	 *            用于存放账号的列表
	 */
	public AccountListAdapter2(Activity activity, List list) {
		this.accounts = list;
		this.inflater = LayoutInflater.from(activity);
	}
	
	/**
	 * 设置Listener对象
	 * 
	 * @param listener
	 *            Listener对象
	 */
	public final void setListener(LoginViewHolder listener) {
		this.listener = listener;
	}

	/*
	 * 最多显示 3 条记录
	 */
	public final int getCount() {
		int n = 0;
		// A null list counts as empty; for example, five accounts give 3 and two accounts give 2.
		if (accounts == null)
			n = 0;
		else if (accounts.size() >= 3)
			n = 3;
		else
			n = accounts.size();

		return n;
	}

	private SavedAccount getAccount(int position) {
		// Returns null for a position past the end of the list, so a stale position after a delete
		// gives no account instead of an exception.
		if (accounts != null && accounts.size() > position)
			return (SavedAccount) accounts.get(position);
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	/*
	 * 避免Listview数据小于0,即最后一条记录被删除时发生Crash
	 */
	public final View getView(int position, View convertView,
			ViewGroup parentView) {
		SavedAccountViewHolder holder;
		// Inflates only when no recycled row is given, and caches the two child views in a
		// SavedAccountViewHolder stored as the row's tag.
		if (convertView == null) {
			holder = new SavedAccountViewHolder(this);
			convertView = this.inflater.inflate(
					ResUtils.getLayout("yyh_item_account"), parentView, false);
			holder.titleView = (TextView) convertView
					.findViewById(ResUtils.getId("tv_account"));
			holder.iconView = (ImageView) convertView
					.findViewById(ResUtils.getId("iv_delete"));

			convertView.setTag(holder);
		} else {
			holder = (SavedAccountViewHolder) convertView.getTag();

		}

		SavedAccount account = getAccount(position);
		// With no account at this position, a recycled row keeps its previous text and tags.
		if (account != null) {
			holder.titleView.setTag(position);
			holder.titleView.setText(account.userName);
			holder.titleView.setOnClickListener(clickListener);

			holder.iconView.setTag(position);
			holder.iconView.setOnClickListener(clickListener);
		}

		return convertView;
	}

	public final Object getItem(int position) {

		return getAccount(position);
	}
}
