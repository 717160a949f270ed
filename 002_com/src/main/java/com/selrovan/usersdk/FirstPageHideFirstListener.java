/*
 * Click handler that requests a captcha for the page's newPhoneInput with argument 0 and the flag
 * false.
 */
package com.selrovan.usersdk;

import android.view.View;

final class FirstPageHideFirstListener implements View.OnClickListener {
   private FragCenterFirstPage page;

   FirstPageHideFirstListener(FragCenterFirstPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View view) {
      FragCenterFirstPage.requestCaptcha(this.page, 0, this.page.newPhoneInput, false);
   }
}
