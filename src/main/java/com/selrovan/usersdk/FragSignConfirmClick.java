/*
 * Dispatches the retrieve button by its tag, which FragSignValidStep and FragSignPswLinkStep set
 * to checkTag or sendToEmailTag.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class FragSignConfirmClick implements OnClickListener {
    private FragSign2 fragment;

    FragSignConfirmClick(FragSign2 arg) {
        this.fragment = arg;
    }

    @Override
    public final void onClick(View view) {
        Object tag = this.fragment.nextToRetrieveButton.getTag();
        // The tag must be set before any click, since a null tag would fail here; a tag matching
        // neither value does nothing.
        if (tag.equals(this.fragment.checkTag)) {
            FragSign2.retrievePassword(this.fragment);
        } else if (tag.equals(this.fragment.sendToEmailTag)) {
            FragSign2.getChangePswLink(this.fragment, FragSign2.createChangePswLinkStep(this.fragment));
        }
    }
}
