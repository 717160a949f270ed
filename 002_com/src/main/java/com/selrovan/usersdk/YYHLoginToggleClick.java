/*
 * Click listener that asks YYHLoginActivity for a register captcha, passing true, for the bound
 * activity; the clicked view is ignored.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class YYHLoginToggleClick implements OnClickListener {
    private YYHLoginActivity activity;

    YYHLoginToggleClick(YYHLoginActivity arg) {
        this.activity = arg;
    }

    @Override
    public final void onClick(View view) {
        YYHLoginActivity.getRegisterCaptcha(this.activity, true);
    }
}
