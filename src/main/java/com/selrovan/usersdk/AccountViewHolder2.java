/*
 * Caches the name and time TextViews of one sub-account row for SubAccountAdapter.
 */
package com.selrovan.usersdk;

import android.widget.TextView;

final class AccountViewHolder2
{
    TextView nameView;
    TextView timeView;

    AccountViewHolder2(SubAccountDialog subaccountdialog)
    {
    }
}
