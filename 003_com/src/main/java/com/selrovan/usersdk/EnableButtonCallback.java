package com.selrovan.usersdk;

/**
 * Re-enables the change-password button; the string is not used.
 */
final class EnableButtonCallback implements SuccessCallback2 {
    public void doSuccess(String s) {
        FragSign2.changePswButton.setEnabled(true);
    }
}
