/*
 * On success, sets the fragment's retrievePswTip to the yyh_retrieve_psw string and tags
 * nextToRetrieveButton with the fragment's checkTag.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetChangePswLinkStep;

final class SignChangePswStep implements GetChangePswLinkStep {
    private FragSign2 fragment;

    SignChangePswStep(FragSign2 fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void doSuccess() {
        fragment.retrievePswTip.setText(Res.getResourceId("string", "yyh_retrieve_psw"));
        fragment.nextToRetrieveButton.setTag(fragment.checkTag);
    }

}
