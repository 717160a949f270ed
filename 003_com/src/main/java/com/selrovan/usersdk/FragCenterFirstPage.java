/*
 * Builds the account center's home page: it inflates the layout, looks up the labels, inputs,
 * buttons and four collapsible areas, then fills in the user's name, id, last login time and the
 * phone and qq binding lines from the current Account. Each click or toggle listener is given this
 * fragment. The package-level static helpers take the same fragment, read its inputs, check them,
 * show a progress dialog and send the matching request through UserSdkManager. All view fields are
 * set in onViewCreated, so those helpers only work after it has run.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * 中心主页
 *
 */
public class FragCenterFirstPage extends Fragment { //基本信息
    /**
     * The three Format strings each take one %1$s argument, filled by String.format in
     * showAccountInfo and onViewCreated; the two action texts are the right-hand labels of the
     * binding lines.
     */
    String bindPhoneFormat = "绑定的手机号码： %1$s";
    String bindQqFormat = "绑定的QQ： %1$s";
    String unboundText = "未绑定";
    String bindActionText = ">立即绑定";
    String modifyActionText = ">修改绑定信息";
    String lastLoginFormat = "您最近一次的登录时间：%1$s";
    
    RelativeLayout changePswShow;
    RelativeLayout bindPhoneAreaShow;
    RelativeLayout bindQqAreaShow;
    RelativeLayout cancellationShow;
    
    /**
     * The expandable areas are also stored in areaLayouts so that toggleArea and hideArea can
     * reach them by index.
     */
    LinearLayout changePswArea;
    LinearLayout bindPhoneArea;
    LinearLayout bindQqArea;
    LinearLayout cancellationArea;
    
    /**
     * Indexed by the AREA_* constants; it stays null until onViewCreated fills it, so toggleArea
     * and hideArea need the view to exist first.
     */
    LinearLayout[] areaLayouts;
    
    /**
     * AREA_COUNT is the array length; the four indices must stay distinct and lie in
     * 0..AREA_COUNT-1.
     */
    final int AREA_COUNT = 4;
    final int AREA_CHANGE_PSW = 0;
    final int AREA_BIND_PHONE = 1;
    final int AREA_BIND_QQ = 2;
    final int AREA_CANCELLATION = 3;
    
    TextView usernameText;
    TextView openIdText;
    TextView lastLoginText;
    TextView bindPhoneMsgText;
    TextView bindPhoneStateText;
    TextView bindQqMsgText;
    TextView bindQqStateText;
    
    EditText oldPswInput;
    EditText newPswInput;
    EditText phoneInput;
    EditText phoneCodeInput;
    EditText qqInput;
    
    ToggleButton showPswToggle;
    Button changePswButton;
    Button bindPhoneButton;
    Button bindQqButton;
    Button getCodeButton;
    Button cancellationButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * Inflates the layout whose id Res.getResourceId resolves from its name; attachToRoot is false
     * because the fragment manager attaches the returned view itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the activity's inflater when none is passed.
        if (inflater == null)
            inflater = LayoutInflater.from(getActivity());
        
        return inflater.inflate(Res.getResourceId("layout", "yyh_accountcenter_shouye"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each widget is looked up by resource name at runtime; the casts assume the layout
        // declares these ids with these widget types.
        usernameText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_username"));
        openIdText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_openid"));
        lastLoginText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_lastlogin_time"));
        bindPhoneMsgText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_msg"));
        bindPhoneStateText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_state"));
        bindQqMsgText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_msg"));
        bindQqStateText = (TextView) view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_state"));
        
        changePswShow = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_center_changepsw_show"));
        bindPhoneAreaShow = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_area_show"));
        bindQqAreaShow = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_area_show"));
        cancellationShow = (RelativeLayout) view.findViewById(Res.getResourceId("id", "yyh_center_cancellation_show"));
        
        changePswArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_changepsw_area"));
        bindPhoneArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone_area"));
        bindQqArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_bindqq_area"));
        cancellationArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_cancellation_area"));
        
        // The array order follows the AREA_* constants, so index 0 is the password area and 3 the
        // cancellation area.
        areaLayouts = new LinearLayout[AREA_COUNT];
        areaLayouts[AREA_CHANGE_PSW] = changePswArea;
        areaLayouts[AREA_BIND_PHONE] = bindPhoneArea;
        areaLayouts[AREA_BIND_QQ] = bindQqArea;
        areaLayouts[AREA_CANCELLATION] = cancellationArea;
        
        oldPswInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_password_old"));
        newPswInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_password_new"));
        phoneInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_input_phonenum"));
        phoneCodeInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_capture_num_phoneway"));
        qqInput = (EditText) view.findViewById(Res.getResourceId("id", "yyh_center_intput_qq"));
        
        showPswToggle = (ToggleButton) view.findViewById(Res.getResourceId("id", "yyh_psw_switch"));
        // Restores the show-password state from the boolean under yyh_show_psw, with false as the
        // default passed in; it must come after both password inputs and the toggle are found,
        // because setPswVisible uses all three.
        boolean showed = PasswordEncoder.getBoolean("yyh_show_psw", false);
        setPswVisible(showed);
        
        changePswButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_center_btn_changepsw"));
        bindPhoneButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_center_bindphone"));
        bindQqButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_center_bindqq"));
        getCodeButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_get_capture_phoneway"));
        cancellationButton = (Button) view.findViewById(Res.getResourceId("id", "yyh_center_btn_cancellation"));
        
        // With no current user the host activity is closed and the rest is skipped, so no
        // listeners are attached and the labels stay empty.
        Account currentUser = AccountManager.getCurrentUser();
        if (currentUser == null) {
            getActivity().finish();
            return;
        }
        
        // These rows are adjusted below according to the account type.
        ImageView iv = (ImageView) view.findViewById(Res.getResourceId("id", "yyh_sns_image"));
        LinearLayout changePassword = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_cgpsw_lay"));
        LinearLayout bindPhone = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_phone_lay"));
        LinearLayout bindEmail = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_email_lay"));
        LinearLayout cancellation = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_center_cgac_lay"));
        // Each of the three listed social account types shows its own small icon, hides the
        // password, phone and email rows, and gives the remaining cancellation row the yyh_frame_2
        // background; any other type, such as YYH_ACCOUNT, keeps the layout as inflated.
        // accountType must be non-null, since equals is called on it.
        if (currentUser.accountType.equals("WEIBO_SINA_ACCOUNT")) {
        	iv.setImageResource(Res.getResourceId("drawable", "yyh_weibo_icon_small"));
        	changePassword.setVisibility(View.GONE);
        	bindPhone.setVisibility(View.GONE);
        	bindEmail.setVisibility(View.GONE);
        	cancellation.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
        } else if (currentUser.accountType.equals("QQ_OPEN_ACCOUNT")) {
        	iv.setImageResource(Res.getResourceId("drawable", "yyh_qq_icon_small"));
        	changePassword.setVisibility(View.GONE);
        	bindPhone.setVisibility(View.GONE);
        	bindEmail.setVisibility(View.GONE);
        	cancellation.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
        } else if (currentUser.accountType.equals("SNS_RENREN_ACCOUNT")) {
        	iv.setImageResource(Res.getResourceId("drawable", "yyh_renren_icon_small"));
        	changePassword.setVisibility(View.GONE);
        	bindPhone.setVisibility(View.GONE);
        	bindEmail.setVisibility(View.GONE);
        	cancellation.setBackgroundResource(Res.getResourceId("drawable", "yyh_frame_2"));
        }
        
        // Every listener receives this fragment instance, the same first argument the static
        // helpers below take.
        cancellationShow.setOnClickListener(new PageSwitchClickListener(this));
        changePswShow.setOnClickListener(new CenterFirstTabListener(this));
        bindPhoneAreaShow.setOnClickListener(new CenterSecondTabListener(this));
        bindQqAreaShow.setOnClickListener(new CenterThirdTabListener(this));
        showPswToggle.setOnCheckedChangeListener(new PswVisibilityListener(this));
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        changePswButton.setOnClickListener(new ChangePswClickListener(this));
        bindPhoneButton.setOnClickListener(new BindPhoneClickListener(this));
        bindQqButton.setOnClickListener(new BindQqClickListener(this));
        cancellationButton.setOnClickListener(new LogoutClickListener(this));
        
        // The current user is looked up a second time for the header labels and is not
        // null-checked again.
        Account currentAccount = AccountManager.getCurrentUser();
        // Shows nickName when it is set, otherwise openName.
        usernameText.setText(TextUtils.isEmpty(currentAccount.nickName)?currentAccount.openName:currentAccount.nickName);
        // For example, userId 123 gives the label (123).
        openIdText.setText(new StringBuilder("(").append(String.valueOf(currentAccount.userId)).append(")").toString());
        lastLoginText.setText(String.format(lastLoginFormat,
                DateFormat.format("yyyy-MM-dd kk:mm:ss", currentAccount.loginTime)));
        showAccountInfo(currentAccount);
    }
    
    /**
     * This only logs; no widget state is restored by hand here.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.info("status", "onViewStateRestored in");
    }

    /**
     * Sets the phone and qq lines. An unset value shows the unbound text with the bind action, and
     * a set value shows the value itself with the modify action.
     */
    private void showAccountInfo(Account account) {
        String phone, phoneState;
        // The phone counts as unbound when it is null, empty or the literal text null; e.g. phone
        // "null" gives 绑定的手机号码： 未绑定 with >立即绑定.
        if (account.phone == null || account.phone.equals("") || account.phone.equals("null")) {
            phone = String.format(bindPhoneFormat, unboundText);
            phoneState = bindActionText;
        } else {
            phone = String.format(bindPhoneFormat, account.phone);
            phoneState = modifyActionText;
        }
        bindPhoneMsgText.setText(phone);
        bindPhoneStateText.setText(phoneState);
        
        String qq, qqState;
        // The qq check uses only TextUtils.isEmpty, so, unlike the phone, the text null is shown
        // as a bound value.
        if (TextUtils.isEmpty(account.qq)) {
            qq = String.format(bindQqFormat, unboundText);
            qqState = bindActionText;
        } else {
            qq = String.format(bindQqFormat, account.qq);
            qqState = modifyActionText;
        }
        bindQqMsgText.setText(qq);
        bindQqStateText.setText(qqState);
    }

    /**
     * Switches both password inputs between visible and masked text and keeps the toggle's checked
     * state in step; on first load this runs before the toggle's listener is attached.
     */
    private void setPswVisible(boolean visible) {
        if (visible) {
            // TYPE_CLASS_TEXT is ORed in because a variation flag alone carries no input class.
            oldPswInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
            newPswInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
            showPswToggle.setChecked(visible);
        } else {
            oldPswInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            newPswInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            showPswToggle.setChecked(visible);
        }
    }

    /**
     * Flips area index between GONE and VISIBLE. For YYH_ACCOUNT users every other visible area is
     * closed, so at most one stays open: with area 1 open, index 2 opens area 2 and closes area 1,
     * and index 2 again closes all. Other account types flip only the chosen area. An INVISIBLE
     * area becomes VISIBLE too, since anything not GONE maps to GONE only if chosen while open.
     * index must be 0..3.
     */
    static void toggleArea(FragCenterFirstPage page, int index) {
        if (AccountManager.getCurrentUser().accountType.equals("YYH_ACCOUNT")) {
            // only the chosen area stays open, the others are closed
            for (int i = 0; i < page.AREA_COUNT; i++) {
                if (i == index) {
                    page.areaLayouts[i].setVisibility(page.areaLayouts[i].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                } else if (page.areaLayouts[i].getVisibility() == View.VISIBLE) {
                    page.areaLayouts[i].setVisibility(View.GONE);
                }
            }
            return;
        }
        // Non-YYH accounts reach this line and can have several areas open at once.
        page.areaLayouts[index].setVisibility(page.areaLayouts[index].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    static void changePswVisible(FragCenterFirstPage page, boolean visible) {
        page.setPswVisible(visible);
    }

    /**
     * Requests a code for the typed phone, allowing one request per 60 seconds. The time of the
     * last request is kept under the key constant FragRegist.captureTimeKey.
     */
    static void requestPhoneCode(FragCenterFirstPage page) {
        String phone = page.phoneInput.getText().toString();
        // Blank or whitespace-only input is cleared and the field plays yyh_anim_repeat_tran
        // instead of sending anything.
        if (phone != null && !phone.trim().equals("")) {
            // A stored -1 is treated as no earlier request.
            long lastTime = PasswordEncoder.getLong(FragRegist.captureTimeKey);
            long now = System.currentTimeMillis();
            // a new code may be requested once a minute
            if (lastTime != -1L && lastTime + 60000L > now) {
                // Example: a request 45,500 ms ago gives 45500/1000 = 45 and a wait of 60 - 45 =
                // 15 seconds; integer division rounds the elapsed time down, so the shown wait is
                // at least 1.
                String tip = String.format("点击过于频繁，还需要等待%1$s秒",
                        String.valueOf(60 - (int) ((now - lastTime) / 1000L)));
                UiUtil.showToast(page.getActivity(), tip);
                return;
            }
            // The timestamp is saved before the request is sent, so a failed request still starts
            // the 60-second wait.
            PasswordEncoder.putLong(FragRegist.captureTimeKey, now);
            UiUtil.showDialog("获取中...", page.getActivity());
            UserSdkManager.getInstance(page.getActivity(), null).sendValidLoginRequest(phone, 110);
            return;
        }
        if (phone != null) {
            page.phoneInput.setText("");
        }
        page.phoneInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
    }

    /**
     * Checks the old password first, then the new one; each must be non-empty and pass
     * UiUtil.isValidPassword. Both are encoded with PasswordEncoder.encode and sent with
     * YYHAccountCenter.currentAccount.openName, which must be non-null. ChangePswCallback gets the
     * page and the raw new password.
     */
    static void changePassword(FragCenterFirstPage page) {
        String oldPsw = page.oldPswInput.getText().toString();
        String newPsw = page.newPswInput.getText().toString();
        if (oldPsw != null && !oldPsw.equals("") && UiUtil.isValidPassword(oldPsw)) {
            if (newPsw != null && !newPsw.equals("") && UiUtil.isValidPassword(newPsw)) {
                UiUtil.showDialog("修改中...", page.getActivity());
                UserSdkManager.getInstance(page.getActivity(), null)
                        .sendModifyPswRequest(PasswordEncoder.encode(oldPsw), PasswordEncoder.encode(newPsw),
                        YYHAccountCenter.currentAccount.openName, new ChangePswCallback(page, newPsw));
                return;
            }
            // A failing field plays the animation, and the format tip is shown only if it had
            // text, so an empty field just animates.
            page.newPswInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            if (newPsw != null && !newPsw.equals("")) {
                UiUtil.showPasswordFormatTip(page.getActivity());
            }
            return;
        }
        page.oldPswInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
        if (oldPsw != null && !oldPsw.equals("")) {
            UiUtil.showPasswordFormatTip(page.getActivity());
        }
    }

    /**
     * Needs both a non-blank phone and a non-blank code, but the request sends only the account
     * ticket and the code, not the typed phone.
     */
    static void bindPhone(FragCenterFirstPage page) {
        String phone = page.phoneInput.getText().toString();
        if (phone != null && !phone.trim().equals("")) {
            String code = page.phoneCodeInput.getText().toString();
            if (code != null && !code.trim().equals("")) {
                UiUtil.showDialog("绑定手机中...", page.getActivity());
                UserSdkManager.getInstance(page.getActivity(), null)
                        .sendBindPhoneRequestCenter(YYHAccountCenter.currentAccount.ticket, code, new BindPhoneCallback(page));
                return;
            }
            // A blank code clears and animates only the code field; with a blank phone the code is
            // never checked.
            if (code != null) {
                page.phoneCodeInput.setText("");
            }
            page.phoneCodeInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            return;
        }
        if (phone != null) {
            page.phoneInput.setText("");
        }
        page.phoneInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
    }

    /**
     * TextUtils.isEmpty does not trim, so unlike the phone checks a whitespace-only qq passes and
     * is sent.
     */
    static void bindQq(FragCenterFirstPage page) {
        String qq = page.qqInput.getText().toString();
        if (TextUtils.isEmpty(qq)) {
            if (page.qqInput != null) {
                page.qqInput.setText("");
            }
            page.qqInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            return;
        }
        // The ticket comes from YYHAccountCenter.currentAccount, which must be non-null;
        // BindQqCallback receives the page.
        UiUtil.showDialog("绑定QQ中...", page.getActivity());
        UserSdkManager.getInstance(page.getActivity(), null)
                .sendBindQQRequestCenter(YYHAccountCenter.currentAccount.ticket, qq, new BindQqCallback(page));
    }

    /**
     * Closes one area whatever the account type; index must be one of the AREA_* values.
     */
    static void hideArea(FragCenterFirstPage page, int index) {
        page.areaLayouts[index].setVisibility(View.GONE);
    }

    /**
     * Redraws the phone and qq lines from the given Account through the private showAccountInfo;
     * the labels must already be set up by onViewCreated.
     */
    static void refreshAccountInfo(FragCenterFirstPage page, Account account) {
        page.showAccountInfo(account);
    }
    
}
