/*
 * Handles the three results of a login check on a FragSign2. With neither email nor phone, it
 * shows the yyh_noemail_nophone tip and tags nextToRetrieveButton with checkTag. With a phone, it
 * opens the changePswTab panel and keeps and shows the number. With an email, it formats the
 * address into the yyh_hasemail_tips string and tags the button with sendToEmailTag.
 */
package com.selrovan.usersdk;

import com.selrovan.model.CheckLoginValidStep;

final class SignLoginValidStep implements CheckLoginValidStep {

    private FragSign2 fragment;

    SignLoginValidStep(FragSign2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void doWhenNoEmailNoPhone() {
        fragment.retrievePswTip.setText(Res.getResourceId("string", "yyh_noemail_nophone"));
        fragment.nextToRetrieveButton.setTag(fragment.checkTag);
    }

    @Override
    public final void doWhenHasPhone(String phone) {
        fragment.showPanel(fragment.changePswTab);
        fragment.phoneNumber = phone;
        fragment.receiverPhoneText.setText(phone);
    }

    @Override
    public final void doWhenHasEmail(String email) {
        String content = fragment.getResources().getString(Res.getResourceId("string", "yyh_hasemail_tips"));
        fragment.retrievePswTip.setText(String.format(content, email));
        fragment.nextToRetrieveButton.setTag(fragment.sendToEmailTag);
    }

}
