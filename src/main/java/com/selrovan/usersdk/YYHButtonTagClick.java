/*
 * One listener shared by several YYHLoginActivity buttons, which picks an action from the clicked
 * view's tag.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class YYHButtonTagClick implements OnClickListener {
    private YYHLoginActivity activity;

    YYHButtonTagClick(YYHLoginActivity arg) {
        this.activity = arg;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            // The tag's toString must parse as an int, so an Integer 101 or a String "101" both
            // reach quickLogin, while a non-numeric tag throws NumberFormatException. A null tag
            // and any unlisted number are ignored.
            int buttonTag = Integer.parseInt(tag.toString());
            switch (buttonTag) {
                case 100:
                    YYHLoginActivity.login(this.activity);
                    return;
                case 101:
                    YYHLoginActivity.quickLogin(this.activity);
                    return;
                case 102:
                    YYHLoginActivity.goToStep(this.activity, 0, 1);
                    return;
                case 103:
                    YYHLoginActivity.goBack(this.activity);
                    return;
                case 106:
                    YYHLoginActivity.sendCellCaptcha(this.activity, true);
                    return;
                case 107:
                    YYHLoginActivity.cellRegisterAndLogin(this.activity);
                    return;
                case 114:
                    YYHLoginActivity.sendResetPasswordCaptcha(this.activity);
                    return;
                default:
                    return;
            }
        }
    }
}
