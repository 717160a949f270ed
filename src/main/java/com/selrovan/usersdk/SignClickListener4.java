/*
 * Click handler that calls the static FragSign2.changePassword with the fragment captured at
 * construction; the clicked view is ignored.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

final class SignClickListener4 implements OnClickListener
{
	private FragSign2 sign;
	
	SignClickListener4(FragSign2 sign)
	{
		this.sign = sign;
	}

	@Override
	public void onClick(View v)
	{
		FragSign2.changePassword(sign);
	}
}
