/*
 * Routes the retrieve button by comparing its tag with the fragment's two tag values, calling
 * retrievePassword on a checkTag match or requesting a change-password link on a sendToEmailTag
 * match; any other tag does nothing.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 根据按钮的tag决定下一步操作：checkTag 或 sendToEmailTag
 *
 */
final class SignTagClickListener implements OnClickListener
{
	private FragSign2 sign;
	
	SignTagClickListener(FragSign2 sign)
	{
		this.sign = sign;
	}

	@Override
	public void onClick(View v)
	{
		// The button must carry a non-null tag, since equals is called on it directly.
		Object retrieveMethodTag = sign.nextToRetrieveButton.getTag();
		if (retrieveMethodTag.equals(sign.checkTag))
		{
			FragSign2.retrievePassword(sign);
		}
		else if (retrieveMethodTag.equals(sign.sendToEmailTag))
		{
			FragSign2.getChangePswLink(sign, FragSign2.createChangePswLinkStep(sign));
		}
	}
}
