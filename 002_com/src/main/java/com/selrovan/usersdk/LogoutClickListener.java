/*
 * Logs the user out on click: it finishes the hosting activity, clears saved tickets and the
 * current user, and notifies accountCallback when one is registered. It then hides the toolbar and
 * records an analytics event.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.tendcloud.tenddata.LYPlatformAnalytics;
import com.telmevia.sdk.YYHSDKAPI;

final class LogoutClickListener implements View.OnClickListener {

  private FragCenterFirstPage page;

  LogoutClickListener(FragCenterFirstPage page) {
    this.page = page;
  }

  @Override
  public final void onClick(View v) {
    page.getActivity().finish();
    AccountStore.clearSavedTickets();
    AccountManager.clearCurrentUser();
    if (AccountManager.accountCallback != null) {
      AccountManager.accountCallback.onLogout();
    }
    YYHSDKAPI.showToolbar(false);
    LYPlatformAnalytics.onEvent("点击注销按钮", null);
  }

}
