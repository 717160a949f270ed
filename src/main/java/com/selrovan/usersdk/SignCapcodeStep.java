package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class SignCapcodeStep implements GetCapcodeStep {

    @Override
    public void doSuccess(String message) {
        // Enables the static changePswButton once a code is sent; the message is not used.
        // The button is gone when the screen closed before the reply.
        if (FragSign2.changePswButton != null) {
            FragSign2.changePswButton.setEnabled(true);
        }
    }

}
