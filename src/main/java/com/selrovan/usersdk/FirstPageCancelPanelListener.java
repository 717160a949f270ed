/*
 * Click handler that calls FragCenterFirstPage.toggleSection with index 3, then logs an analytics
 * event if section area 3 is GONE afterwards.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.Map;

final class FirstPageCancelPanelListener implements View.OnClickListener {
   private FragCenterFirstPage page;

   FirstPageCancelPanelListener(FragCenterFirstPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View view) {
      FragCenterFirstPage.toggleSection(this.page, 3);
      // Checked after toggleSection, so this reads the visibility that call left.
      if(this.page.sectionAreas[3].getVisibility() == View.GONE) {
         LYPlatformAnalytics.onEvent("注销界面展示", (Map)null);
      }

   }
}
