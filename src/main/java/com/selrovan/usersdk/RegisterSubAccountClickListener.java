/*
 * Switches SubAccountDialog from its account list to the create-sub-account form and pre-fills a
 * suggested nickname.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

final class RegisterSubAccountClickListener implements OnClickListener {

    private SubAccountDialog dialog;

    RegisterSubAccountClickListener(SubAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.subAccountsLayout.setVisibility(View.GONE);
        dialog.createSubAccountLayout.setVisibility(View.VISIBLE);
        dialog.headerView.setText("创建小号");

        String uniqueName = null;
        // The base is the last account's nickname, falling back to its user name when the nickname
        // is null or empty.
        if (TextUtils.isEmpty(dialog.lastAccount.nickName)) {
            uniqueName = dialog.lastAccount.userName;
        } else {
            uniqueName = dialog.lastAccount.nickName;
        }
        
        String firstChildName = null;
        // The number suffix depends on callback: with one, 3 listed accounts and base abc give
        // abc@4; without one, abc@3.
        if (dialog.callback != null) {
            firstChildName = uniqueName + "@" + (dialog.accounts.size() + 1);
        } else {
            firstChildName = uniqueName + "@" + dialog.accounts.size();
        }
        dialog.nicknameEdit.setText(firstChildName);
    }
}
