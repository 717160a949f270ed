/*
 * Click listener that ignores the dialog it is given and does nothing, so a click on its view has
 * no effect.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class PersonalDialogNoopListener implements OnClickListener {

    PersonalDialogNoopListener(PersonalNotificationDialog personalNotificationDialog) {

    }

    @Override
    public final void onClick(View v) {
        // nothing
    }
}
