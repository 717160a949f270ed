/*
 * Builds a dialog listing the accounts other than the signed-in one, with a close icon and an
 * optional item click listener. create() inflates the layout and makes the adapter and an empty
 * accounts list. setDatas must come after create(), since it notifies that adapter, and getAccount
 * reads the list setDatas stored.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class WidgetYYHLittleNumDialog$Builder {

	private Context context;
	private AdapterView.OnItemClickListener itemClickListener;
	private AccountListAdapter adapter;
	List accounts;

	public WidgetYYHLittleNumDialog$Builder(Context context) {
		this.context = context;
	}
	
	/**
	 * Edits the passed list in place. A null list is ignored, and with no signed-in user the list
	 * is neither filtered nor stored.
	 */
	public void setDatas(List accounts2) {
		if(accounts2!=null) {
			Account currentUser = AccountManager.getCurrentUser();
			if(currentUser==null) {
				return;
			}
			// drop the currently signed-in account from the list
			for(int i=0;i<accounts2.size();i++) {
				Account account = (Account)accounts2.get(i);
				if(TextUtils.equals(account.ticket,currentUser.ticket)) {
					// The i-- makes the loop recheck the slot the next element slides into, so
					// both cur entries in [A, cur, cur, B] are removed; TextUtils.equals also
					// matches two null tickets.
					accounts2.remove(i--);
				}
			}
			this.accounts = accounts2;
			adapter.notifyDataSetChanged();
		}
	}
	
	public Account getAccount(int index) {
		return (Account)this.accounts.get(index);
	}

	public WidgetYYHLittleNumDialog$Builder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
		return this;
	}
	
	/**
	 * Each call makes a new adapter and an empty accounts list, dropping any data set earlier.
	 */
	public WidgetYYHLittleNumDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final WidgetYYHLittleNumDialog dialog = new WidgetYYHLittleNumDialog(context, ResUtils.getStyle("YYHAlertDialog"));
		View layout = inflater.inflate(ResUtils.getLayout("yyh_widget_little_dialog"), null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		ImageView close = (ImageView) layout.findViewById(ResUtils.getId("iv_close"));
		ListView listview = (ListView) layout.findViewById(ResUtils.getId("yyh_dialog_listview"));
		
		adapter = new AccountListAdapter(this,context);
		accounts = new ArrayList();
		listview.setAdapter(adapter);
		
		close.setOnClickListener(new LittleNumDismissListener(this,dialog));
		if(itemClickListener!=null) {
			listview.setOnItemClickListener(itemClickListener);
		}

		return dialog;
	}

}
