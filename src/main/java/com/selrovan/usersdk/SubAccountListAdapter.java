/*
 * Feeds SubAccountDialog.accounts to a list view, reading the list from the dialog on each call
 * rather than keeping a copy. Rows are inflated once and recycled through an AccountViewHolder
 * tag, and the row at dialog.selectedIndex gets an end drawable marking the last login.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class SubAccountListAdapter extends BaseAdapter {

    private SubAccountDialog dialog;
    
    SubAccountListAdapter(SubAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getCount() {
        // A null list is shown as empty rather than failing.
        return dialog.accounts == null ? 0 : dialog.accounts.size();
    }

    @Override
    public final Object getItem(int position) {
        return dialog.accounts == null ? null : dialog.accounts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (dialog.accounts == null) {
            return null;
        }
        Account account = (Account) dialog.accounts.get(position);
        AccountViewHolder holder = null;
        // A new row is inflated and its holder stored as the tag; the else branch relies on every
        // recycled row carrying that tag.
        if (convertView == null) {
            holder = new AccountViewHolder();
            convertView = LayoutInflater.from(dialog.mContext).inflate(
                    Res.getResourceId("layout", "yyh_accountcenter_account_list_item"),
                    null);
            holder.nameView = (TextView) convertView.findViewById(Res.getResourceId("id", "tv_sub_account_name"));
            holder.timeView = (TextView) convertView.findViewById(Res.getResourceId("id", "tv_last_login_time"));
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }
        // Every bound row sets its drawables explicitly, so a recycled row that was once marked
        // loses the tag image.
        if (position == dialog.selectedIndex) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    Res.getResourceId("drawable", "yyh_last_login_tag"), 0);
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Same nickname-or-user-name fallback as the suggested name in
        // RegisterSubAccountClickListener; the second line shows remark.
        holder.nameView.setText(TextUtils.isEmpty(account.nickName) ? account.userName : account.nickName);
        holder.timeView.setText(account.remark);
        return convertView;
    }
}
