/*
 * Click handler that shows panel 0 of the given FragSign2 page.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignClickListener implements View.OnClickListener {

		private FragSign2 sign;
		SignClickListener(FragSign2 sign) {
			this.sign = sign;
		}
		@Override
		public void onClick(View v) {
			sign.showPanel(0);
		}
		
	}
