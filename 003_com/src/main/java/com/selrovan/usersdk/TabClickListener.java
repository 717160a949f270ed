/*
 * One click handler serves two steps of the retrieve flow, and the tag currently set on
 * nextToRetrieveButton decides which step runs.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class TabClickListener implements OnClickListener {

    final FragSign2 fragment;

    TabClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        final Object tag = fragment.nextToRetrieveButton.getTag();
        // checkTag leads to checkToRetrieve, and sendToEmailTag passes the retrieve field's text
        // to sendToEmail. Any other tag makes the click do nothing.
        if (tag.equals(fragment.checkTag)) {
            fragment.checkToRetrieve();
        } else if (tag.equals(fragment.sendToEmailTag)) {
            fragment.sendToEmail(fragment.retrieveEditText.getText());
        }
    }
}
