package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class RegistCapcodeStep implements GetCapcodeStep {

    @Override
    public void doSuccess(String message) {
        // Works on static FragRegist views, so no fragment reference is held here.
        FragRegist.boundPhoneText.setText(message);
        FragRegist.bindPhoneButton.setEnabled(true);
    }

}
