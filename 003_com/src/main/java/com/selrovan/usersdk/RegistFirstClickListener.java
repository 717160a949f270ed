/*
 * Click listener that forwards each tap to nextFirstStep on the FragRegist it was built with.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class RegistFirstClickListener implements OnClickListener {

	final FragRegist registFragment;
	
	RegistFirstClickListener(FragRegist registFragment){
		this.registFragment = registFragment;
	}

    //注册输入之后点击下一步
	public final void onClick(View v) {
		registFragment.nextFirstStep();
	}

}
