/*
 * Click handler that calls the static FragSign2.login with the fragment captured at construction;
 * the clicked view is ignored.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class SignClickListener1 implements OnClickListener
{
	private FragSign2 sign;
	
	SignClickListener1(FragSign2 sign)
	{
		this.sign = sign;
	}

	@Override
	public void onClick(View v)
	{
		FragSign2.login(sign);
	}
}
