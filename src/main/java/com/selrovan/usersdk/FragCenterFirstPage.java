/*
 * Drives the account center's first page: onViewCreated looks up each widget by resource name
 * through Res, adapts the layout to the current account's type, wires click, checkbox and
 * text-change listeners, and schedules a delayed refresh. Five collapsible sections held in
 * sectionAreas are opened and closed by index through toggleSection and hideSection.
 * updateViewByAccount redraws the name, id, last login time and binding lines from an Account. The
 * request helpers (requestCaptcha, changePassword, bindPhone, bindQq) take the page as an
 * argument, read and check its input fields, and hand the request to AccountController with a
 * callback built on the page. onViewCreated must run before any of these, because the view fields
 * are assigned there.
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
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class FragCenterFirstPage extends Fragment {

    boolean initFlag = false;
    
    /**
     * Each format string fills its %1$s placeholder through String.format in updateBindInfo or
     * updateViewByAccount; unboundText and the two action texts are the alternatives chosen by
     * whether a phone or QQ value is present.
     */
    private String phoneNumberFormat = "手机号：%1$s";
    private String qqNumberFormat = "QQ号：%1$s";
    private String unboundText = "未绑定";
    private String bindActionText = ">立即绑定";
    private String modifyBindText = ">修改绑定";
    private String lastLoginFormat = "您最近一次的登录时间：%1$s";
    
    private RelativeLayout changePswShowLayout;           //修改密码的标题布局
    private RelativeLayout bindPhoneShowLayout;           //绑定手机的标题布局
    private RelativeLayout bindQqShowLayout;              //绑定qq的标题布局
    private RelativeLayout cancellationShowLayout;        //注销的标题布局
    
    private LinearLayout changePswArea;
    private LinearLayout bindPhoneArea;
    private LinearLayout bindQqArea;
    private LinearLayout cancellationArea;
    private LinearLayout originalPhoneArea;
    /**
     * Filled once in onViewCreated; toggleSection, hideSection and hideSectionAreas read it, so
     * none of them may run before the view exists.
     */
    LinearLayout[] sectionAreas;
    
    private TextView usernameView;
    private TextView openIdView;
    private TextView lastLoginView;
    private TextView bindPhoneMsgView;
    private TextView bindPhoneStateView;
    private TextView bindQqMsgView;
    private TextView bindQqStateView;
    
    EditText oldPasswordInput; //原密码
    EditText newPasswordInput; //新密码
    EditText phoneInput; //手机号
    EditText captchaInput; //验证码
    EditText qqInput;
    EditText originalPhoneInput;//原手机号码
    private CheckBox passwordSwitch;
    private Button changePswButton; //确认
    private Button bindPhoneButton;
    private Button bindQqButton;
    private Button getCaptchaButton;
    private Button cancellationButton;
    private Button bindPhoneOriginalButton; //验证原手机号码是否正确
    private TextView switchAccountText;
    private TextView accountTipText;
    
    private ImageView snsImage;
    private LinearLayout cgpswLayout;
    private LinearLayout phoneLayout;
    private LinearLayout emailLayout;
    private LinearLayout cgacLayout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // A null inflater falls back to one built from the host activity.
        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }

        // Resource ids are looked up by type and name at run time through Res; attachToRoot is
        // false, so the inflated view is returned unattached.
        View view = inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_shouye"), container, false);

        return view;
    }
    
  
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        
        usernameView = (TextView)view.findViewById(Res.getResourceId("id", "yyh_center_username")); //用户名
        openIdView = (TextView)view.findViewById(Res.getResourceId("id", "yyh_center_openid")); //OpenId
        lastLoginView = (TextView)view.findViewById(Res.getResourceId("id", "yyh_center_lastlogin_time")); //最近一次登录的时间
        bindPhoneMsgView = (TextView)view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_msg")); //绑定手机的信息
        bindPhoneStateView = (TextView)view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_state")); //手机是否已经绑定
        bindQqMsgView = (TextView)view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_msg")); //绑定QQ的信息
        bindQqStateView = (TextView)view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_state"));
        changePswShowLayout = (RelativeLayout)view.findViewById(Res.getResourceId("id", "yyh_center_changepsw_show"));//修改密码标题的点击效果
        bindPhoneShowLayout = (RelativeLayout)view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_area_show"));//绑定手机的效果
        bindQqShowLayout = (RelativeLayout)view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_area_show"));//绑定qq的点击效果
        cancellationShowLayout = (RelativeLayout)view.findViewById(Res.getResourceId("id", "yyh_center_cancellation_show"));//注销的点击效果
        
        changePswArea = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_center_changepsw_area")); //修改密码布局
        bindPhoneArea = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_area")); //绑定手机布局
        bindQqArea = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_area")); //绑定QQ布局
        cancellationArea = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_center_cancellation_area")); //确定注销布局
        originalPhoneArea = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_center_original_phone")); //输入原手机号码布局
        // The order here fixes the index callers pass to toggleSection and hideSection: 0 change
        // password, 1 bind phone, 2 bind QQ, 3 cancellation, 4 original phone.
        sectionAreas = new LinearLayout[5];
        sectionAreas[0] = changePswArea;
        sectionAreas[1] = bindPhoneArea;
        sectionAreas[2] = bindQqArea;
        sectionAreas[3] = cancellationArea;
        sectionAreas[4] = originalPhoneArea;

        oldPasswordInput = (EditText)view.findViewById(Res.getResourceId("id", "yyh_password_old"));
        newPasswordInput = (EditText)view.findViewById(Res.getResourceId("id", "yyh_password_new"));
        phoneInput = (EditText)view.findViewById(Res.getResourceId("id", "yyh_input_phonenum"));
        captchaInput = (EditText)view.findViewById(Res.getResourceId("id", "yyh_capture_num_phoneway"));
        qqInput = (EditText)view.findViewById(Res.getResourceId("id", "yyh_center_intput_qq"));
        originalPhoneInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_input_phonenum_original"));
        passwordSwitch = (CheckBox)view.findViewById(Res.getResourceId("id", "yyh_psw_switch"));
        // This runs before the checkbox listener is attached further down, so setChecked inside it
        // does not fire PasswordVisibilityListener on first display.
        setPasswordVisible(PreferenceStore.getBoolean("yyh_show_psw", false));
       
        changePswButton = (Button)view.findViewById(Res.getResourceId("id", "yyh_center_btn_changepsw"));
        bindPhoneButton = (Button)view.findViewById(Res.getResourceId("id", "yyh_center_bindphone"));
        bindQqButton = (Button)view.findViewById(Res.getResourceId("id", "yyh_center_bindqq"));
        getCaptchaButton = (Button)view.findViewById(Res.getResourceId("id", "yyh_get_capture_phoneway"));
        cancellationButton = (Button)view.findViewById(Res.getResourceId("id", "yyh_center_btn_cancellation"));
        bindPhoneOriginalButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_original"));
        switchAccountText = (TextView)view.findViewById(Res.getResourceId("id", "tv_btn_switch_account"));
        accountTipText = (TextView)view.findViewById(Res.getResourceId("id", "tv_account_tip")); //账号提示
        
        
        // With no current user the host activity is closed and setup stops here, so no listeners
        // are attached and the widgets looked up below stay unassigned.
        Account account = AccountManager.getCurrentUser();
        if (account == null) {
            getActivity().finish();
            return;
        }
        
        snsImage = (ImageView) view.findViewById(Res.getResourceId("id", "yyh_sns_image"));
        cgpswLayout = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_center_cgpsw_lay"));
        phoneLayout = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_center_phone_lay"));
        emailLayout = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_center_email_lay"));
        cgacLayout = (LinearLayout)view.findViewById(Res.getResourceId("id", "yyh_center_cgac_lay"));
        
  
        // The three SNS account types show their network's small icon, hide the change-password,
        // phone and email rows and swap cgacLayout's background; any other type keeps the layout
        // as inflated, and checkAccount makes the same choice again later.
        if (account.accountType.equals("WEIBO_SINA_ACCOUNT")) {
            snsImage.setImageResource(Res.getResourceId("drawable", "yyh_weibo_icon_small"));
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            cgacLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
        } else if (account.accountType.equals("QQ_OPEN_ACCOUNT")) {
            snsImage.setImageResource(Res.getResourceId("drawable", "yyh_qq_icon_small"));
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            cgacLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
        } else if (account.accountType.equals("SNS_RENREN_ACCOUNT")) {
          
            snsImage.setImageResource(Res.getResourceId("drawable", "yyh_renren_icon_small"));
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            cgacLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
        }
        
        
        cancellationShowLayout.setOnClickListener(new PageSwitchClickListener(this));
        changePswShowLayout.setOnClickListener(new ViewModeClickListener(this));
        bindPhoneShowLayout.setOnClickListener(new PhoneBindClickListener(this));
        bindQqShowLayout.setOnClickListener(new SecondModeClickListener(this));
        passwordSwitch.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        //获取验证码的功能
        getCaptchaButton.setOnClickListener(new ToggleClickListener(this));
        //修改密码中确认按钮的功能
        changePswButton.setOnClickListener(new ResetClickListener(this));
        
        bindPhoneButton.setOnClickListener(new SubmitClickListener(this));
        bindQqButton.setOnClickListener(new CancelClickListener(this));
        cancellationButton.setOnClickListener(new LogoutClickListener(this));
        bindPhoneOriginalButton.setOnClickListener(new PhoneVerifyClickListener(this));
        switchAccountText.setOnClickListener(new LoadAccountsClickListener(this));

        //输入原密码和新密码
        int norbg = Res.getResourceId("drawable", "yyh_button_slector_register_cell");
        // norbg and unVisibbg are drawable ids shared by the password, QQ, original-phone and
        // captcha watchers; the captcha-request button gets its own pair below.
        int unVisibbg = Res.getResourceId("drawable", "yyh_button_register_unclickable_firstpage");
        // Each InputValidationWatcher receives the button it governs, the field it watches, an
        // optional second field, a mode number and the two drawable ids. The two password fields
        // name each other as the second field and both govern the same confirm button, which
        // starts disabled.
        oldPasswordInput.addTextChangedListener(new InputValidationWatcher(changePswButton, oldPasswordInput, newPasswordInput, 1, norbg, unVisibbg));
        newPasswordInput.addTextChangedListener(new InputValidationWatcher(changePswButton, newPasswordInput, oldPasswordInput, 1, norbg, unVisibbg));
        changePswButton.setEnabled(false);
        
        //绑定QQ
        qqInput.addTextChangedListener(new InputValidationWatcher(bindQqButton, qqInput, null, 0, norbg, unVisibbg));
        bindQqButton.setEnabled(false);
        
        
        //验证原手机号码
        originalPhoneInput.addTextChangedListener(new InputValidationWatcher(bindPhoneOriginalButton, originalPhoneInput, null, 2, norbg, unVisibbg));
        bindPhoneOriginalButton.setEnabled(false);
        
        
        //验证原手机号之后，输入新的手机号码
        int phoneBg = Res.getResourceId("drawable", "yyh_button_slector_register_cell_captcha_firstpage");
        int unVisPhone = Res.getResourceId("drawable", "yyh_button_register_unclickable_captcha_firstpage");
        //绑定手机
        phoneInput.addTextChangedListener(new InputValidationWatcher(getCaptchaButton, phoneInput, null, 2, phoneBg, unVisPhone));
        getCaptchaButton.setEnabled(false);
        
        
        //输入验证码
        captchaInput.addTextChangedListener(new InputValidationWatcher(bindPhoneButton, captchaInput, null, 0, norbg, unVisibbg));
        bindPhoneButton.setEnabled(false);
        
        
        // The refresh is posted half a second later to a Handler created here, on the thread
        // running onViewCreated, so it runs after this method has returned.
        new Handler().postDelayed(new CurrentUserRefreshRunnable(this), 500);
        
        // Every section starts collapsed except the cancellation area at index 3;
        // updateViewByAccount collapses all five again whenever it runs.
        hideSectionAreas();
        sectionAreas[3].setVisibility(View.VISIBLE);

    }
 
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ycl_yundao", "fragCenterFirstPate-onDestroy");
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("ycl_yundao", "fragCenterFirstPate-onDestroy");
    }
    
    public void onViewStateRestored(Bundle savedInstanceState) {
        
        Log.d("status","onViewStateRestored in");
    }
    
    /**
     * 根据账号更新界面
     */
    final void updateViewByAccount(Account account) {
        
        // Falls back to openName when nickName is null or empty; the chosen name fills both the
        // header and the account tip.
        String nickName = TextUtils.isEmpty(account.nickName)? account.openName : account.nickName;
        
        usernameView.setText(nickName);
        
        // userId is wrapped in ASCII parentheses, e.g. 12345 becomes "(12345)".
        String openId = "(" + String.valueOf(account.userId) + ")";
        openIdView.setText(openId);
        
        // loginTime goes through android's DateFormat.format with a fixed pattern and the result
        // is inserted into lastLoginFormat.
        String loginTimeTip = String.format(lastLoginFormat, android.text.format.DateFormat.format("yyyy-MM-dd kk:mm:ss", account.loginTime));
        lastLoginView.setText(loginTimeTip);
        
        accountTipText.setText(nickName);
        
        updateBindInfo(account);
        
        // Only an account whose ticket equals the stored one gets checkAccount's per-type layout;
        // any other account has its network icon cleared with resource 0, the change-password row
        // hidden and the phone and email rows shown.
        if (TextUtils.equals(account.ticket, AccountStore.getTicket())) {
            checkAccount(account);
        } else {
            snsImage.setImageResource(0);
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.VISIBLE);
        }
        
        // Collapses every section after the redraw, including the cancellation area opened at the
        // end of onViewCreated.
        hideSectionAreas();
        
    }
    
    /**
     * 更新绑定信息
     */
    final void updateBindInfo(Account account) {

        String phonenumber = null;
        String bindTip = null;
        // A phone counts as bound only when it is non-null, non-empty and not the literal text
        // "null".
        if (account.phone != null && !account.phone.equals("") && !account.phone.equals("null")) {
            // Keeps the first two and last two characters and puts a fixed seven stars between
            // them, e.g. 13812345678 becomes 13*******78; both substrings need the phone to have
            // at least two characters.
            StringBuilder sb = new StringBuilder(account.phone.substring(0, 2));
            sb.append("*******");
            sb.append(account.phone.substring(account.phone.length()-2, account.phone.length()));
            phonenumber = sb.toString();
            phonenumber = String.format(phoneNumberFormat, phonenumber);
            bindTip = modifyBindText;
        } else {
            phonenumber = String.format(phoneNumberFormat, unboundText);
            bindTip = bindActionText;
        }
        
        // The result is wrapped in full-width parentheses, unlike the ASCII ones around the user
        // id.
        String showPhoneMsg = "（" + phonenumber + "）";
        bindPhoneMsgView.setText(showPhoneMsg);
        
        bindPhoneStateView.setText(bindTip);
        
        
        
        
        String msg = null;
        String state = null;
        // QQ counts as bound when non-null and non-empty; unlike the phone it is shown unmasked,
        // and the text "null" is not treated as unbound.
        if (TextUtils.isEmpty(account.qq)) {
            msg = String.format(qqNumberFormat, unboundText);
            state = bindActionText;
        } else {
            msg = String.format(qqNumberFormat, account.qq);
            state = modifyBindText;
        }
        
        showPhoneMsg = "（" + msg + "）";
        bindQqMsgView.setText(showPhoneMsg);
        
        bindQqStateView.setText(state);
        

    }

    /**
     * Makes the same type choice as onViewCreated, with one extra branch: any type other than the
     * three SNS types shows the change-password, phone and email rows again.
     */
    private void checkAccount(Account account) {
        
        if (account == null) {
            getActivity().finish();
        }
        
        if (account.accountType.equals("WEIBO_SINA_ACCOUNT")) {
            snsImage.setImageResource(Res.getResourceId("drawable", "yyh_weibo_icon_small"));
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            cgacLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
        } else if (account.accountType.equals("QQ_OPEN_ACCOUNT")) {
            snsImage.setImageResource(Res.getResourceId("drawable", "yyh_qq_icon_small"));
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            cgacLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
        } else if (account.accountType.equals("SNS_RENREN_ACCOUNT")) {
            snsImage.setImageResource(Res.getResourceId("drawable", "yyh_renren_icon_small"));
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            cgacLayout.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
        } else {
            cgpswLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.VISIBLE);
        }
    }
    
    
    
    /**
     * Sets every entry of sectionAreas to GONE.
     */
    private void hideSectionAreas() {

        for (int index = 0; index < sectionAreas.length; index++) {
            sectionAreas[index].setVisibility(View.GONE);
        }

    }
    
    /**
     * Adding the visible-password variation shows both password fields' text; without it the
     * fields mask their input. The checkbox is set to match, and a CompoundButton fires its change
     * listener only when the checked state actually changes.
     */
    final void setPasswordVisible(boolean visible) {

        if (visible) {
            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordSwitch.setChecked(visible);
        } else {
            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordSwitch.setChecked(visible);
        }

    }
    
    /**展开或收起指定的区块，普通账号同时收起其他区块*/
    static void toggleSection(FragCenterFirstPage page, int index) {
        // For YYH_ACCOUNT users the sections act as an accordion: the chosen one flips between
        // GONE and VISIBLE and any other open one closes, e.g. index 1 while 3 is open opens 1 and
        // closes 3. Other types flip only the chosen section. There must be a current user; an
        // index outside 0 to 4 closes every section for YYH_ACCOUNT and throws for other types.
        if (AccountManager.getCurrentUser().accountType.equals("YYH_ACCOUNT")) {
            System.out.println("if");
            for (int i = 0; i < 5; i++) {
                if (i == index) {
                    page.sectionAreas[i].setVisibility(page.sectionAreas[i].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                } else if (page.sectionAreas[i].getVisibility() == View.VISIBLE) {
                    page.sectionAreas[i].setVisibility(View.GONE);
                }
            }
            return;
        }
        System.out.println("else:" + index);
        page.sectionAreas[index].setVisibility(page.sectionAreas[index].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
    
    /**获取验证码，60秒内不允许重复获取*/
    static void requestCaptcha(FragCenterFirstPage page) {
        String phone = page.phoneInput.getText().toString();
        if (phone != null && !phone.trim().equals("")) {
            // The last request time is read through a key owned by FragRegist; a stored value of
            // -1 skips the wait check.
            long lastTime = PreferenceStore.getLong(FragRegist.lastCaptureTimeKey);
            long now = System.currentTimeMillis();
            // Within 60 s of the last request the remaining seconds are shown: a request 15000 ms
            // ago gives 60 - 15 = 45, and integer division makes 15900 ms give 45 too.
            if (lastTime != -1L && lastTime + 60000L > now) {
                String tip = String.format("点击过于频繁，还需要等待%1$s秒",
                        String.valueOf(60 - (int) ((now - lastTime) / 1000L)));
                ToastUtil.showToast(page.getActivity(), tip);
                return;
            }
            // The time is stored before the request goes out, so the 60 s wait starts even when
            // the request then fails.
            PreferenceStore.putLong(FragRegist.lastCaptureTimeKey, now);
            ToastUtil.showLoadingDialog("获取中...", page.getActivity());
            AccountController.init(page.getActivity(), null).checkLoginExist(phone, 110);
            return;
        }
        // Reached only for a blank number; setText("") removes any whitespace before the field
        // shakes.
        if (phone != null) {
            page.phoneInput.setText("");
        }
        page.phoneInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
    }
    
    /**确认修改密码*/
    static void changePassword(FragCenterFirstPage page) {
        String oldPasswordStr = page.oldPasswordInput.getText().toString();
        String newPasswordStr = page.newPasswordInput.getText().toString();
        // The old password is checked first, then the new one: each must be non-empty and pass
        // ToastUtil.isPasswordValid. The first failing field shakes, and the length error toast
        // appears only when that field had text; an empty field just shakes.
        if (oldPasswordStr != null && !oldPasswordStr.equals("") && ToastUtil.isPasswordValid(oldPasswordStr)) {
            if (newPasswordStr != null && !newPasswordStr.equals("") && ToastUtil.isPasswordValid(newPasswordStr)) {
                ToastUtil.showLoadingDialog("修改中...", page.getActivity());
                // Both passwords go through PreferenceStore.encode before sending. The callback
                // receives the new password as typed.
                AccountController.init(page.getActivity(), null)
                        .bindPhone(PreferenceStore.encode(oldPasswordStr), PreferenceStore.encode(newPasswordStr),
                                YYHAccountCenter.currentUser.openName, new QuickLoginPasswordCallback(page, newPasswordStr));
                return;
            }
            page.newPasswordInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            if (newPasswordStr != null && !newPasswordStr.equals("")) {
                ToastUtil.showPasswordLengthError(page.getActivity());
            }
            return;
        }
        page.oldPasswordInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
        if (oldPasswordStr != null && !oldPasswordStr.equals("")) {
            ToastUtil.showPasswordLengthError(page.getActivity());
        }
    }
    
    /**确认绑定手机*/
    static void bindPhone(FragCenterFirstPage page) {
        String phoneStr = page.phoneInput.getText().toString();
        // Both the phone and the captcha must be non-blank after trimming; only the captcha and
        // the current user's ticket are passed on, not the phone text.
        if (phoneStr != null && !phoneStr.trim().equals("")) {
            String captchaStr = page.captchaInput.getText().toString();
            if (captchaStr != null && !captchaStr.trim().equals("")) {
                ToastUtil.showLoadingDialog("绑定手机中...", page.getActivity());
                AccountController.init(page.getActivity(), null).unbindThirdParty(YYHAccountCenter.currentUser.ticket, captchaStr, new LoginSuccessCallback(page));
                return;
            }
            // A blank captcha is cleared and shakes, while the phone field is left as typed.
            if (captchaStr != null) {
                page.captchaInput.setText("");
            }
            page.captchaInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            return;
        }
        if (phoneStr != null) {
            page.phoneInput.setText("");
        }
        page.phoneInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
    }
    
    /**确定绑定qq*/
    static void bindQq(FragCenterFirstPage page) {
        String qqStr = page.qqInput.getText().toString();
        // TextUtils.isEmpty does not trim, so only a truly empty field is rejected here;
        // whitespace is sent as typed, unlike the trimmed checks for phone and captcha.
        if (TextUtils.isEmpty(qqStr)) {
            if (page.qqInput != null) {
                page.qqInput.setText("");
            }
            page.qqInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            return;
        }
        ToastUtil.showLoadingDialog("绑定QQ中...", page.getActivity());
        // The request uses the ticket of YYHAccountCenter.currentUser, so a current user must be
        // set there.
        AccountController.init(page.getActivity(), null).bindQq(YYHAccountCenter.currentUser.ticket, qqStr, new ReloadCallback(page));
    }
    
    /**是否与当前用户绑定的手机号一致*/
    static boolean isCurrentPhone(String phone) {
        // Requires a current user; the comparison goes through TextUtils.equals.
        return TextUtils.equals(phone, AccountManager.getCurrentUser().phone);
    }
    
    /**显示子账号列表*/
    static void showSubAccounts(FragCenterFirstPage page, List list) {
        // A null or empty list shows an error toast instead of the dialog; the dialog is given a
        // UserChangeCallbackAdapter built on this page.
        if (list != null && list.size() > 0) {
            new SubAccountDialog(page.getActivity(), list, new UserChangeCallbackAdapter(page)).show();
            return;
        }
        ToastUtil.showToast(page.getActivity(), "访问出错");
    }
    
    static void hideSection(FragCenterFirstPage page, int index) {
        // The index is not checked: it must be 0 to 4, in the order set in onViewCreated.
        page.sectionAreas[index].setVisibility(View.GONE);
    }

}
