/*
 * After a change-password link is sent, shows the retrieve-password string and sets the retrieve
 * button's tag back to checkTag, so the next confirm click runs retrievePassword again.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetChangePswLinkStep;

final class FragSignPswLinkStep implements GetChangePswLinkStep {
    private FragSign2 fragment;

    FragSignPswLinkStep(FragSign2 arg) {
        this.fragment = arg;
    }

    @Override
    public final void doSuccess() {
        this.fragment.retrievePswTip.setText(Res.getResourceId("string", "yyh_retrieve_psw"));
        this.fragment.nextToRetrieveButton.setTag(this.fragment.checkTag);
    }
}
