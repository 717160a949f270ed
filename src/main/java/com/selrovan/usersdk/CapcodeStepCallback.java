package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class CapcodeStepCallback
  implements GetCapcodeStep
{
  public final void doSuccess(String paramString)
  {
    // Writes to FragRegist's static views. The bind button is enabled only after success.
    // The views are gone when the screen closed before the reply.
    if (FragRegist.boundPhoneText == null || FragRegist.bindPhoneButton == null) {
      return;
    }
    FragRegist.boundPhoneText.setText(paramString);
    FragRegist.bindPhoneButton.setEnabled(true);
  }
}
