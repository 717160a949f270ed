/*
 * On success, sets the retrieval tip to the yyh_retrieve_psw string and resets the next button's
 * tag to checkTag.
 */
package com.selrovan.usersdk;

final class PasswordRetrieveCallback implements SuccessCallback {
    final FragSign2 fragment;

    PasswordRetrieveCallback(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public void doSuccess() {
        fragment.retrievePswTip.setText(Res.getResourceId("string",
                "yyh_retrieve_psw"));
        fragment.nextToRetrieveButton.setTag(fragment.checkTag);
    }
}
