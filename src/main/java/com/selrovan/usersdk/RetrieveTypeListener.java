/*
 * Switches the retrieval form between phone (use type 1) and mail (use type 2) when the radio
 * selection changes. Ids are resolved by name through ResUtils, and any other id leaves the form
 * unchanged.
 */
package com.selrovan.usersdk;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class RetrieveTypeListener implements OnCheckedChangeListener {
	private YYHRetrieveFragment fragment;
	
	RetrieveTypeListener(YYHRetrieveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == ResUtils.getId("rb_phone")) {
			fragment.mPasswordLayout.setUseType(1);
		} else if (checkedId == ResUtils.getId("rb_mail")) {
			fragment.mPasswordLayout.setUseType(2);
		}
	}
}
