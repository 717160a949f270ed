/*
 * Click listener holding a FragCenterFirstPage that, on any click, calls the static bindQq with
 * that page.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class CenterActionListenerO implements OnClickListener {
   
	final FragCenterFirstPage page;
	
	
	CenterActionListenerO(FragCenterFirstPage fragCenterFirstPage) {
		page = fragCenterFirstPage;
	}

	public final void onClick(View v) {
		FragCenterFirstPage.bindQq(page);
	}

}
