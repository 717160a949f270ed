/*
 * Click handler that requests a captcha for the page's newPhoneInput with argument 0 and the flag
 * true.
 */
package com.selrovan.usersdk;

import android.view.View;

final class FirstPageShowFirstListener implements View.OnClickListener {
   private FragCenterFirstPage page;

   FirstPageShowFirstListener(FragCenterFirstPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View view) {
      FragCenterFirstPage.requestCaptcha(this.page, 0, this.page.newPhoneInput, true);
   }
}
