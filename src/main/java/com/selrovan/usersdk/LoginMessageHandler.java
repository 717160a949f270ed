/*
 * Turns finished HTTP requests into UI feedback and account-flow steps, running on the thread of
 * the Looper it is built with. Each message has what 0 for a network failure or what 1 for a
 * reply, and obj holds a HttpManager.QueuedRequest. Its requestId picks the branch and its result
 * holds the reply text. Replies are parsed by AccountResponseParser, shown through ToastUtil and
 * passed to the step and callback objects on the AccountController, whose static activity,
 * mCallBack, lastRequestCode and pendingType are shared across branches. Several branches send the
 * next request themselves, so one flow, such as registering then logging in, spans several
 * messages.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;
import com.selrovan.model.ResponseActive;
import com.selrovan.model.ResponseApp;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.ResponsePayRecord;
import com.selrovan.model.ResponseTips;
import com.selrovan.model.ResponseWhole;

import java.util.ArrayList;

/**
 * 处理HTTP请求结果的Handler
 * 
 */
final class LoginMessageHandler extends Handler
{
	/**
	 * Supplies the step and callback objects each branch reports to, and the login, password,
	 * code, phone and ticket values that follow-up requests reuse; it is set only in the
	 * constructor.
	 */
	private AccountController loginController;  //持有AccountController的引用

	/**
	 * The Looper fixes the thread on which handleMessage runs, so the caller chooses it; the
	 * controller is kept for every branch to call back into.
	 */
	LoginMessageHandler(AccountController controller,Looper looper) {
		super(looper);
		loginController = controller;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// Every message is dropped while the shared activity is null or finishing, so no toast,
		// dialog change or callback runs, including failure callbacks for requests that were
		// pending.
		if (AccountController.activity == null || AccountController.activity.isFinishing())
		{
			return;
		}
		// 网络出错
		if (msg.what==0)
		{
			// The loading dialog is closed and the error toast shown for every failed request,
			// even when obj carries no request to identify.
			ToastUtil.dismissLoadingDialog();
			ToastUtil.showToast(AccountController.activity, "网络错误");
			// Without the queued request there is no requestId, so no flow-specific failure can be
			// reported.
			if(msg.obj==null)
			{
				return;
			}
			
			// Each id below is tested by its own if rather than a switch; a request has one id, so
			// at most one matches, and ids not listed get only the toast.
			HttpManager.QueuedRequest request = (HttpManager.QueuedRequest) msg.obj;
				
			// The 114, 118 and 119 callbacks are optional and checked for null, while the 218 and
			// 219 steps are called directly and must be set when those requests fail.
			if(request.requestId == 114 && loginController.appListCallback != null)
			{
				loginController.appListCallback.doWhenFailed();
			}
			
			if(request.requestId == 118 && loginController.appsPageCallback != null)
			{
				loginController.appsPageCallback.doWhenFailed();
			}
			
			if(request.requestId == 119 && loginController.activityCallback != null)
			{
				loginController.activityCallback.doWhenFailed();
			}
			
			// A failed ticket login closes its dialog and finishes the shared activity; it is the
			// only failure here that ends the screen.
			if(request.requestId == 200)
			{
				ToastUtil.dismissTicketLoginDialog();
				AccountController.activity.finish();
			}
			if(request.requestId == 207)
			{
				ToastUtil.showToast(AccountController.activity, "木有攻略");
			}
			
			if(request.requestId == 218)
			{
				// No reply exists to parse, so the balance step gets the model from
				// BalanceModel.getDefalt() instead.
				BalanceModel balanceModel = BalanceModel.getDefalt();
				loginController.payBalanceStep.doWhenNetFailed(balanceModel);
			}
			
			if(request.requestId == 219)
			{
				loginController.payRecordStep.doWhenNetFailed("网络错误");
			}
		
			return;
		}

		// Reply messages; a what other than 0 or 1 matches neither block and is ignored.
		if(msg.what==1)
		{
			if (msg.obj == null)
			{
				// An empty reply goes to mCallBack.onError with code 101, the same bad-data code
				// the LoginErrorMsg branches below use; this path returns before the loading
				// dialog is dismissed.
				AccountController.mCallBack.onError(AccountController.activity, new ErrorMsg(101, "服务器未返回数据"));
				return;
			}
			
			HttpManager.QueuedRequest request = (HttpManager.QueuedRequest) msg.obj;			
			// result is taken as the reply body text, and each branch below parses it with a
			// parser chosen by requestId.
			String response = (String) request.result;

			// Closed for every reply before dispatch, so it is gone by the time a branch's toast
			// or callback runs.
			ToastUtil.dismissLoadingDialog();
			
			switch (request.requestId)
			{
			case 114:  //应用列表
			{
				ToastUtil.dismissLoadingDialog();
				
				// A parse failure shows a toast but does not call appListCallback.doWhenFailed,
				// unlike a non-zero status.
				ResponseApp responseApp = AccountResponseParser.parseApps(response);
				
				if (responseApp == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
					return;
				}
				else if (responseApp.status == 0)
				{
					if(loginController.appListCallback != null)
					{
						loginController.appListCallback.onAppsLoaded(responseApp,response);
					}
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, responseApp.message);
					if(loginController.appListCallback != null)
					{
						loginController.appListCallback.doWhenFailed();
					}
				}
				
				break;
			}
			
			case 119:
			{
				// A parse failure only shows a toast; activityCallback is told nothing, unlike in
				// the two failure paths below.
				ResponseCode responseCode = AccountResponseParser.parseResponseCode(response);
				
				if (responseCode == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
				}
				else if (responseCode.status == 0)
				{
					// Status 0 only means the request was accepted. resultId must also be 0 before
					// onGranted is called.
					if (responseCode.resultId == 0)
					{
						if(loginController.activityCallback != null)
						{
							loginController.activityCallback.onGranted(responseCode);
						}
					}
					else
					{
						ToastUtil.showToast(AccountController.activity, responseCode.getMsg);
						
						if(loginController.activityCallback != null)
						{
							loginController.activityCallback.doWhenFailed();
						}
					}
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, responseCode.message);
					
					if(loginController.activityCallback != null)
					{
						loginController.activityCallback.doWhenFailed();
					}
				}
				break;
			}
			case 118:
			{
				ToastUtil.dismissLoadingDialog();
				
				// As in 114, a parse failure only shows a toast, while a non-zero status also
				// tells appsPageCallback.
				ResponseActive responseActive = AccountResponseParser.parseActive(response);
				
				if (responseActive == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
					return;
				}
				else if (responseActive.status == 0)
				{
					if(loginController.appsPageCallback != null)
					{
						// The raw reply text is passed along with the parsed result.
						loginController.appsPageCallback.onActiveLoaded(responseActive,response);
					}
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, responseActive.message+"1");
					if(loginController.appsPageCallback != null)
					{
						loginController.appsPageCallback.doWhenFailed();
					}
				}
				
				break;
			}
			case 204:
			{
				ToastUtil.dismissLoadingDialog();
				
				// Only a successful reply changes anything, setting the badge to ongoingCount; a
				// non-zero status is silent.
				ResponseActive responseActive = AccountResponseParser.parseActive(response);
				
				if (responseActive == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
					return;
				}
				else if (responseActive.status == 0)
				{
					if(loginController.noticeCallback != null)
					{
						loginController.noticeCallback.setBadgeCount(responseActive.ongoingCount);
					}
				}
				
				break;
			}
			case 101:  // 账号创建后登录
			{
				// A parse failure reports code 101 through notifyLoginError.
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.dismissLoadingDialog();
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
					return;
				}
				else if (result.status == 0)
				{
					Account account = ToastUtil.buildAccount(result, null);
					
					// Tagging 101 before sending the login makes the later password-login reply
					// (case 100) label the session way_quicklogin, keep the password and report
					// through handleLoginResult.
					AccountController.lastRequestCode = 101;
					
					// The built password is run through PreferenceStore.encode before sending,
					// whereas the 103 and 211 branches pass account.password as built.
					loginController.passwordLogin(account.userName, PreferenceStore.encode(account.password));
				}
				else
				{
					ToastUtil.dismissLoadingDialog();
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			case 102:  //快速登录
			{
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.dismissLoadingDialog();
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
					return;
				}
				else if (result.status == 0)
				{
					Account account = ToastUtil.buildAccount(result, null);
					
					// The account goes to quickLoginStep first, then the tag is set to 101, so a
					// password-login reply handled after this one is treated as a quick login in
					// case 100.
					loginController.quickLoginStep.doWhenSuccess(account);
					
					AccountController.lastRequestCode = 101;
					
				}
				else
				{
					ToastUtil.dismissLoadingDialog();
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			case 103:  //注册
			{
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.dismissLoadingDialog();
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
					return;
				}
				else if (result.status == 0)
				{
					// The account is built with the password kept on the controller, and the login
					// uses the controller's login name rather than the name in the reply.
					Account account = ToastUtil.buildAccount(result, loginController.password);
					
					loginController.passwordLogin(loginController.login, account.password);
				}
				else
				{
					ToastUtil.dismissLoadingDialog();
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			case 100: //密码登录
			{
				ToastUtil.dismissLoadingDialog();
									
				ResponseWhole userinfo = AccountResponseParser.parseUserInfo(response);
				
				if (userinfo == null)
				{
					// Clearing the tag on a parse failure makes the next login reply start as a
					// plain login.
					AccountController.lastRequestCode = -1;
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
					return;
				}
				else if (userinfo.status == 0)
				{
					// openName falls back to the reply's userName when the controller has no login
					// name.
					Account account = ToastUtil.buildAccount(userinfo, loginController.password);					
					account.openName = loginController.login == null ? account.userName : loginController.login;
					
					// The agreement helper is created before its checked state is read.
					FragSign2.createHelper();
					boolean checked = SignAgreementHelper.isAgreementChecked();
					
					// The tag set by cases 101 and 102 picks the session label: 101 gives
					// way_quicklogin, any other tag gives way_login.
					if(AccountController.lastRequestCode == 101)
					{
						account.sessionKey = "way_quicklogin";
					}else{
						account.sessionKey = "way_login";
					}
					
					// The password is kept for a quick login or when the agreement is checked, and
					// blanked otherwise; for example, tag -1 with the box unchecked stores the
					// account with an empty password.
					if(AccountController.lastRequestCode == 101 || checked)
					{
						
					}else{
						account.password = "";
					}
					// The account is made current and stored before any callback below, so they
					// see the new user.
					AccountManager.setCurrentUser(account);
					AccountStore.saveAccount(account);
					
					// Tags -1 and 101 report through handleLoginResult with the tag; 103 lets
					// registStep bind first when it needs to, else reports a login; any other tag
					// reports nothing here.
					if(AccountController.lastRequestCode == -1 || AccountController.lastRequestCode == 101)
					{
						ToastUtil.handleLoginResult(AccountController.mCallBack, AccountController.activity, account, AccountController.lastRequestCode);
					}else if(AccountController.lastRequestCode == 103)
					{
						if (loginController.registStep.needBind())
						{
							loginController.registStep.doNext();
						}else{
							ToastUtil.notifyLogin(AccountController.mCallBack, AccountController.activity, account);
						}
					}
					
					// The tag is reset here, as on a failed or unparsable login, so a later login
					// starts as a plain one.
					AccountController.lastRequestCode = -1;
				}
				else
				{
					// A refused login passes the server's own status and message on, unlike the
					// parse-failure path, which uses 101.
					AccountController.lastRequestCode = -1;
					ToastUtil.showToast(AccountController.activity, userinfo.message);
					//登录失败，则通知
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity,
							new LoginErrorMsg(userinfo.status, userinfo.message));
					
				}
				
							
				break;
			}
			
			
			case 104: //手机注册获取验证码
			{
				ToastUtil.dismissLoadingDialog();
				
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
					return;
				}
				else if (result.status == 0)
				{
					// The phone number kept on the controller goes to the captcha step; the sent
					// toast shows even when no step is set.
					if(loginController.capcodeStep != null)
					{
						loginController.capcodeStep.doSuccess(loginController.phoneNumber);
						
					}
					
					ToastUtil.showToast(AccountController.activity, "已发送至手机");
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			
			case 105: //绑定手机
			{
				ToastUtil.dismissLoadingDialog();
				
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				if (result == null)
				{
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
					return;
				}
				else if (result.status == 0)
				{
					ToastUtil.showToast(AccountController.activity, "绑定成功");
					
					// A current user must exist here, since its phone and active flag are written
					// in place before it is reported as a fresh login.
					AccountManager.getCurrentUser().phone = result.phone;
					AccountManager.getCurrentUser().actived = true;
					
					ToastUtil.notifyLogin(AccountController.mCallBack, AccountController.activity, AccountManager.getCurrentUser());
					
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			
			case 116:  //检查账号是否被占用
			{
				// Status 0 means the account is already taken; a non-zero status means it is free,
				// and the flow goes on.
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.dismissLoadingDialog();
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
				}
				else if (result.status == 0)
				{
					ToastUtil.dismissLoadingDialog();
					
					String prefix = "";
					// pendingType 110 or 104 marks a phone check, so the toast reads 手机号已被占用
					// instead of 已被占用.
					if(AccountController.pendingType == 110 || AccountController.pendingType == 104)
					{
						prefix = "手机号";
					}
					ToastUtil.showToast(AccountController.activity, prefix+"已被占用");
				}
				else
				{
					// A free account continues according to the check that started it: 110 binds
					// with the session ticket, 104 requests a captcha, any other sends 209.
					if(AccountController.pendingType == 110)
					{
						loginController.bindAccount(loginController.sessionTicket);
					}
				
					else if(AccountController.pendingType == 104)
					{
						loginController.getCapcode(loginController.sessionTicket,FragRegist.createCaptchaStep(),2);
					}
				
					else if (loginController.tipsInfoStep != null)
					{
						// The captcha request goes to AccountController.handler under id 209,
						// whose reply calls tipsInfoStep directly; this branch sends it only while
						// that step is set.
						AccountController.requester.sendVerifyCode(AccountController.handler,209,loginController.tipsFlag, loginController.phoneNumber);
					}
				}
				
				// pendingType is reset after every reply to this check, including a parse failure,
				// so each check must set it again before its request is sent.
				AccountController.resetPendingType();
				
				break;
			}
					
			case 107:  //修改密码
			{
				ToastUtil.dismissLoadingDialog();
				
				
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity, new LoginErrorMsg(101, "服务器返回出错"));
					return;
				}
				else if (result.status == 0)
				{
					// Success only shows a toast; no callback runs in this branch.
					ToastUtil.showToast(AccountController.activity, "密码修改成功");
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			case 106:  // 验证账号
			{
				ToastUtil.dismissLoadingDialog();
				
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity, new LoginErrorMsg(101, "服务器返回出错"));
					return;
				}
				else if (result.status == 0)
				{
					// A phone wins over an email, and the literal text "null" counts as empty:
					// phone "null" with email "x@y" takes the email path, setting both login and
					// changePswUrl to "x@y".
					if(!TextUtils.isEmpty(result.phone) && !result.phone.equals("null"))
					{
						loginController.login = result.phone;
						
						if(loginController.loginValidStep != null)
						{
							loginController.loginValidStep.doWhenHasPhone(result.phone);
						}
					}
					else if(!TextUtils.isEmpty(result.email) && !result.email.equals("null"))
					{
						loginController.changePswUrl = result.email;
						loginController.login = result.email;
						
						if(loginController.loginValidStep != null)
						{
							loginController.loginValidStep.doWhenHasEmail(loginController.changePswUrl);
						}
					}
					else
					{
						if(loginController.loginValidStep != null)
						{
							loginController.loginValidStep.doWhenNoEmailNoPhone();
						}
					}
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			
			case 108:  //密码找回
			{
				ToastUtil.dismissLoadingDialog();
				
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity, new LoginErrorMsg(101, "服务器返回出错"));
					return;
				}
				else if (result.status == 0)
				{
					if(loginController.changePswLinkStep != null)
					{
						// The step is told before the toast; a non-zero status only shows the
						// server message.
						loginController.changePswLinkStep.doSuccess();
					}
					
					ToastUtil.showToast(AccountController.activity, "发送成功，请查收邮箱!");
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			case 115:  //修改
			{
				ToastUtil.dismissLoadingDialog();
				
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回出错");
					return;
				}
				else if (result.status == 0)
				{
					ToastUtil.showToast(AccountController.activity, "修改成功");
					
					// Success shows a toast and then tells verifyCallback when it is set.
					if(loginController.verifyCallback != null)
					{
						loginController.verifyCallback.onComplete();
					}
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			case 207:  //攻略
			{
				Log.d("ycl_tips", response);
				// The reply is parsed only with a step set and a non-empty reply; otherwise any
				// step that is set is told of failure.
				if (loginController.tipsCenterStep != null&&!TextUtils.isEmpty(response))
				{
					ResponseTips centerResponseInfo = AccountResponseParser.parseTips(response);
					// Tag 0 makes app_tips_id the requester's baseUrl and asks for the tips center
					// again with the same step, so its reply returns to this branch; tag 1
					// delivers the result; any other tag fails with a toast.
					if (centerResponseInfo.tag == 0)
					{
						AccountController.requester.baseUrl = centerResponseInfo.app_tips_id;
						loginController.getTipsCenter(loginController.tipsCenterStep);
					}
					else if (centerResponseInfo.tag == 1)
					{
						loginController.tipsCenterStep.doWhenSuccess(centerResponseInfo);
					}
					else
					{
						ToastUtil.showToast(AccountController.activity, "没有找到攻略");
						loginController.tipsCenterStep.doWhenFailed();
					}
				}
				else
				{
					if (loginController.tipsCenterStep != null)
					{loginController.tipsCenterStep.doWhenFailed();}
				}
				break;
			}
			case 117: // 个人中心统计
			{
				// Only logged; no UI or callback runs either way, and a parse failure is silent.
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				if (result != null)
				{
					if (result.status == 0)
					{
						Log.d("yyh_account", "个人中心发送统计成功");
					}
					else
					{
						Log.d("yyh_account", "个人中心发送统计失败");
					}
				}
				break;
			}
			
			
			
			case 208: // 完成注册登录
			{
				android.util.Log.i("yyh_cell_register","success");
				ResponseWhole userInfo = AccountResponseParser.parseUserValid(response);
				if(userInfo == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
					return;
				}
				// Status 4020 is the only status passed to onServerError. Other non-zero statuses are
				// ignored.
				if(userInfo.status == 4020)
				{
					if(loginController.registerCellStep != null)
					{
						loginController.registerCellStep.onServerError(userInfo);
					}
				}else{
					if(userInfo.status == 0)
					{
						// Built with an empty password and openName set to userName, then made
						// current and stored before registerCellStep hears of success.
						Account account = ToastUtil.buildAccount(userInfo, "");
						account.openName = account.userName;
						AccountManager.setCurrentUser(account);
						AccountStore.saveAccount(account);
						if(loginController.registerCellStep != null)
						{
							loginController.registerCellStep.onSuccess(userInfo);
						}
					}
				}
				break;
			}
			
			case 209: // 手机注册验证码
			{
				android.util.Log.i("yyh_cell_register_captcha",response);
				ResponseWhole userInfo = AccountResponseParser.parseUserInfo(response);
				if(userInfo == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
					return;
				}
				if(userInfo.status == 0)
				{
					// Unlike most branches, a refused reply goes to the step with the parsed data
					// rather than to a toast.
					loginController.tipsInfoStep.onSuccess(userInfo);
				}else{
					loginController.tipsInfoStep.onServerError(userInfo);
				}
				
				break;
			}
			case 210: // 校验注册验证码
			{
				android.util.Log.i("yyh_cell_register_verify_captcha",response);
				ResponseWhole userInfo = AccountResponseParser.parseUserInfo(response);
				// A parse failure goes to doWhenFailed, while a parsed non-zero status goes to
				// onServerError with the reply.
				if(userInfo == null)
				{
					if(loginController.verifyRegisterStep != null)
					{
						loginController.verifyRegisterStep.doWhenFailed();
					}
					return;
				}
				if(userInfo.status == 0)
				{
					if(loginController.verifyRegisterStep != null)
					{
						loginController.verifyRegisterStep.onSuccess(userInfo);
					}
				

				}else{
					if(loginController.verifyRegisterStep != null)
					{
						loginController.verifyRegisterStep.onServerError(userInfo);
					}
					
				}
				break;
			}
			
			case 211: // 验证码登录
			{
				ToastUtil.dismissLoadingDialog();
				
				ResponseWhole userInfo = AccountResponseParser.parseUserInfo(response);
				if(userInfo == null)
				{
					if(loginController.verifyCodeStep != null)
					{
						loginController.verifyCodeStep.doWhenFailed();
					}
					return;
				}
				if(userInfo.status == 0)
				{
					
					// The account is built with the code kept on the controller, and a password
					// login is sent for the reply's phone before the step hears of success.
					Account account = ToastUtil.buildAccount(userInfo, loginController.code);
					loginController.passwordLogin(userInfo.phone,account.password);
					if(loginController.verifyCodeStep != null)
					{
						loginController.verifyCodeStep.onSuccess(userInfo);
					}
					
				}else{
					if(loginController.verifyCodeStep != null)
					{
						loginController.verifyCodeStep.onServerError(userInfo);
					}
				}
				break;
			}
			
			case 212: // 更新登录时间
			{
				// Only logged, including the server message on a refusal.
				ResponseWhole userInfo = AccountResponseParser.parseUserInfo(response);
				if(userInfo == null)
				{
					android.util.Log.i("yyh_login_time_update", "failed");
				}
				else if(userInfo.status == 0)
				{
					android.util.Log.i("yyh_login_time_update", "success");
				}
				else
				{
					android.util.Log.i("yyh_login_time_update", userInfo.message);
				}
				break;
			}
			
			case 200: // ticket登录
			{
				
				// Every outcome of this branch falls through to the end, where both the loading
				// and ticket dialogs are closed.
				ResponseWhole userInfo = AccountResponseParser.parseUserInfo(response);
				
				if(userInfo == null)
				{
					if (AccountController.mCallBack != null)
					{
						AccountController.mCallBack.onLoginError(AccountController.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
					}
				}
				else if (userInfo.status == 0)
				{
					Account account = ToastUtil.buildAccount(userInfo, null);
					account.openName = loginController.login == null ? account.userName : loginController.login;
					
					FragSign2.createHelper();
					SignAgreementHelper.isAgreementChecked();
					
					account.sessionKey = "way_ticket";
					account.ticket = userInfo.ticket;
					// A ticket login is saved with saveLastAccount, not saveAccount, under session
					// way_ticket and the reply's ticket.
					AccountStore.saveLastAccount(account);
					
					// The listener is told of the switch from the old current user to the new
					// account before it is replaced; with no current user it is not told.
					if (AccountManager.getCurrentUser() != null && YYHAccountCenter.mListener != null)
					{
						YYHAccountCenter.mListener.onChangeAccount(AccountManager.getCurrentUser(), account);
					}
					
					AccountManager.setCurrentUser(account);
					
					// A change-user screen updates its own view; otherwise mCallBack is told of
					// the switch.
					if (loginController.changeUserCallback != null)
					{
						loginController.changeUserCallback.updateViewByAccount(account);
					}
					else{
						ToastUtil.notifySwitchAccount(AccountController.mCallBack, AccountController.activity, account);
					}
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, userInfo.message);
					//登录失败，则通知
					if (AccountController.mCallBack != null)
					{
						// A refused ticket login passes null to onLoginError, while a parse
						// failure passes code 101.
						AccountController.mCallBack.onLoginError(AccountController.activity, null);
					}
				}
				
				ToastUtil.dismissLoadingDialog();
				ToastUtil.dismissTicketLoginDialog();
				break;
			}
			case 203: // 第三方登录
			{
				ToastUtil.dismissLoadingDialog();
									
				ResponseWhole userinfo = AccountResponseParser.parseUserInfo(response);
				
				if (userinfo == null)
				{
					AccountController.mCallBack.onLoginError(AccountController.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
					return;
				}
				else if (userinfo.status == 0)
				{
					Account account = ToastUtil.buildAccount(userinfo, null);
					account.openName = loginController.login == null ? account.userName : loginController.login;
					
					FragSign2.createHelper();
					SignAgreementHelper.isAgreementChecked();
					
					// Third-party logins get session way_third, are stored with saveAccount and
					// are reported through notifyThirdPartyLogin.
					account.sessionKey = "way_third";
					
					AccountManager.setCurrentUser(account);
					AccountStore.saveAccount(account);
					
					ToastUtil.notifyThirdPartyLogin(AccountController.mCallBack, AccountController.activity, account);
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, userinfo.message);
				}
				break;
			}			
			case 110:  //获取验证码
			{
				ToastUtil.dismissLoadingDialog();
				
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.notifyLoginError(AccountController.mCallBack, AccountController.activity, new LoginErrorMsg(101, "服务器返回数据出错"));
					return;
				}
				else if (result.status == 0)
				{
					// Success only shows a toast; no step is told that the code was sent.
					ToastUtil.showToast(AccountController.activity, "已发送至手机");
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			
			case 112: //绑定手机(登录后绑定)
			{
				ToastUtil.dismissLoadingDialog();
				
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
					return;
				}
				else if (result.status == 0)
				{
					ToastUtil.showToast(AccountController.activity, "绑定成功");
					
					
					// The same in-place update as case 105, but completion goes to unbindCallback
					// instead of a login notice.
					AccountManager.getCurrentUser().phone = result.phone;
					AccountManager.getCurrentUser().actived = true;
					
					if(loginController.unbindCallback != null)
					{
						loginController.unbindCallback.onComplete();
					}
					
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			
			case 113: // 绑定qq
			{
				ToastUtil.dismissLoadingDialog();
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
							
				if (result == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
					return;
				}
				else if (result.status == 0)
				{
					ToastUtil.showToast(AccountController.activity, "绑定成功");
					// Stores the bound qq on the current user, which must exist, and marks it
					// active.
					AccountManager.getCurrentUser().qq = result.qq;
					AccountManager.getCurrentUser().actived = true;
					
					if(loginController.bindCallback != null)
					{
						loginController.bindCallback.onComplete();
					}
					
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				
				break;
			}
			
			case 213: // 子账号列表
			{
				// 获取子账号列表
				ArrayList<Account> accounts = new ArrayList<Account>();
				// The parser fills the list passed in and returns the status; the list reaches
				// subAccountsStep only on status 0.
				ResponseWhole result = AccountResponseParser.parseAccounts(accounts, response);
				if (result == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
					return;
				}
				else if (result.status == 0)
				{
					loginController.subAccountsStep.onAccountsLoaded(accounts);
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			case 214: // 创建子账号
			{
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
							
				if (result == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回数据出错");
					return;
				}
				else if (result.status == 0)
				{
					// The parsed reply for the new sub-account goes to its step; a refusal only
					// shows the server message.
					loginController.createSubAccountStep.onLoginSuccess(result);
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			case 215://获取攻略标签
			{
				// Tips replies 215, 216 and 217 choose success by whether a field was filled
				// (tipslist, guideHtml, recommendList), not by a status.
				ResponseTips centerResponseInfo = AccountResponseParser.parseTips(response);
				if (centerResponseInfo.tipslist != null)
				{
					loginController.tipsItemsStep.doWhenSuccess(centerResponseInfo);
				}
				else
				{
					loginController.tipsItemsStep.doWhenBindFiled();
				}
				break;
			}
			
			case 216:  //攻略
			{
				ResponseTips centerResponseInfo = AccountResponseParser.parseTips(response);
				
				if (!TextUtils.isEmpty(centerResponseInfo.guideHtml))
				{
					loginController.tipsDetailStep.doWhenSuccess(centerResponseInfo);
				}
				else
				{
					loginController.tipsDetailStep.doWhenFailed();
				}
				break;
			}
			case 217://获取攻略应用推荐
			{
				ResponseTips centerResponseInfo = AccountResponseParser.parseTips(response);
				if (centerResponseInfo.recommendList != null)
				{
					loginController.recommendStep.doWhenSuccess(centerResponseInfo);
				}
				else 
				{
					loginController.recommendStep.doWhenBindFailed();
				}
				break;
			}
			
			case 218://余额
			{
				// Balance and pay-record replies use successState, where 1 means success; any
				// other value goes to the failure method with the parsed model or its msg.
				BalanceModel balanceModel = AccountResponseParser.parseBalance(response);
				//1成功
				if(balanceModel.successState == 1){
					loginController.payBalanceStep.doWhenSuccess(balanceModel);
				}else{
					loginController.payBalanceStep.doWhenFailed(balanceModel);
				}
				
				break;
			}
			
			case 219://充值明细模块
			{
				ResponsePayRecord responsePayRecord = AccountResponseParser.parsePayRecord(response);
				if(responsePayRecord.successState == 1){
					loginController.payRecordStep.doWhenSuccess(responsePayRecord.list,responsePayRecord.total);
				}else{
					loginController.payRecordStep.doWhenFailed(responsePayRecord.msg);
				}
				
				break;
			}
			case 205:
				// Cases 205 and 206 check the activity from AccountManager, not the shared one
				// tested at the top; 206 reuses this local because these cases have no braces, so
				// it must assign it again.
				Activity activity=AccountManager.getCurrentActivity();
				if(activity==null||activity.isFinishing()){
					break;
				}
				android.util.Log.e("xiaoming 获取cp活动返回结果:", response);
				ToastUtil.checkCpNotification(response);
				break;
			case 206:
				activity=AccountManager.getCurrentActivity();
				if(activity==null||activity.isFinishing()){
					break;
				}
				android.util.Log.e("xiaoming 获取cp消息返回结果:", response);
				ToastUtil.cachePrivateLetter(response);
				break;
			case 221:
			{
				ResponseWhole result = AccountResponseParser.parseUserInfo(response);
				
				if (result == null)
				{
					ToastUtil.showToast(AccountController.activity, "服务器返回出错");
					return;
				}
				else if (result.status == 0)
				{
					// A successful reply logs in with the verifyLogin and verifyPassword values
					// kept on the controller.
					loginController.passwordLogin(loginController.verifyLogin, loginController.verifyPassword);
				}
				else
				{
					ToastUtil.showToast(AccountController.activity, result.message);
				}
				break;
			}
			
			}
		}
	}
}
