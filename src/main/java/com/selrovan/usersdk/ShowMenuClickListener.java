/*
 * Click handler that shows the activity's floating toolbar and swaps which menu button is visible.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

final class ShowMenuClickListener implements OnClickListener {
    final YYHMainActivity activity;
    private final Button showButton;
    private final Button hideButton;

    ShowMenuClickListener(YYHMainActivity activity, Button hideButton,
            Button showButton) {
        this.activity = activity;
        this.hideButton = hideButton;
        this.showButton = showButton;
    }

    @Override
    public void onClick(View v) {
        // With no toolbar, nothing happens and both buttons keep their visibility.
        if (activity.toolBar != null) {
            activity.toolBar.show();
            // After showing, hideButton is visible and showButton is gone.
            hideButton.setVisibility(View.VISIBLE);
            showButton.setVisibility(View.GONE);
        }
    }
}
