/*
 * Click handler that requests a captcha for the page's originalPhoneInput with argument 1 and the
 * flag false.
 */
package com.selrovan.usersdk;

import android.view.View;

final class FirstPageShowSecondListener implements View.OnClickListener {
   private FragCenterFirstPage page;

   FirstPageShowSecondListener(FragCenterFirstPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View view) {
      FragCenterFirstPage.requestCaptcha(this.page, 1, this.page.originalPhoneInput, false);
   }
}
