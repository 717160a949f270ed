/*
 * Click listener that forwards each tap to the registration fragment's sendBindPhoneRequest; the
 * clicked view is not used.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class RegistBindPhoneClickListener implements OnClickListener {
	
	final FragRegist registFragment;
	
	RegistBindPhoneClickListener(FragRegist registFragment){
		this.registFragment = registFragment;
	}

	public final void onClick(View v) {
		registFragment.sendBindPhoneRequest();
	}

}
