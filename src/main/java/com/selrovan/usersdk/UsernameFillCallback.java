/*
 * Puts the given name back into the login form with the normal password hint, stores true under
 * "isQuickLoingError", and clears YYHLoginActivity.lastLoginName.
 */
package com.selrovan.usersdk;

class UsernameFillCallback
{
    final YYHLoginActivity activity;
    private final String username;

    public void resetPasswordField()
    {
        activity.usernameInput.setText(username);
        activity.passwordInput.setHint(Res.getResourceId("string", "yyh_login_dialog_layout_hint_password"));
        SecureStore.putBoolean2("isQuickLoingError", true);
        YYHLoginActivity.lastLoginName = "";
    }

    UsernameFillCallback(YYHLoginActivity activity, String s)
    {
        this.activity = activity;
        username = s;
    }
}
