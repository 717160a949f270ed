/*
 * Click listener that calls FragCenterFirstPage.toggleSection with index 2, the section
 * CenterSuccessCallback hides after success.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class CenterThirdTabListener implements OnClickListener {
    
	final FragCenterFirstPage page;

	CenterThirdTabListener(FragCenterFirstPage fragCenterFirstPage) {
		page = fragCenterFirstPage;
	}

	public final void onClick(View v) {
		FragCenterFirstPage.toggleSection(page, 2);
	}

}
