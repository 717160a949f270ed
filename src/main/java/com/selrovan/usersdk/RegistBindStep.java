/*
 * BindStep for registration: needBind reports whether the yyh_bind_phone checkbox inside
 * registerArea is ticked, and doNext shows the fragment's phone binding area.
 */
package com.selrovan.usersdk;

import android.widget.CheckBox;

/**
 * 绑定手机号的逻辑函数
 */
final class RegistBindStep implements BindStep {
	final FragRegist registFragment;
	
	RegistBindStep(FragRegist registFragment){
		this.registFragment = registFragment;
	}
	@Override
	public final boolean needBind() {
		return ((CheckBox)registFragment.registerArea.findViewById(Res.getResourceId("id", "yyh_bind_phone"))).isChecked();
	}

	@Override
	public final void doNext() {
		//注册
		registFragment.showBindPhoneArea();
	}

}
