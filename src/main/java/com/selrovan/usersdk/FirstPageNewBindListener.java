/*
 * Click handler that calls FragCenterFirstPage.bindPhone for its page, then logs an analytics
 * event with no parameter map.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.Map;

final class FirstPageNewBindListener implements View.OnClickListener {
   private FragCenterFirstPage page;

   FirstPageNewBindListener(FragCenterFirstPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View view) {
      FragCenterFirstPage.bindPhone(this.page);
      LYPlatformAnalytics.onEvent("新绑定手机按钮点击", (Map)null);
   }
}
