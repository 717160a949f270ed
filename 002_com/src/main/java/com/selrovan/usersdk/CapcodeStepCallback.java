package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class CapcodeStepCallback
  implements GetCapcodeStep
{
  public final void doSuccess(String paramString)
  {
    // Writes to FragRegist's static views. The bind button is enabled only after success.
    FragRegist.boundPhoneText.setText(paramString);
    FragRegist.bindPhoneButton.setEnabled(true);
  }
}
