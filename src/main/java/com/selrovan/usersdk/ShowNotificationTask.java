/*
 * A runnable that shows a notification dialog with the given title and content on the current
 * activity. It does nothing when there is no activity or the activity is finishing.
 */
package com.selrovan.usersdk;

import android.app.Activity;

final class ShowNotificationTask implements Runnable {

    private final String content;
    private final String title;
    
    ShowNotificationTask(String title, String content) {
        this.title = title;
        this.content = content;
    }
    
    @Override
    public final void run() {
        Activity activity = AccountManager.getCurrentActivity();
        if(activity == null || activity.isFinishing()){
            return;
        }
        WidgetYYHNotificationDialog.Builder builder = new WidgetYYHNotificationDialog.Builder(activity).setTitle(title).setContent(content);
        builder.create(10100).show();
    }

}
