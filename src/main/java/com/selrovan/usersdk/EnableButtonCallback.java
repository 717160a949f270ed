package com.selrovan.usersdk;

/**
 * Re-enables the change-password button; the string is not used.
 */
final class EnableButtonCallback implements SuccessCallback2 {
    public void doSuccess(String s) {
        // The button is gone when the screen closed before the reply.
        if (FragSign2.changePswButton != null) {
            FragSign2.changePswButton.setEnabled(true);
        }
    }
}
