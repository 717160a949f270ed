/*
 * Feeds the sub-account dialog's list from dialog.accounts and treats a null list as empty. Each
 * row shows the nickname, or the user name when the nickname is empty, beside the account's
 * remark. The row at dialog.selectedIndex gets an end-side tag drawable. Rows are recycled through
 * an AccountViewHolder2 stored as the view's tag.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class SubAccountAdapter extends BaseAdapter
{
    private SubAccountDialog dialog;

    SubAccountAdapter(SubAccountDialog subaccountdialog)
    {
        dialog = subaccountdialog;
    }

    public final int getCount()
    {
        if (dialog.accounts == null)
        {
            return 0;
        } else
        {
            return dialog.accounts.size();
        }
    }

    public final Object getItem(int i)
    {
        if (dialog.accounts == null)
        {
            return null;
        } else
        {
            // An index outside the list throws, as List.get does.
            return (Account) dialog.accounts.get(i);
        }
    }

    /**
     * The position doubles as the item id.
     */
    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
    	Account account = null;
        AccountViewHolder2 accountviewholder2;
        
        if (dialog.accounts != null)
            account = (Account) dialog.accounts.get(i);
        else
            return null;
        // A new row is inflated and its two TextViews are looked up once. Recycled rows get them
        // back from the tag, which avoids repeated findViewById calls.
        if (view == null)
        {
            accountviewholder2 = new AccountViewHolder2(dialog);
            LayoutInflater layoutinflater = LayoutInflater.from(dialog.mContext);
            int j = Res.getResourceId("layout", "yyh_accountcenter_account_list_item");
            view = layoutinflater.inflate(j, null);
            accountviewholder2.nameView = (TextView)view.findViewById(Res.getResourceId("id", "tv_sub_account_name"));
            accountviewholder2.timeView = (TextView)view.findViewById(Res.getResourceId("id", "tv_last_login_time"));
            view.setTag(accountviewholder2);
        }
        else
        {
            accountviewholder2 = (AccountViewHolder2)view.getTag();
        }
        // The drawable is cleared on other rows because a recycled view may still carry it from an
        // earlier position.
        if (i == dialog.selectedIndex)
        {
            int k = Res.getResourceId("drawable", "yyh_last_login_tag");
            accountviewholder2.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, k, 0);
        }
        else
        {
            accountviewholder2.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (TextUtils.isEmpty(account.nickName))
        {
            accountviewholder2.nameView.setText(account.userName);
        }
        else
        {
            accountviewholder2.nameView.setText(account.nickName);
        }
        accountviewholder2.timeView.setText(account.remark);
        return view;
    }
}
