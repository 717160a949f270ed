/*
 * Click listener holding a FragCenterFirstPage that, on any click, calls the static bindPhone with
 * that page.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class CenterActionListenerN implements OnClickListener {
    
	final FragCenterFirstPage page;
	
	
	CenterActionListenerN(FragCenterFirstPage fragCenterFirstPage) {
		page = fragCenterFirstPage;
	}

	public final void onClick(View v) {
		FragCenterFirstPage.bindPhone(page);
	}

}
