/*
 * Updates the password-retrieval screen with the contact details found for an account.
 */
package com.selrovan.usersdk;

final class EmailPhoneCallback2 implements EmailPhoneCallback {
    final FragSign2 fragment;

    EmailPhoneCallback2(FragSign2 fragment) {
        this.fragment = fragment;
    }

    /**
     * With neither contact, the screen shows a tip, and the next button's tag is reset to
     * checkTag.
     */
    public void doWhenNoEmailNoPhone() {
        fragment.retrievePswTip.setText(Res.getResourceId("string",
                "yyh_noemail_nophone"));
        fragment.nextToRetrieveButton.setTag(fragment.checkTag);
    }

    /**
     * A phone number switches to the change-password panel, and the number is kept and displayed.
     */
    public void doWhenHasPhone(String phone) {
        fragment.showPanel(fragment.changePswTab);
        fragment.phoneNumber = phone;
        fragment.receiverPhoneText.setText(phone);
    }

    public void doWhenHasEmail(String email) {

        // The resource is a format string. String.format drops the email if the string has no
        // specifier for it, and the button is tagged sendToEmailTag.
        String tipsWithoutEmail = fragment.getResources().getString(
                Res.getResourceId("string", "yyh_hasemail_tips"));
        fragment.retrievePswTip.setText(String.format(tipsWithoutEmail, email));
        fragment.nextToRetrieveButton.setTag(fragment.sendToEmailTag);
    }
}
