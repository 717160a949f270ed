/*
 * Click handler that calls FragCenterFirstPage.submitOriginalPhone for its page and then logs an
 * analytics event with no parameter map.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.Map;

final class FirstPageBindPhoneListener implements View.OnClickListener {
   private FragCenterFirstPage page;

   FirstPageBindPhoneListener(FragCenterFirstPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View view) {
      FragCenterFirstPage.submitOriginalPhone(this.page);
      LYPlatformAnalytics.onEvent("修改绑定手机按钮点击", (Map)null);
   }
}
