/*
 * Runs a multi-step account dialog in one layout: username and password login, quick login,
 * phone-number registration with SMS codes, username registration, phone binding and password
 * reset, each shown as a panel. onCreate checks the static callback, app id and app key, then
 * either hands an existing ticket to a delayed task or inflates the layout, wires the buttons and
 * shows the login panel. showStep swaps the visible panel, updates the header and footer, and
 * pushes the step it left onto stepHistory so goBack can pop it. The static helpers each take the
 * activity as an argument, shake any input that fails a check, and otherwise start an
 * AccountController or ToastUtil request, passing one of the callback objects built with this
 * activity. sendTime, resendIntervalMillis, handler and countdownRunnable are shared by the three
 * methods that request SMS codes.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.model.LoginErrorMsg;
import com.selrovan.model.QuickLoginStep;

import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Many fields are package-private and many helpers are static methods that take the activity, so
 * classes in the same package, such as the listeners and callbacks built with this, can reach the
 * panels and the step state.
 */
public class YYHLoginActivity extends Activity {
    /**
     * 应用id
     */
    private static int appId;
    /**
     * 校验应用秘钥
     */
    private static String appKey;
    /**
     * 应用内上次登录用户名
     */
    static String lastLoginName = "";
    /**
     * Must be assigned before this activity starts: onCreate throws IllegalArgumentException while
     * it is null. The error paths here report through it, including code 100 on the back key and
     * 201 or 202 for a missing app id or key.
     */
    public static CallBackListener mCallBack;

    /**
     * Each callback and listener field is built with this activity during field initialisation,
     * before onCreate has looked up any view. sendBindPhoneCaptcha passes this one to
     * ToastUtil.runDownloadTaskWithCode.
     */
    ResponseCallback bindCaptchaCallback = new CaptchaResendHandler(this);
    private RelativeLayout bindPhoneLayout;
    EditText bindPhoneCellInput;
    EditText bindPhoneCaptchaInput;
    TextView bindPhoneGetCaptchaButton;
    private TextView bindPhoneButton;
    private TextView bindPhoneCancelButton;

    ResponseCallback cellAutoCallback = new NetworkErrorHandler(this);
    private RelativeLayout cellAutoLayout;
    EditText cellAutoNewPswInput;
    /**
     * cellRegisterAndLogin passes this to ToastUtil.runDownloadTaskWithPair together with the
     * stored phone and the typed code.
     */
    ResponseCallback registerLoginCallback = new PhoneBindHandler(this);
    TextView cellAutoTip;
    private TextView cellAutoLoginButton;

    EditText cellUnAutoPhoneInput;
    private TextView cellRegisterButton;
    private RelativeLayout cellUnAutoLayout;
    private TextView cellUnAutoCaptchaButton;
    private RelativeLayout unAutoCaptchaLayout;
    EditText cellUnAutoCaptchaInput;
    TextView unAutoGetCaptchaButton;
    EditText cellUnAutoPswInput;
    private TextView cellUnAutoRegisterLoginButton;

    CheckBox bindCellCheckBox;
    EditText normalRegisterUsernameInput;
    EditText normalRegisterPswInput;
    private RelativeLayout normalRegisterLayout;
    private TextView normalRegisterLoginButton;

    /**
     * Shared by the buttons that onCreate tags 100 to 111, 114 and 115, so each tag number must
     * stay distinct among them.
     */
    private View.OnClickListener clickListener = new TabClickListener2(this);

    private RelativeLayout loginLayout;
    EditText usernameInput;
    EditText passwordInput;
    private TextView registerButton;
    private TextView loginButton;
    /**
     * 顶部标题栏左侧的返回视图
     */
    private TextView titleBackView;
    /**
     * 标题文字区域
     */
    private TextView titleInfoView;
    /**
     * 登录面板视图的 footer提示文案
     */
    private TextView footerTip;
    /**
     * 末尾的提示文字
     */
    private TextView tipButton;

    /**
     * Step indices are positions in stepViews and the values held in currentStep and stepHistory.
     * showStep's title switch, oneKeyRegister, sendCellCaptcha and handleResetPasswordAction use
     * the literals 0 to 7 directly, so renumbering a constant means changing those places as well.
     */
    private static final int INDEX_LOGIN = 0;
    private static final int INDEX_UNAUTO_LOGIN = 1;
    private static final int INDEX_CELL_AUTO_LOGIN = 2;
    private static final int INDEX_CELL_UNAUTO_LOGIN = 3;
    private static final int INDEX_UNAUTO_GET_CAPTCHA = 4;
    private static final int INDEX_NORMAL_REGISTER = 5;
    private static final int INDEX_BIND_PHONE = 6;
    private static final int INDEX_RESET_PSW = 7;

    /**
     * 各步骤的一级视图
     */
    private View[] stepViews = new View[8];

    /**
     * 承载容器,辅助用途
     */
    Activity hostActivity;

    /**
     * Heading of the reset-password panel; action 1 of handleResetPasswordAction sets it back to
     * its first-phase text.
     */
    TextView resetPasswordMsg;
    /**
     * 当前步骤id
     */
    int currentStep = 0;
    /**
     * Set from the input by sendCellCaptcha or sendBindPhoneCaptcha. cellRegisterAndLogin sends
     * this stored value instead of re-reading the field, and sendResetPasswordCaptcha sends an
     * empty string while it is null.
     */
    String phone;
    /**
     * Gates action 3 of handleResetPasswordAction: while it is false, that action asks for a
     * change link instead of resetting the password. In this file only markCaptchaVerified assigns
     * it, and only to true.
     */
    boolean captchaVerified = false;
    /**
     * The request started by cellRegisterAndLogin carries only the phone and the code; the
     * password typed there is kept in this field.
     */
    String newPassword;
    /**
     * 这个可以记录步骤的回退链条
     */
    Stack stepHistory;

    // 短信重发间隔计时器
    protected long sendTime = 0;
    /**
     * Minimum gap of 60,000 ms that sendCellCaptcha enforces between sends. sendTime is written by
     * all three code-sending methods, so sending a bind or reset code also restarts the wait that
     * sendCellCaptcha checks.
     */
    long resendIntervalMillis = 60 * 1000;
    /**
     * A no-argument Handler binds to the thread that constructs the activity, the main thread. The
     * code-sending methods use it to post countdownRunnable one second after each send.
     */
    Handler handler = new Handler();
    Runnable countdownRunnable = new ResendCountdownRunnable(this);

    private TextView renrenButton;
    private RelativeLayout qqButtonLayout;
    private RelativeLayout weiboButtonLayout;
    private RelativeLayout fastLoginButtonLayout;
    private LinearLayout loginButtonsLayout;

    private RelativeLayout footerLayout;

    private LinearLayout resetPasswordLayout;

    EditText resetPswLoginInfoInput;
    RelativeLayout resetPswPhoneCaptchaLayout;
    TextView resetPswGetCaptchaButton;
    EditText resetPswCaptchaInput;
    EditText resetPswNewPswInput;
    TextView resetPswRightButton;
    TextView resetPswLeftButton;
    /**
     * Static, taken from the intent extra "orientation" with a default of 1. onCreate requests
     * landscape for 0 and portrait for any other value.
     */
    private static int orientation;


    /**
     * AccountController.quickLogin reports through this when no saved quick-login account exists
     * and a new one is created.
     */
    QuickLoginStep quickLoginStep = new QuickLoginStepListener(this);

    String extraText = "";
    /**
     * oneKeyRegister passes this callback with the device number to ToastUtil.runDownloadTask.
     */
    ResponseCallback oneKeyRegisterCallback = new RegisterResponseHandler(this);
    /**
     * sendCellCaptcha passes this callback with the phone and type 0 to
     * ToastUtil.runDownloadTaskWithCode.
     */
    ResponseCallback sendCodeCallback = new CaptchaSendHandler(this);

    /**
     * The checks run in the order callback, app id, app key, and each failure throws, so no screen
     * is shown. The app id and app key failures first report codes 201 and 202 through mCallBack.
     * When a ticket is saved, the method returns before setContentView, so on that path none of
     * the view fields are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first, before every Res.getResourceId call below. PreferenceStore.init likewise
        // runs before AccountStore.getTicket.
        Res.setPkgName(getPackageName());
        hostActivity = this;
        PreferenceStore.init(getApplicationContext());
        String ticket = AccountStore.getTicket();
        final YYHLoginActivity that = this;
        Intent intent;
        if ((intent = getIntent()) != null) {

            orientation = intent.getIntExtra("orientation", 1);
            appId = AccountManager.getAppId(that);
            appKey = AccountManager.getAppKey(that);

            if (mCallBack == null) {
                Log.e("hint", "如果你用的是unity3d，尝试一下吧登陆的方法与splash页分开！！！");
                throw new IllegalArgumentException("没有传入CallBackListener");
            }
            if (appId <= 0) {
                mCallBack.onLoginError(that, new LoginErrorMsg(201, "appid为空"));
                Log.e("hint", "应用汇登陆的参数在manifest文件里，是比较短的那一套");
                throw new IllegalArgumentException("appid为空");
            }
            if (TextUtils.isEmpty(appKey)) {
                mCallBack.onLoginError(that, new LoginErrorMsg(202, "appkey为空"));
                throw new IllegalArgumentException("appkey为空");
            }

            that.setRequestedOrientation(orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //如果已经登陆过了。。
            if (!TextUtils.isEmpty(ticket)) {
                // When a ticket is saved, DelayedUserChangeTask runs once on a Timer thread 2000
                // ms after the ticket dialog is shown. The wrapper cancels the timer in finally,
                // so the Timer thread ends even if the task throws.
                ToastUtil.showTicketLoginDialog(that);
                ToastUtil.setNotificationsEnabled(true);
                final Timer timer = new Timer();
                final TimerTask userChangeTask = new DelayedUserChangeTask(that, ticket);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            userChangeTask.run();
                        } finally {
                            timer.cancel();
                        }
                    }
                }, 2000);
                return;
            }
            //没登陆 先让用户输入密码啊！
            setContentView(Res.getResourceId("layout", "yyh_login_dialog_layout"));//用户登陆界面
            findViewById(Res.getResourceId("id", "rl_head"));
            titleBackView = (TextView) findViewById(Res.getResourceId("id", "tv_title_back"));
            titleInfoView = (TextView) findViewById(Res.getResourceId("id", "tv_title_info"));

            findViewById(Res.getResourceId("id", "ll_content"));
            loginLayout = (RelativeLayout) findViewById(Res.getResourceId("id", "rl_login"));


            usernameInput = (EditText) findViewById(Res.getResourceId("id", "et_username"));
            passwordInput = (EditText) findViewById(Res.getResourceId("id", "et_password"));
            registerButton = (TextView) findViewById(Res.getResourceId("id", "tv_register"));
            loginButton = (TextView) findViewById(Res.getResourceId("id", "tv_login"));

            cellRegisterButton = (TextView) findViewById(Res.getResourceId("id", "tv_cell_register"));
            cellAutoLayout = (RelativeLayout) findViewById(Res.getResourceId("id", "rl_cell_auto"));
            cellAutoTip = (TextView) findViewById(Res.getResourceId("id", "tv_cell_auto_tip"));
            cellAutoNewPswInput = (EditText) findViewById(Res.getResourceId("id", "et_cell_auto_new_psw"));
            cellAutoLoginButton = (TextView) findViewById(Res.getResourceId("id", "tv_cell_auto_login"));

            cellUnAutoLayout = (RelativeLayout) findViewById(Res.getResourceId("id", "rl_cell_un_auto"));
            cellUnAutoPhoneInput = (EditText) findViewById(Res.getResourceId("id",
                    "et_cell_un_auto"));
            cellUnAutoCaptchaButton = (TextView) findViewById(Res.getResourceId("id",
                    "tv_cell_un_auto_captcha"));

            unAutoCaptchaLayout = (RelativeLayout) findViewById(Res.getResourceId("id",
                    "rl_un_auto_captcha"));
            unAutoGetCaptchaButton = (TextView) findViewById(Res.getResourceId("id",
                    "tv_btn_un_auto_get_captcha"));
            cellUnAutoCaptchaInput = (EditText) findViewById(Res.getResourceId("id",
                    "et_cell_un_auto_captcha"));
            cellUnAutoPswInput = (EditText) findViewById(Res.getResourceId("id",
                    "et_cell_un_auto_psw"));
            cellUnAutoRegisterLoginButton = (TextView) findViewById(Res
                    .getResourceId("id", "tv_btn_cell_unauto_register_login"));

            normalRegisterLayout = (RelativeLayout) findViewById(Res.getResourceId("id",
                    "rl_normal_register"));
            normalRegisterUsernameInput = (EditText) findViewById(Res.getResourceId("id",
                    "et_normal_register_username"));
            normalRegisterPswInput = (EditText) findViewById(Res.getResourceId("id",
                    "et_normal_register_psw"));
            bindCellCheckBox = (CheckBox) findViewById(Res.getResourceId("id",
                    "cb_bind_cell_phone"));
            normalRegisterLoginButton = (TextView) findViewById(Res.getResourceId("id",
                    "tv_normal_register_login"));

            bindPhoneLayout = (RelativeLayout) findViewById(Res
                    .getResourceId("id", "rl_normal_register_login_bind_phone"));
            bindPhoneGetCaptchaButton = (TextView) findViewById(Res.getResourceId(
                    "id", "tv_btn_normal_register_login_bind_phone_get_captcha"));
            bindPhoneCellInput = (EditText) findViewById(Res.getResourceId("id",
                    "et_normal_register_login_bind_phone_cell_num"));
            bindPhoneCaptchaInput = (EditText) findViewById(Res.getResourceId("id",
                    "et_normal_register_login_bind_phone_captcha"));
            bindPhoneButton = (TextView) findViewById(Res.getResourceId("id",
                    "tv_btn_normal_register_login_bind_phone"));
            bindPhoneCancelButton = (TextView) findViewById(Res.getResourceId("id",
                    "tv_btn_normal_register_login_bind_phone_cancel"));

            bindPhoneGetCaptchaButton.setText("点击发送");


            resetPasswordLayout = (LinearLayout) findViewById(Res.getResourceId(
                    "id", "ll_reset_password"));
            resetPasswordMsg = (TextView) findViewById(Res.getResourceId("id",
                    "tv_reset_password_msg"));

            resetPswLoginInfoInput = (EditText) findViewById(Res.getResourceId(
                    "id", "et_reset_psw_login_info"));

            resetPswPhoneCaptchaLayout = (RelativeLayout) findViewById(Res.getResourceId(
                    "id", "rl_reset_psw_phone_captcha"));
            resetPswGetCaptchaButton = (TextView) findViewById(Res.getResourceId(
                    "id", "tv_btn_reset_psw_phone_captcha_get_captcha"));
            resetPswCaptchaInput = (EditText) findViewById(Res.getResourceId(
                    "id", "et_reset_psw_phone_captcha"));
            resetPswNewPswInput = (EditText) findViewById(Res.getResourceId(
                    "id", "et_reset_psw_phone_captcha_new_psw"));
            findViewById(Res.getResourceId("id", "rl_reset_psw_phone_btns"));
            resetPswRightButton = (TextView) findViewById(Res.getResourceId("id",
                    "tv_btn_rl_reset_psw_phone_btn_right"));
            resetPswLeftButton = (TextView) findViewById(Res.getResourceId("id",
                    "tv_btn_rl_reset_psw_phone_btn_left"));

            resetPswGetCaptchaButton.setText("点击发送");


            footerLayout = (RelativeLayout) findViewById(Res.getResourceId("id",
                    "rl_footer"));
            loginButtonsLayout = (LinearLayout) findViewById(Res
                    .getResourceId("id", "ll_login_btns"));

            weiboButtonLayout = (RelativeLayout) findViewById(Res
                    .getResourceId("id", "rl_btn_weibo"));
            renrenButton = (TextView) findViewById(Res.getResourceId("id",
                    "tv_btn_renren"));
            qqButtonLayout = (RelativeLayout) findViewById(Res.getResourceId(
                    "id", "rl_btn_qq"));
            fastLoginButtonLayout = (RelativeLayout) findViewById(Res
                    .getResourceId("id", "rl_btn_fast"));

            footerTip = (TextView) findViewById(Res.getResourceId("id",
                    "tv_footer_tip"));
            tipButton = (TextView) findViewById(Res.getResourceId("id",
                    "tv_btn_tip"));

            // 这里顺序不要添加错乱了
            stepViews[INDEX_LOGIN] = loginLayout;
            stepViews[INDEX_UNAUTO_LOGIN] = cellRegisterButton;
            stepViews[INDEX_CELL_AUTO_LOGIN] = cellAutoLayout;
            stepViews[INDEX_CELL_UNAUTO_LOGIN] = cellUnAutoLayout;
            stepViews[INDEX_UNAUTO_GET_CAPTCHA] = unAutoCaptchaLayout;
            stepViews[INDEX_NORMAL_REGISTER] = normalRegisterLayout;
            stepViews[INDEX_BIND_PHONE] = bindPhoneLayout;
            stepViews[INDEX_RESET_PSW] = resetPasswordLayout;
            // All eight panels are hidden first, so only the one showStep makes visible remains.
            // showStep(0, 0, false) also creates stepHistory and pushes 0; from the login panel
            // goToStep(0, 5) makes the history [0, 0], and goBack then pops back to 0.
            hideStepViews();
            showStep(INDEX_LOGIN, INDEX_LOGIN, false);

            // 点击事件通过 tag 区分按钮
            loginButton.setTag(100);
            // The reset panel's left and right buttons are not in this tag range. They get their
            // own listeners below and carry the action tags that showStep and
            // handleResetPasswordAction write.
            loginButton.setOnClickListener(clickListener);



            fastLoginButtonLayout.setTag(101);
            fastLoginButtonLayout.setOnClickListener(clickListener);




            registerButton.setTag(102);
            registerButton.setOnClickListener(clickListener);

            titleBackView.setTag(103);
            titleBackView.setOnClickListener(clickListener);

            cellRegisterButton.setTag(104);
            cellRegisterButton.setOnClickListener(clickListener);

            cellUnAutoCaptchaButton.setTag(105);
            cellUnAutoCaptchaButton.setOnClickListener(clickListener);

            cellUnAutoRegisterLoginButton.setTag(107);
            cellUnAutoRegisterLoginButton.setOnClickListener(clickListener);
            unAutoGetCaptchaButton.setTag(106);
            unAutoGetCaptchaButton.setOnClickListener(clickListener);

            normalRegisterLoginButton.setTag(108);
            normalRegisterLoginButton.setOnClickListener(clickListener);

            bindPhoneGetCaptchaButton.setTag(109);
            bindPhoneGetCaptchaButton.setOnClickListener(clickListener);

            bindPhoneCancelButton.setTag(110);
            bindPhoneCancelButton.setOnClickListener(clickListener);

            bindPhoneButton.setTag(111);
            bindPhoneButton.setOnClickListener(clickListener);

            resetPswLeftButton.setOnClickListener(new TagClickListener(
                    that));

            resetPswRightButton.setOnClickListener(new UserTagClickListener(that));

            resetPswGetCaptchaButton.setTag(114);
            resetPswGetCaptchaButton.setOnClickListener(clickListener);
            cellAutoLoginButton.setTag(115);
            cellAutoLoginButton.setOnClickListener(clickListener);

            tipButton.setOnClickListener(new TabSwitchClickListener(that));


            weiboButtonLayout.setOnClickListener(new LoginActivityHolder(that));
            qqButtonLayout.setOnClickListener(new LoginClickListener(that));
            renrenButton.setOnClickListener(new FallbackLoginClickListener(that));
            // Each InputValidationWatcher receives the button, the watched field, a partner field
            // or null, and an integer. Every button wired here is disabled right after its
            // watchers are attached.
            usernameInput.addTextChangedListener(new InputValidationWatcher(loginButton,
                    usernameInput, passwordInput, 0));
            passwordInput.addTextChangedListener(new InputValidationWatcher(loginButton,
                    passwordInput, usernameInput, 1));
            loginButton.setEnabled(false);

            cellAutoNewPswInput.addTextChangedListener(new InputValidationWatcher(cellAutoLoginButton, cellAutoNewPswInput, null, 1));
            cellAutoLoginButton.setEnabled(false);

            cellUnAutoPhoneInput.addTextChangedListener(new InputValidationWatcher(cellUnAutoCaptchaButton, cellUnAutoPhoneInput, null, 2));
            cellUnAutoCaptchaButton.setEnabled(false);

            cellUnAutoCaptchaInput.addTextChangedListener(new InputValidationWatcher(cellUnAutoRegisterLoginButton, cellUnAutoCaptchaInput, cellUnAutoPswInput, 0));
            cellUnAutoPswInput.addTextChangedListener(new InputValidationWatcher(cellUnAutoRegisterLoginButton, cellUnAutoPswInput, cellUnAutoCaptchaInput, 1));
            cellUnAutoRegisterLoginButton.setEnabled(false);

            normalRegisterPswInput.addTextChangedListener(new InputValidationWatcher(normalRegisterLoginButton, normalRegisterPswInput, normalRegisterUsernameInput, 1));
            normalRegisterUsernameInput.addTextChangedListener(new InputValidationWatcher(normalRegisterLoginButton, normalRegisterUsernameInput, normalRegisterPswInput, 0));
            normalRegisterLoginButton.setEnabled(false);

            bindPhoneCellInput.addTextChangedListener(new InputValidationWatcher(bindPhoneGetCaptchaButton, bindPhoneCellInput, null, 2));
            bindPhoneGetCaptchaButton.setEnabled(false);

            bindPhoneCaptchaInput.addTextChangedListener(new InputValidationWatcher(bindPhoneButton, bindPhoneCaptchaInput, null, 0));
            bindPhoneButton.setEnabled(false);

            // resetPswRightButton is fed by three watchers: the login-info field alone, and the
            // code and new-password fields as a pair, one set for each phase of the reset panel.
            // Action 1 of handleResetPasswordAction also enables it directly.
            resetPswLoginInfoInput.addTextChangedListener(new InputValidationWatcher(resetPswRightButton, resetPswLoginInfoInput, null, 0));
            resetPswCaptchaInput.addTextChangedListener(new InputValidationWatcher(resetPswRightButton, resetPswCaptchaInput, resetPswNewPswInput, 0));
            resetPswNewPswInput.addTextChangedListener(new InputValidationWatcher(resetPswRightButton, resetPswNewPswInput, resetPswCaptchaInput, 1));
            resetPswRightButton.setEnabled(false);
        } else {
            //如果你传过来的参数是null了，怎么玩也不能玩了。
            throw new IllegalArgumentException("参数没有传入");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 点击对话框外部时直接消费该事件。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, in window coordinates, so a point left of or above the
        // window is negative. Example: with a slop of 16 and a decor view 600 px wide, x = -20 or
        // x = 620 is consumed, while x = -10 or x = 610 falls through to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MotionEvent firstDown = event;
            Activity activity = this;
            int x = (int) firstDown.getX();
            int y = (int) firstDown.getY();
            //窗口边缘允许的触摸容差距离
            int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
            View decorView = activity.getWindow().getDecorView();
            //判断点击坐标是不是在合理范围内，就是说是不是点击到对话框外
            boolean isOutSlop = (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
            if (isOutSlop) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Hides the panel of previousStep and shows the panel of step. When step is 7 it returns the
     * reset panel to its first phase, then sets the footer and header for the new step. Last, it
     * pushes previousStep onto stepHistory unless justShowThisStep is true; goBack passes true, so
     * the stack shrinks by one on each return.
     */
    final void showStep(int previousStep, int step, boolean justShowThisStep) {
        // Every panel switch clears lastLoginName, so login's verify-code branch only uses a value
        // set after the last switch.
        lastLoginName = "";
        currentStep = step;
        stepViews[previousStep].setVisibility(View.GONE);
        stepViews[step].setVisibility(View.VISIBLE);
        // Tag 0 on the left button and tag 2 on the right one select the back-to-login and
        // check-login-info actions in handleResetPasswordAction.
        if (step == INDEX_RESET_PSW) {
            resetPswLoginInfoInput.setVisibility(View.VISIBLE);
            resetPswPhoneCaptchaLayout.setVisibility(View.GONE);
            resetPswCaptchaInput.setText("");
            resetPswNewPswInput.setText("");
            resetPswLeftButton.setText("返回登陆");
            resetPswLeftButton.setTag(0);
            resetPswRightButton.setText("下一步");
            resetPswRightButton.setTag(2);
            resetPswLoginInfoInput.setText("");
        }
        // The footer link carries the shown step as its tag, rewritten on every call.
        tipButton.setTag(step);
        footerLayout.setVisibility(View.VISIBLE);
        switch (step) {
            case INDEX_LOGIN:
                loginButtonsLayout.setVisibility(View.VISIBLE);
                footerTip.setVisibility(View.GONE);
                tipButton.setVisibility(View.VISIBLE);
                tipButton.setText("忘记密码？");
                break;
            case INDEX_UNAUTO_LOGIN:
                loginButtonsLayout.setVisibility(View.VISIBLE);
                footerTip.setVisibility(View.GONE);
                tipButton.setVisibility(View.VISIBLE);
                tipButton.setText("用户名注册");
                break;
            case INDEX_CELL_AUTO_LOGIN:
                loginButtonsLayout.setVisibility(View.GONE);
                footerTip.setVisibility(View.GONE);
                tipButton.setVisibility(View.GONE);
                break;
            case INDEX_CELL_UNAUTO_LOGIN:
                loginButtonsLayout.setVisibility(View.GONE);
                footerTip.setVisibility(View.VISIBLE);
                tipButton.setVisibility(View.VISIBLE);
                tipButton.setText("用户名注册");
                break;
            case INDEX_UNAUTO_GET_CAPTCHA:
                loginButtonsLayout.setVisibility(View.GONE);
                footerTip.setVisibility(View.GONE);
                tipButton.setVisibility(View.GONE);
                tipButton.setText("用户名注册");
                break;
            case INDEX_NORMAL_REGISTER: // 普通注册页
                loginButtonsLayout.setVisibility(View.GONE);
                footerTip.setVisibility(View.VISIBLE);
                tipButton.setVisibility(View.VISIBLE);
                tipButton.setText("手机号注册");
                break;
            // There is no break here, so the bind-phone step falls into the reset case; both hide
            // the whole footer.
            case INDEX_BIND_PHONE:// 绑定手机号
                footerLayout.setVisibility(View.GONE);
            case  INDEX_RESET_PSW:
                footerLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The back link is shown when leaving step 0 and hidden when entering it; any other move
        // keeps its current state. Example: showStep(0, 5) shows it, showStep(5, 6) leaves it
        // visible, and a return to 0 hides it.
        if (previousStep == 0) {
            titleBackView.setVisibility(View.VISIBLE);
            titleBackView.setText("返回");
        }

        if (step == 0) {
            titleBackView.setVisibility(View.GONE);
        }
        // Switches on the numeric values of the INDEX_ constants. Steps 1 and 2 share a title, and
        // any other value falls to the default.
        switch (step) {
            case 0:
                titleInfoView.setText("应用汇游戏服务");
                break;
            case 1:
            case 2:
                titleInfoView.setText("注册账号");
                break;
            case 3:
                titleInfoView.setText("使用手机号直接登录");
                break;
            case 4:
                titleInfoView.setText("应用汇游戏");
                break;
            case 5:
                titleInfoView.setText("用户名注册");
                break;
            case 6:
                titleInfoView.setText("绑定手机号");
                break;
            case 7:
                titleInfoView.setText("忘记密码");
                break;
            default:
                titleInfoView.setText("注册账号");
                break;
        }
        // Created on first use, which is the showStep call that onCreate makes; that call pushes
        // 0.
        if (stepHistory == null) {
            stepHistory = new Stack();
        }

        if (justShowThisStep == false) {
            stepHistory.push(previousStep);
        }

    }

    /**
     * 一级容器, 隐藏掉全部视图.
     */
    private void hideStepViews() {
        // Each of the eight slots is dereferenced, so every one must hold a view before this runs.
        for (int i = 0; i < stepViews.length; i++) {
            stepViews[i].setVisibility(View.GONE);
        }
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back-key ACTION_DOWN reports code 100, clears the current user and returns true, so
        // that key-down skips the default handling; the activity is not finished here. Every other
        // key and action goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // 返回键按下时触发onLoginError()
                    mCallBack.onLoginError(this, new LoginErrorMsg(100, "取消登录"));
                    AccountManager.clearCurrentUser();
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 用户名密码登录
     */
    static void login(YYHLoginActivity activity) {
        // Three outcomes. A blank username (after trimming) shakes the username field. An empty or
        // rejected password shakes the password field and shows the length error only when
        // something was typed. Otherwise a loading dialog opens and one request starts. Example: a
        // username of " " only shakes the username field, whatever the password.
        String username = activity.usernameInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        if (username != null && !username.trim().equals("")) {
            if (password != null && !password.equals("") && ToastUtil.isPasswordValid(password)) {
                ToastUtil.showLoadingDialog("应用汇通行证\n登录中...", activity);
                // When lastLoginName is non-empty and equals the typed name, the verify-code
                // request gets both values encoded plus the plain name, and lastLoginName is
                // cleared so the next attempt is a normal login. In every other case passwordLogin
                // gets the plain name and the encoded password.
                if (!TextUtils.isEmpty(lastLoginName) && TextUtils.equals(lastLoginName, username)) {
                    if (TextUtils.equals(lastLoginName, username)) {
                        AccountController.init(activity, mCallBack).sendVerifyCode(PreferenceStore.encode(username),
                                PreferenceStore.encode(password), username);
                        lastLoginName = "";
                    }
                    return;
                }
                AccountController.init(activity, mCallBack).passwordLogin(username, PreferenceStore.encode(password));
                return;
            }
            activity.passwordInput.startAnimation(AnimationUtils.loadAnimation(activity,
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            if (password != null && !password.equals("")) {
                ToastUtil.showPasswordLengthError(activity);
            }
            return;
        }
        activity.usernameInput.startAnimation(AnimationUtils.loadAnimation(activity,
                Res.getResourceId("anim", "yyh_anim_repeat_tran")));
    }

    /**
     * 快速登录: 有保存过的快速登录账号就直接登录, 否则先创建
     */
    static void quickLogin(YYHLoginActivity activity) {
        // Takes the first saved account whose sessionKey is "way_quicklogin" and whose password is
        // non-empty, so each saved account needs non-null sessionKey and password fields. With
        // none found it asks AccountController to create one, reporting through quickLoginStep;
        // with one found it logs in with that account's openName.
        lastLoginName = "";
        List accounts = AccountStore.getAccounts();
        Account quickAccount = null;
        for (Account account : (List<Account>) accounts) {
            if (account.sessionKey.equals("way_quicklogin") && !account.password.equals("")) {
                quickAccount = account;
                break;
            }
        }
        if (quickAccount == null) {
            ToastUtil.showLoadingDialog("创建中...", activity);
            AccountController.init(activity, mCallBack).quickLogin(activity.quickLoginStep);
            return;
        }
        ToastUtil.showLoadingDialog("登录中...", activity);
        AccountController.markFetchState();
        // The stored password is passed as is, not through PreferenceStore.encode.
        AccountController.init(activity, mCallBack).passwordLogin(quickAccount.openName, quickAccount.password);
    }

    /**
     * Forward navigation: previousStep is always pushed onto stepHistory.
     */
    static void goToStep(YYHLoginActivity activity, int previousStep, int step) {
        activity.showStep(previousStep, step, false);
    }

    /**
     * 回退到上一步
     */
    static void goBack(YYHLoginActivity activity) {
        // Pops the step to return to and shows it without pushing, hiding the panel at
        // currentStep. Example: at step 5 with history [0, 0], it pops 0, shows panel 0 and leaves
        // [0]. When stepHistory has never been created it returns to step 0.
        int previousStep = 0;
        if (activity.stepHistory != null) {
            previousStep = (Integer) activity.stepHistory.pop();
        }
        activity.showStep(activity.currentStep, previousStep, true);
    }

    /**
     * 一键注册, 取不到本机号码时转到手机号登录页
     */
    static void oneKeyRegister(YYHLoginActivity activity) {
        // When no device number is returned, it moves from step 1 to step 3 whatever currentStep
        // is, pushing 1 onto the history. Otherwise it shows the loading dialog and sends the
        // number with oneKeyRegisterCallback.
        String phoneNumber;
        if (TextUtils.isEmpty(phoneNumber = ToastUtil.getPhoneNumber(activity))) {
            activity.showStep(1, 3, false);
            return;
        }
        ToastUtil.showLoadingDialog("一键注册中", activity);
        ToastUtil.runDownloadTask(activity, activity.oneKeyRegisterCallback, phoneNumber);
    }

    /**
     * 发送手机验证码, 间隔未到时提示剩余秒数或直接进入验证码页
     */
    static void sendCellCaptcha(YYHLoginActivity activity, boolean showCaptchaStepIfWaiting) {
        // The phone must be exactly 11 characters; anything else is shaken and cleared. During the
        // wait, showCaptchaStepIfWaiting picks between opening step 4 (pushing currentStep) and a
        // toast with the seconds left.
        activity.phone = activity.cellUnAutoPhoneInput.getText().toString();
        if (!TextUtils.isEmpty(activity.phone) && activity.phone.length() == 11) {
            long now;
            // The test is strictly greater, so a call exactly 60,000 ms after the last send still
            // waits. sendTime starts at 0, so the first call sends.
            if ((now = System.currentTimeMillis()) - activity.sendTime > activity.resendIntervalMillis) {
                activity.sendTime = now;
                ToastUtil.runDownloadTaskWithCode(activity, activity.sendCodeCallback, activity.phone, 0);
                activity.handler.postDelayed(activity.countdownRunnable, 1000);
                return;
            }
            if (showCaptchaStepIfWaiting) {
                activity.showStep(activity.currentStep, 4, false);
                return;
            }
            // Example: sendTime 1,000,000 and now 1,015,500 give (60,000 + 1,000,000 - 1,015,500)
            // / 1000 = 44 seconds, because integer division truncates 44.5.
            ToastUtil.showToast(activity.hostActivity,
                    new StringBuilder(String.valueOf((activity.resendIntervalMillis + activity.sendTime - now) / 1000))
                    .append("秒后再次发送").toString());
            return;
        }
        activity.cellUnAutoPhoneInput.startAnimation(AnimationUtils.loadAnimation(activity,
                Res.getResourceId("anim", "yyh_anim_repeat_tran")));
        activity.cellUnAutoPhoneInput.setText("");
    }

    /**
     * 手机号注册并登录
     */
    static void cellRegisterAndLogin(YYHLoginActivity activity) {
        // Checks the code first, then a password of 6 to 20 characters inclusive, using this
        // length test rather than ToastUtil.isPasswordValid. A failing field is shaken and
        // cleared. The request sends activity.phone as sendCellCaptcha stored it, so a number
        // edited after the code was sent is not the one that goes out.
        String captcha;
        if (TextUtils.isEmpty(captcha = activity.cellUnAutoCaptchaInput.getText().toString())) {
            activity.cellUnAutoCaptchaInput.startAnimation(AnimationUtils.loadAnimation(activity,
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            activity.cellUnAutoCaptchaInput.setText("");
            return;
        }
        activity.newPassword = activity.cellUnAutoPswInput.getText().toString();
        if (!TextUtils.isEmpty(activity.newPassword) && activity.newPassword.length() >= 6
                && activity.newPassword.length() <= 20) {
            ToastUtil.showLoadingDialog("注册并登陆中……", activity);
            ToastUtil.runDownloadTaskWithPair(activity, activity.registerLoginCallback, activity.phone, captcha);
            return;
        }
        activity.cellUnAutoPswInput.startAnimation(AnimationUtils.loadAnimation(activity,
                Res.getResourceId("anim", "yyh_anim_repeat_tran")));
        activity.cellUnAutoPswInput.setText("");
    }

    /**
     * 用户名注册
     */
    static void normalRegister(YYHLoginActivity activity) {
        // Same checks and shake behaviour as login, but dialogs and animations use hostActivity.
        // It calls regist with the plain username and the encoded password, reporting to a
        // RegistStepListener built with this activity.
        String username = activity.normalRegisterUsernameInput.getText().toString();
        String password = activity.normalRegisterPswInput.getText().toString();
        if (username != null && !username.trim().equals("")) {
            if (password != null && !password.equals("") && ToastUtil.isPasswordValid(password)) {
                ToastUtil.showLoadingDialog("注册中...", activity.hostActivity);
                AccountController.init(activity.hostActivity, mCallBack).regist(username,
                        PreferenceStore.encode(password), new RegistStepListener(activity));
                return;
            }
            activity.normalRegisterPswInput.startAnimation(AnimationUtils.loadAnimation(activity.hostActivity,
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            if (password != null && !password.equals("")) {
                ToastUtil.showPasswordLengthError(activity.hostActivity);
            }
            return;
        }
        activity.normalRegisterUsernameInput.startAnimation(AnimationUtils.loadAnimation(activity.hostActivity,
                Res.getResourceId("anim", "yyh_anim_repeat_tran")));
    }

    /**
     * 发送绑定手机号的验证码
     */
    static void sendBindPhoneCaptcha(YYHLoginActivity activity) {
        // Unlike sendCellCaptcha there is no interval check: a valid 11-character number always
        // restarts sendTime and is sent with type 2 and bindCaptchaCallback. An invalid number is
        // shaken and cleared.
        activity.phone = activity.bindPhoneCellInput.getText().toString();
        if (!TextUtils.isEmpty(activity.phone) && activity.phone.length() == 11) {
            activity.sendTime = System.currentTimeMillis();
            ToastUtil.runDownloadTaskWithCode(activity, activity.bindCaptchaCallback, activity.phone, 2);
            activity.handler.postDelayed(activity.countdownRunnable, 1000);
            return;
        }
        activity.bindPhoneCellInput.startAnimation(AnimationUtils.loadAnimation(activity,
                Res.getResourceId("anim", "yyh_anim_repeat_tran")));
        activity.bindPhoneCellInput.setText("");
    }

    /**
     * 用验证码绑定手机号
     */
    static void bindPhone(YYHLoginActivity activity) {
        // Needs AccountManager.getCurrentUser() to return a user, whose ticket is sent with the
        // code. A blank or whitespace-only code only shakes the field; it is not cleared.
        String captcha;
        if ((captcha = activity.bindPhoneCaptchaInput.getText().toString()) != null && !captcha.trim().equals("")) {
            ToastUtil.showLoadingDialog("发送中...", activity.hostActivity);
            AccountController.init(activity.hostActivity, mCallBack).verifyCapcode(
                    AccountManager.getCurrentUser().ticket, captcha);
            return;
        }
        activity.bindPhoneCaptchaInput.startAnimation(AnimationUtils.loadAnimation(activity.hostActivity,
                Res.getResourceId("anim", "yyh_anim_repeat_tran")));
    }

    /**
     * 获取重置密码的验证码
     */
    static void sendResetPasswordCaptcha(YYHLoginActivity activity) {
        // Sends with no input check and no interval check, using type 1 and a CapcodeStepListener;
        // a null phone goes out as an empty string. sendTime is set before the request, so the
        // wait counts from this call.
        activity.sendTime = System.currentTimeMillis();
        ToastUtil.showLoadingDialog("获取中...", activity);
        AccountController.init(activity, mCallBack).getCapcode(activity.phone == null ? "" : activity.phone,
                new CapcodeStepListener(activity), 1);
        activity.handler.postDelayed(activity.countdownRunnable, 1000);
    }

    /**
     * 手机号自动注册后设置新密码
     */
    static void setCellAutoPassword(YYHLoginActivity activity, String token) {
        // The password must be non-empty and pass ToastUtil.isPasswordValid. On failure the field
        // is shaken but not cleared, and the length error shows only when text was typed. The
        // controller here is initialised with null in place of mCallBack, unlike the other
        // requests in this file.
        String password;
        if ((password = activity.cellAutoNewPswInput.getText().toString()) != null && !password.equals("")
                && ToastUtil.isPasswordValid(password)) {
            ToastUtil.showLoadingDialog("修改中...", activity.hostActivity);
            // This needs the current user, set by the one-key register reply. The plain password
            // goes to QuickLoginSuccessCallback, while the request carries the encoded one.
            AccountController.init(activity.hostActivity, null).bindPhone(token,
                    PreferenceStore.encode(password), AccountManager.getCurrentUser().openName,
                    new QuickLoginSuccessCallback(activity, password));
            return;
        }
        activity.cellAutoNewPswInput.startAnimation(AnimationUtils.loadAnimation(activity.hostActivity,
                Res.getResourceId("anim", "yyh_anim_repeat_tran")));
        if (password != null && !password.equals("")) {
            ToastUtil.showPasswordLengthError(activity.hostActivity);
        }
    }

    /**
     * 把视图的 tag 转成整数, 没有 tag 时返回 -1
     */
    static int parseTag(Object tag) {
        // Uses the tag's string form, so Integer 107 and String "107" both give 107. A null tag
        // gives -1, and a non-numeric tag makes Integer.parseInt throw NumberFormatException.
        int value = -1;
        if (tag != null) {
            value = Integer.parseInt(tag.toString());
        }
        return value;
    }

    /**
     * 重置密码页面按钮的处理, action 取自按钮的 tag
     */
    static void handleResetPasswordAction(YYHLoginActivity activity, int action) {
        // The action comes from the tag on a reset-panel button. 0 returns to login and pushes the
        // current step. 1 restores the first phase: tags 2 and 0, the heading text and an enabled
        // right button. 2 checks the typed login info. 3 resets the password or fetches a change
        // link, depending on captchaVerified. Any other value does nothing.
        switch (action) {
            case 0:
                activity.showStep(activity.currentStep, 0, false);
                return;
            case 1:
                activity.resetPswRightButton.setText("下一步");
                activity.resetPswLeftButton.setText("返回登陆");
                activity.resetPswRightButton.setTag(2);
                activity.resetPswLeftButton.setTag(0);
                activity.resetPswPhoneCaptchaLayout.setVisibility(View.GONE);
                activity.resetPswLoginInfoInput.setVisibility(View.VISIBLE);
                activity.resetPasswordMsg.setText("找回您的密码");
                activity.resetPswRightButton.setEnabled(true);
                return;
            case 2: {
                String loginInfo;
                // Blank or whitespace-only input is shaken but not cleared; otherwise
                // checkLoginValid reports to a CheckLoginValidStepListener.
                if ((loginInfo = activity.resetPswLoginInfoInput.getText().toString()) != null
                        && !loginInfo.trim().equals("")) {
                    ToastUtil.showLoadingDialog("发送中...", activity);
                    AccountController.init(activity, mCallBack).checkLoginValid(loginInfo,
                            new CheckLoginValidStepListener(activity));
                    return;
                }
                activity.resetPswLoginInfoInput.startAnimation(AnimationUtils.loadAnimation(activity,
                        Res.getResourceId("anim", "yyh_anim_repeat_tran")));
                return;
            }
            case 3: {
                // Before verification this case skips every input check and requests a change
                // link. After it, the code must be non-blank and the new password must pass
                // ToastUtil.isPasswordValid; a failing field is shaken and cleared, and the
                // request carries the encoded password and the plain code.
                if (activity.captchaVerified) {
                    String captcha = activity.resetPswCaptchaInput.getText().toString();
                    String password = activity.resetPswNewPswInput.getText().toString();
                    if (captcha != null && !captcha.trim().equals("")) {
                        if (password != null && !password.equals("") && ToastUtil.isPasswordValid(password)) {
                            ToastUtil.showLoadingDialog("重置中...", activity);
                            AccountController.init(activity, mCallBack).resetPassword(
                                    PreferenceStore.encode(password), captcha);
                            return;
                        }
                        activity.resetPswNewPswInput.startAnimation(AnimationUtils.loadAnimation(activity,
                                Res.getResourceId("anim", "yyh_anim_repeat_tran")));
                        if (password != null && !password.equals("")) {
                            ToastUtil.showPasswordLengthError(activity);
                        }
                        activity.resetPswNewPswInput.setText("");
                        return;
                    }
                    activity.resetPswCaptchaInput.startAnimation(AnimationUtils.loadAnimation(activity,
                            Res.getResourceId("anim", "yyh_anim_repeat_tran")));
                    activity.resetPswCaptchaInput.setText("");
                    return;
                }
                ChangePswLinkStepListener verifyCallback = new ChangePswLinkStepListener(activity);
                AccountController.init(activity, mCallBack).getChangePswLink(verifyCallback);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The three third-party handlers share one shape: a loading dialog, AccountController.init
     * with this activity and mCallBack, then a static login call. They differ only in which static
     * method receives the token and expire values.
     */
    static void onWeiboAuthorized(YYHLoginActivity activity, String token, String expire) {
        ToastUtil.showLoadingDialog("应用汇通行证\n登录中...", activity);
        // getInstance is called for the activity and callback it receives. The static login call
        // after it takes only the token and expire.
        AccountController.init(activity, mCallBack);
        AccountController.thirdPartyLogin(token, expire);
    }

    static void onQqAuthorized(YYHLoginActivity activity, String token, String expire) {
        ToastUtil.showLoadingDialog("应用汇通行证\n登录中...", activity);
        AccountController.init(activity, mCallBack);
        AccountController.thirdPartyLoginWithExpireSecond(token, expire);
    }

    static void onRenrenAuthorized(YYHLoginActivity activity, String token, String expire) {
        ToastUtil.showLoadingDialog("应用汇通行证\n登录中...", activity);
        AccountController.init(activity, mCallBack);
        AccountController.thirdPartyLoginWithExpire(token, expire);
    }

    /**
     * Switches case 3 of handleResetPasswordAction from requesting a change link to submitting the
     * code and new password.
     */
    static void markCaptchaVerified(YYHLoginActivity activity) {
        activity.captchaVerified = true;
    }
}
