/*
 * Click listener that calls FragCenterFirstPage.toggleSection with index 0 for its page; the
 * second and third tab listeners pass 1 and 2.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class CenterFirstTabListener implements OnClickListener {
    
	final FragCenterFirstPage page;
	

	CenterFirstTabListener(FragCenterFirstPage fragCenterFirstPage) {
		page = fragCenterFirstPage;
	}

	public final void onClick(View v) {
		FragCenterFirstPage.toggleSection(page, 0);
	}

}
