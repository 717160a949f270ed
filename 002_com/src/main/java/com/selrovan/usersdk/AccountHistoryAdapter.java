/*
 * Binds a list of saved Account objects to rows of a login-history dropdown. getView inflates a
 * row layout looked up by name through Res, keeps its three views in an AccountViewHolder stored
 * as the view's tag, and attaches three click handlers to each row. The name and the row container
 * get the account, and the delete control also gets the row position. The list is shared by
 * reference, and AccountDeleteClick edits it directly before calling notifyDataSetChanged.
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

final class AccountHistoryAdapter extends BaseAdapter {
    FragSign2 fragment;
    /**
     * Shared by reference with the caller; it may be null, and getCount then reports zero rows.
     */
    List accounts;
    private LayoutInflater inflater;

    public AccountHistoryAdapter(FragSign2 sign, List list) {
        this.fragment = sign;
        this.accounts = list;
        // The fragment must be attached to an activity when the adapter is built, since
        // getActivity() is dereferenced here.
        this.inflater = sign.getActivity().getLayoutInflater();
    }

    public final int getCount() {
        return this.accounts == null ? 0 : this.accounts.size();
    }

    public final Object getItem(int position) {
        return this.accounts.get(position);
    }

    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        AccountViewHolder holder = new AccountViewHolder(this.fragment);
        if (convertView == null) {
            convertView2 = this.inflater.inflate(Res.getResourceId("layout", "yyh_login_history_item"), null);
            holder.nameText = (TextView) convertView2.findViewById(Res.getResourceId("id", "yyh_history_username"));
            holder.deleteButton = (LinearLayout) convertView2.findViewById(Res.getResourceId("id", "yyh_history_delete_item"));
            holder.container = (RelativeLayout) convertView2.findViewById(Res.getResourceId("id", "yyh_history_item_container"));
            convertView2.setTag(holder);
        } else {
            convertView2 = convertView;
            // A recycled row already carries the holder set when it was inflated, so the view
            // lookups are skipped.
            holder = (AccountViewHolder) convertView.getTag();
        }
        Account account = (Account) this.accounts.get(position);
        holder.nameText.setText(account.openName);
        // Listeners are replaced on every bind, so a recycled row never keeps an earlier account
        // or position.
        holder.nameText.setOnClickListener(new AccountNameClick(this, account));
        holder.container.setOnClickListener(new AccountItemClick(this, account));
        holder.deleteButton.setOnClickListener(new AccountDeleteClick(this, position, account));
        return convertView2;
    }
}
