/*
 * Builds one form whose visible fields and hints setAccountType switches between phone, email,
 * new-phone and old/new-password variants. The constructor inflates the layout, caches its inputs
 * and makes part of the voice-captcha text a clickable span. The captcha button and that span both
 * lead to requestCaptcha. requestCaptcha sets countdownSeconds to 60, posts to mHandler and passes
 * the entered account to the registered listener. The span refuses clicks while countdownSeconds
 * is above zero, and setTimerClose puts it back to 0. Callers run the validate method that fits
 * the current mode, then read the inputs through getParams.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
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

class WidgetSetPasswordLayout extends LinearLayout
	implements View.OnClickListener
{
	Button captchaButton;
	Context mContext;
	/**
	 * Seconds left before the voice captcha may be requested again: requestCaptcha sets it to 60,
	 * setTimerClose sets it to 0, and NoLineClickSpan blocks clicks while it is above zero.
	 */
	int countdownSeconds = 0;
	private WidgetSetPasswordLayout$OnCaptchaClickListener captchaClickListener;
	public EditText passwordInput;
	private EditText oldPasswordInput;
	public EditText confirmPasswordInput;
	public EditText accountInput;
	private EditText oldAccountInput;
	private RelativeLayout captchaLayout;
	private EditText captchaInput;
	private TextView voiceCaptchaText;
	/**
	 * The handler is given this layout and receives message 0, with no delay, each time
	 * requestCaptcha accepts a request.
	 */
	Handler mHandler = new CaptchaCountdownHandler(this);
	

	/**
	 * Form mode set by setAccountType; validateFullForm expects an email when it is 2, and
	 * requestCaptcha uses its own empty-field prompt when it is 4.
	 */
	private int accountType = 0;

	public WidgetSetPasswordLayout(final Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);

		// In an editor preview nothing is inflated, so every field stays null and no other method
		// may be called.
		if (isInEditMode())
		{
			return;
		}

		mContext = context;

		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's children directly to this
		// LinearLayout.
		final View root = inflater.inflate(
				ResUtils.getLayout("yyh_widget_reset_pwd"), this); 

		this.accountInput = ((EditText) root.findViewById(ResUtils.getId("number")));
		this.oldAccountInput = ((EditText) root.findViewById(ResUtils.getId("number_old")));
		this.captchaInput = ((EditText) root.findViewById(ResUtils.getId("captcha")));
		this.captchaLayout = ((RelativeLayout) root.findViewById(ResUtils.getId("captcha_rl")));
		this.oldPasswordInput = ((EditText) root.findViewById(ResUtils.getId("password_old")));
		this.passwordInput = ((EditText) root.findViewById(ResUtils.getId("password")));
		this.confirmPasswordInput = ((EditText) root.findViewById(ResUtils.getId("password_again")));
		this.voiceCaptchaText = ((TextView) root.findViewById(ResUtils.getId("voice_captcha")));
		this.captchaButton = ((Button) root.findViewById(ResUtils.getId("get_captcha")));

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		String ss = "语音验证码";
		SpannableString galler = new SpannableString(ss);
		// The span covers only the quoted word, so only that word is clickable, and it routes
		// clicks back to this layout's onClick.
		galler.setSpan(new NoLineClickSpan(this, this), 0, ss.length(), 17);
		
		// Without LinkMovementMethod the TextView ignores touches on ClickableSpan regions and the
		// voice request never fires.
		voiceCaptchaText.setMovementMethod(LinkMovementMethod.getInstance());
		
		ssb.append("验证码没收到？试试").append(galler).append("吧");

		voiceCaptchaText.setText(ssb);
		// A transparent highlight stops the TextView from painting a colored box over the span
		// while it is pressed.
		voiceCaptchaText.setHighlightColor(Color.TRANSPARENT);
		
		// The button goes straight to onClick, without the countdown check that the voice span
		// makes.
		this.captchaButton.setOnClickListener(this);
	}

	/**
	 * Each branch only hides or shows views and never restores what other branches changed, so
	 * calling with 3 and then 0 leaves the password fields hidden. Values outside 0 to 7 change
	 * only the field clearing at the end.
	 */
	public final void setAccountType(int paramInt)
	{
		this.accountType = paramInt;
		
		if(this.accountType==0||this.accountType==1){
			
			this.accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
			this.accountInput.setHint("手机号");
			this.voiceCaptchaText.setVisibility(View.VISIBLE);
			
		}else if (this.accountType == 2)
		{
			this.accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			voiceCaptchaText.setVisibility(View.GONE);
			this.accountInput.setHint("邮箱");
		}
		else if (this.accountType == 3)
		{
			this.passwordInput.setVisibility(View.GONE);
			this.confirmPasswordInput.setVisibility(View.GONE);

			this.accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
			this.accountInput.setHint("手机号");
		}
		else if (this.accountType == 4)
		{
			this.passwordInput.setVisibility(View.GONE);
			this.confirmPasswordInput.setVisibility(View.GONE);

			this.accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
			this.oldAccountInput.setVisibility(View.GONE);
			this.accountInput.setHint("新手机号");
		}
		else if (this.accountType == 5)
		{
			// Mode 5 hides the account and captcha and asks for the old, new and confirmed
			// passwords, the three fields validatePasswords checks.
			this.captchaLayout.setVisibility(View.GONE);
			this.oldPasswordInput.setVisibility(View.VISIBLE);
			this.accountInput.setVisibility(View.GONE);
			this.voiceCaptchaText.setVisibility(View.GONE);
			this.oldPasswordInput.setHint("请输入原密码");
			this.passwordInput.setHint("请输入新密码");
			this.confirmPasswordInput.setHint("请确认新密码");
		}
		else if (this.accountType == 6)
		{
			// Mode 6 keeps the account field and both new-password fields but drops the captcha
			// row.
			this.captchaLayout.setVisibility(View.GONE);
			this.oldPasswordInput.setVisibility(View.GONE);
			this.voiceCaptchaText.setVisibility(View.GONE);
			this.accountInput.setHint("手机号");
			this.passwordInput.setHint("设置密码");
			this.confirmPasswordInput.setHint("再次确认密码");
		}
		else if (this.accountType == 7)
		{
			this.passwordInput.setVisibility(View.GONE);
			this.confirmPasswordInput.setVisibility(View.GONE);
			this.accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
			this.accountInput.setHint("手机号");
		}
		
		// These four fields are cleared on every call; the old-password field keeps its text.
		this.accountInput.setText("");
		this.captchaInput.setText("");
		this.passwordInput.setText("");
		this.confirmPasswordInput.setText("");
	}

	public final int getAccountType()
	{
		return this.accountType;
	}

	public final void setTimerClose()
	{
		this.countdownSeconds = 0;
	}

	/**
	 * Reached directly from the captcha button, and from NoLineClickSpan with the voice_captcha
	 * TextView as the view; other ids are ignored.
	 */
	public void onClick(View view)
	{
		if (view.getId() == ResUtils.getId("get_captcha"))
		{
			requestCaptcha(0);
			return;
		}
		if (view.getId() == ResUtils.getId("voice_captcha"))
		{
			requestCaptcha(1);
			return;
		}
	}

	/**
	 * isVoice 0 asks the listener for a text captcha and 1 for a voice captcha; any other value
	 * still starts the countdown but calls no listener method.
	 */
	private void requestCaptcha(int isVoice)
	{
		String phoneNumber = this.accountInput.getText().toString();
		if (TextUtils.isEmpty(phoneNumber))
		{
			// In mode 4 the prompt names the new phone; otherwise the toast is the field's current
			// hint plus a cannot-be-empty suffix, so its wording follows the hint setAccountType
			// last set.
			if (this.accountType == 4)
				GlobalUtils.showToast(getContext(), "请输入新手机号");
			else
				GlobalUtils.showToast(getContext(), new StringBuilder().append(this.accountInput.getHint().toString()).append("不能为空").toString());

			return;
		}

		// start the 60-second resend countdown
		this.countdownSeconds = 60;
		// The countdown starts before the listener check, so it runs even when no listener is
		// registered.
		this.mHandler.sendEmptyMessageDelayed(0, 0L);
		if (this.captchaClickListener != null)
		{
			if (isVoice == 0)
			{
				this.captchaClickListener.getCatpcha(phoneNumber);
				return;
			}
			if (isVoice == 1)
				this.captchaClickListener.getVoiceCaptcha(phoneNumber);
		}
	}

	/**
	 * All five fields go in under fixed keys whether or not they are visible in the current mode,
	 * so hidden fields contribute whatever text they hold.
	 */
	public final Bundle getParams()
	{
		Bundle localBundle = new Bundle();
		localBundle.putString("account", this.accountInput.getText().toString());
		localBundle.putString("captcha", this.captchaInput.getText().toString());
		localBundle.putString("password", this.passwordInput.getText().toString());
		localBundle.putString("password_again", this.confirmPasswordInput.getText().toString());
		localBundle.putString("password_old", this.oldPasswordInput.getText().toString());

		return localBundle;
	}

	/**
	 * Checks old, new and confirmation for emptiness in that order, showing only the first
	 * failure, then requires the two new entries to match exactly; no length check here. Example:
	 * old "a", new "abc", confirm "abd" passes the emptiness checks and fails the comparison.
	 */
	public final boolean validatePasswords()
	{
		String password = this.passwordInput.getText().toString();
		String confirmPassword = this.confirmPasswordInput.getText().toString();
		String oldPassword = this.oldPasswordInput.getText().toString();

		if (TextUtils.isEmpty(oldPassword))
		{
			GlobalUtils.showToast(this.mContext, "原密码不能为空");
			return false;
		}

		if (TextUtils.isEmpty(password))
		{
			GlobalUtils.showToast(this.mContext, "新密码不能为空");
			return false;
		}

		if (TextUtils.isEmpty(confirmPassword))
		{
			GlobalUtils.showToast(this.mContext, "确认新密码不能为空");
			return false;
		}

		if (confirmPassword.equals(password))
		{
			return true;
		}

		GlobalUtils.showToast(this.mContext, "输入密码不一致");
		return false;
	}

	public final boolean validatePhoneAndCaptcha()
	{
		if (!GlobalUtils.isNumeric(this.accountInput.getText().toString()))
		{
			GlobalUtils.showToast(this.mContext, "请输入正确的手机号");
			return false;
		}

		if (TextUtils.isEmpty(this.captchaInput.getText().toString()))
		{
			GlobalUtils.showToast(this.mContext, "验证码不能为空");
			return false;
		}

		return true;
	}

	/**
	 * Compares the account field, not oldAccountInput, with the signed-in user's phone; equality
	 * is tested before the numeric test, so any mismatch reports an incorrect old phone.
	 */
	public final boolean validateOldPhone()
	{
		String oldPhone = AccountManager.getCurrentUser().phone;
		String editOldPhone = accountInput.getText().toString();

		if (!oldPhone.equals(editOldPhone))
		{
			GlobalUtils.showToast(this.mContext, "原手机号不正确");
			return false;
		}

		if (!GlobalUtils.isNumeric(editOldPhone))
		{
			GlobalUtils.showToast(this.mContext, "请输入正确的原手机号");
			return false;
		}

		return true;
	}
	
	/**
	 * Same checks as validatePhoneAndCaptcha; only the first toast differs, asking for the new
	 * phone.
	 */
	public final boolean validateNewPhoneAndCaptcha()
	{
		if (!GlobalUtils.isNumeric(this.accountInput.getText().toString()))
		{
			GlobalUtils.showToast(this.mContext, "请输入新手机号");
			return false;
		}

		if (TextUtils.isEmpty(this.captchaInput.getText().toString()))
		{
			GlobalUtils.showToast(this.mContext, "验证码不能为空");
			return false;
		}

		return true;
	}
	

	/**
	 * Checks in order: account format (email in mode 2, numeric otherwise), captcha present,
	 * password length via GlobalUtils, then an exact match with the confirmation. The first
	 * failure shows its toast and returns false.
	 */
	public final boolean validateFullForm()
	{
		if (this.accountType == 2)
		{
			if (!GlobalUtils.isEmail(this.accountInput.getText().toString()))
			{
				GlobalUtils.showToast(this.mContext, "请输入正确的邮箱");
				return false;
			}
		}
		else {
			if (!GlobalUtils.isNumeric(this.accountInput.getText().toString()))
			{
				GlobalUtils.showToast(this.mContext, "请输入正确的手机号");
				return false;
			}
		}

		if (TextUtils.isEmpty(this.captchaInput.getText().toString()))
		{
			GlobalUtils.showToast(this.mContext, "验证码不能为空");
			return false;
		}

		if (!GlobalUtils.isValidPasswordLength(this.passwordInput.getText().toString()))
		{
			GlobalUtils.showToast(this.mContext, "请填写6~18位密码");
			return false;
		}

		if (!this.passwordInput.getText().toString().equals(this.confirmPasswordInput.getText().toString()))
		{
			GlobalUtils.showToast(this.mContext, "两次输入的密码不一致");
			return false;
		}

		return true;
	}

	/**
	 * The two password checks of validateFullForm alone, without the account and captcha checks.
	 */
	public final boolean validatePasswordPair()
	{
		if (!GlobalUtils.isValidPasswordLength(this.passwordInput.getText().toString()))
		{
			GlobalUtils.showToast(this.mContext, "请填写6~18位密码");
			return false;
		}

		if (!this.passwordInput.getText().toString().equals(this.confirmPasswordInput.getText().toString()))
		{
			GlobalUtils.showToast(this.mContext, "两次输入的密码不一致");
			return false;
		}

		return true;
	}

	public final void setOnCaptchaClickListener(WidgetSetPasswordLayout$OnCaptchaClickListener listener)
	{
		this.captchaClickListener = listener;
	}

	/**
	 * Span that colors its text without underlining it and gates clicks on the parent layout's
	 * countdown.
	 */
	public static class NoLineClickSpan extends ClickableSpan {

		private View.OnClickListener clickListener;
		private WidgetSetPasswordLayout parentLayout;

		public NoLineClickSpan(WidgetSetPasswordLayout passwordLayout, View.OnClickListener click) {
			super();
			parentLayout = passwordLayout;
			clickListener = click;
		}

		/**
		 * super is not called, so ClickableSpan's default link color and underline are never
		 * applied; only this fixed color is set.
		 */
		public void updateDrawState(TextPaint ds) {
		    ds.setColor(Color.parseColor("#1588fe"));
		}

		public void onClick(View view) {
			// Forwards the click only once the countdown is zero or below; otherwise the toast
			// embeds the seconds left, e.g. 42 gives a retry-in-42-seconds message.
			if(parentLayout.countdownSeconds<=0) {
				if(clickListener!=null) {
					clickListener.onClick(view);
				}	
			} else {
				GlobalUtils.showToast(parentLayout.mContext,"请在"+parentLayout.countdownSeconds+"秒后重试");
			}
	    }

	}
}
