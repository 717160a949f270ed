/*
 * Drives the login screen, whose three stacked areas are login, password retrieval and password
 * reset, held at indexes 0, 1 and 2 of areas. onViewCreated looks up every view through Res by
 * name, restores the show-password preference, attaches listener objects that call back into this
 * class, and fills the login inputs from the first saved account. switchArea shows one area after
 * closing the history list. The static helpers validate input, shake a rejected field, show a
 * progress dialog and pass the request to UserSdkManager. getCapture shares the 60-second captcha
 * throttle key with FragRegist.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;

/**
 * 登录界面控制器
 */
public class FragSign2 extends Fragment {
	final int requestCode = 100;
	int loginIndex = 0;
	int retrieveIndex = 1;
	int changePswIndex = 2;
	/**
	 * Slots are filled in onViewCreated from loginIndex, retrieveIndex and changePswIndex;
	 * switchArea hides every area for any other index.
	 */
	LinearLayout[] areas = new LinearLayout[3];						//各个区域，登录、找回密码、重置密码
	LinearLayout retrieveArea,loginArea,changePswArea,loginContainer;
	int sourceType;
	String sourceKey;
	CallBackListener mCallBack;
	TextView openRetrieveLink;										//打开找回密码区域的文本链接
	Button backToLoginButton,backToCheckButton,nextToRetrieveButton;		//找回密码界面回到登录界面按钮、重置密码界面回到帐号验证入口的按钮、进入重置密码界面等按钮
	ImageButton historyButton;										//打开历史帐号按钮
	ListView historyList;
	AccountHistoryAdapter historyAdapter;
	/**
	 * Loaded once from AccountStorage and kept across view recreation, since onViewCreated reloads
	 * it only while it is null.
	 */
	List accounts;
	/**
	 * Static, like changePswButton: both are set in onViewCreated and nulled in onDestroyView, and
	 * showHistory uses this static field directly.
	 */
	static CheckBox savePswCheckBox;												//记住密码勾选按钮
	ToggleButton pswToggle;										//显示密码状态按钮
	Button loginButton,quickGameButton,getCaptureButton;		//登录、快速游戏、获得验证码
	static Button changePswButton;
	LinearLayout weiboLoginArea, qqLoginArea, renrenLoginArea;						//第三方登录相关的区域
	EditText usernameInput,passwordInput,retrieveUsernameInput;    	//帐号输入、密码输入、找回密码帐号输入 
	EditText inputCodeInput,newPswInput;							//验证码输入框、新密码输入框
	TextView receiverPhoneText,retrieveTipText;						//获得验证码的手机号、desc文本提示框
	/**
	 * capturePhone may be null, in which case getCapture sends an empty string. checkTag is put
	 * back on nextToRetrieveButton whenever the retrieve area opens.
	 */
	String capturePhone,checkTag = "tag_check",sendToEmailTag = "tag_sendtoemail";
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sourceType = YYHLoginDialogActivity.appId;
		sourceKey = YYHLoginDialogActivity.appKey;
		mCallBack = YYHLoginDialogActivity.mCallBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;

		view = inflater.inflate(Res.getResourceId("layout", "yyh_login_layout"), container, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears both statics unconditionally, even if a newer instance has already set them.
		savePswCheckBox = null;
		changePswButton = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		retrieveArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_retrievepsw_area"));
		loginArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_login_area"));
		changePswArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_changepsw_area"));
		
		historyButton = (ImageButton)view.findViewById(Res.getResourceId("id", "yyh_open_history"));
		openRetrieveLink = (TextView)loginArea.findViewById(Res.getResourceId("id", "yyh_open_retrieve_psw"));
		backToLoginButton = (Button)retrieveArea.findViewById(Res.getResourceId("id", "yyh_backto_loginarea"));
		backToCheckButton = (Button)changePswArea.findViewById(Res.getResourceId("id", "yyh_backto_checklogin"));
		pswToggle = (ToggleButton)loginArea.findViewById(Res.getResourceId("id", "yyh_psw_switch"));
		savePswCheckBox = (CheckBox)loginArea.findViewById(Res.getResourceId("id", "yyh_checkbox_savepsw"));
		
		areas[loginIndex] = loginArea;
		areas[retrieveIndex] = retrieveArea;
		areas[changePswIndex] = changePswArea;
		
		historyList = (ListView)loginArea.findViewById(Res.getResourceId("id", "yyh_login_history"));
		loginButton = (Button)loginArea.findViewById(Res.getResourceId("id", "yyh_btn_login"));
		quickGameButton = (Button)loginArea.findViewById(Res.getResourceId("id", "yyh_btn_quickgame"));
		nextToRetrieveButton = (Button)retrieveArea.findViewById(Res.getResourceId("id", "yyh_nextto_retrieve"));
		// The tag marks which step the next button performs; it starts at checkTag, and switchArea
		// resets it whenever the retrieve area opens.
		nextToRetrieveButton.setTag(checkTag);
		getCaptureButton = (Button)changePswArea.findViewById(Res.getResourceId("id", "yyh_get_capture"));
		changePswButton = (Button)changePswArea.findViewById(Res.getResourceId("id", "yyh_change_psw"));
		
		
		retrieveUsernameInput = (EditText)retrieveArea.findViewById(Res.getResourceId("id", "yyh_retrieve_username"));
		weiboLoginArea = (LinearLayout)loginArea.findViewById(Res.getResourceId("id", "yyh_weibo_login"));
		renrenLoginArea = (LinearLayout)loginArea.findViewById(Res.getResourceId("id", "yyh_renren_login"));
		qqLoginArea = (LinearLayout)loginArea.findViewById(Res.getResourceId("id", "yyh_qq_login"));
		usernameInput = (EditText)loginArea.findViewById(Res.getResourceId("id", "yyh_username"));
		passwordInput = (EditText)loginArea.findViewById(Res.getResourceId("id", "yyh_password"));
		inputCodeInput = (EditText)changePswArea.findViewById(Res.getResourceId("id", "yyh_input_code"));
		newPswInput = (EditText)changePswArea.findViewById(Res.getResourceId("id", "yyh_newpsw"));
		retrieveTipText = (TextView)retrieveArea.findViewById(Res.getResourceId("id", "yyh_retrieve_psw_tip"));
		receiverPhoneText = (TextView)changePswArea.findViewById(Res.getResourceId("id", "yyh_receiver_phonenum"));
		
		// Defaults to visible when nothing is stored; setPswVisible needs passwordInput and
		// pswToggle, so it must come after their lookups.
		boolean pswVisible = PasswordEncoder.getBoolean("yyh_show_psw", true);
		// Runs before the toggle's change listener is attached below, so syncing the toggle here
		// does not fire that listener.
		setPswVisible(pswVisible);
		
		
		// Every listener gets this fragment and reaches its views through it when clicked.
		backToLoginButton.setOnClickListener(new FirstSignClickListener(this));
		openRetrieveLink.setOnClickListener(new SignTypeClickListener(this));
		historyButton.setOnClickListener(new AccountListClickListener(this));
		pswToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		loginButton.setOnClickListener(new ActionClickListener(this));
		quickGameButton.setOnClickListener(new ClearClickListener(this));
		nextToRetrieveButton.setOnClickListener(new TabClickListener(this));
		getCaptureButton.setOnClickListener(new ForgotPasswordListener(this));
		changePswButton.setOnClickListener(new CloseClickListener(this));
		backToCheckButton.setOnClickListener(new SecondSignClickListener(this));
		weiboLoginArea.setOnClickListener(new AuthDialogClickListener(this));
		qqLoginArea.setOnClickListener(new SecondAuthClickListener(this));
		renrenLoginArea.setOnClickListener(new ThirdAuthClickListener(this));
		
		/************************读取历史帐号数据************************/
		if(accounts == null)
		{
			accounts = AccountStorage.readAllAccounts();
			if(accounts != null && accounts.size() != 0)
			{
				fillAccount((Account)accounts.get(0));
			}
		}
		// A new adapter is built on every view creation, even when accounts is null or empty.
		historyAdapter = new AccountHistoryAdapter(this, accounts);
		historyList.setAdapter(historyAdapter);
		loginContainer = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_login_container"));
	}
	private void switchArea(int index)
	{
		// Closing the history list first means no area opens with the login controls still hidden
		// by showHistory.
		resetLoginViews();
		for (int i = 0; i < areas.length; i++) {
			if(index == i)
			{
				// INVISIBLE keeps each hidden area's space in the layout.
				areas[i].setVisibility(View.VISIBLE);
			}else{
				areas[i].setVisibility(View.INVISIBLE);
			}
		}
		
		// Reopening retrieval always restores the default tip and returns the next button to its
		// check step.
		if(index == retrieveIndex)
		{
			retrieveTipText.setText(Res.getResourceId("string", "yyh_retrieve_psw"));
			nextToRetrieveButton.setTag(checkTag);
		}
	}
	
	/**
	 * Undoes showHistory: hides the history list and restores every control it hid.
	 */
	final void resetLoginViews() {
		historyList.setVisibility(View.GONE);
		loginButton.setVisibility(View.VISIBLE);
		quickGameButton.setVisibility(View.VISIBLE);
		openRetrieveLink.setVisibility(View.VISIBLE);
		savePswCheckBox.setVisibility(View.VISIBLE);
		historyButton.setImageResource(Res.getResourceId("drawable", "yyh_down"));
	}
	public void updateAreaState()
	{
		// Returns the screen to the login area and closes the history list.
		this.switchArea(loginIndex);
	}
	
	/**
	 * A null account clears both inputs; an empty stored password clears the password field, and
	 * any other password is decoded with PasswordEncoder.decode before display.
	 */
	final void fillAccount(Account account)
	{
		usernameInput.setText(account == null ? "" : account.openName);
		String psw = account != null && !account.password.equals("") ? PasswordEncoder.decode(account.password) :  "";
		passwordInput.setText(psw);
	}
	
	private void setPswVisible(boolean visible)
	{
		
		// Both branches also set the toggle to match, so after this call the input type and the
		// toggle agree.
		if(visible)
		{
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pswToggle.setChecked(visible);
		}else{
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pswToggle.setChecked(visible);
		}
		
		
	}
	
	/**
	 * Returns a new SavePasswordProvider on each call.
	 */
	static PasswordSaveChecker createLoginHandler()
	{
		return new SavePasswordProvider();
	}

	/**
	 * Static entry point for listener classes, since switchArea is private.
	 */
	static void showPanel(FragSign2 sign, int index)
	{
		sign.switchArea(index);
	}

	// 展开历史帐号列表，隐藏登录相关控件
	static void showHistory(FragSign2 sign)
	{
		sign.historyList.setVisibility(View.VISIBLE);
		sign.loginButton.setVisibility(View.INVISIBLE);
		sign.quickGameButton.setVisibility(View.INVISIBLE);
		sign.openRetrieveLink.setVisibility(View.INVISIBLE);
		savePswCheckBox.setVisibility(View.INVISIBLE);
		sign.historyButton.setImageResource(Res.getResourceId("drawable", "yyh_up"));
	}

	/**
	 * Static bridge for listener classes to the private setPswVisible.
	 */
	static void setPswVisible(FragSign2 sign, boolean visible)
	{
		sign.setPswVisible(visible);
	}

	// 校验帐号与密码后发送登录请求
	static void login(FragSign2 sign)
	{
		String username = sign.usernameInput.getText().toString();
		String password = sign.passwordInput.getText().toString();
		// Blank names are rejected after trimming; the password is checked untrimmed, and the tip
		// appears only for a non-empty value that fails isPasswordValid.
		if(username == null || username.trim().equals(""))
		{
			sign.usernameInput.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
		if(password == null || password.equals("") || !LoginUiHelper.isPasswordValid(password))
		{
			sign.passwordInput.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			if(password != null && !password.equals(""))
			{
				LoginUiHelper.showPasswordInvalidTip(sign.getActivity());
			}
			return;
		}
		LoginUiHelper.showDialog("云途通行证\n登录中...", sign.getActivity());
		// The typed password is sent only after PasswordEncoder.encode.
		UserSdkManager.getInstance(sign.getActivity(), sign.mCallBack).sendLoginRequest(username, PasswordEncoder.encode(password), "");
	}

	// 快速游戏：有已保存的快速登录帐号则直接登录，否则创建新帐号
	static void quickGame(FragSign2 sign)
	{
		List savedAccounts = AccountStorage.readAllAccounts();
		Account quickAccount = null;
		// Takes the first saved account whose loginWay is way_quicklogin and whose password is
		// non-empty; such accounts with an empty password are skipped.
		for (Account account : (List<Account>) savedAccounts) {
			if(account.loginWay.equals("way_quicklogin") && !account.password.equals(""))
			{
				quickAccount = account;
				break;
			}
		}
		// With no usable quick account, a quick registration is sent instead of a login.
		if(quickAccount == null)
		{
			LoginUiHelper.showDialog("创建中...", sign.getActivity());
			UserSdkManager.getInstance(sign.getActivity(), sign.mCallBack).sendQuickRegistRequest();
			return;
		}
		LoginUiHelper.showDialog("登录中...", sign.getActivity());
		// resetState runs before getInstance here, the only helper in this class that calls it.
		UserSdkManager.resetState();
		// The stored password goes out as saved, without encode, unlike the typed password in
		// login.
		UserSdkManager.getInstance(sign.getActivity(), sign.mCallBack).sendLoginRequest(quickAccount.openName, quickAccount.password, "");
	}

	// 找回密码：校验输入的帐号
	static void retrievePassword(FragSign2 sign)
	{
		String username = sign.retrieveUsernameInput.getText().toString();
		if(username == null || username.trim().equals(""))
		{
			sign.retrieveUsernameInput.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
		LoginUiHelper.showDialog("发送中...", sign.getActivity());
		// The outcome is handled by CheckLoginValidCallback, which receives this fragment.
		UserSdkManager.getInstance(sign.getActivity(), sign.mCallBack).sendCheckLoginValidRequest(username, new CheckLoginValidCallback(sign));
	}

	/**
	 * Two steps: this builds the callback, and getChangePswLink then sends the email link request
	 * with it; no account or address is passed in either step.
	 */
	static EmailLinkCallback createChangePswLinkStep(FragSign2 sign)
	{
		return new SendEmailLinkCallback(sign);
	}

	static void getChangePswLink(FragSign2 sign, EmailLinkCallback callback)
	{
		UserSdkManager.getInstance(sign.getActivity(), sign.mCallBack).sendChangePswLinkToEmail(callback);
	}

	// 获取重置密码的验证码，60秒内不允许重复获取
	static void getCapture(FragSign2 sign)
	{
		// Same key as FragRegist.requestCaptcha, so a captcha fetched on either screen blocks both
		// for 60 seconds; e.g. a request 10500 ms after the last shows 60 - 10 = 50 seconds.
		long lastTime = PasswordEncoder.getLong(FragRegist.lastCaptureTimeKey);
		long currentTimeMillis = System.currentTimeMillis();
		if(lastTime != -1L && lastTime + 60000L > currentTimeMillis)
		{
			String tip = String.format("点击过于频繁，还需要等待%1$s秒",
					String.valueOf(60 - (int) ((currentTimeMillis - lastTime) / 1000L)));
			LoginUiHelper.showToast(sign.getActivity(), tip);
			return;
		}
		// Stamped before sending, so a failed request still starts the wait.
		PasswordEncoder.putLong(FragRegist.lastCaptureTimeKey, currentTimeMillis);
		LoginUiHelper.showDialog("获取中...", sign.getActivity());
		// A null capturePhone is sent as an empty string.
		UserSdkManager.getInstance(sign.getActivity(), sign.mCallBack)
				.sendCaptureRequest(sign.capturePhone == null ? "" : sign.capturePhone, new CaptureResultCallback(), 1);
	}

	// 校验验证码与新密码后发送重置密码请求
	static void changePassword(FragSign2 sign)
	{
		String code = sign.inputCodeInput.getText().toString();
		String newPsw = sign.newPswInput.getText().toString();
		// The code is checked first, so with both a blank code and a bad password only the code
		// input shakes.
		if(code == null || code.trim().equals(""))
		{
			sign.inputCodeInput.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
		if(newPsw == null || newPsw.equals("") || !LoginUiHelper.isPasswordValid(newPsw))
		{
			sign.newPswInput.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			if(newPsw != null && !newPsw.equals(""))
			{
				LoginUiHelper.showPasswordInvalidTip(sign.getActivity());
			}
			return;
		}
		LoginUiHelper.showDialog("重置中...", sign.getActivity());
		// Only the encoded new password and the code are sent.
		UserSdkManager.getInstance(sign.getActivity(), sign.mCallBack).sendResetPswRequest(PasswordEncoder.encode(newPsw), code);
	}

	/**
	 * The three third-party login helpers share one pattern: a progress dialog, then uid and token
	 * passed to the matching UserSdkManager request with an empty third argument.
	 */
	static void weiboLogin(FragSign2 sign, String uid, String token)
	{
		LoginUiHelper.showDialog("云途通行证\n登录中...", sign.getActivity());
		UserSdkManager.getInstance(sign.getActivity(), sign.mCallBack).sendWeiboLoginRequest(uid, token, "");
	}

	static void qqLogin(FragSign2 sign, String uid, String token)
	{
		LoginUiHelper.showDialog("云途通行证\n登录中...", sign.getActivity());
		UserSdkManager.getInstance(sign.getActivity(), sign.mCallBack).sendQQLoginRequest(uid, token, "");
	}

	static void renrenLogin(FragSign2 sign, String uid, String token)
	{
		LoginUiHelper.showDialog("云途通行证\n登录中...", sign.getActivity());
		UserSdkManager.getInstance(sign.getActivity(), sign.mCallBack).sendRenrenLoginRequest(uid, token, "");
	}


}
