/*
 * Feeds a list of saved Account objects into a list view, one row per account showing its
 * openName. Rows are inflated from a layout looked up by name through Res. Each row's child views
 * are cached in a HistoryViewHolder kept as the row's tag. Every bind attaches new listeners for
 * the name, the row and the delete control, and each listener holds this adapter so it can reach
 * the owning FragSign2 and the shared account list.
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

    final FragSign2 fragment;
    /**
     * May be null, in which case getCount reports zero rows. The listeners change this same list,
     * so any change must be followed by notifyDataSetChanged.
     */
    List accounts;
    LayoutInflater inflater;

    public AccountHistoryAdapter(FragSign2 fragment, List accounts2) {
        this.fragment = fragment;
        accounts = accounts2;
        // The fragment must already be attached to an activity when the adapter is built, because
        // the inflater is taken from that activity.
        inflater = fragment.getActivity().getLayoutInflater();
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = new HistoryViewHolder(fragment);
        View view = convertView;

        if (convertView == null) {
            view = inflater.inflate(Res.getResourceId("layout", "yyh_login_history_item"), null);

            holder.usernameView = (TextView) view.findViewById(Res.getResourceId("id", "yyh_history_username"));
            holder.deleteButton = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_history_delete_item"));
            holder.itemContainer = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_history_item_container"));
            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }

        final Account account = (Account) accounts.get(position);
        holder.usernameView.setText(account.openName);
        // Listeners are set on every bind, not only when a row is inflated, because a recycled row
        // may still carry listeners bound to another account.
        holder.usernameView.setOnClickListener(new HistoryNameClickListener(this, account));
        holder.itemContainer.setOnClickListener(new HistoryItemClickListener(this, account));
        holder.deleteButton.setOnClickListener(new HistoryDeleteListener(this, position, account));
        return view;
    }
}
