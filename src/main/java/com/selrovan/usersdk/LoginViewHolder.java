/*
 * Acts directly on a YYHLoginFragment's views. It fills the username and password fields from a
 * chosen saved account and hides the saved list, or resets by hiding both the list and the
 * recorded-name view.
 */
package com.selrovan.usersdk;

import android.view.View;

class LoginViewHolder {
    final YYHLoginFragment fragment;

    LoginViewHolder(YYHLoginFragment fragment) {
        this.fragment = fragment;
    }

    public void showInfo(String username, String password) {
        fragment.usernameEdit.setText(username);
        fragment.passwordEdit.setText(password);
        fragment.hideSavedAccounts();
    }

    public void resetLoginView() {
        fragment.hideSavedAccounts();
        fragment.recordedUsernameView.setVisibility(View.GONE);
    }
}
