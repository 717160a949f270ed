/*
 * Click listener that calls FragCenterFirstPage.toggleSection with index 1 for its page, whichever
 * view was clicked.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class CenterSecondTabListener implements OnClickListener {
    
	final FragCenterFirstPage page;
	
	
	CenterSecondTabListener(FragCenterFirstPage fragCenterFirstPage) {
		page = fragCenterFirstPage;
	}

	public final void onClick(View v) {
		FragCenterFirstPage.toggleSection(page, 1);
	}
}
