package com.selrovan.usersdk;

import android.widget.TextView;

/**
 * 子母账号列表项视图
 * 
 */
final class AccountListViewHolder {

	/**
	 * Row label, looked up once per inflated view by AccountListAdapter.
	 */
	TextView accountText;

}
