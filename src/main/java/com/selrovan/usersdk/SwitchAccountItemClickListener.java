package com.selrovan.usersdk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 
 * 帐号列表点击监听器类
 * 
 */
final class SwitchAccountItemClickListener implements OnItemClickListener {

	private YYHAccountAccountFragment fragment;

	SwitchAccountItemClickListener(YYHAccountAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Flag and progress dialog are set before ticket login 263 is sent, so they are in place
		// when its reply arrives.
		AccountManager.isSwithAccount = true;
		GlobalUtils.showCommitDialog("切换中...", fragment.mActivity);

		final Account account = fragment.littleNumDialogBuilder
				.getAccount(position);
		// 切换帐号-使用票据登录
		fragment.mHttpService.loginWithTicket(account.ticket,
				fragment.mHttpHandler, 263);
	}

}
