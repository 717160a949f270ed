/*
 * Login screen for an automatically created quick account. When the view is created, it requests a
 * new account (258) if none is saved, logs in at once with the saved name and password if that
 * account's password was reset, and otherwise just fills in the saved name. Pressing login either
 * sets the user's chosen password on the quick account (259) or logs in normally (257).
 * handleSuccessMessage stores quick-account details in preferences and reports success through the
 * LoginFlowCallback, and each login attempt is also recorded as a SavedAccount.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

final class FastLoginFragment extends YYHFragment implements View.OnClickListener {
	private WidgetSetPasswordLayout mPasswordLayout;
	private Button loginButton;
	private TextView headerBackView;
	private LoginFlowCallback callback;
	/**
	 * 0 selects the layout ending in _l; any other value selects the default layout.
	 */
	private int orientation;
	
	/**
	 * 本地存有快速登录帐号且未重设过密码时为true，点击登录时改走重设密码登录<br>
	 * 初始化为false
	 */
	private boolean quickLoginReady = false;
	
	/**
	 * Orientation travels in the arguments bundle, which Android keeps across fragment recreation,
	 * and is read back in onCreateView.
	 */
	public static FastLoginFragment newInstance(int orientation) {
		FastLoginFragment fragment = new FastLoginFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg_orientation", orientation);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public final void setCallback(LoginFlowCallback callback) {
		this.callback = callback;
	}

	@Override
	protected final void handleErrorMessage(Message msg) {
		GlobalUtils.showToast(mActivity, "网络错误");
	}

	@Override
	protected final void handleSuccessMessage(Message msg) {
		HttpManager.QueuedRequest request = (HttpManager.QueuedRequest) msg.obj;
		switch (request.requestId) {
		case 257:
			AccountResult result1 = BalanceResult.parseAccountResult((String) request.result);
			if (result1!=null && result1.status==0) {
				LogUtils.e("YYHFastLoginFragment", "login success..");
				Account account1 = result1.account;
				// sessionKey is set to the login-way string itself, in addition to applyLoginWay.
				account1.sessionKey = "way_quicklogin";
				BalanceResult.applyLoginWay(account1, "way_quicklogin");
				
				callback.onLoginSuccess(account1);
			} else {
				LogUtils.e("YYHFastLoginFragment", "login error..");
				// A null parse result shows a generic failure; otherwise the server's message is
				// shown.
				GlobalUtils.showToast(mActivity, result1==null?"登录失败":result1.message);
			}
			break;
		case 258:
			AccountResult result2 = BalanceResult.parseAccountResult((String) request.result);
			if (result2 != null && result2.status == 0) {
				Account account2 = result2.account;
				//创建成功，填充用户名
				mPasswordLayout.numberET.setText(account2.userName);
				// Saving the username and clearing the password records a created quick account
				// that has not been given a user password yet; onCreateView reads these keys
				// later.
				PrefUtil.putString("yyh_quick_login_username", account2.userName);
				PrefUtil.putString("yyh_quick_login_password", null);
			} else {
				LogUtils.e("YYHFastLoginFragment", "create quick login accout faild..");
				GlobalUtils.showToast(mActivity, "创建快速登录帐号失败，请重试");
			}
			break;
		case 259:
			AccountResult result3 = BalanceResult.parseAccountResult((String) request.result);
			if (result3!=null && result3.status==0) {
				Account account3 = result3.account;
				BalanceResult.applyLoginWay(account3, "way_quicklogin");
				//记录该用户已重设过密码
				PrefUtil.putBool(account3.userName+"yyh_is_quick_login_password_reset", true);
				
				callback.onLoginSuccess(account3);
			} else {
				LogUtils.e("YYHFastLoginFragment", "reset quick login password faild..");
				GlobalUtils.showToast(mActivity, "快速登录失败");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == ResUtils.getId("tv_header_back")) {
			if (callback!=null) {
				callback.onBack();
			}
		} else if (v.getId() == ResUtils.getId("btn_login")) {
			if (mPasswordLayout.checkFastLoginParams()) {
				String userName = mPasswordLayout.numberET.getText().toString();
				String password = mPasswordLayout.pwdET.getText().toString();
				
				// The typed password is stored before either request, so it is what a later
				// automatic quick login uses.
				PrefUtil.putString("yyh_quick_login_password", password);
				//如果是本地已有快速登录帐号并存储了信息
				if (quickLoginReady && PrefUtil.getString("yyh_quick_login_username", "").equals(userName)) {
					resetPasswordAndLogin(mPasswordLayout.numberET.getText().toString(),
							mPasswordLayout.pwdET.getText().toString());
					//记录快速登录
					recordLogin(userName, password);
				} else {
					//登录
					showLoginDialog("登录中...");
					mHttpService.loginWithPassword(userName, 
		            		PrefUtil.encode(password), 
		            		mHttpHandler,
		            		257);
					//记录登录信息至本地
					recordLogin(userName, password);
				}
			}
		}
	}
	
	/**
	 * 记录登录帐号密码到本地
	 */
	private static void recordLogin(String userName, String password) {
		// Called right after the request is sent, before its result is known, so the record is
		// written whatever the outcome.
		SavedAccount account = new SavedAccount();
		account.userName = userName;
		account.password = password;
		account.time = System.currentTimeMillis();
		SavedAccount.saveAccount(account);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			orientation = getArguments().getInt("arg_orientation");
		}
		View view;
		if (orientation == 0) {
			view = inflater.inflate(ResUtils.getLayout("yyh_fragment_fast_login_l"), container, false);
		} else {
			view = inflater.inflate(ResUtils.getLayout("yyh_fragment_fast_login"), container, false);
		}
		
		headerBackView = (TextView) view.findViewById(ResUtils.getId("tv_header_back"));
		headerBackView.setOnClickListener(this);

		mPasswordLayout = (WidgetSetPasswordLayout) view
				.findViewById(ResUtils.getId("set_password_layout"));
		mPasswordLayout.setUseType(6);
		// The username is only ever filled in by code.
		mPasswordLayout.numberET.setClickable(false);
		mPasswordLayout.numberET.setFocusable(false);
		
		loginButton = (Button) view.findViewById(ResUtils.getId("btn_login"));
		loginButton.setOnClickListener(this);
		
		//本地没有存储临时帐号时创建
		String quickLoginUserName = PrefUtil.getString("yyh_quick_login_username", null);
		if (TextUtils.isEmpty(quickLoginUserName)) {
			LogUtils.e("YYHFastLoginFragment", "quick loginname is empty...");
			quickCreate();
		} else {
			//有创建过，看是否重设过密码
			String quickLoginPassword = PrefUtil.getString("yyh_quick_login_password", null);
			// With the reset flag set, the stored password is used to log in immediately; without
			// it, only the name is filled and quickLoginReady routes the next click to
			// resetPasswordAndLogin.
			if (PrefUtil.getBool(quickLoginUserName+"yyh_is_quick_login_password_reset", false)) {
				
				quickLogin(quickLoginUserName, quickLoginPassword);
				recordLogin(quickLoginUserName, quickLoginPassword);
			} else {
				//没有重设过密码，不必快速登录，只需要填充当前临时登录的用户名即可
				mPasswordLayout.numberET.setText(quickLoginUserName);
				quickLoginReady = true;
			}
		}
		
		return view;
	}
	
	private void quickLogin(String userName, String password) {
		// Cleared so that a later click goes through the normal 257 login instead of the reset
		// path.
		quickLoginReady = false;
		showLoginDialog("极速登录中...");
		mPasswordLayout.numberET.setText(userName);
		mPasswordLayout.pwdET.setText(password);
		mPasswordLayout.pwdAgainET.setVisibility(View.GONE);//临时帐号的确认密码隐藏
		mHttpService.loginWithPassword(
				userName, 
        		PrefUtil.encode(password), 
        		mHttpHandler,
        		257);
	}
	
	/** 快速登录帐号以新密码登录 */
	private void resetPasswordAndLogin(String userName, String password) {
		showLoginDialog("极速登录中...");
		// Sends the encoded username and new password plus the plain username; the 259 case
		// handles the result.
		mHttpService.changePassword(mHttpHandler, 259,
				PrefUtil.encode(userName),
				PrefUtil.encode(password),
				userName);
	}
	
	private void quickCreate() {
		showDialog("帐号创建中...");
		mHttpService.fetchUserInfo(mHttpHandler, 258);
		// Set immediately, but the reset path also needs the saved username to match the field,
		// which happens only after the 258 response has stored the name and filled it in.
		quickLoginReady = true;
	}
}
