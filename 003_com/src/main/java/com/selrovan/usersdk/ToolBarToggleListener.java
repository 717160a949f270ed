package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Hides the toolbar from the main activity; the counterpart of ShowMenuClickListener.
 */
final class ToolBarToggleListener implements OnClickListener {
    final YYHMainActivity activity;
    private final Button hideButton;
    private final Button showButton;

    ToolBarToggleListener(YYHMainActivity activity, Button hideButton,
            Button showButton) {
        this.activity = activity;
        this.hideButton = hideButton;
        this.showButton = showButton;
    }

    @Override
    public void onClick(View v) {
        // Without a toolbar, the click changes nothing, buttons included.
        if (activity.toolBar != null) {
            activity.toolBar.hide();
            // After hiding, hideButton is gone and showButton is visible.
            hideButton.setVisibility(View.GONE);
            showButton.setVisibility(View.VISIBLE);
        }
    }
}
