/*
 * Handles account registration, then an optional step to bind a phone number. The two steps are
 * two layout areas held in areas. showBindPhoneArea shows the second area. register checks the
 * username and password before sending them. requestCaptcha allows one code request per 60
 * seconds, using a timestamp kept in PreferenceStore. sendBindPhoneRequest checks the entered code
 * against the current user's ticket. skipBindPhone completes the login without binding.
 * bindPhoneButton and boundPhoneText are static, so onDestroyView clears them only if they still
 * belong to this instance's view.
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

import com.selrovan.model.GetCapcodeStep;

public class FragRegist extends Fragment {

	/**
	 * Index 0 is the register area and index 1 the bind-phone area; both are filled in
	 * onViewCreated.
	 */
	LinearLayout[] areas = new LinearLayout[2];
	LinearLayout registerArea;
	private LinearLayout bindPhoneArea;
	private Button registerNowButton;
	private Button ignoreBindButton;
	/**
	 * Static, so it refers to the view of the most recently created instance while that view exists.
	 */
	static Button bindPhoneButton;
	private Button getCaptchaButton;
	/**
	 * 账号注册相关
	 */
	EditText usernameInput;
	EditText passwordInput;
	EditText phoneInput;
	private EditText captchaInput;
	static TextView boundPhoneText;

	/**
	 * Copied from YYHLoginDialogActivity in onCreate and passed to every controller request and to
	 * notifyLogin.
	 */
	CallBackListener mCallBack;
	/**
	 * PreferenceStore key holding the time of the last code request, in milliseconds.
	 */
	static String lastCaptureTimeKey = "lasttime_getcapture";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCallBack = YYHLoginDialogActivity.mCallBack;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(Res.getResourceId("layout", "yyh_register_layout"), container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		registerArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_register_area"));
		bindPhoneArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_bindphone_area"));
		areas[0] = registerArea;
		areas[1] = bindPhoneArea;
		registerNowButton = (Button) registerArea.findViewById(Res.getResourceId("id", "yyh_regist_now"));
		ignoreBindButton = (Button) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_ignore_bindphone"));
		bindPhoneButton = (Button) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_bindphone"));
		// Starts disabled; nothing in this fragment re-enables it.
		bindPhoneButton.setEnabled(false);
		getCaptchaButton = (Button) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_get_capture"));

		phoneInput = (EditText) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_input_phonenum"));
		boundPhoneText = (TextView) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_binded_phonenum"));
		captchaInput = (EditText) bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_capture_num"));

		usernameInput = (EditText) registerArea.findViewById(Res.getResourceId("id", "yyh_username"));
		passwordInput = (EditText) registerArea.findViewById(Res.getResourceId("id", "yyh_password"));

		registerNowButton.setOnClickListener(new RegistFirstClickListener(this));
		ignoreBindButton.setOnClickListener(new RegistSecondClickListener(this));
		bindPhoneButton.setOnClickListener(new RegistBindPhoneClickListener(this));
		getCaptchaButton.setOnClickListener(new RegistThirdClickListener(this));
	}

	@Override
	public void onDestroyView() {
		if (bindPhoneArea != null) {
			// Compared by identity, so views that a newer instance has already stored in the
			// static fields are not cleared.
			if (bindPhoneButton == bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_bindphone"))) {
				bindPhoneButton = null;
			}
			if (boundPhoneText == bindPhoneArea.findViewById(Res.getResourceId("id", "yyh_binded_phonenum"))) {
				boundPhoneText = null;
			}
		}
		super.onDestroyView();
	}

	protected void sendBindPhoneRequest() {
		String code = captchaInput.getText().toString();
		// A blank or whitespace-only code shakes the input instead of sending a request.
		if (code != null && !code.trim().equals("")) {
			ToastUtil.showLoadingDialog("发送中...", getActivity());

			// Needs a logged-in current user, since its ticket goes with the code.
			AccountController.init(getActivity(), mCallBack).verifyCapcode(AccountManager.getCurrentUser().ticket, code);
		} else {
			Animation shakeAnim = AnimationUtils.loadAnimation(getActivity(),
					Res.getResourceId("anim", "yyh_anim_repeat_tran"));
			captchaInput.startAnimation(shakeAnim);
		}
	}

	/**
	 * Static factory returning a new RegistCapcodeStep each call.
	 */
	static GetCapcodeStep createCaptchaStep() {
		return new RegistCapcodeStep();
	}

	/**
	 * A blank username shakes only the username field. An empty password shakes the password field
	 * without a toast. A non-empty password that fails the check also shows the length error.
	 */
	void register() {
		String username = usernameInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (username != null && !username.trim().equals("")) {
			// The password must be non-empty and pass isValidPassword. It is encoded with
			// PreferenceStore.encode before sending.
			if (password != null && !password.equals("") && ToastUtil.isPasswordValid(password)) {
				ToastUtil.showLoadingDialog("注册中...", getActivity());
				// The encoded password is sent, not the raw input, and RegistStepImpl receives the
				// result.
				AccountController.init(getActivity(), mCallBack).regist(username, PreferenceStore.encode(password),
						new RegistStepImpl(this));
				return;
			}
			passwordInput.startAnimation(AnimationUtils.loadAnimation(getActivity(),
					Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			// 密码非空但格式不符时给出提示
			if (password != null && !password.equals("")) {
				ToastUtil.showPasswordLengthError(getActivity());
			}
			return;
		}
		usernameInput.startAnimation(AnimationUtils.loadAnimation(getActivity(),
				Res.getResourceId("anim", "yyh_anim_repeat_tran")));
	}

	/**
	 * Completes the login for the current user without binding a phone.
	 */
	void skipBindPhone() {
		ToastUtil.notifyLogin(mCallBack, getActivity(), AccountManager.getCurrentUser());
	}

	void requestCaptcha() {
		String phone = phoneInput.getText().toString();
		if (phone != null && !phone.trim().equals("")) {
			// A stored value of -1 is treated as no earlier request.
			long lastTime = PreferenceStore.getLong(lastCaptureTimeKey);
			long now = System.currentTimeMillis();
			// 两次获取验证码需间隔 60 秒
			if (lastTime != -1L && lastTime + 60000L > now) {
				String message = String.format("点击过于频繁，还需要等待%1$s秒",
						String.valueOf(60 - (int) ((now - lastTime) / 1000L)));
				ToastUtil.showToast(getActivity(), message);
				return;
			}
			// The timestamp is saved before the request is sent, so a failed request still starts
			// the 60-second wait.
			PreferenceStore.putLong(lastCaptureTimeKey, now);
			ToastUtil.showLoadingDialog("获取中...", getActivity());
			// The phone number goes to checkLoginExist together with the code 104, not to a code
			// request directly.
			AccountController.init(getActivity(), mCallBack).checkLoginExist(phone, 104);
			return;
		}
		phoneInput.startAnimation(AnimationUtils.loadAnimation(getActivity(),
				Res.getResourceId("anim", "yyh_anim_repeat_tran")));
	}

	/**
	 * Shows index 1 and makes every other area INVISIBLE, which keeps its space. The length guard
	 * always passes, since areas is created with two slots.
	 */
	void showBindPhoneArea() {
		if (2 > areas.length) {
			return;
		}
		for (int i = 0; i < areas.length; i++) {
			if (1 == i) {
				areas[i].setVisibility(View.VISIBLE);
			} else {
				areas[i].setVisibility(View.INVISIBLE);
			}
		}
	}
}
