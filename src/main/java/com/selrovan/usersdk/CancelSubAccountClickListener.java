/*
 * Leaves the create-sub-account form of SubAccountDialog and shows the account list again, undoing
 * what RegisterSubAccountClickListener switches on, including the header title.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelSubAccountClickListener implements OnClickListener {

    private SubAccountDialog dialog;

    CancelSubAccountClickListener(SubAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.subAccountsLayout.setVisibility(View.VISIBLE);
        dialog.createSubAccountLayout.setVisibility(View.GONE);
        dialog.headerView.setText("切换账号");
    }

}
