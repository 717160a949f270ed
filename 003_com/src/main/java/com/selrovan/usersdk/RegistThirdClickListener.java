/*
 * Click listener that passes each tap on to nextThirdStep of the FragRegist given at construction.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class RegistThirdClickListener implements OnClickListener{

	final FragRegist registFragment;
	
	RegistThirdClickListener(FragRegist registFragment){
		this.registFragment = registFragment;
	}
	
	@Override
	public final void onClick(View v) {
		registFragment.nextThirdStep();
	}
	
}
