/*
 * Drives the registration screen, which has two stacked areas: account registration and phone
 * binding. onCreate copies the app id, key and callback from static fields of
 * YYHLoginDialogActivity. onViewCreated looks up every view through Res by name and gives each
 * button a listener object that holds this fragment. The static helpers below validate input,
 * shake a field with an animation when it is empty or invalid, then show a progress dialog and
 * hand the request to UserSdkManager. Captcha requests use a 60-second throttle, stored through
 * PasswordEncoder, that is shared with the password reset screen in FragSign2.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 注册界面控制器
 */
public class FragRegist extends Fragment {

	/**
	 * Indexed by registerIndex (0) and bindPhoneIndex (1); showBindPhoneArea walks this array and
	 * makes only the bind slot visible.
	 */
	LinearLayout[] areas = new LinearLayout[2];				//各个区域，注册与绑定手机号
	final int registerIndex = 0;
	final int bindPhoneIndex = 1;
	LinearLayout registerArea,bindPhoneArea;
	Button registerNowButton,ignoreBindPhoneButton,getCaptureButton;		//注册当前帐号按钮，忽略绑定手机号按钮、获取验证码按钮
	EditText usernameInput,passwordInput,phoneInput,captureInput;        			//注册帐号输入框、注册密码输入框、绑定手机号输入框、验证码输入框
	int sourceType;
	String sourceKey;
	/**
	 * Passed to UserSdkManager.getInstance on every request, and to LoginUiHelper.finishLogin when
	 * binding is skipped.
	 */
	CallBackListener mCallBack;
	/**
	 * Static, so these hold the views of the most recently created instance until its view is destroyed.
	 */
	static TextView boundPhoneText;													//已绑定手机号文本框
	static Button bindPhoneButton;
	/**
	 * Preference key for the time of the last captcha request; FragSign2.getCapture reads and
	 * writes the same key, so one throttle covers both screens.
	 */
	static String lastCaptureTimeKey = "lasttime_getcapture";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sourceType = YYHLoginDialogActivity.appId;
		sourceKey = YYHLoginDialogActivity.appKey;
		mCallBack = YYHLoginDialogActivity.mCallBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(Res.getResourceId("layout", "yyh_register_layout"), container, false);

		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		registerArea = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_register_area"));
		bindPhoneArea = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_bindphone_area"));
		
		// The slots must match registerIndex and bindPhoneIndex, because showBindPhoneArea relies on
		// them.
		areas[registerIndex] = registerArea;
		areas[bindPhoneIndex] = bindPhoneArea;
		
		registerNowButton = (Button)registerArea.findViewById(Res.getResourceId("id", "yyh_regist_now"));
		ignoreBindPhoneButton = (Button)bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_ignore_bindphone"));
		// Held in a static field, so it can be reached without an instance until onDestroyView
		// clears it; it starts disabled.
		bindPhoneButton = (Button)bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_bindphone"));
		bindPhoneButton.setEnabled(false);
		getCaptureButton = (Button)bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_get_capture"));
		
		phoneInput = (EditText)bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_input_phonenum"));
		boundPhoneText = (TextView)bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_binded_phonenum"));
		captureInput = (EditText)bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_capture_num"));
		usernameInput = (EditText)registerArea.findViewById(Res.getResourceId("id", "yyh_username"));
		passwordInput = (EditText)registerArea.findViewById(Res.getResourceId("id", "yyh_password"));
		
		
		// Each listener is given this fragment so it can reach the inputs and helpers when
		// clicked.
		registerNowButton.setOnClickListener(new RegistFirstClickListener(this));
		ignoreBindPhoneButton.setOnClickListener(new RegistSecondClickListener(this));
		bindPhoneButton.setOnClickListener(new RegistBindPhoneClickListener(this));
		getCaptureButton.setOnClickListener(new RegistThirdClickListener(this));
		
		
	}


	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the static views only if they still belong to this instance's layout, so
		// destroying an older fragment does not wipe the views of a newer one created since.
		if (bindPhoneArea != null && bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_bindphone")) == bindPhoneButton) {
			bindPhoneButton = null;
			boundPhoneText = null;
		}
	}

	/**
	 * Sends the typed captcha together with the ticket of AccountManager's current user, so a
	 * current user must already exist; a blank captcha only shakes the input.
	 */
	protected void sendBindPhoneRequest() {
		
		String capture = captureInput.getText().toString();
		if(capture == null || capture.trim().equals(""))
		{
			Animation anim = AnimationUtils.loadAnimation(getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran"));
			captureInput.startAnimation(anim);
			return ;
		}
		LoginUiHelper.showDialog("发送中...", getActivity());
		UserSdkManager.getInstance(getActivity(), mCallBack).sendBindPhoneRequest(AccountManager.getCurrentUser().ticket, capture);
		
	}

	/**
	 * Returns a fresh RegistCodeCallback on each call.
	 */
	static SuccessCallback2 createCallback() {
		return new RegistCodeCallback();
	}

	// 校验帐号与密码后发送注册请求
	static void register(FragRegist regist)
	{
		String username = regist.usernameInput.getText().toString();
		String password = regist.passwordInput.getText().toString();
		// Whitespace-only names are rejected, but the untrimmed name is what gets sent.
		if(username == null || username.trim().equals(""))
		{
			regist.usernameInput.startAnimation(AnimationUtils.loadAnimation(regist.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
		// An empty password only shakes the field; a non-empty one that fails isPasswordValid
		// shakes it and also shows the tip.
		if(password == null || password.equals("") || !LoginUiHelper.isPasswordValid(password))
		{
			regist.passwordInput.startAnimation(AnimationUtils.loadAnimation(regist.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			if(password != null && !password.equals(""))
			{
				LoginUiHelper.showPasswordInvalidTip(regist.getActivity());
			}
			return;
		}
		LoginUiHelper.showDialog("注册中...", regist.getActivity());
		// The password is encoded before it is sent; the outcome goes to a RegistResultCallback
		// that holds this fragment.
		UserSdkManager.getInstance(regist.getActivity(), regist.mCallBack).sendRegistRequest(username, PasswordEncoder.encode(password), "", new RegistResultCallback(regist));
	}

	// 跳过绑定手机号，直接以当前帐号完成登录
	static void skipBindPhone(FragRegist regist)
	{
		// Completes login with AccountManager's current user as it stands, with no phone bound.
		LoginUiHelper.finishLogin(regist.mCallBack, regist.getActivity(), AccountManager.getCurrentUser());
	}

	// 获取绑定手机号的验证码，60秒内不允许重复获取
	static void requestCaptcha(FragRegist regist)
	{
		String phone = regist.phoneInput.getText().toString();
		if(phone == null || phone.trim().equals(""))
		{
			regist.phoneInput.startAnimation(AnimationUtils.loadAnimation(regist.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
		// A stored value of -1 counts as no earlier request. Otherwise a request within 60000 ms
		// of the last is refused with the seconds left: last at t, now t+25300 gives 25300/1000 =
		// 25, so the toast shows 35.
		long lastTime = PasswordEncoder.getLong(lastCaptureTimeKey);
		long currentTimeMillis = System.currentTimeMillis();
		if(lastTime != -1L && lastTime + 60000L > currentTimeMillis)
		{
			String tip = String.format("点击过于频繁，还需要等待%1$s秒",
					String.valueOf(60 - (int) ((currentTimeMillis - lastTime) / 1000L)));
			LoginUiHelper.showToast(regist.getActivity(), tip);
			return;
		}
		// The time is saved before the request is sent, so the wait applies even if the request
		// then fails.
		PasswordEncoder.putLong(lastCaptureTimeKey, currentTimeMillis);
		LoginUiHelper.showDialog("获取中...", regist.getActivity());
		UserSdkManager.getInstance(regist.getActivity(), regist.mCallBack).sendValidLoginRequest(phone, 104);
	}

	// 切换到绑定手机号区域
	static void showBindPhoneArea(FragRegist regist)
	{
		if(2 > regist.areas.length)
		{
			return;
		}
		// INVISIBLE rather than GONE keeps the hidden register area's space in the layout.
		for (int i = 0; i < regist.areas.length; i++) {
			if(regist.bindPhoneIndex == i)
			{
				regist.areas[i].setVisibility(View.VISIBLE);
			}else{
				regist.areas[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	
}
