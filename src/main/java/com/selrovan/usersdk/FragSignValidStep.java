/*
 * Turns a login-validity check into FragSign2's retrieve-password screen, choosing what the next
 * confirm click does through nextToRetrieveButton's tag.
 */
package com.selrovan.usersdk;

import com.selrovan.model.CheckLoginValidStep;

final class FragSignValidStep implements CheckLoginValidStep {
    private FragSign2 fragment;

    FragSignValidStep(FragSign2 arg) {
        this.fragment = arg;
    }

    @Override
    public final void doWhenNoEmailNoPhone() {
        this.fragment.retrievePswTip.setText(Res.getResourceId("string", "yyh_noemail_nophone"));
        // checkTag keeps the next confirm click on retrievePassword.
        this.fragment.nextToRetrieveButton.setTag(this.fragment.checkTag);
    }

    @Override
    public final void doWhenHasPhone(String phoneNumber) {
        // A phone result leaves the tag alone and moves straight to the change-password panel with
        // the number shown.
        this.fragment.showPanel(this.fragment.changePswTab);
        this.fragment.phoneNumber = phoneNumber;
        this.fragment.receiverPhoneText.setText(phoneNumber);
    }

    @Override
    public final void doWhenHasEmail(String emailAddress) {
        String tipText = this.fragment.getResources().getString(Res.getResourceId("string", "yyh_hasemail_tips"));
        this.fragment.retrievePswTip.setText(String.format(tipText, emailAddress));
        // sendToEmailTag makes the next confirm click request the change-password link.
        this.fragment.nextToRetrieveButton.setTag(this.fragment.sendToEmailTag);
    }
}
