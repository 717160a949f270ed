/*
 * After the change-password link succeeds, replaces YYHLoginActivity's reset message with the
 * retrieve-password string resource; the buttons and their tags are left unchanged.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetChangePswLinkStep;

final class YYHPswLinkStep implements GetChangePswLinkStep {
    private YYHLoginActivity activity;

    YYHPswLinkStep(YYHLoginActivity arg) {
        this.activity = arg;
    }

    @Override
    public final void doSuccess() {
        this.activity.resetPasswordMsg.setText(Res.getResourceId("string", "yyh_retrieve_psw"));
    }
}
