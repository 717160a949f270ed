/*
 * Account-center screen that shows the phone-binding status and the password row, and routes each
 * row's click to a web page, a commit dialog or the sub-account switch dialog. Every server call
 * goes through mHttpService with a request id from 257 to 264. The reply comes back to
 * handleSuccessMessage or handleErrorMessage, which branch on QueuedRequest.requestId.
 * showCommitDialog recreates commitDialogBuilder and commitDialog each time, and the reply
 * handlers act on whichever pair is current. The 262 and 263 replies use littleNumDialogBuilder
 * and littleNumDialog, which are only created by a click on the return row. captchaType,
 * phoneNumber and newPassword are read when the 259 and 261 replies arrive, so they must already
 * hold the values of the pending request.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmevia.sdk.YYHSDKAPI;

import java.util.ArrayList;

public class YYHAccountAccountFragment extends YYHFragment implements android.view.View.OnClickListener{
	private TextView bindingStatusView;
	private TextView bindingTitleView;
	private RelativeLayout pwdLayout;
	private View pwdLine;
	private RelativeLayout bindingLayout;
	/**
	 * After a 259 reply with a non-zero status, 257 sends a voice captcha request, 258 sends a
	 * common captcha request, and any other value sends nothing.
	 */
	int captchaType;
	private OnAccountCallback accountCallback;
	/**
	 * Saved to preferences after a successful 261 reply, but only when the current session key is
	 * "way_quicklogin".
	 */
	String newPassword;
	/**
	 * Replaced by every showCommitDialog call. Captcha failures call setTimerClose on it, so they
	 * act on the most recently opened commit dialog.
	 */
	WidgetYYHCommitDialog.Builder commitDialogBuilder;
	private WidgetYYHCommitDialog commitDialog;
	private WidgetYYHLittleNumDialog littleNumDialog;
	WidgetYYHLittleNumDialog.Builder littleNumDialogBuilder;
	String phoneNumber;
	
	/**
	 * onFinish runs when the logout row is clicked. onUpdate runs only after a successful account
	 * switch.
	 */
	public interface OnAccountCallback {
		
		public abstract void onFinish();

		public abstract void onUpdate();

	}

	/**
	 * Only captcha requests 257 and 258 reset the commit dialog timer. Every failure, whatever its
	 * id, closes the global progress dialog and shows a network error toast.
	 */
	@Override
	protected void handleErrorMessage(Message msg) {
		LogUtils.e("YYHAccountAccountFragment", "handleErrorMessage...");
		HttpManager.QueuedRequest r = (HttpManager.QueuedRequest) msg.obj;
		switch(r.requestId){
			// 257: voice captcha, 258: common captcha
			case 257:
			case 258:
				commitDialogBuilder.setTimerClose();
				break;
			default:
				break;
		}
		GlobalUtils.dismissDialog();
		GlobalUtils.showToast(mActivity, "网络错误");
	}
	
	public void setOnAccountCallback(OnAccountCallback accountCallback){
		this.accountCallback = accountCallback;
	}

	/**
	 * Each case parses r.result as a String. Where the parsed result is null, the ternary shows a
	 * fixed failure text; otherwise it shows the server's message.
	 */
	@Override
	protected void handleSuccessMessage(Message msg) {
		HttpManager.QueuedRequest r = (HttpManager.QueuedRequest) msg.obj;
		AccountResult result;
		switch(r.requestId){
			case 258: // common captcha
				result = BalanceResult.parseAccountResult((String)r.result);
				if(result == null || result.status != 0){
					commitDialogBuilder.setTimerClose();
					GlobalUtils.showToast(mActivity, result==null?"获取验证码失败":result.message);
				}else{
					LogUtils.e("YYHAccountAccountFragment", "common captcha is send...");
					GlobalUtils.showToast(mActivity, "验证码已发送至手机");
				}	
				break;
			case 261: // update password
				GlobalUtils.dismissDialog();
				result = BalanceResult.parseAccountResult((String)r.result);
				if(result == null){
					GlobalUtils.showToast(mActivity, "服务器返回出错");
				}else if(result.status == 0){
					GlobalUtils.showToast(mActivity, "修改成功");
					// The account is stored only when the reply carries a non-empty ticket. The
					// quick-login password is written before the account is saved.
					if(!TextUtils.isEmpty(result.account.ticket)){
						Account account = AccountManager.getCurrentUser();
						if("way_quicklogin".equals(account.sessionKey)){
							PrefUtil.putString("yyh_quick_login_password", newPassword);
						}
						AccountStore.saveAccount(result.account);						
						AccountStore.saveLastAccount(result.account);
					}
					
					if(commitDialog != null){
						commitDialog.dismiss();
					}
				}else{
					GlobalUtils.showToast(mActivity, result.message);
				}
				break;
			case 259: // check whether the phone is already registered
				result = BalanceResult.parseAccountResult((String)r.result);
				if(result == null){
					GlobalUtils.showToast(mActivity, "服务器返回数据出错");
					return;
				}
				if(result.status == 0){//帐号已存在
					GlobalUtils.dismissDialog();
					GlobalUtils.showToast(mActivity, "账号已经存在");
					commitDialogBuilder.setTimerClose();
				}else{
					// A non-zero status means the number is free, so the captcha request follows.
					// It passes 2 and phoneNumber, with the flag true for voice and false for
					// common.
					if(captchaType == 257){
						mHttpService.sendMessage(mHttpHandler, 257, 2, phoneNumber, true);
					}else if(captchaType == 258){
						mHttpService.sendMessage(mHttpHandler, 258, 2, phoneNumber, false);
					}
				}
				break;
			case 257: // voice captcha
				result = BalanceResult.parseAccountResult((String)r.result);
				if(result == null || result.status != 0){
					commitDialogBuilder.setTimerClose();
					GlobalUtils.showToast(mActivity, result==null?"获取语音验证码失败":result.message);
				}else{
					LogUtils.e("YYHAccountAccountFragment", "voice captcha is send...");
					GlobalUtils.showToast(mActivity, "正在拨号中，请注意接听电话");
				}
				break;
			case 264: // verify captcha
				GlobalUtils.dismissDialog();
				result = BalanceResult.parseAccountResult((String)r.result);
				if(result == null || result.status != 0){
					GlobalUtils.showToast(mActivity, result==null?"验证码不正确":result.message);
				}else{
					LogUtils.e("YYHAccountAccountFragment", "verify captcha success...");
					if(commitDialog != null){
						commitDialog.dismiss();
					}
					// Verifying the old phone closes the current dialog and opens a type 4 dialog
					// for the next step.
					showCommitDialog(4);
				}
				break;
			case 260: // bind phone
				GlobalUtils.dismissDialog();
				result = BalanceResult.parseAccountResult((String)r.result);
				if(result == null){
					GlobalUtils.showToast(mActivity, "服务器返回数据出错");
				}else if(result.status == 0){
					GlobalUtils.showToast(mActivity, "绑定成功");
					// The current user object is changed in place, then the binding text is
					// redrawn from it.
					AccountManager.getCurrentUser().phone = result.account.phone;
					AccountManager.getCurrentUser().actived = true;
					updateBindingText(AccountManager.getCurrentUser());
					
					if(commitDialog != null){
						commitDialog.dismiss();
					}
				}else{
					GlobalUtils.showToast(mActivity, result.message);
				}
				break;
			case 262: // sub accounts
				// parseSubAccounts fills this list, and the list is passed to the open sub-account
				// dialog.
				ArrayList accounts = new ArrayList();
				result = BalanceResult.parseSubAccounts(accounts, (String)r.result);
				if(result.status == 0){
					littleNumDialogBuilder.setDatas(accounts);
				}else{
					GlobalUtils.showToast(mActivity, result.message);	
				}
				break;
			case 263: // switch account
				result = BalanceResult.parseAccountResult((String)r.result);
				if(result == null){
					GlobalUtils.showToast(mActivity, "登录失败");
				}else if(result.status == 0){
					Account account = GlobalUtils.toAccount(result, null);
					account.openName = account.userName;
					account.sessionKey = "way_ticket";
					account.ticket = result.account.ticket;
					AccountStore.saveLastAccount(account);
					
					// The switch callback fires before setCurrentUser, so it receives both the old
					// user and the new account. isSwithAccount is then cleared.
					if(AccountManager.getCurrentUser() != null 
							&& YYHSDKAPI.accountCallback != null
							&& AccountManager.isSwithAccount){
						YYHSDKAPI.accountCallback.onSwitchAccount(AccountManager.getCurrentUser(), account);
					}
					
					AccountManager.setCurrentUser(account);
					AccountManager.isSwithAccount = false;
					GlobalUtils.showToast(mActivity, "切换成功");
					if(accountCallback != null){
						accountCallback.onUpdate();
					}
					refreshPwdVisibility();
				}else{
					// On a failed switch, stored tickets are removed and login restarts, but only
					// when the host activity is YYHLoginFragmentActivity.
					AccountStore.removeTicketsFromFile();
					if(mActivity instanceof YYHLoginFragmentActivity){
						YYHLoginFragmentActivity loginActivity = (YYHLoginFragmentActivity) mActivity;
						loginActivity.startLogin();
					}
				}
				// Both the success path and the failure path close the progress dialog and the
				// sub-account dialog.
				GlobalUtils.dismissDialog();
				littleNumDialog.dismiss();
				break;
		}
	}

	/**
	 * The password row is shown only when the current user's ticket matches the stored ticket and
	 * accountType is "YYH_ACCOUNT". TextUtils.equals is null-tolerant and counts two nulls as
	 * equal.
	 */
	private void refreshPwdVisibility() {
		Account account = AccountManager.getCurrentUser();
		if(!TextUtils.equals(account.ticket, AccountStore.getTicket()) 
				|| !"YYH_ACCOUNT".equals(account.accountType)){
			pwdLayout.setVisibility(View.GONE);
			pwdLine.setVisibility(View.GONE);
		}else{
			pwdLayout.setVisibility(View.VISIBLE);
			pwdLine.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * A bound phone is masked as its first three digits, then "****", then its last four, so
	 * "13812345678" becomes "138****5678". A null, empty or "null" phone gets the bind prompt
	 * instead.
	 */
	private void updateBindingText(Account account) {
		String bindingPhone = "";
		String title = "";
		if(account.phone != null
				&& !account.phone.equals("")
				&& !account.phone.equals("null")){
			String mark = "****";
			bindingPhone = account.phone.substring(0,3)
					+mark
					+account.phone.substring(account.phone.length()-4, account.phone.length());
			bindingPhone = String.format("手机号：%1$s", bindingPhone);
			title = "修改手机号";
		}else{
			bindingPhone = "绑定后更安全";
			title = "绑定手机";
		}
		
		bindingStatusView.setText(bindingPhone+"");
		bindingTitleView.setText(title);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(ResUtils.getLayout("yyh_fragment_acenter_account"), container, false);
		pwdLayout = (RelativeLayout) root.findViewById(ResUtils.getId("yyh_center_rl_pwd"));
		pwdLine = root.findViewById(ResUtils.getId("yyh_center_line_pwd"));
		bindingLayout = (RelativeLayout) root.findViewById(ResUtils.getId("yyh_center_rl_binding"));
		bindingTitleView = (TextView) root.findViewById(ResUtils.getId("yyh_center_tv_bingding_title"));
		bindingStatusView = (TextView) root.findViewById(ResUtils.getId("yyh_center_tv_bingding"));
		
		pwdLayout.setOnClickListener(this);
		bindingLayout.setOnClickListener(this);
		
		root.findViewById(ResUtils.getId("yyh_center_rl_return")).setOnClickListener(this);
		root.findViewById(ResUtils.getId("yyh_center_rl_dj")).setOnClickListener(this);
		root.findViewById(ResUtils.getId("yyh_center_rl_cz")).setOnClickListener(this);
		root.findViewById(ResUtils.getId("yyh_center_logout")).setOnClickListener(this);
		// The binding row and its divider are hidden for accounts that are not "YYH_ACCOUNT" and
		// have no phone.
		if(!AccountManager.getCurrentUser().accountType.equals("YYH_ACCOUNT")
				&& TextUtils.isEmpty(AccountManager.getCurrentUser().phone)){
			bindingLayout.setVisibility(View.GONE);
			root.findViewById(ResUtils.getId("yyh_center_line_binding")).setVisibility(View.GONE);
		}
		updateBindingText(AccountManager.getCurrentUser());
		refreshPwdVisibility();
		return root;
	}

	@Override
	public void onClick(View v){
		if(v.getId() == ResUtils.getId("yyh_center_rl_cz")){
			Account account = AccountManager.getCurrentUser();
			// The page key is the MD5 hex of the user name joined with a fixed key string. The
			// user name and this key are both sent as query parameters.
			String rawKey = "username=" + account.userName + "&key=YOUR_SECRET_KEY";
			String key = Md5Util.md5Hex(rawKey);
			String url = "http://recharge.example/income_list?username="+account.userName+"&secret_key="+key;
			YYHWebActivity.launch(mActivity, url, "查看记录");
		}else if(v.getId() == ResUtils.getId("yyh_center_logout")){		
			if(accountCallback != null){
				accountCallback.onFinish();
			}
		}else if(v.getId() == ResUtils.getId("yyh_center_rl_binding")){
			// Dialog type 3 is used when no phone is bound, and type 7 when one is.
			if(TextUtils.isEmpty(AccountManager.getCurrentUser().phone)){
				showCommitDialog(3);
			}else{
				showCommitDialog(7);
			}
			
		}else if(v.getId() == ResUtils.getId("yyh_center_rl_dj")){
			String account = AccountManager.getCurrentUser().userName;
			// The token is the MD5 hex of the user name followed by a fixed suffix.
			String key = Md5Util.md5Hex(account + "YOUR_TOKEN_SALT");
			String url = "http://api.coupon.example/ticket/yyh_client/"+account+"?token="+key;
			YYHWebActivity.launch(mActivity, url, "豆券兑换");
		}else if(v.getId() == ResUtils.getId("yyh_center_rl_pwd")){
			showCommitDialog(5);
		}else if(v.getId() == ResUtils.getId("yyh_center_rl_return")){
			// A new dialog is built and shown on every click, before the 262 query, so the reply
			// has a dialog to fill. Picking an item goes to SwitchAccountItemClickListener.
			littleNumDialogBuilder = new WidgetYYHLittleNumDialog.Builder(mActivity);
			littleNumDialogBuilder.setOnItemClickListener(new SwitchAccountItemClickListener(this));
			littleNumDialog = littleNumDialogBuilder.create();
			littleNumDialog.show();
			mHttpService.queryTicketInfo(mHttpHandler, AccountStore.getTicket(), 262);
		}
	}
	
	/**
	 * The same type goes to the captcha listener, the submit listener and create. Touches outside
	 * the dialog do not close it.
	 */
	private void showCommitDialog(int type){
		commitDialogBuilder = new WidgetYYHCommitDialog.Builder(mActivity);
		commitDialog = commitDialogBuilder
				.setGetCodeListener(new CaptchaClickListener(this, type))
				.setSubmitClickListener(new PasswordSubmitListener(this,type))
				.create(type);
		commitDialog.setCanceledOnTouchOutside(false);
		commitDialog.show();
	}

	// Sends the password change for the open name, or for the user name when there is none.
	void modifyPassword(String oldPwd, String newPwd){
		// Both passwords are encoded with PrefUtil.encode before sending. The progress dialog
		// shown here is closed by the 261 reply.
		GlobalUtils.showCommitDialog("修改中...", mActivity);
		Account account = AccountManager.getCurrentUser();
		if(TextUtils.isEmpty(account.openName)){
			mHttpService.changePassword(mHttpHandler, 261, PrefUtil.encode(oldPwd), PrefUtil.encode(newPwd),
					account.userName);
			return;
		}
		mHttpService.changePassword(mHttpHandler, 261, PrefUtil.encode(oldPwd), PrefUtil.encode(newPwd),
				account.openName);
	}

	/**
	 * The "0" argument is passed as a String. A successful 264 reply opens the type 4 dialog.
	 */
	void verifyOldPhone(String phone, String captcha){
		GlobalUtils.showCommitDialog("原手机号验证中...", mActivity);
		mHttpService.submitVerifyCode(mHttpHandler, 264, phone, String.valueOf(0), captcha);
	}

	/**
	 * The bind request uses the current user's ticket. A successful 260 reply stores the new phone
	 * on the current user.
	 */
	void bindPhone(String phone, String captcha){
		GlobalUtils.showCommitDialog("绑定手机中...", mActivity);
		Account account = AccountManager.getCurrentUser();
		mHttpService.bindPhone(mHttpHandler, 260, account.ticket, phone, captcha);
	}
	
}
