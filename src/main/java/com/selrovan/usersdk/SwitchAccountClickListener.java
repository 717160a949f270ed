/*
 * Returns the sub-account dialog to its account list by showing the list layout, hiding the create
 * layout and setting a fixed header title.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SwitchAccountClickListener
    implements android.view.View.OnClickListener
{
    private SubAccountDialog dialog;

    SwitchAccountClickListener(SubAccountDialog subaccountdialog)
    {
        dialog = subaccountdialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.subAccountsLayout.setVisibility(View.VISIBLE);
        dialog.createSubAccountLayout.setVisibility(View.GONE);
        dialog.headerView.setText("\u5207\u6362\u8D26\u53F7");
    }
}
