/*
 * Shows a WidgetYYHPersonalnDialog on the current activity and then stores true under
 * key_private_letter_unread. It does nothing when the activity is missing or finishing.
 */
package com.selrovan.usersdk;

import android.app.Activity;

final class ShowPrivateLetterTask implements Runnable {

    @Override
    public final void run() {
        Activity activity = AccountManager.getCurrentActivity();
        if(activity == null || activity.isFinishing()){
            return;
        }
        WidgetYYHPersonalnDialog.Builder builder = new WidgetYYHPersonalnDialog.Builder(activity);
        builder.create().show();
        PrefUtil.putBool("key_private_letter_unread", true);
    }

}
