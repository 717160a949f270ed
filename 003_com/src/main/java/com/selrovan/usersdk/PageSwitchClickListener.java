/*
 * Click listener that asks FragCenterFirstPage.toggleSection to toggle section 3 of the page it
 * was built with.
 */
package com.selrovan.usersdk;

import android.view.View;

final class PageSwitchClickListener implements View.OnClickListener {
    final FragCenterFirstPage firstPage;

    PageSwitchClickListener(FragCenterFirstPage firstPage) {
        this.firstPage = firstPage;
    }

    @Override
    public final void onClick(View view) {
        FragCenterFirstPage.toggleSection(this.firstPage, 3);
    }
}
