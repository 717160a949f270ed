/*
 * Builds a compound form for account flows (phone registration, recovery by phone or mail, phone
 * binding and rebinding, password change, fast login, phone verification) from one inflated
 * layout, whose fields are shown, hidden and hinted by setUseType. A text captcha button and a
 * clickable voice-captcha phrase both lead to requestCaptcha, which starts a 60-second countdown
 * and passes the entered number to the OnCaptchaClickListener. The voice phrase refuses clicks
 * while timerCountdown is above zero. Callers validate with the check method that fits the flow,
 * then read the entered values with getParams.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WidgetSetPasswordLayout extends LinearLayout implements View.OnClickListener {
	/**
	 * Flow codes for setUseType. They decide which fields show, which hints and input types apply,
	 * and which account check checkRegistParams runs.
	 */
	public static final int USE_TYPE_PHONE_REGIST = 0;
	public static final int USE_TYPE_RETRIEVE_WITH_PHONE = 1;
	public static final int USE_TYPE_RETRIEVE_WITH_MAIL = 2;
	public static final int USE_TYPE_BINDING_PHONE = 3;
	public static final int USE_TYPE_REBINDING_PHONE = 4;
	public static final int USE_TYPE_CHANGE_PWD = 5;
	public static final int USE_TYPE_FAST_LOGIN = 6;
	public static final int USE_TYPE_VERIFY_PHONE = 7;

	/**
	 * Public so that hosting screens can read or prefill these fields directly. They are all null
	 * if the view was built in edit mode.
	 */
	public EditText numberET, numberOldET, pwdET, pwdAgainET;
	private EditText captchaET,pwdOldET;
	private RelativeLayout captchaLayout;
	private TextView voiceCaptchaTV;
	private int useType = USE_TYPE_PHONE_REGIST;
	private OnCaptchaClickListener captchaClickListener;
	Button getCaptchaBtn;
	Context mContext;
	/**
	 * Seconds left before the voice captcha may be requested again. requestCaptcha sets it to 60.
	 * NoLineClickSpan refuses clicks while it is above zero.
	 */
	int timerCountdown = 0;
	/**
	 * The handler receives a message as soon as a captcha is requested. It gets a reference to
	 * this layout so it can reach the countdown state.
	 */
	Handler mHandler = new CaptchaCountdownHandler(this);


	public WidgetSetPasswordLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
		// In the layout editor preview nothing is inflated, so every view field stays null.
		if (isInEditMode()) {
			return;
		}
		initView(context);
	}

	public WidgetSetPasswordLayout(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context) {
		this.mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's views to this LinearLayout. The
		// lookups below therefore search those views.
		View content = inflater.inflate(ResUtils.getLayout("yyh_widget_reset_pwd"), this);
		numberET = (EditText) content.findViewById(ResUtils.getId("number"));
		numberOldET = (EditText) content.findViewById(ResUtils.getId("number_old"));
		captchaET = (EditText) content.findViewById(ResUtils.getId("captcha"));
		captchaLayout = (RelativeLayout)content.findViewById(ResUtils.getId("captcha_rl"));
		pwdOldET =  (EditText) content.findViewById(ResUtils.getId("password_old"));
		pwdET = (EditText) content.findViewById(ResUtils.getId("password"));
		pwdAgainET = (EditText) content.findViewById(ResUtils.getId("password_again"));
		voiceCaptchaTV = (TextView) content.findViewById(ResUtils.getId("voice_captcha"));
		getCaptchaBtn = (Button)content.findViewById(ResUtils.getId("get_captcha"));
		// The voice phrase has no listener of its own. Its span forwards clicks to this layout's
		// onClick.
		setClickableVoiceCaptcha();
		getCaptchaBtn.setOnClickListener(this);
	}
	
	public void setUseType(int useType){
		this.useType = useType;
		// Each branch only hides or shows the views it names. A view hidden by an earlier call
		// with another type stays hidden, so the type should be set once per layout. A value
		// matching no branch leaves visibility and hints unchanged.
		if (this.useType == USE_TYPE_PHONE_REGIST || this.useType == USE_TYPE_RETRIEVE_WITH_PHONE) {
			numberET.setInputType(InputType.TYPE_CLASS_PHONE);
			numberET.setHint("手机号");
			voiceCaptchaTV.setVisibility(View.VISIBLE);
		} else if(this.useType == USE_TYPE_RETRIEVE_WITH_MAIL){
			numberET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			voiceCaptchaTV.setVisibility(View.GONE);
			numberET.setHint("邮箱");
		}  else if(this.useType == USE_TYPE_BINDING_PHONE){
			pwdET.setVisibility(View.GONE);
			pwdAgainET.setVisibility(View.GONE);
			numberET.setInputType(InputType.TYPE_CLASS_PHONE);
			numberET.setHint("手机号");
		}  else if(this.useType == USE_TYPE_REBINDING_PHONE){
			pwdET.setVisibility(View.GONE);
			pwdAgainET.setVisibility(View.GONE);
			numberET.setInputType(InputType.TYPE_CLASS_PHONE);
			numberOldET.setVisibility(View.GONE);
			numberET.setHint("新手机号");
		}  else if(this.useType == USE_TYPE_CHANGE_PWD){
			captchaLayout.setVisibility(View.GONE);
			pwdOldET.setVisibility(View.VISIBLE);
			numberET.setVisibility(View.GONE);
			voiceCaptchaTV.setVisibility(View.GONE);
			pwdOldET.setHint("请输入原密码");
			pwdET.setHint("请输入新密码");
			pwdAgainET.setHint("请确认新密码");
		} else if(this.useType == USE_TYPE_FAST_LOGIN){
			captchaLayout.setVisibility(View.GONE);
			pwdOldET.setVisibility(View.GONE);
			voiceCaptchaTV.setVisibility(View.GONE);
			numberET.setHint("手机号");
			pwdET.setHint("设置密码");
			pwdAgainET.setHint("再次确认密码");
		} else if(this.useType == USE_TYPE_VERIFY_PHONE){
			pwdET.setVisibility(View.GONE);
			pwdAgainET.setVisibility(View.GONE);
			numberET.setInputType(InputType.TYPE_CLASS_PHONE);
			numberET.setHint("手机号");
		} 
		// Switching type always clears the account, captcha and both new-password fields. The
		// old-password field is not cleared.
		numberET.setText("");
		captchaET.setText("");
		pwdET.setText("");
		pwdAgainET.setText("");
	}

	public int getUseType() {
		return useType;
	}
	
	public void setTimerClose(){
		// Lets the host end the countdown early, so the voice span accepts clicks again at once.
		timerCountdown = 0;
	}

	public void setClickableVoiceCaptcha() {  
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String voiceCaptcha = "语音验证码";
		SpannableString ssVoiceCaptcha = new SpannableString(voiceCaptcha);
		// The span covers only the voice-captcha words. The text before and after it is not
		// clickable.
		ssVoiceCaptcha.setSpan(new NoLineClickSpan(this, this), 0, voiceCaptcha.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		// LinkMovementMethod is needed for ClickableSpan taps to reach onClick. The transparent
		// highlight set below stops the tapped span from being tinted.
		voiceCaptchaTV.setMovementMethod(LinkMovementMethod.getInstance());
		builder.append("验证码没收到？试试").append(ssVoiceCaptcha).append("吧");
		voiceCaptchaTV.setText(builder);
		voiceCaptchaTV.setHighlightColor(Color.TRANSPARENT);
	}
	
	@Override
	public void onClick(View v) {
		// The span calls this with the voice TextView as its widget, so matching the view ids
		// tells a text request (type 0) apart from a voice request (type 1).
		if (v.getId() == ResUtils.getId("get_captcha")) {
			requestCaptcha(0);
		} else if (v.getId() == ResUtils.getId("voice_captcha")){
			requestCaptcha(1);
		}
	}
	
	private void requestCaptcha(int type){
		String phone = numberET.getText().toString();
		// An empty number blocks the request and shows a toast built from the field's current
		// hint. For example, the mail flow's hint "邮箱" yields "邮箱不能为空". Rebinding uses its own
		// message instead.
		if (TextUtils.isEmpty(phone)) {
			if (useType == USE_TYPE_REBINDING_PHONE) {
				GlobalUtils.showToast(getContext(),"请输入新手机号");
			} else {
				GlobalUtils.showToast(getContext(),numberET.getHint().toString() + "不能为空");
			}
			return;
		} 
		// The countdown starts before the listener is called, and it starts even when no listener
		// is set.
		timerCountdown = 60;
		mHandler.sendEmptyMessageDelayed(0, 0);	
		if (captchaClickListener != null) {
			if (type == 0) {
				captchaClickListener.getCatpcha(phone);
			} else if (type == 1) {
				captchaClickListener.getVoiceCaptcha(phone);
			}
		}		
	}
	
	/**
	 * Every field is read whatever the flow, so hidden fields contribute whatever text they hold,
	 * often empty after setUseType cleared them.
	 */
	public Bundle getParams() {
		Bundle bundle = new Bundle();
		bundle.putString("account", numberET.getText().toString());
		bundle.putString("captcha", captchaET.getText().toString());
		bundle.putString("password", pwdET.getText().toString());
		bundle.putString("password_again", pwdAgainET.getText().toString());
		bundle.putString("password_old", pwdOldET.getText().toString());
		return bundle;
	}
	
	/**
	 * 修改密码校验参数
	 */
	public  boolean checkChangePwdParams(){
		// The checks run in order and stop at the first failure. Each failure shows exactly one
		// toast and returns false.
		String passwordStr = pwdET.getText().toString();
		String passwordAgainStr = pwdAgainET.getText().toString(); 
		if (TextUtils.isEmpty(pwdOldET.getText().toString())) {
			GlobalUtils.showToast(mContext, "原密码不能为空");
			return false;
		}
		if (TextUtils.isEmpty(passwordStr)) {
			GlobalUtils.showToast(mContext, "新密码不能为空");
			return false;
		}
		if (TextUtils.isEmpty(passwordAgainStr)) {
			GlobalUtils.showToast(mContext, "确认新密码不能为空");
			return false;
		}
		if (!passwordAgainStr.equals(passwordStr)) {
			GlobalUtils.showToast(mContext, "输入密码不一致");
			return false;
		}
		return true;		
	}
	
	/**
	 * 绑定手机校验参数
	 */
	public  boolean checkBindingParams(){
		String account = numberET.getText().toString();
		String captcha = captchaET.getText().toString();
		// The account is checked with isNumeric only, with no length rule here. The captcha only
		// has to be non-empty.
		if (!GlobalUtils.isNumeric(account)) {
			GlobalUtils.showToast(mContext, "请输入正确的手机号");
			return false;
		}
		if (TextUtils.isEmpty(captcha)) {
			GlobalUtils.showToast(mContext, "验证码不能为空");
			return false;
		}
		return true;		
	}
	
	/**
	 * 校验原手机校验参数
	 */
	public  boolean checkVerifyOldPhoneParams(){
		// The match against the current user's stored phone runs first. A wrong number therefore
		// shows the mismatch toast even when it is also not numeric.
		if (!AccountManager.getCurrentUser().phone.equals(numberET.getText().toString())) {
			GlobalUtils.showToast(mContext, "原手机号不正确");
			return false;
		}
		if (!GlobalUtils.isNumeric(numberET.getText().toString())) {
			GlobalUtils.showToast(mContext, "请输入正确的原手机号");
			return false;
		}
		return true;		
	}
	
	/**
	 * 重新绑定手机校验参数
	 */
	public  boolean checkReBindingParams(){
		String account = numberET.getText().toString();
		String captcha = captchaET.getText().toString();
		// Same checks as checkBindingParams, but with the rebinding flow's prompt asking for the
		// new number.
		if (!GlobalUtils.isNumeric(account)) {
			GlobalUtils.showToast(mContext, "请输入新手机号");
			return false;
		}
		if (TextUtils.isEmpty(captcha)) {
			GlobalUtils.showToast(mContext, "验证码不能为空");
			return false;
		}
		return true;
	}
	
	/**
	 * 注册校验参数
	 */
	public  boolean checkRegistParams(){
		String account = numberET.getText().toString();
		String captcha = captchaET.getText().toString();
		String passwordStr = pwdET.getText().toString();
		String passwordAgainStr = pwdAgainET.getText().toString(); 
		
		// Shared by registration and the recovery flows. The mail flow needs an email-shaped
		// account, and every other type needs a numeric one.
		if (useType == USE_TYPE_RETRIEVE_WITH_MAIL) {
			if (!GlobalUtils.isEmail(account)) {
				GlobalUtils.showToast(mContext, "请输入正确的邮箱");
				return false;
			}
		} else {
			if (!GlobalUtils.isNumeric(account)) {
				GlobalUtils.showToast(mContext, "请输入正确的手机号");
				return false;
			}
		}
		
		if (TextUtils.isEmpty(captcha)) {
			GlobalUtils.showToast(mContext, "验证码不能为空");
			return false;
		}
		// The message states the rule isValidPasswordLength enforces: 6 to 18 characters.
		if (!GlobalUtils.isValidPasswordLength(passwordStr)) {
			GlobalUtils.showToast(mContext, "请填写6~18位密码");
			return false;
		}
		// Compares the passwords exactly, with case and surrounding spaces counted.
		if (!passwordStr.equals(passwordAgainStr)) {
			GlobalUtils.showToast(mContext, "两次输入的密码不一致");
			return false;
		}
		return true;		
	}
	
	/**
	 * 快速登录校验参数
	 */
	public  boolean checkFastLoginParams(){
		// Only the passwords are checked, matching the fast-login layout, which hides the captcha
		// row.
		String passwordStr = pwdET.getText().toString();
		String passwordAgainStr = pwdAgainET.getText().toString(); 		
		if (!GlobalUtils.isValidPasswordLength(passwordStr)) {
			GlobalUtils.showToast(mContext, "请填写6~18位密码");
			return false;
		}
		if (!passwordStr.equals(passwordAgainStr)) {
			GlobalUtils.showToast(mContext, "两次输入的密码不一致");
			return false;
		}	
		return true;		
	}

	public void setOnCaptchaClickListener(OnCaptchaClickListener captchaClickListener) {
		this.captchaClickListener = captchaClickListener;
	}

	/**
	 * Told which number a text or a voice captcha is asked for.
	 */
	public interface OnCaptchaClickListener {
		void getCatpcha(String phone);
		void getVoiceCaptcha(String phone);
	}

	/**
	 * A ClickableSpan that gates clicks on the owning layout's countdown before passing them on.
	 */
	public static class NoLineClickSpan extends ClickableSpan {
		private View.OnClickListener clickListener;
		private WidgetSetPasswordLayout layout;

		public NoLineClickSpan(WidgetSetPasswordLayout layout,View.OnClickListener clickListener) {
			super();
			this.layout = layout;
			this.clickListener = clickListener;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Super is not called, so the default link styling is skipped. Only the text color is
			// set, and the underline is left off.
			ds.setColor(Color.parseColor("#1588fe"));
		}

		@Override
		public void onClick(View widget) {
			// While the countdown runs, the click only shows the seconds left. For example, with
			// 42 seconds remaining the toast reads "请在42秒后重试".
			if (layout.timerCountdown > 0) {
				GlobalUtils.showToast(layout.mContext, "请在" + layout.timerCountdown + "秒后重试");
			} else if (clickListener != null) {  
				clickListener.onClick(widget);  
			}  
		}
	}
}
