/*
 * Watches the login account field. Every edit hides the saved-account list, and a debug action
 * runs when the whole text equals one of three commands: .info shows the SDK version and type, the
 * test address sends request 262 with the login id, package name and appid, and .debug turns on
 * debug mode.
 */
package com.selrovan.usersdk;

import android.text.Editable;
import android.text.TextWatcher;

import com.telmevia.sdk.YYHSDKAPI;

/** 检测输入的调试命令并执行 */
final class DebugCommandWatcher implements TextWatcher {
	private YYHLoginFragment fragment;
	
	DebugCommandWatcher(YYHLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// 隐藏已保存账户列表
		fragment.hideSavedAccounts();
		String account = s.toString();
		if (".info".equals(account)) {
			// 输入.info提示SDK版本和类型
			String type = "";
			int sdkType = GlobalUtils.getSDKType();
			// 101/102 and 201/202 map to the two type labels; any other SDK type shows an empty
			// label.
			switch (sdkType) {
			case 101:
			case 102:
				type = "网游";
				break;
			case 201:
			case 202:
				type = "单机";
				break;
			}
			GlobalUtils.showToast(fragment.mActivity, "版本号：" + GlobalUtils.getSDKVersionName() + "\n类型：" + type);
		} else if ("test@store.example".equals(account)) {
			// 发送当前登录用户、包名和appid的查询请求
			String uid = Integer.toString(GlobalUtils.getLoginId());
			String pkg = ResUtils.getPkgName();
			String gameId = GlobalUtils.getAppid();
			// The response is delivered to the fragment's mHttpHandler under request id 262.
			fragment.mHttpService.openPaymentPage(fragment.mHttpHandler, 262, uid, pkg, gameId);
		} else if (".debug".equals(account)) {
			// 设置Debugmodel
			AccountManager.setDebugModel(true);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
