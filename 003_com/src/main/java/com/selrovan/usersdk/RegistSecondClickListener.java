/*
 * Click listener that passes each tap on to nextSecondStep of the FragRegist it holds.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class RegistSecondClickListener implements OnClickListener {

	final FragRegist registFragment;
	
	RegistSecondClickListener(FragRegist registFragment){
		this.registFragment = registFragment;
	}

	public final void onClick(View v) {
		registFragment.nextSecondStep();
	}

}
