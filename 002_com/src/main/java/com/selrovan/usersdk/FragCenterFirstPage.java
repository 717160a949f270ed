/*
 * Builds the first page of the account center. It inflates a layout, looks its widgets up by
 * resource name, and wires each entry row to a listener built on this fragment. Those listeners
 * expand one of five collapsible panels: password change, new phone, QQ, account cancellation and
 * original phone. The request and submit methods check the panel inputs, show a progress dialog
 * and pass the work to UserSdkManager with a callback object that also holds this fragment.
 * onCreateView must run before onViewCreated, because it stores the host activity as accountCenter
 * and copies the static current account that later steps read.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** “个人中心”第一页 */
public class FragCenterFirstPage extends Fragment {

	/**
	 * Logs an analytics event each time the page becomes visible to the user; becoming hidden logs
	 * nothing.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser)LYPlatformAnalytics.onEvent("显示个人中心", null);
	}

	/**
	 * The new-phone and original-phone captcha flows have separate counters so their buttons can
	 * count down independently; both start at 60.
	 */
	int newPhoneCountdown = 60;
	int originalPhoneCountdown = 60;
	boolean requesting = false;

	private TextView usernameText;
	private TextView openIdText;
	private TextView lastLoginText;
	
	/** 个人中心->密码管理 入口布局 */
	private RelativeLayout changePswShowArea;
	/**个人中心->修改密码 区域的布局*/
	private LinearLayout changePswArea;
	EditText oldPswInput;
	EditText newPswInput;
	private CheckBox showPswCheck;
	private Button changePswButton;

	/**个人中心->绑定手机 入口布局*/
	private RelativeLayout bindPhoneShowArea;
	/** 绑定手机显示信息*/
	private TextView bindPhoneMsgText;
	private TextView bindPhoneStateText;
	/** 绑定手机使用的文本输入框*/
	EditText newPhoneInput;
	EditText originalPhoneInput;
	/** 绑定手机使用的验证码输入框*/
	EditText newPhoneCaptchaInput;
	EditText originalPhoneCaptchaInput;
	
	/** 获取手机验证码按钮*/
	Button getNewPhoneCaptchaButton;
	Button getOriginalPhoneCaptchaButton;
	/**
	 * These voice-captcha listeners are created when the field is initialised, before any view
	 * exists. onViewCreated attaches them to the voice text views through
	 * GlobalUtil.setClickableVoiceCaptcha.
	 */
	OnClickListener newPhoneVoiceListener = new FirstPageShowFirstListener(this);
	OnClickListener originalPhoneVoiceListener = new FirstPageClickListener(this);
	TextView newPhoneVoiceCaptchaText;
	TextView originalPhoneVoiceCaptchaText;
	/** 绑定手机的按钮*/
	private Button bindPhoneButton;
	private Button originalPhoneBindButton;

	/** 原手机号布局 */
	private LinearLayout originalPhoneArea;

	/**个人中心->绑定手机 绑定区域布局*/
	private LinearLayout bindPhoneArea;
	
	/**个人中心->绑定QQ 入口布局*/
	private RelativeLayout bindQqShowArea;
	/** 绑定QQ显示信息*/
	private TextView bindQqMsgText;
	private TextView bindQqStateText;
	/** 绑定QQ 区域的布局*/
	private LinearLayout bindQqArea;
	/** 绑定QQ使用的文本输入框*/
	EditText qqInput;
	/** 绑定QQ按钮 */
	private Button bindQqButton;
	
	/**个人中心->注销账号 入口布局*/
	private RelativeLayout cancellationShowArea;
	/** 注销账号 的布局*/
	private LinearLayout cancellationArea;
	private Button cancellationButton;

	
	/** 切换账号 */
	private TextView switchAccountText;
	private TextView accountTipText;

	/**
	 * The format strings use the positional %1$s. The phone format is filled with either a masked
	 * number or unboundText, and the QQ format with either regTime or unboundText.
	 */
	private String phoneNumberFormat = "手机号：%1$s";
	private String qqNumberFormat = "QQ号：%1$s";
	private String unboundText = "未绑定";
	private String bindActionText = ">立即绑定";
	private String modifyBindText = ">修改绑定";
	private String lastLoginFormat = "您最近一次的登录时间：%1$s";

	/**
	 * Both drawable ids are resolved by name through Res when the fragment is constructed. Every
	 * TextEnableWatcher receives them to swap the button background between its enabled and
	 * disabled looks.
	 */
	private int enabledButtonBackground = Res.getResourceId("drawable", "yyh_button_slector_register_cell");
	private int disabledButtonBackground = Res.getResourceId("drawable", "yyh_button_register_unclickable_firstpage");

	/** 当前账号 */
	Account currentAccount;
	
	/** 账号中心的activity */
	YYHAccountCenter accountCenter;
	
	private LinearLayout changePswLayout;
	private LinearLayout phoneLayout;
	private LinearLayout emailLayout;
	private LinearLayout accountCenterLayout;
	private ImageView snsIcon;
	/**
	 * Holds the five mutually exclusive panels. It is filled in onViewCreated, and its index order
	 * is the contract used by toggleArea and hideArea.
	 */
	LinearLayout[] areas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** inflater可能为null */
		if(inflater==null) inflater = LayoutInflater.from(getActivity()); 
		try {
			// The cast throws if the host is not a YYHAccountCenter. That is rethrown as a
			// RuntimeException, so the fragment cannot run inside any other activity.
			accountCenter = (YYHAccountCenter) getActivity();  
		} catch (Exception e) {
			throw new RuntimeException("big one fragCenter**U2 fargment 不应该与其他Activity中实例化");
		}
		// This is a snapshot of the static field. requestCaptcha and bindAccountInfo read this
		// copy, while submitPasswordChange, submitQqBinding and submitNewPhone read
		// YYHAccountCenter.currentAccount directly.
		currentAccount = YYHAccountCenter.currentAccount;
		return inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_shouye"), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		usernameText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_username"));
		openIdText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_openid"));
		lastLoginText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_lastlogin_time"));
		snsIcon = (ImageView) view.findViewById(Res.getResourceId("id", "yyh_sns_image"));
		
		
		changePswLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_cgpsw_lay"));
		
		changePswShowArea = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_center_changepsw_show"));
		changePswArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_changepsw_area"));
		
		oldPswInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_password_old"));
		showPswCheck = (CheckBox) view.findViewById(Res.getResourceId("id", "yyh_psw_switch"));
		newPswInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_password_new"));
		// The saved visibility state is restored below, before PasswordVisibilityListener is
		// attached further down.
		changePswButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_center_btn_changepsw"));
		/** 读取保存的密码显示状态 */
		setPasswordVisible(SecureStore.getBoolean("yyh_show_psw", false));
		
		
		/** 邮箱面板定义*/
		emailLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_email_lay"));
		bindQqShowArea = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_area_show"));
		bindQqMsgText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_msg"));
		bindQqStateText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_state"));
		bindQqArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_area"));
		qqInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_center_intput_qq"));
		bindQqButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_center_bindqq"));

		/** 手机面板定义*/
		phoneLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_phone_lay"));
		bindPhoneShowArea = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_area_show"));
		bindPhoneMsgText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_msg"));
		bindPhoneStateText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_state"));
		
		originalPhoneArea= (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_original_phone"));
		originalPhoneInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_input_phonenum_ori"));
		getOriginalPhoneCaptchaButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_get_capture_phoneway_ori"));
		originalPhoneCaptchaInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_capture_num_phoneway_ori"));
		originalPhoneBindButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_ori"));
		bindPhoneArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_area"));
		getNewPhoneCaptchaButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_get_capture_phoneway"));
		newPhoneVoiceCaptchaText= (TextView) view.findViewById(Res.getResourceId("id", "yyh_voice_capture_num_phoneway"));
		originalPhoneVoiceCaptchaText= (TextView) view.findViewById(Res.getResourceId("id", "yyh_voice_capture_num_phoneway_ori"));
		newPhoneInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_input_phonenum"));
		newPhoneCaptchaInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_capture_num_phoneway"));
		bindPhoneButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone"));
		
		
		
		/** 底部面板*/
		accountCenterLayout = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_cgac_lay"));
		cancellationShowArea = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_center_cancellation_show"));
		cancellationArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_cancellation_area"));
		cancellationButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_center_btn_cancellation"));
	

		view.findViewById(Res.getResourceId("id", "ll_switch_account"));
		switchAccountText = (TextView) view.findViewById(Res.getResourceId("id", "tv_btn_switch_account"));
		
		accountTipText = (TextView) view.findViewById(Res.getResourceId("id", "tv_account_tip"));
		
		
		/** 互斥显示的展开区域 */
		areas = new LinearLayout[5];
		// Index 0 is password, 1 is new phone, 2 is QQ, 3 is cancellation and 4 is original phone.
		// toggleArea clears inputs by these same numbers.
		areas[0] = changePswArea;
		areas[1] = bindPhoneArea;
		areas[2] = bindQqArea;
		areas[3] = cancellationArea;
		areas[4] = originalPhoneArea;
		
		// The handler is created here rather than at its declaration, so it exists only once the
		// view is built.
		handler = new FirstPageTimerHandler(this);
		
		changePswShowArea.setOnClickListener(new ShowChangePasswordClickListener(this));
		changePswButton.setOnClickListener(new ConfirmChangePasswordClickListener(this));
		/** input listener */
		oldPswInput.addTextChangedListener(new TextEnableWatcher(changePswButton, oldPswInput, newPswInput, 1, enabledButtonBackground, disabledButtonBackground));
		// Each password field gets its own watcher, and each watcher also names the other field.
		// That way the button is re-evaluated whichever field changes. The single-field watchers
		// below pass null and 0 instead.
		newPswInput.addTextChangedListener(new TextEnableWatcher(changePswButton, newPswInput, oldPswInput, 1, enabledButtonBackground, disabledButtonBackground));
		showPswCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		// A TextWatcher fires only when text changes, so each action button is disabled up front
		// to match its empty field.
		changePswButton.setEnabled(false);


		/** 绑定qq初始化*/
		bindQqShowArea.setOnClickListener(new ShowPageTwoClickListener(this));
		qqInput.addTextChangedListener(new TextEnableWatcher(bindQqButton, qqInput, null, 0, enabledButtonBackground, disabledButtonBackground));
		bindQqButton.setOnClickListener(new RefreshClickListener(this));
		bindQqButton.setEnabled(false);

		/** 绑定手机初始化*/
		bindPhoneShowArea.setOnClickListener(new BindPhoneClickListener(this));
		newPhoneCaptchaInput.addTextChangedListener(new TextEnableWatcher(bindPhoneButton, newPhoneCaptchaInput, null, 0, enabledButtonBackground, disabledButtonBackground));
		originalPhoneCaptchaInput.addTextChangedListener(new TextEnableWatcher(originalPhoneBindButton, originalPhoneCaptchaInput, null, 0, enabledButtonBackground, disabledButtonBackground));
		getOriginalPhoneCaptchaButton.setOnClickListener(new FirstPageShowSecondListener(this));
		// The original-phone panel gets its own voice-captcha link and listener, separate from the
		// new-phone one set up further down.
		GlobalUtil.setClickableVoiceCaptcha(accountCenter, originalPhoneVoiceCaptchaText, originalPhoneVoiceListener);
		originalPhoneBindButton.setOnClickListener(new FirstPageBindPhoneListener(this));
		originalPhoneBindButton.setEnabled(false);
		getNewPhoneCaptchaButton.setOnClickListener(new FirstPageHideFirstListener(this));
		GlobalUtil.setClickableVoiceCaptcha(accountCenter, newPhoneVoiceCaptchaText, newPhoneVoiceListener);
		bindPhoneButton.setOnClickListener(new FirstPageNewBindListener(this));
		bindPhoneButton.setEnabled(false);

		/** 注销账号初始化*/
		cancellationShowArea.setOnClickListener(new FirstPageCancelPanelListener(this));
		cancellationButton.setOnClickListener(new LogoutClickListener(this));
		
		/** 切换账号有关初始化 */
		switchAccountText.setOnClickListener(new AccountSwitchClickListener(this));

		/** 显示页面内容*/
		if(handler != null) handler.postDelayed(new RefreshUserViewRunnable(this), 500);
		
		// Collapses every panel straight away, before the delayed runnable posted above runs.
		hideAllAreas();
	}

	/** 刷新界面view的内容 */
	final void bindAccountInfo(Account account) {
		// The nickname is shown when set. When it is null or empty, TextUtils.isEmpty sends the
		// display back to openName.
		String username = TextUtils.isEmpty(account.nickName)?account.openName:account.nickName;
		usernameText.setText(username);
		openIdText.setText("(" + String.valueOf(account.userId) + ")");
		// The kk pattern gives hours 1–24, so midnight prints as 24 rather than 00.
		lastLoginText.setText(String.format(lastLoginFormat, DateFormat.format("yyyy-MM-dd kk:mm:ss", account.lastLoginTime)));
		
		accountTipText.setText(username);
		
		/** set bindPhone and qq info*/
		bindBindingInfo(account);
		
		// Type-specific layout is applied only when this account's ticket matches the saved
		// ticket. Inside that branch, the account type is read from the currentAccount field, not
		// from the account argument.
		if (TextUtils.equals(account.ticket,AccountStore.getSavedTicket())) {
			if (account == null) {
				getActivity().finish();
			}
			// The three social account types differ only in their icon. Each hides the password
			// panel and swaps the outer frame background.
			if ("WEIBO_SINA_ACCOUNT".equals(currentAccount.accountType)) {
				snsIcon.setImageResource(Res.getResourceId("drawable", "yyh_weibo_icon_small"));
				changePswLayout.setVisibility(View.GONE);
				phoneLayout.setVisibility(View.VISIBLE);
				emailLayout.setVisibility(View.GONE);
				accountCenterLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
			} else if ("QQ_OPEN_ACCOUNT".equals(currentAccount.accountType)) {
				snsIcon.setImageResource(Res.getResourceId("drawable", "yyh_qq_icon_small"));
				changePswLayout.setVisibility(View.GONE);
				phoneLayout.setVisibility(View.VISIBLE);
				emailLayout.setVisibility(View.GONE);
				accountCenterLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
			} else if ("WECHAT_ACCOUNT".equals(currentAccount.accountType)) {
				snsIcon.setImageResource(Res.getResourceId("drawable", "yyh_wechat_icon_small"));
				changePswLayout.setVisibility(View.GONE);
				phoneLayout.setVisibility(View.VISIBLE);
				emailLayout.setVisibility(View.GONE);
				accountCenterLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
			} else {
				// Any other account type keeps the password panel and leaves the frame background
				// and social icon as they were.
				changePswLayout.setVisibility(View.VISIBLE);
				phoneLayout.setVisibility(View.VISIBLE);
				emailLayout.setVisibility(View.GONE);
			}
		} else {
			// Passing resource id 0 clears the social icon when the tickets differ.
			snsIcon.setImageResource(0);
			changePswLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.VISIBLE);
			emailLayout.setVisibility(View.GONE);
		}
		
		/** 隐藏所有展开区域 */
		hideAllAreas();
	}
	
	/**
	 * Fills the phone and QQ summary rows from the account. Each row shows a bound or unbound
	 * message, plus an action label: modifyBindText when a value is bound, bindActionText when it
	 * is not.
	 */
	final void bindBindingInfo(Account account){
		String tempString;
		//目前thirdPartyId是与手机号绑定的，regtime与qq号绑定
		/** 用于显示手机绑定*/
		String bindPhoneNumberString = null;
		String bindPhoneStateString = null;
		/** 用于显示QQ绑定*/
		String bindQqString = null;
		String bindQqStateString = null;
		
		// An empty thirdPartyId, a null one and the literal text "null" all count as unbound.
		if (account.thirdPartyId != null && !account.thirdPartyId.equals("") && !account.thirdPartyId.equals("null")) {
			// Keeps the first two and last two characters around seven asterisks. For example,
			// "13812345678" becomes "13*******78", which the format then wraps as
			// "手机号：13*******78".
			bindPhoneNumberString = account.thirdPartyId.substring(0,2) + "*******" + account.thirdPartyId.substring(account.thirdPartyId.length() - 2, account.thirdPartyId.length());
			bindPhoneNumberString = String.format(phoneNumberFormat, bindPhoneNumberString);
			bindPhoneStateString = modifyBindText;
		} else {
			bindPhoneNumberString = String.format(phoneNumberFormat, unboundText);
			bindPhoneStateString = bindActionText;
		}
		
		/** set the msg and state to change*/
		bindPhoneMsgText.setText("（"+bindPhoneNumberString+"）");
		bindPhoneStateText.setText(bindPhoneStateString);
		
		
		/** 显示QQ相关的绑定 */
		if(TextUtils.isEmpty(account.regTime)){
			tempString = String.format(qqNumberFormat, unboundText);
			bindQqString = bindActionText;
		} else {
			// Unlike the phone number, the QQ value is shown verbatim without masking.
			tempString = String.format(qqNumberFormat, account.regTime);
			bindQqString = modifyBindText;
		}
		
		/** set the msg and state to change*/
		bindQqMsgText.setText("（"+tempString+"）");
		bindQqStateString = bindQqString;
		bindQqStateText.setText(bindQqStateString);
	}

	/** 隐藏所有的展示或有互斥的区域*/
	private void hideAllAreas() {
		// Depends on areas having been filled in onViewCreated; all five panels are set to GONE,
		// whatever their current state.
		for (int i = 0; i < areas.length; i++) {
			areas[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Switches both fields between visible and masked text and keeps the checkbox in step.
	 * onViewCreated calls this before attaching the checkbox listener, so restoring the saved
	 * state does not trigger that listener.
	 */
	private void setPasswordVisible(boolean visible) {
		if (visible) {
			oldPswInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			newPswInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			showPswCheck.setChecked(visible);
		} else {
			oldPswInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPswInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			showPswCheck.setChecked(visible);
		}
	}

	/** 获取验证码；type为0时验证新手机号，为1时验证原手机号 */
	private void requestCaptcha(int type, EditText phoneInput, boolean voice) {
		// The phone must be non-empty and numeric before any request is made. Anything else falls
		// through to the bottom of the method, which clears the field, plays the animation and
		// shows a toast.
		String phone = phoneInput.getText().toString();
		if (!TextUtils.isEmpty(phone) && GlobalUtil.isNumeric(phone)) {
			GlobalUtil.showDialog("获取中...", getActivity());
			// Type 0 sends a captcha for the new number with purpose code 2. The analytics map
			// records whether voice or SMS was chosen.
			if (type == 0) {
				UserSdkManager.getInstance(accountCenter, null).sendCaptcha(phone, new NewPhoneCaptchaCallback(this, voice), 2, voice);
				Map map = new HashMap();
				if (voice) {
					map.put("获取验证码放方式", "语音验证码");
				} else {
					map.put("获取验证码放方式", "短信验证码");
				}
				LYPlatformAnalytics.onEvent("绑定手机验证新手机号", map);
				return;
			}
			if (type == 1) {
				// Type 1 sends, with code 5, only if the typed number equals the bound
				// thirdPartyId. For example, with "13812345678" bound, typing "13800000000" takes
				// the toast path instead.
				if (currentAccount != null && currentAccount.thirdPartyId != null && currentAccount.thirdPartyId.equals(phone)) {
					UserSdkManager.getInstance(accountCenter, null).sendCaptcha(phone, new OriginalPhoneCaptchaCallback(this, voice), 5, voice);
					Map map = new HashMap();
					if (voice) {
						map.put("获取验证码放方式", "语音验证码");
					} else {
						map.put("获取验证码放方式", "短信验证码");
					}
					LYPlatformAnalytics.onEvent("绑定手机验证原手机号", map);
					return;
				}
				// The progress dialog was already shown, so it is dismissed here because no
				// request is sent.
				GlobalUtil.dismissDialog();
				Toast.makeText(accountCenter, "手机号码不正确,请输入原来的手机号", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		if (phone != null) {
			phoneInput.setText("");
		}
		phoneInput.startAnimation(AnimationUtils.loadAnimation(getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
		GlobalUtil.showToast(accountCenter, "手机号错误");
	}

	/** 切换指定区域的显示，并清空其中的输入 */
	private void toggleArea(int index) {
		// For YYH_ACCOUNT users the panels act as an accordion: the chosen panel toggles and any
		// other open panel closes. For example, with panel 0 open, index 1 closes 0 and opens 1.
		// Other account types toggle only the chosen panel. The account type is read from
		// AccountManager.getCurrentUser(), not from currentAccount.
		if ("YYH_ACCOUNT".equals(AccountManager.getCurrentUser().accountType)) {
			for (int i = 0; i < 5; i++) {
				if (i == index) {
					areas[i].setVisibility(areas[i].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
				} else if (areas[i].getVisibility() == View.VISIBLE) {
					areas[i].setVisibility(View.GONE);
				}
			}
		} else {
			areas[index].setVisibility(areas[index].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
		}
		// The panel's inputs are cleared whether it just opened or closed. Index 3 has no inputs,
		// so it clears nothing.
		switch (index) {
			case 0:
				oldPswInput.setText("");
				newPswInput.setText("");
				return;
			case 1:
				newPhoneInput.setText("");
				newPhoneCaptchaInput.setText("");
				return;
			case 2:
				qqInput.setText("");
				break;
			case 4:
				originalPhoneInput.setText("");
				originalPhoneCaptchaInput.setText("");
				return;
			default:
				break;
		}
	}

	/** 提交修改密码 */
	private void submitPasswordChange() {
		String oldPsw = oldPswInput.getText().toString();
		String newPsw = newPswInput.getText().toString();
		// The old password is checked first. The new password is checked only once the old one
		// passes, so at most one field animates per tap.
		if (oldPsw != null && !oldPsw.equals("") && GlobalUtil.isValidPassword(oldPsw)) {
			if (newPsw != null && !newPsw.equals("") && GlobalUtil.isValidPassword(newPsw)) {
				GlobalUtil.showDialog("修改中...", getActivity());
				// Both passwords are encoded by SecureStore before sending, and the account name
				// comes from the static current account. ChangePasswordCallback receives the new
				// password as typed.
				UserSdkManager.getInstance(getActivity(), null).changePassword(SecureStore.encodePassword(oldPsw), SecureStore.encodePassword(newPsw), YYHAccountCenter.currentAccount.openName, new ChangePasswordCallback(this, newPsw));
				return;
			}
			newPswInput.startAnimation(AnimationUtils.loadAnimation(getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			// An empty field gets only the animation. The invalid-password tip appears only when
			// there is text that fails GlobalUtil.isValidPassword.
			if (newPsw != null && !newPsw.equals("")) {
				GlobalUtil.showPasswordInvalidTip(getActivity());
			}
			return;
		}
		oldPswInput.startAnimation(AnimationUtils.loadAnimation(getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
		if (oldPsw != null && !oldPsw.equals("")) {
			GlobalUtil.showPasswordInvalidTip(getActivity());
		}
	}

	/** 提交绑定QQ */
	private void submitQqBinding() {
		// Only emptiness is checked here. Any non-empty text goes to bindQq together with the
		// static account's ticket.
		String qq = qqInput.getText().toString();
		if (TextUtils.isEmpty(qq)) {
			if (qqInput != null) {
				qqInput.setText("");
			}
			qqInput.startAnimation(AnimationUtils.loadAnimation(getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
		GlobalUtil.showDialog("绑定QQ中...", getActivity());
		UserSdkManager.getInstance(getActivity(), null).bindQq(YYHAccountCenter.currentAccount.ticket, qq, new BindQqCallback(this));
	}

	/** 验证原手机号的验证码 */
	private void submitOriginalPhone() {
		// The captcha is checked before the phone, both after trimming, so whitespace-only input
		// counts as empty and is cleared.
		String captcha = originalPhoneCaptchaInput.getText().toString();
		if (captcha != null && !captcha.trim().equals("")) {
			String phone = originalPhoneInput.getText().toString();
			if (phone != null && !phone.trim().equals("")) {
				// Uses purpose code 5, the same code requestCaptcha uses for the original phone.
				// No progress dialog is shown before this call.
				UserSdkManager.getInstance(accountCenter, null).verifyPhoneCaptcha(new VerifyOriginalPhoneCallback(this), phone, captcha, 5);
				return;
			}
			if (phone != null) {
				originalPhoneInput.setText("");
			}
			originalPhoneInput.startAnimation(AnimationUtils.loadAnimation(getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
		if (captcha != null) {
			originalPhoneCaptchaInput.setText("");
		}
		originalPhoneCaptchaInput.startAnimation(AnimationUtils.loadAnimation(getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
	}

	/** 提交绑定新手机号 */
	private void submitNewPhone() {
		// The phone field is checked first, then the captcha. Only the ticket and the captcha text
		// are passed to bindPhone.
		String phone = newPhoneInput.getText().toString();
		if (phone != null && !phone.trim().equals("")) {
			String captcha = newPhoneCaptchaInput.getText().toString();
			if (captcha != null && !captcha.trim().equals("")) {
				GlobalUtil.showDialog("绑定手机中...", getActivity());
				UserSdkManager.getInstance(getActivity(), null).bindPhone(YYHAccountCenter.currentAccount.ticket, captcha, new BindPhoneCallback(this));
				return;
			}
			if (captcha != null) {
				newPhoneCaptchaInput.setText("");
			}
			newPhoneCaptchaInput.startAnimation(AnimationUtils.loadAnimation(getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
			return;
		}
		if (phone != null) {
			newPhoneInput.setText("");
		}
		newPhoneInput.startAnimation(AnimationUtils.loadAnimation(getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
	}

	/** 显示子账号选择对话框 */
	private void showSubAccounts(List accounts) {
		// A null or empty list shows an error toast instead of the dialog.
		if (accounts != null && accounts.size() > 0) {
			SubAccountDialog dialog = new SubAccountDialog(getActivity(), accounts, new SubAccountSelectListener(this));
			dialog.show();
			return;
		}
		GlobalUtil.showToast(getActivity(), "访问出错");
	}

	private void hideArea(int index) {
		areas[index].setVisibility(View.GONE);
	}

	/**
	 * Package-visible and assigned in onViewCreated, so it stays null until the view has been
	 * created.
	 */
	Handler handler;
}
