/*
 * Delivers the outcome of queued account HTTP requests to the SDK's screens and callbacks on the
 * looper's thread. `handleMessage` branches on `msg.what`: 0 means the request failed on the
 * network, and 1 means the server answered. Both carry a `HttpManager.QueuedRequest` whose
 * `requestId` selects the parser and the step or callback on the owning `UserSdkManager` to
 * notify. State is shared through static fields of `UserSdkManager` (`activity`, `pendingAction`,
 * `pendingCode`, `isLogining`, `loginCallback`). Several branches chain a follow-up request
 * through the owner, such as the quick-register and reset flows, which set `pendingAction` to 101
 * for the login branch to read later.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.ResponseActive;
import com.selrovan.model.ResponseApp;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.ResponsePayRecord;
import com.selrovan.model.ResponseTips;
import com.selrovan.model.ResponseWhole;

import java.util.ArrayList;

/**
 * Package-private and final. Only the SDK code in this package creates and extends it.
 */
final class LoginHandler extends Handler {
	/**
	 * Gives access to the per-screen steps and callbacks, the inputs a branch reuses (`password`,
	 * `loginName`, `account`, `forceRefresh`) and the methods that start chained requests.
	 * Branches also write back into it, for example `loginName` in case 106.
	 */
	private UserSdkManager owner;

	/**
	 * Messages run on the thread of the given looper. The branches show toasts, dismiss dialogs
	 * and finish activities, which Android only allows on the thread that owns those views.
	 */
	LoginHandler(UserSdkManager manager, Looper loop) {
		super(loop);
		this.owner = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Every message is dropped while no activity is set or it is finishing. In that case no
		// callback fires, not even a failure one, and `isLogining` and `pendingAction` keep
		// whatever values they had.
		if (UserSdkManager.activity == null || UserSdkManager.activity.isFinishing())
			return;

		// what == 0: the request failed on the network
		if (msg.what == 0) {
			// Dialog and toast are handled for every network failure before any per-request
			// cleanup, including when no request object is attached.
			GlobalUtil.dismissDialog();
			GlobalUtil.showToast(UserSdkManager.activity, "网络错误");
			// With no request attached, only the generic toast is shown and no step is told about
			// the failure.
			if (msg.obj != null) {

				HttpManager.QueuedRequest request = (HttpManager.QueuedRequest) msg.obj;

				// The checks are independent `if`s, but each request has a single id, so at most
				// one of them applies.
				if (request.requestId == 114
						&& owner.tipsCallback != null) {
					owner.tipsCallback.doWhenFailed();
				}
				if (request.requestId == 118
						&& owner.ticketCallback != null) {
					owner.ticketCallback.onLoadFailed();
				}
				if (request.requestId == 119
						&& owner.recordCallback != null) {
					owner.recordCallback.onGrantDone();
				}
				// Clears the in-progress flag so a new login can be started after the failure.
				if (request.requestId == 100) {
					UserSdkManager.isLogining = false;
				}
				// Ticket login also closes its own dialog and finishes the current activity on
				// network failure.
				if (request.requestId == 200) {
					GlobalUtil.dismissTickLoginDialog();
					UserSdkManager.isLogining = false;
					UserSdkManager.activity.finish();
				}
				if (request.requestId == 207) {
					GlobalUtil.showToast(UserSdkManager.activity, "木有攻略");
				}
				if (request.requestId == 218) {
					// The balance step gets a default model, so it always receives a non-null
					// object even when there was no server data.
					BalanceModel model = BalanceModel.getDefalt();
					owner.payBalanceStep.doWhenNetFailed(model);
				}
				if (request.requestId == 219) {
					owner.payRecordStep.doWhenNetFailed("网络错误");
				}
				if (request.requestId == 220) {
					owner.payRecordSecondStep.doWhenNetFailed("网络错误");
				}
			}

		}

		// what == 1: the server answered
		if (msg.what == 1) {
			// A missing result is reported as a login error with code 101 whatever the request
			// was. Unlike the failure path, the dialog is not dismissed here.
			if (msg.obj == null) {
				UserSdkManager.loginCallback.onLoginError(UserSdkManager.activity, new ErrorMsg(
						101, "服务器返回数据出错"));
				return;
			}
			HttpManager.QueuedRequest entity = (HttpManager.QueuedRequest) msg.obj;

			// Every branch below parses this raw response text with its own parser.
			String data = (String) entity.result;

			// Closed once for each answer before dispatch. Some cases call it again, with no
			// further effect described here.
			GlobalUtil.dismissDialog();

			// Ids without a case fall through to `default` and are ignored.
			switch (entity.requestId) {
			case 100: {
				GlobalUtil.dismissDialog();
				// Login answer, including the second login started by cases 101, 103, 211 and 221
				// through `requestSmsLogin`.
				ResponseWhole sms = AccountResponseParser.parseUserInfo(data);
				if (sms == null) {
					UserSdkManager.pendingAction = -1;
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity, new ErrorMsg(
							101, "服务器返回数据出错"));
				} else if (sms.status == 0) {
					// The account is built with the password the user typed, kept on the owner.
					Account user = GlobalUtil.convertToAccount(sms, owner.password);
					// The display name is the name the user logged in with when known, otherwise
					// the server's user name.
					if (owner.loginName==null) {
						user.openName =user.userName;
					} else {
						user.openName =owner.loginName;
					}
					// The helper's agreement state decides whether the password is kept below.
					boolean isPhone = FragSign2.createHelper().isAgreementChecked();
					// A value of 101, set by the quick-register or reset branches, marks this
					// login as a quick login.
					if (UserSdkManager.pendingAction == 101) {
						user.sessionKey = "way_quicklogin";
					} else {
						user.sessionKey = "way_login";
					}
					
					// The password survives only for quick login or when the helper check returns
					// true. For example, with `pendingAction` -1 and the check false, `password`
					// becomes "" before the account is saved.
					if (UserSdkManager.pendingAction != 101 && !isPhone) {
						user.password = "";
					}
					
					// The user becomes current before being saved, so later `getCurrentUser`
					// calls, as in cases 105 and 115, see this object.
					AccountManager.setCurrentUser(user);
					AccountStore.saveAccount(user);

					// Only -1 and 101 go to `dispatchLoginResult`, which also receives the action
					// value. Value 103 goes through the register step and finishes either by
					// binding or by notifying success. Any other value fires no login callback.
					if (UserSdkManager.pendingAction == -1 || UserSdkManager.pendingAction == 101) {
						GlobalUtil.dispatchLoginResult(UserSdkManager.loginCallback, UserSdkManager.activity,
								user, UserSdkManager.pendingAction);
					} else if (UserSdkManager.pendingAction == 103) {
						if (owner.registStep.needBind()) {
							owner.registStep.doNext();
						} else {
							GlobalUtil.notifyLoginSuccess(UserSdkManager.loginCallback,
									UserSdkManager.activity, user);
						}
					}

					// The quick-login error flag is cleared when no quick-login name is stored or
					// it matches this user. If a different name is stored, the flag keeps its
					// value.
					String name = SecureStore.getString("quick_login_username",
							null);
					if (!TextUtils.isEmpty(name) && TextUtils.equals(user.userName, name)) {
						SecureStore.putBoolean2("isQuickLoingError", false);
					} else if (TextUtils.isEmpty(name)) {
						SecureStore.putBoolean2("isQuickLoingError", false);
					}
					// Reset here, and on failure after the 101 branch below has read it.
					UserSdkManager.pendingAction = -1;
					
				} else {
					// The server's status and message are passed on unchanged as the error.
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity,
							new ErrorMsg(sms.status, sms.message));
					

					// A failed quick login is remembered, and the password field is reset if a
					// listener is registered.
					if (UserSdkManager.pendingAction == 101) {
						SecureStore.putBoolean2("isQuickLoingError", true);
						if (UserSdkManager.statusListener != null) {
							UserSdkManager.statusListener.resetPasswordField();
						}
					}
					UserSdkManager.pendingAction = -1;
				}
				// Runs after every outcome of this case, including a parse failure, so the next
				// login is never blocked.
				UserSdkManager.isLogining = false;
				break;
			}
			case 102: {
				ResponseWhole change = AccountResponseParser
						.parseUserInfo(data);
				if (change == null) {
					GlobalUtil.dismissDialog();
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity, new ErrorMsg(
							101, "服务器返回数据出错"));
				} else if (change.status == 0) {
					// No password is passed here; the step receives the server's account as
					// parsed.
					Account user = GlobalUtil.convertToAccount(change, null);
					owner.quickRegisterStep.doWhenSuccess(user);
					// Set after the step call, so the step still sees the previous action. The
					// next login answer is then treated as a quick login.
					UserSdkManager.pendingAction = 101;
				} else {
					GlobalUtil.dismissDialog();
					GlobalUtil.showToast(UserSdkManager.activity, change.message);
				}
				break;
			}
			case 101: {
				ResponseWhole reset = AccountResponseParser
						.parseUserInfo(data);
				if (reset == null) {
					GlobalUtil.dismissDialog();
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity, new ErrorMsg(
							101, "服务器返回数据出错"));
				} else if (reset.status == 0) {
					// Built without a typed password, so the stored password comes from the server
					// response.
					Account user = GlobalUtil.convertToAccount(reset, null);
					// Must be set before `requestSmsLogin` so that the case-100 branch reads 101
					// when the login answer arrives. It then keeps the password and uses the
					// quick-login session key.
					UserSdkManager.pendingAction = 101;
					// The server's password is decrypted through `SecureStore` before it is sent
					// with the login request.
					owner.requestSmsLogin(user.userName,
							SecureStore.decryptString(user.password), "");
				} else {
					GlobalUtil.dismissDialog();
					GlobalUtil.showToast(UserSdkManager.activity, reset.message);
				}
				break;
			}
			case 103: {
				ResponseWhole forget = AccountResponseParser
						.parseUserInfo(data);
				if (forget == null) {
					GlobalUtil.dismissDialog();
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity, new ErrorMsg(
							101, "服务器返回数据出错"));
				} else if (forget.status == 0) {
					// The typed password is given to the conversion, and the resulting
					// `user.password` is sent with the name kept on the owner.
					Account user = GlobalUtil.convertToAccount(forget, owner.password);
					owner.requestSmsLogin(
							owner.loginName, user.password, "");
				} else {
					GlobalUtil.dismissDialog();
					GlobalUtil.showToast(UserSdkManager.activity, forget.message);
				}
				break;
			}
			case 104: {
				GlobalUtil.dismissDialog();
				ResponseWhole detail = AccountResponseParser
						.parseUserInfo(data);
				if (detail == null) {
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity, new ErrorMsg(
							101, "服务器返回数据出错"));
				} else if (detail.status == 0) {
					if (owner.capcodeStep != null) {
						// The step receives the account kept on the owner, not data from this
						// response.
						owner.capcodeStep.doSuccess(owner.account);
					}
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, detail.message);
				}
				break;
			}
			case 105: {
				GlobalUtil.dismissDialog();
				ResponseWhole bind = AccountResponseParser.parseUserInfo(data);
				if (bind == null) {
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity, new ErrorMsg(
							101, "服务器返回数据出错"));
				} else if (bind.status == 0) {
					GlobalUtil.showToast(UserSdkManager.activity, "绑定成功");
					// Updates the current user object in place. This assumes a user was set by an
					// earlier login.
					AccountManager.getCurrentUser().phone = bind.phone;
					AccountManager.getCurrentUser().actived = true;
					// Binding finishes the login flow with the updated current user.
					GlobalUtil.notifyLoginSuccess(UserSdkManager.loginCallback, UserSdkManager.activity,
							AccountManager.getCurrentUser());
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, bind.message);
				}
				break;
			}
			case 107: {
				GlobalUtil.dismissDialog();
				ResponseWhole changed = AccountResponseParser
						.parseUserInfo(data);
				if (changed == null) {
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity, new ErrorMsg(
							101, "服务器返回出错"));
				} else if (changed.status == 0) {
					GlobalUtil.showToast(UserSdkManager.activity, "密码修改成功");
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, changed.message);
				}
				break;
			}
			case 108: {
				GlobalUtil.dismissDialog();
				ResponseWhole psw = AccountResponseParser.parseUserInfo(data);
				if (psw == null) {
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity, new ErrorMsg(
							101, "服务器返回出错"));
				} else if (psw.status == 0) {
					if (owner.changePswLinkStep != null) {
						owner.changePswLinkStep.doSuccess();
					}
					GlobalUtil.showToast(UserSdkManager.activity, "发送成功，请查收邮箱!");
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, psw.message);
				}
				break;
			}
			case 106: {
				GlobalUtil.dismissDialog();
				ResponseWhole check = AccountResponseParser.parseUserInfo(data);
				if (check == null) {
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity, new ErrorMsg(
							101, "服务器返回出错"));
				} else if (check.status == 0) {
					// The phone number wins over email. A literal "null" string is treated as
					// absent, the same as an empty one.
					if (!TextUtils.isEmpty(check.phone)
							&& !check.phone.equals("null")) {
						owner.loginName = check.phone;
						if (owner.checkLoginStep != null) {
							owner.checkLoginStep
									.doWhenHasPhone(check.phone);
						}
					} else if (!TextUtils.isEmpty(check.email)
							&& !check.email.equals("null")) {
						// An email is stored both as the link token and as the login name for the
						// following steps.
						owner.pswLinkToken = check.email;
						owner.loginName = check.email;
						if (owner.checkLoginStep != null) {
							owner.checkLoginStep
									.doWhenHasEmail(owner.pswLinkToken);
						}
					} else {
						if (owner.checkLoginStep != null) {
							owner.checkLoginStep.doWhenNoEmailNoPhone();
						}
					}
				} else {
					// A non-zero status is handled the same way as an account without phone or
					// email.
					if (owner.checkLoginStep != null) {
						owner.checkLoginStep.doWhenNoEmailNoPhone();
					}

				}
				break;
			}
			case 110: {
				GlobalUtil.dismissDialog();
				ResponseWhole verify = AccountResponseParser.parseUserInfo(data);
				if (verify == null) {
					GlobalUtil.onLoginFailed(UserSdkManager.loginCallback, UserSdkManager.activity, new ErrorMsg(
							101, "服务器返回数据出错"));
				} else if (verify.status == 0) {
					if (owner.callbackA != null) {
						owner.callbackA.refresh();
					}
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, verify.message);
				}
				break;
			}
			case 112: {
				GlobalUtil.dismissDialog();
				ResponseWhole bindPhone = AccountResponseParser.parseUserInfo(data);
				if (bindPhone == null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
				} else if (bindPhone.status == 0) {
					GlobalUtil.showToast(UserSdkManager.activity, "绑定成功");
					// Same update as case 105, but the screen is only refreshed and the login
					// callback is not notified.
					AccountManager.getCurrentUser().phone = bindPhone.phone;
					AccountManager.getCurrentUser().actived = true;
					if (owner.callbackB != null) {
						owner.callbackB.refresh();
					}
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, bindPhone.message);
				}
				break;
			}
			case 113: {
				GlobalUtil.dismissDialog();
				ResponseWhole bindQq = AccountResponseParser.parseUserInfo(data);
				if (bindQq == null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
				} else if (bindQq.status == 0) {
					GlobalUtil.showToast(UserSdkManager.activity, "绑定成功");
					AccountManager.getCurrentUser().qq = bindQq.qq;
					AccountManager.getCurrentUser().actived = true;
					if (owner.callbackC != null) {
						owner.callbackC.refresh();
					}
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, bindQq.message);
				}
				break;
			}
			case 115: {
				GlobalUtil.dismissDialog();
				ResponseWhole modify = AccountResponseParser.parseUserInfo(data);
				if (modify == null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回出错");
				} else if (modify.status == 0) {
					GlobalUtil.showToast(UserSdkManager.activity, "修改成功");
					// A new ticket is written to the current user and saved through both storage
					// calls. Without a ticket, nothing is persisted.
					if (!TextUtils.isEmpty(modify.ticket)) {
						Account currentUser = AccountManager.getCurrentUser();
						currentUser.ticket = modify.ticket;
						AccountStore.saveAccount(currentUser);
						AccountStore.saveLastAccount(currentUser);
					}
					if (owner.callbackD != null) {
						owner.callbackD.refresh();
					}
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, modify.message);
				}
				break;
			}
			case 116: {
				// Status 0 means the value is already taken. Any other parsed status lets the
				// request that waited for this check go ahead.
				ResponseWhole occupied = AccountResponseParser.parseUserInfo(data);
				if (occupied == null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
				} else if (occupied.status == 0) {
					GlobalUtil.dismissDialog();
					String label = "";
					// Only pending codes 110 and 104 get the extra label in the toast. Others show
					// the bare suffix.
					if (UserSdkManager.pendingCode == 110 || UserSdkManager.pendingCode == 104) {
						label = "手机号";
					}
					GlobalUtil.showToast(UserSdkManager.activity, label + "已被占用");
				} else {
					// not occupied yet: go on with the request that was waiting for this check
					if (UserSdkManager.pendingCode == 110) {
						// Resends request 110 with the verify type and captcha value stored on the
						// owner.
						UserSdkManager.requestSender.sendMessage(UserSdkManager.handler, 110,
								owner.verifyType, owner.capcodeValue, owner.forceRefresh);
					}
					if (UserSdkManager.pendingCode == 104) {
						owner.requestCapcode(owner.payTicket, FragRegist.createCaptchaStep(), 2,
								owner.forceRefresh);
					}
					// Independent of `pendingCode`. For example, with `pendingCode` 104, a
					// non-zero status and `detailStepA` set, both the captcha request and request
					// 209 are sent.
					if (owner.detailStepA != null) {
						UserSdkManager.requestSender.sendMessage(UserSdkManager.handler, 209,
								owner.retryCount, owner.account, owner.forceRefresh);
					}
				}
				// Both values are reset after every outcome, including a parse failure, so a stale
				// check cannot resume an old request later.
				UserSdkManager.pendingCode = -1;
				owner.forceRefresh = false;
				break;
			}
			case 118: {

				GlobalUtil.dismissDialog();
				ResponseActive active = AccountResponseParser
						.parseActive(data);
				if (active==null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
					// Returning here skips nothing else, because the switch is the last statement.
					return;
				}
				if (active != null && active.status == 0) {
					if (owner.ticketCallback != null) {
						// The callback receives both the parsed object and the raw text.
						owner.ticketCallback.onActivesLoaded(active, data);
					}
				} else {
					String msg1 = active.message + "1";
					GlobalUtil.showToast(UserSdkManager.activity, msg1);
					if (owner.ticketCallback != null) {
						owner.ticketCallback.onLoadFailed();
					}
				}
				break;
			}
			case 117: {
				ResponseWhole  count = null;
				// Statistics only: the outcome is logged and nobody is notified. A parse failure
				// is silent.
				if ((count = AccountResponseParser.parseUserInfo(data)) != null) {
					if (count.status == 0) {
						Log.d("yyh_account", "个人中心发送统计成功");
					} else {
						Log.d("yyh_account", "个人中心发送统计失败");
					}
				}
				break;
			}
			case 119: {
				ResponseCode record = AccountResponseParser
						.parseResponseCode(data);

				if (record == null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
					return;
				}
				if (record != null && record.status == 0) {
					// A successful call can still carry a non-zero `resultId`. That case shows the
					// server's message and ends the flow like a failure.
					if (record.resultId == 0) {
						if (owner.recordCallback != null) {
							owner.recordCallback.onGranted(record);
						}
					} else {
						GlobalUtil.showToast(UserSdkManager.activity, record.getMsg);
						if (owner.recordCallback != null) {
							owner.recordCallback.onGrantDone();
						}
					}
				} else {
					// Every outcome other than a grant ends with `onGrantDone`, except a parse
					// failure, which returns after the toast.
					GlobalUtil.showToast(UserSdkManager.activity, record.message);
					if (owner.recordCallback != null) {
						owner.recordCallback.onGrantDone();
					}
				}
				break;
			}
			case 114: {
				GlobalUtil.dismissDialog();
				ResponseApp appinfo = AccountResponseParser
						.parseApps(data);
				if (appinfo==null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
					return;
				}
				// Same success and failure split as case 118, through the tips callback.
				if (appinfo != null && appinfo.status == 0) {
					if (owner.tipsCallback != null) {
						owner.tipsCallback.onAppsLoaded(appinfo, data);
					}
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, appinfo.message);

					if (owner.tipsCallback != null) {
						owner.tipsCallback.doWhenFailed();
					}
				}
				break;
			}
			case 200: {
				ResponseWhole ticketLogin = AccountResponseParser.parseUserInfo(data);
				if (ticketLogin == null) {
					if (UserSdkManager.loginCallback != null) {
						UserSdkManager.loginCallback.onLoginError(UserSdkManager.activity,
								new ErrorMsg(101, "服务器返回数据出错"));
						GlobalUtil.showToast(UserSdkManager.activity, "登录失败");
					}
				} else if (ticketLogin.status == 0) {
					// Ticket login keeps no password. The session key and the server ticket are
					// set before saving.
					Account user = GlobalUtil.convertToAccount(ticketLogin, null);
					if (owner.loginName==null) {
						user.openName =user.userName;
					} else {
						user.openName =owner.loginName;
					}
					user.sessionKey = "way_ticket";
					user.ticket = ticketLogin.ticket;
					// Stored only as the last account, unlike the password login, which calls
					// `saveAccount`.
					AccountStore.saveLastAccount(user);
					// The listener fires only when switching from an existing user while a
					// listener is registered and the switch flag is set.
					if (AccountManager.getCurrentUser() != null && YYHAccountCenter.mListener != null
							&& AccountManager.isSwithAccount) {
						YYHAccountCenter.mListener.onChangeAccount(AccountManager.getCurrentUser(),
								user);
					}
					// Must follow the listener call, which needs `getCurrentUser` to still return
					// the previous user.
					AccountManager.setCurrentUser(user);
					// An open account screen takes the new user directly. Otherwise the flow
					// finishes through the register-success notification.
					if (owner.changeUserCallback != null) {
						owner.changeUserCallback.updateViewByAccount(user);
					} else {
						GlobalUtil.notifyRegisterSuccess(UserSdkManager.loginCallback,
								UserSdkManager.activity, user);
					}
				} else {
					// A rejected ticket deletes the stored tickets. The login activity is sent
					// back to step 0 of its current flow, and any other host gets a login error.
					AccountStore.removeTicketsFromFile();
					if (UserSdkManager.activity instanceof YYHLoginActivity) {
						YYHLoginActivity login = (YYHLoginActivity) UserSdkManager.activity;
						YYHLoginActivity.goToStep(login, login.currentStep, 0);
					} else {
						UserSdkManager.loginCallback.onLoginError(UserSdkManager.activity,
								new ErrorMsg(101, ticketLogin.message));
					}
				}
				// Both dialogs are closed and the login flag is cleared after every outcome of
				// this case.
				GlobalUtil.dismissDialog();
				GlobalUtil.dismissTickLoginDialog();
				UserSdkManager.isLogining = false;
				break;
			}
			case 203: {
				GlobalUtil.dismissDialog();
				ResponseWhole third = AccountResponseParser.parseUserInfo(data);
				if (third == null) {
					UserSdkManager.loginCallback.onLoginError(UserSdkManager.activity,
							new ErrorMsg(101, "服务器返回数据出错"));
					GlobalUtil.showToast(UserSdkManager.activity, "登录失败");
				} else if (third.status == 0) {
					// Third-party accounts are converted without a password and saved the same way
					// as a normal login.
					Account user = GlobalUtil.convertToAccount(third, null);
					if (owner.loginName==null) {
						user.openName =user.userName;
					} else {
						user.openName =owner.loginName;
					}
					FragSign2.createHelper().isAgreementChecked();
					user.sessionKey = "way_third";
					AccountManager.setCurrentUser(user);
					AccountStore.saveAccount(user);
					GlobalUtil.notifyThirdPartyLogin(UserSdkManager.loginCallback,
							UserSdkManager.activity, user);
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, third.message);
				}
				break;
			}
			case 204: {
				GlobalUtil.dismissDialog();
				ResponseActive activeCount = AccountResponseParser
						.parseActive(data);
				// A non-zero status is ignored without a toast.
				if (activeCount == null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
				} else if (activeCount.status == 0) {
					if (owner.userCenterStep != null) {
						// Only the ongoing count is passed to the user-center screen.
						owner.userCenterStep.setCount(activeCount.ongoingCount);
					}
				}
				break;
			}
			case 207: {
				Log.d("lmx_tips", data);
				if (owner.centerTips != null && !TextUtils.isEmpty(data)) {
					ResponseTips appTips = AccountResponseParser.parseTips(data);
					if (appTips == null) {
						GlobalUtil.showToast(UserSdkManager.activity, "服务器内部错误-1");
						return;
					}
					// Tag 0 stores the returned id on the request sender and asks again, so the
					// next answer comes back into this case. Tag 1 delivers the tips, and any
					// other tag counts as not found.
					if (appTips.tag == 0) {
						UserSdkManager.requestSender.ticket = appTips.app_tips_id;
						owner.requestCenterTips(owner.centerTips);
					} else if (appTips.tag == 1) {
						owner.centerTips.doWhenSuccess(appTips);
					} else {
						GlobalUtil.showToast(UserSdkManager.activity, "没有找到攻略");
						owner.centerTips.doWhenFailed();
					}
				} else if (owner.centerTips != null) {
					owner.centerTips.doWhenFailed();
				}
				break;
			}
			case 208: {
				android.util.Log.i("yyh_cell_register", "success");
				ResponseWhole userRes = AccountResponseParser
						.parseUserValid(data);
				if (userRes == null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
				} else if (userRes.status == 4020) {
					if (owner.cellRegisterStep != null) {
						owner.cellRegisterStep.onServerError(userRes);
					}
				} else if (userRes.status == 0) {
					// Converted with an empty password, so a blank password is saved for this
					// account.
					Account user = GlobalUtil.convertToAccount(userRes, "");
					AccountManager.setCurrentUser(user);
					AccountStore.saveAccount(user);
					if (owner.cellRegisterStep != null) {
						owner.cellRegisterStep.onSuccess(userRes);
					}
				}
				break;
			}
			case 209: {
				android.util.Log.i("yyh_cell_register_captcha", data);
				ResponseWhole result = AccountResponseParser
						.parseUserInfo(data);
				if (result == null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
				} else if (result.status == 0) {
					// A non-zero status gives the step the whole response and also shows the
					// server message.
					owner.detailStepA.onSuccess();
				}
				else {
					owner.detailStepA.onResponse(result);
					GlobalUtil.showToast(UserSdkManager.activity, result.message);

				}
				break;
			}
			case 210: {
				android.util.Log.i("yyh_cell_register_verify_captcha", data);
				ResponseWhole captcha = AccountResponseParser
						.parseUserInfo(data);
				// A parse failure is reported to the step as error 103 instead of a toast.
				if (captcha == null) {
					if (owner.detailStepB != null) {
						owner.detailStepB.onError(new ErrorMsg(
								103, "验证码验证失败"));
					}
				} else if (captcha.status == 0) {
					if (owner.detailStepB != null) {
						owner.detailStepB.onSuccess();
					}
				} else {
					if (owner.detailStepB != null) {
						owner.detailStepB.onResponse(captcha);
					}
				}
				break;
			}
			case 211: {
				GlobalUtil.dismissDialog();
				ResponseWhole register = AccountResponseParser
						.parseUserInfo(data);

				if (register == null) {
					if (owner.detailStepC != null) {
						owner.detailStepC.onError(new ErrorMsg(
								104, "注册失败"));
					}
				} else if (register.status == 0) {
					// The owner's `sessionId` is passed as the password argument of the
					// conversion. The result's password is used for the automatic login below.
					Account account = GlobalUtil.convertToAccount(
							register, owner.sessionId);

					// log in right after a successful registration
					owner.requestSmsLogin(register.phone,
							account.password, "");
					if (owner.detailStepC != null) {
						owner.detailStepC.onSuccess();
					}
				} else {
					if (owner.detailStepC != null) {
						owner.detailStepC.onResponse(register);
					}
				}
				break;
			}
			case 212: {
				ResponseWhole update = AccountResponseParser
						.parseUserInfo(data);
				if (update == null) {
					android.util.Log.i("yyh_login_time_update", "failed");
				} else if (update.status == 0) {
					android.util.Log.i("yyh_login_time_update", "success");
				} else {
					android.util.Log.i("yyh_login_time_update", update.message);
				}
				break;
			}
			case 213: {
				// The parser fills this list. It reaches the step only when the status is 0.
				ArrayList list = new ArrayList();
				ResponseWhole comple = AccountResponseParser
						.parseAccounts(list, data);
				if (comple == null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
				} else if (comple.status == 0) {
					owner.itemsStep.onListLoaded(list);
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, comple.message);
				}
				break;
			}
			case 214: {
				ResponseWhole result = AccountResponseParser
						.parseUserInfo(data);
				if (result == null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回数据出错");
				} else if (result.status == 0) {
					owner.recommendCallback.onSuccess(result);
				} else {
					GlobalUtil.showToast(UserSdkManager.activity, result.message);
				}
				break;
			}
			case 215: {
				ResponseTips itemsTips = AccountResponseParser.parseTips(data);
				// Success is decided by whether a tips list was parsed, not by a status code.
				if (itemsTips.tipslist != null) {
					owner.tipsItemsStep.doWhenSuccess(itemsTips);
				} else {
					owner.tipsItemsStep.doWhenBindFiled();
				}
				break;
			}
			case 216: {
				ResponseTips tipsDetail = AccountResponseParser.parseTips(data);
				// An empty or missing guide HTML counts as failure.
				if (!TextUtils.isEmpty(tipsDetail.guideHtml)) {
					owner.tipsDetail.doWhenSuccess(tipsDetail);
				} else {
					owner.tipsDetail.doWhenFailed();
				}
				break;
			}
			case 217: {
				ResponseTips tips = AccountResponseParser.parseTips(data);
				// Same pattern as case 215, keyed on the recommend list.
				if (tips.recommendList != null) {
					owner.recommendStep.doWhenSuccess(tips);
				} else {
					owner.recommendStep.doWhenBindFailed();
				}
				break;
			}
			case 218: {
				BalanceModel model = AccountResponseParser.parseBalance(data);
				// Balance and pay-record answers use `successState`, where 1 means success.
				if (model.successState == 1) {
					owner.payBalanceStep.doWhenSuccess(model);
				} else {
					owner.payBalanceStep.doWhenFailed(model);
				}
				break;
			}
			case 219: {
				ResponsePayRecord record = AccountResponseParser
						.parsePayRecord(data);
				if (record.successState == 1) {
					owner.payRecordStep.doWhenSuccess(record.list, record.total);
				} else {
					owner.payRecordStep.doWhenFailed(record.msg);
				}
				break;
			}
			case 220: {
				ResponsePayRecord record = AccountResponseParser
						.parsePayRecord(data);
				// Same handling as case 219, for the second pay-record screen.
				if (record.successState == 1) {
					owner.payRecordSecondStep.doWhenSuccess(record.list, record.total);
				} else {
					owner.payRecordSecondStep.doWhenFailed(record.msg);
				}
				break;
			}
			case 221: {
				ResponseWhole whole = AccountResponseParser.parseUserInfo(data);
				if(whole==null) {
					GlobalUtil.showToast(UserSdkManager.activity, "服务器返回出错");
					return;
				}
				if(whole.status==0) {
					// Success starts a login with the two values stored on the owner. That answer
					// is handled in case 100.
					owner.requestSmsLogin(owner.authSecret, owner.secondaryId, "");
				}else {
					GlobalUtil.showToast(UserSdkManager.activity, whole.message);
				}
				break;
			}
			case 205: {
				// Also checks the activity tracked by `AccountManager`, not only the one guarded
				// at the top.
				Activity curr = AccountManager.getCurrentActivity();
				if (curr == null || curr.isFinishing()) return;
				android.util.Log.e("xiaoming 获取cp活动返回结果:", data);
				// The raw response is handed over whole for notification handling.
				GlobalUtil.checkCpNotification(data);
				break;
			}
			case 206: {
				Activity curr = AccountManager.getCurrentActivity();
				if (curr == null || curr.isFinishing()) return;
				android.util.Log.e("xiaoming 获取cp消息返回结果:", data);
				// The raw response is passed on for caching, after the same activity check as case
				// 205.
				GlobalUtil.cachePrivateLetter(data);
				break;
			}
			
			default:
				break;
			}
		}
	}
}
