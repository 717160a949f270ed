package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class RegistCapcodeStep implements GetCapcodeStep {

    @Override
    public void doSuccess(String message) {
        // Works on static FragRegist views, so no fragment reference is held here.
        // The views are gone when the screen closed before the reply.
        if (FragRegist.boundPhoneText == null || FragRegist.bindPhoneButton == null) {
            return;
        }
        FragRegist.boundPhoneText.setText(message);
        FragRegist.bindPhoneButton.setEnabled(true);
    }

}
