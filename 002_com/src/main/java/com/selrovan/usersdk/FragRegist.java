/*
 * Holds a registration form and a phone binding form in one view, and sends their requests. The
 * areas array keeps the two forms, and showArea makes the bind form visible and the other
 * invisible. Button listeners call the static helpers. These check the input, show a progress
 * dialog and send requests through UserSdkManager with the loginCallback read in onCreate. Captcha
 * requests are limited to one per 60 seconds by storing the last send time under
 * lastCaptureTimeKey.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovan.model.GetCapcodeStep;
import com.telmevia.sdk.LoginCallback;

public class FragRegist extends Fragment {

	/*
	 * 注册区域
	 */
    LinearLayout registerArea;
	/*
	 * 绑定手机
	 */
    private LinearLayout bindPhoneArea;
    
    /**
     * Index 0 is the registration area and index 1 the bind area; both are filled in
     * onViewCreated.
     */
    LinearLayout areas[] = new LinearLayout[2];

    private Button registNowButton;//立即注册
    private Button ignoreBindButton;//忽略绑定手机
    /**
     * Static, so it is shared by all instances, overwritten by every onViewCreated and cleared by
     * onDestroyView.
     */
    static Button bindPhoneButton;//立即绑定
    private Button getCaptureButton;//获取验证码

    EditText usernameInput;
    EditText passwordInput;
    EditText phoneInput;
    private EditText captureInput;
    /**
     * Static like bindPhoneButton, and onDestroyView clears both.
     */
    static TextView boundPhoneText;
	
	// 结果回调函数
	LoginCallback loginCallback;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is read once at creation, so one set on YYHLoginDialogActivity later is not
        // picked up by this instance.
        loginCallback = YYHLoginDialogActivity.mCallBack;
	}

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(Res.getResourceId("layout", "yyh_register_layout"), container, false);
        return rootView;
	 }
	 
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
        /*
         * 界面注册
         */
        registerArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_register_area"));
        bindPhoneArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_bindphone_area"));
		areas[0] = registerArea;
		areas[1] = bindPhoneArea;//绑定
		
		//注册账号区域
		registNowButton = (Button) registerArea.findViewById(Res.getResourceId("id", "yyh_regist_now"));
		ignoreBindButton = (Button) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_ignore_bindphone"));
		//绑定手机区域
		bindPhoneButton = (Button) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_bindphone"));
		// The bind button starts disabled and stays so until other code enables it.
		bindPhoneButton.setEnabled(false);//取消初始绑定动作
		getCaptureButton = (Button) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_get_capture"));

		phoneInput = (EditText) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_input_phonenum"));
		boundPhoneText = (TextView) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_binded_phonenum"));
		captureInput = (EditText) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_capture_num"));

		usernameInput = (EditText) registerArea.findViewById(Res.getResourceId("id", "yyh_username"));
		passwordInput = (EditText) registerArea.findViewById(Res.getResourceId("id", "yyh_password"));

		// '立即注册'按钮
		registNowButton.setOnClickListener(new RegistFirstClickListener(this));//注册回调
		// '忽略绑定'按钮
		ignoreBindButton.setOnClickListener(new RegistSecondClickListener(this));//注册成功返回
		// '绑定'按钮
		bindPhoneButton.setOnClickListener(new BindPhoneClickListener2(this));//绑定号码回调
		// '获取验证码'按钮
	    getCaptureButton.setOnClickListener(new RegistThirdClickListener(this));//发送验证码
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the static views stops them from holding on to this view hierarchy after it is
		// destroyed.
		bindPhoneButton = null;
		boundPhoneText = null;
	}
	
	// 最后一次发出验证码的时间计时器
	static String lastCaptureTimeKey = "lasttime_getcapture";
	static GetCapcodeStep createCaptchaStep() {
		// Returns a new callback on each call.
		return new CapcodeStepCallback() ;
	}
	
	
	/*
	 * 发送绑定电话请求
	 */
	protected void sendBindPhoneRequest() {
		String captureCode = captureInput.getText().toString();//去掉两边的空格,假如整个输入串都是空格数,也不能发送
		// Input made only of spaces counts as empty: the field shakes and nothing is sent.
		if (captureCode == null || captureCode.trim().equals("")) {
			captureInput.startAnimation(AnimationUtils.loadAnimation(getActivity(),Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
        GlobalUtil.showDialog("发送中...", getActivity());
		// The request carries the current user's ticket and the typed code, untrimmed.
		UserSdkManager.getInstance(getActivity(), loginCallback).requestBindPhone(AccountManager.getCurrentUser().ticket, captureCode);
	}

	/*
	 * 发送注册请求
	 */
	static void sendRegisterRequest(FragRegist regist) {
		String username = regist.usernameInput.getText().toString();
		String password = regist.passwordInput.getText().toString();
		// A blank username shakes its field and stops before the password is checked.
		if (username == null || username.trim().equals("")) {
			regist.usernameInput.startAnimation(AnimationUtils.loadAnimation(regist.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
		// Only a non-empty password that passes isValidPassword is sent. It is encoded with
		// SdkUtil.encodePassword and sent with an empty third argument, and RegisterStep receives
		// the outcome.
		if (password != null && !password.equals("") && GlobalUtil.isValidPassword(password)) {
			GlobalUtil.showDialog("注册中...", regist.getActivity());
			UserSdkManager.getInstance(regist.getActivity(), regist.loginCallback).requestRegister(username, SdkUtil.encodePassword(password), "", new RegisterStep(regist));
			return;
		}
		// Any other password shakes its field. The format tip is added only when something was
		// typed, so an empty field just shakes, while a non-empty invalid one also shows the tip.
		regist.passwordInput.startAnimation(AnimationUtils.loadAnimation(regist.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
		// 密码不为空但格式不对时给出提示
		if (password != null && !password.equals("")) {
			GlobalUtil.showPasswordFormatTip(regist.getActivity());
		}
	}

	/*
	 * 忽略绑定手机,直接完成登录
	 */
	static void skipBindPhone(FragRegist regist) {
		// Finishes login with the current user without binding a phone.
		GlobalUtil.finishLogin(regist.loginCallback, regist.getActivity(), AccountManager.getCurrentUser());
	}

	/*
	 * 发送获取验证码请求,60秒内只能发送一次
	 */
	static void sendCaptureRequest(FragRegist regist) {
		String phoneNum = regist.phoneInput.getText().toString();
		if (phoneNum == null || phoneNum.trim().equals("")) {
			regist.phoneInput.startAnimation(AnimationUtils.loadAnimation(regist.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
		// A value of -1 means no code has been requested yet.
		long lastTime = SdkUtil.getLong(lastCaptureTimeKey, -1L);
		long now = System.currentTimeMillis();
		// Within 60 s, the toast shows the remaining whole seconds. A code sent 25.4 s ago gives
		// (now - lastTime) / 1000 = 25, so the toast says 35.
		if (lastTime != -1L && lastTime + 60000L > now) {
			String tip = "点击过于频繁，还需要等待%1$s秒";
			String message = String.format(tip, String.valueOf(60 - (int) ((now - lastTime) / 1000L)));
			GlobalUtil.showToast(regist.getActivity(), message);
			return;
		}
		// The time is stored before the request is sent, so a failed request still starts the 60 s
		// wait.
		SdkUtil.putLong(lastCaptureTimeKey, now);
		GlobalUtil.showDialog("获取中...", regist.getActivity());
		// The phone number goes out as typed, untrimmed.
		UserSdkManager.getInstance(regist.getActivity(), regist.loginCallback).requestCaptcha(phoneNum, 104);
	}

	/*
	 * 切换显示区域,总是切换到绑定手机区域
	 */
	static void showArea(FragRegist regist, int index) {
		// The bind area at index 1 is the one shown; with two areas, the bounds check holds.
		int shownIndex = 1;
		if (shownIndex >= 0 && shownIndex + 1 <= regist.areas.length) {
			for (int i = 0; i < regist.areas.length; i++) {
				if (shownIndex == i) {
					regist.areas[i].setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE rather than GONE keeps the hidden area's space in the layout.
					regist.areas[i].setVisibility(View.INVISIBLE);
				}
			}
		}
	}

}
