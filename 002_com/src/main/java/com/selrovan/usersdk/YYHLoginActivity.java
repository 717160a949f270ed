/*
 * Runs the account login screen: it checks the login configuration, then either tries a saved
 * ticket after a 2-second delay or builds a single layout with three step panels (password login,
 * phone registration, password reset). switchStep shows one panel at a time and records the step
 * left on historyStack, which goBack pops. Buttons carry integer tags and share one click
 * listener, while the listener and callback classes call back into the static helpers below. Those
 * helpers read the inputs, validate them and hand the work to LoginRequest or GlobalUtil, sharing
 * state through fields such as pendingUsername, phoneNumber and resetByPhone.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.QuickRegisetStep;
import com.tendcloud.tenddata.LYPlatformAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

public class YYHLoginActivity extends Activity {

   private TextView titleBack;
   private TextView titleInfo;

   private RelativeLayout loginLayout;
   EditText usernameInput;
   EditText passwordInput;

   private TextView registerButton;
   private TextView loginButton;

   private RelativeLayout cellAutoLayout;
   TextView getCaptchaButton;
   EditText cellPhoneInput;
   EditText cellCaptchaInput;
   EditText cellPasswordInput;
   EditText cellPasswordAgainInput;
   TextView cellVoiceCaptchaButton;
   private TextView cellRegisterButton;

   private LinearLayout resetPasswordLayout;
   TextView resetPasswordMsg;
   EditText resetLoginInfoInput;
   RelativeLayout resetCaptchaLayout;
   TextView resetCaptchaButton;
   EditText resetCaptchaInput;
   EditText resetNewPasswordInput;
   TextView resetVoiceCaptchaButton;
   TextView resetConfirmButton;
   TextView resetBackButton;

   private RelativeLayout footerLayout;

   private LinearLayout loginButtonsLayout;
   private RelativeLayout weiboButton;
   private RelativeLayout qqButton;
   private RelativeLayout fastLoginButton;

   private TextView footerTip;
   private TextView tipButton;

   /**
    * Holds a quick-login username that still needs a typed password. quickLogin sets it and login
    * compares it with the typed name to choose loginQuickAccount over a normal login. switchStep
    * and quickLogin clear it.
    */
   String pendingUsername = "";

   /**
    * Loaded from SecureStore in quickLogin. When true, quickLogin only fills in the username and
    * leaves pendingUsername empty, so the next manual login takes the normal path.
    */
   boolean quickLoginError = false;

   /**
    * Static, so it is shared across instances. While true, the back key neither cancels nor closes
    * the screen. This class only ever sets it to true, before a ticket login or an automatic quick
    * login.
    */
   public static boolean isLogining = false;

   /**
    * The array index is the step number used everywhere: 0 is the login panel, 1 is phone
    * registration and 2 is password reset. Because switchStep indexes this array directly, every
    * step value passed to it must be 0 to 2.
    */
   private View[] stepViews = new View[3];

   Activity activity;

   int currentStep = 0;
   /**
    * Captured from the registration phone field in getRegisterCaptcha and later sent with the
    * captcha in registerByCell, so a captcha must be requested before registering. getResetCaptcha
    * sends it too, as an empty string when it is null.
    */
   String phoneNumber;
   /**
    * Chooses between the phone branch and the email branch in step 3 of handleResetStep.
    */
   boolean resetByPhone = false;
   String password;

   /**
    * Holds the step left by each forward switch. It is created on first use in switchStep and
    * popped by goBack.
    */
   Stack historyStack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The package name must be set before initLoginView looks up layouts, ids, strings and
        // animations by name through Res.
        Res.setPkgName(getPackageName());
        SecureStore.init2(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            // Every later error path reports through this callback, so a missing callback stops
            // the activity immediately rather than failing at the first error.
            if (AccountManager.loginCallback == null) {
              throw new IllegalArgumentException("AccountCallback参数为空");
            }
            // A non-positive loginId or an empty loginKey is reported as error 201 and the
            // activity closes before any view is built.
            if (GlobalUtil.getLoginId() <= 0) {
              AccountManager.loginCallback.onLoginError(activity, new ErrorMsg(201, "loginId参数错误"));
              finish();
              return;
            }
            if (TextUtils.isEmpty(GlobalUtil.getLoginKey())) {
              AccountManager.loginCallback.onLoginError(activity, new ErrorMsg(201, "loginKey错误"));
              finish();
              return;
            }
            // The orientation extra defaults to 1. Only 0 (landscape) is passed through; any other
            // value, for example 8, is forced to 1 (portrait).
            int ori = intent.getIntExtra("orientation", 1);
            if (ori == 0) {
                activity.setRequestedOrientation(ori);
            } else {
                activity.setRequestedOrientation(1);
            }
            // A saved ticket takes priority. On this path initLoginView is not called here, so the
            // login panels are not built.
            String ticket = AccountStore.getSavedTicket();
            if (!TextUtils.isEmpty(ticket)) {//优先ticket登录
                final String tick = ticket;
                final YYHLoginActivity loginActivity = this;
                isLogining = true;
                GlobalUtil.showTickLoginDialog(loginActivity);
                GlobalUtil.setTicketLoginContinueTag(true);
                // The Timer runs the ticket task once, on its own background thread, 2000 ms
                // later. The finally block cancels the timer so its thread ends even if the task
                // throws.
                final Timer timer = new Timer();
                final TimerTask ticketTask = new TicketLoginTask(loginActivity, tick);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            ticketTask.run();
                        } finally {
                            timer.cancel();
                        }
                    }
                }, 2000L);
                LYPlatformAnalytics.onEvent("ticket登录",null);
            } else {
                initLoginView();
            }
        } else {
            throw new IllegalArgumentException("请检查登录参数");
        }
    }

   public void initLoginView() {
      // Every view is looked up by resource name through Res instead of through generated R
      // constants.
      this.setContentView(Res.getResourceId("layout", "yyh_login_dialog_layout"));
      this.titleBack = (TextView)this.findViewById(Res.getResourceId("id", "tv_title_back"));
      this.titleInfo = (TextView)this.findViewById(Res.getResourceId("id", "tv_title_info"));
      this.loginLayout = (RelativeLayout)this.findViewById(Res.getResourceId("id", "rl_login"));
      this.usernameInput = (EditText)this.findViewById(Res.getResourceId("id", "et_username"));
      this.passwordInput = (EditText)this.findViewById(Res.getResourceId("id", "et_password"));
      this.registerButton = (TextView)this.findViewById(Res.getResourceId("id", "tv_register"));
      this.loginButton = (TextView)this.findViewById(Res.getResourceId("id", "tv_login"));
      this.cellAutoLayout = (RelativeLayout)this.findViewById(Res.getResourceId("id", "rl_cell_un_auto"));
      this.getCaptchaButton = (TextView)this.findViewById(Res.getResourceId("id", "tv_btn_un_auto_get_captcha"));
      this.cellPhoneInput = (EditText)this.findViewById(Res.getResourceId("id", "et_cell_un_auto"));
      this.cellCaptchaInput = (EditText)this.findViewById(Res.getResourceId("id", "et_cell_un_auto_captcha"));
      this.cellPasswordInput = (EditText)this.findViewById(Res.getResourceId("id", "et_cell_un_auto_psw"));
      this.cellPasswordAgainInput = (EditText)this.findViewById(Res.getResourceId("id", "et_cell_un_auto_psw_again"));
      this.cellVoiceCaptchaButton = (TextView)this.findViewById(Res.getResourceId("id", "tv_btn_un_auto_psw_voice_captcha"));
      this.cellRegisterButton = (TextView)this.findViewById(Res.getResourceId("id", "tv_btn_cell_unauto_register_login"));
      this.resetPasswordLayout = (LinearLayout)this.findViewById(Res.getResourceId("id", "ll_reset_password"));
      this.resetPasswordMsg = (TextView)this.findViewById(Res.getResourceId("id", "tv_reset_password_msg"));
      this.resetCaptchaLayout = (RelativeLayout)this.findViewById(Res.getResourceId("id", "rl_reset_psw_phone_captcha"));
      this.resetLoginInfoInput = (EditText)this.findViewById(Res.getResourceId("id", "et_reset_psw_login_info"));
      this.resetCaptchaButton = (TextView)this.findViewById(Res.getResourceId("id", "tv_btn_reset_psw_phone_captcha_get_captcha"));
      this.resetCaptchaInput = (EditText)this.findViewById(Res.getResourceId("id", "et_reset_psw_phone_captcha"));
      this.resetNewPasswordInput = (EditText)this.findViewById(Res.getResourceId("id", "et_reset_psw_phone_captcha_new_psw"));
      this.resetVoiceCaptchaButton = (TextView)this.findViewById(Res.getResourceId("id", "tv_reset_psw_phone_voice_captcha"));
      this.resetConfirmButton = (TextView)this.findViewById(Res.getResourceId("id", "tv_btn_rl_reset_psw_phone_btn_right"));
      this.resetBackButton = (TextView)this.findViewById(Res.getResourceId("id", "tv_btn_rl_reset_psw_phone_btn_left"));
      this.footerLayout = (RelativeLayout)this.findViewById(Res.getResourceId("id", "rl_footer"));
      this.loginButtonsLayout = (LinearLayout)this.findViewById(Res.getResourceId("id", "ll_login_btns"));
      this.weiboButton = (RelativeLayout)this.findViewById(Res.getResourceId("id", "rl_btn_weibo"));
      this.qqButton = (RelativeLayout)this.findViewById(Res.getResourceId("id", "rl_btn_qq"));
      this.fastLoginButton = (RelativeLayout)this.findViewById(Res.getResourceId("id", "rl_btn_fast"));
      this.footerTip = (TextView)this.findViewById(Res.getResourceId("id", "tv_footer_tip"));
      this.tipButton = (TextView)this.findViewById(Res.getResourceId("id", "tv_btn_tip"));

      // The order here defines the step numbers used by switchStep, handleResetStep and the tip
      // button tag.
      this.stepViews[0] = loginLayout;
      this.stepViews[1] = cellAutoLayout;
      this.stepViews[2] = resetPasswordLayout;

      // All three panels are hidden first. switchStep(0, 0, false) then shows the login panel and
      // pushes 0 onto the history stack.
      for (int i = 0; i < stepViews.length; i++) {
          stepViews[i].setVisibility(View.GONE);
      }
      switchStep(0, 0, false);

      // Each tagged button gets the same mainClickListener, and the tag value is the only
      // per-button data that listener receives.
      titleBack.setTag(103);
      titleBack.setOnClickListener(mainClickListener);
      registerButton.setTag(102);
      registerButton.setOnClickListener(mainClickListener);

      loginButton.setTag(100);
      loginButton.setOnClickListener(mainClickListener);
      fastLoginButton.setTag(101);
      fastLoginButton.setOnClickListener(mainClickListener);

      getCaptchaButton.setTag(106);
      getCaptchaButton.setOnClickListener(mainClickListener);
      // The voice-captcha links get their own listeners through GlobalUtil instead of a tag.
      GlobalUtil.setClickableVoiceCaptcha(activity, cellVoiceCaptchaButton, registerVoiceCaptchaListener);

      cellRegisterButton.setTag(107);
      cellRegisterButton.setOnClickListener(mainClickListener);

      resetCaptchaButton.setTag(114);
      resetCaptchaButton.setOnClickListener(mainClickListener);
      GlobalUtil.setClickableVoiceCaptcha(activity, resetVoiceCaptchaButton, resetVoiceCaptchaListener);
      // The reset panel's back and confirm buttons get tags later in switchStep and
      // handleResetStep, and those tags match the step cases handled by handleResetStep.
      resetBackButton.setOnClickListener(new LoginTabClickListener(this));
      resetConfirmButton.setOnClickListener(new LoginTagClickListener(this));

      tipButton.setOnClickListener(new ForgotPasswordClickListener(this));

      weiboButton.setOnClickListener(new WeiboLoginClickListener2(this));
      qqButton.setOnClickListener(new QQLoginClickListener(this));

      // Each action button starts disabled. Only the TextEnableWatcher instances attached to its
      // input fields, each paired with a partner field or with null, can enable it.
      usernameInput.addTextChangedListener(new TextEnableWatcher(loginButton, usernameInput, passwordInput, 0));
      passwordInput.addTextChangedListener(new TextEnableWatcher(loginButton, passwordInput, usernameInput, 1));
      loginButton.setEnabled(false);

      cellPhoneInput.addTextChangedListener(new TextEnableWatcher(getCaptchaButton, cellPhoneInput, null, 2));
      getCaptchaButton.setEnabled(false);

      cellCaptchaInput.addTextChangedListener(new TextEnableWatcher(cellRegisterButton, cellCaptchaInput, cellPasswordInput, 0));
      cellPasswordInput.addTextChangedListener(new TextEnableWatcher(cellRegisterButton, cellPasswordInput, cellPasswordAgainInput, 1));
      cellPasswordAgainInput.addTextChangedListener(new TextEnableWatcher(cellRegisterButton, cellPasswordAgainInput, cellCaptchaInput, 1));
      cellRegisterButton.setEnabled(false);

      resetLoginInfoInput.addTextChangedListener(new TextEnableWatcher(resetConfirmButton, resetLoginInfoInput, null, 0));
      resetCaptchaInput.addTextChangedListener(new TextEnableWatcher(resetConfirmButton, resetCaptchaInput, resetNewPasswordInput, 0));
      resetNewPasswordInput.addTextChangedListener(new TextEnableWatcher(resetConfirmButton, resetNewPasswordInput, resetCaptchaInput, 1));
      resetConfirmButton.setEnabled(false);

   }

   /**
    * These listeners and callbacks are instance field initializers, so they are created when the
    * activity object is constructed. They are therefore already set when onCreate calls
    * initLoginView, even though they appear later in the class.
    */
   private OnClickListener mainClickListener = new YYHButtonTagClick(this);

   OnClickListener registerVoiceCaptchaListener = new YYHLoginToggleClick(this);
   OnClickListener resetVoiceCaptchaListener = new LoginViewClickListener(this);

   QuickRegisetStep quickRegisterStep = new QuickLoginSuccessCallback(this);

   SmsRequestCallback sendCaptchaCallback = new SmsCodeCallback(this);

   boolean voiceCaptcha = false;

   SmsRequestCallback verifyCaptchaCallback = new RegisterByCellCallback(this);

   SmsRequestCallback quickLoginCallback = new NetworkErrorCallback(this);

   protected long sendTime = 0L;
   /**
    * 60000 ms gives a 60-second countdown. The Handler is created on the thread that constructs
    * the activity, and countdownTask runs through it.
    */
   long countdownMillis = 60000L;
   Handler handler = new Handler();
   Runnable countdownTask = new CountdownRunnable(this);

   /**
    * The from panel is hidden before the to panel is shown. For the initial call with 0 and 0, the
    * same panel ends up visible.
    */
   final void switchStep(int from, int to, boolean history) {
       pendingUsername = "";
       currentStep = to;
       stepViews[from].setVisibility(View.GONE);
       stepViews[to].setVisibility(View.VISIBLE);
       // Entering step 2 always resets the reset panel to its first sub-step: the account field is
       // shown, the captcha area is hidden, the inputs are cleared, the back button gets tag 0 and
       // the confirm button gets tag 2.
       if (to == 2) {
          resetPasswordMsg.setText(Res.getResourceId("string", "yyh_retrieve_psw"));
          resetLoginInfoInput.setVisibility(View.VISIBLE);
          resetCaptchaLayout.setVisibility(View.GONE);
          resetCaptchaInput.setText("");
          resetNewPasswordInput.setText("");
          resetBackButton.setText("返回登陆");
          resetBackButton.setTag(0);
          resetConfirmButton.setText("下一步");
          resetConfirmButton.setTag(2);
          resetLoginInfoInput.setText("");
       }
       // The footer with the alternative login buttons and the forgot-password link appears only
       // on the login step.
       switch (to) {
           case 0:
               footerLayout.setVisibility(View.VISIBLE);
               loginButtonsLayout.setVisibility(View.VISIBLE);
               footerTip.setVisibility(View.GONE);
               tipButton.setVisibility(View.VISIBLE);
               tipButton.setText("忘记密码？");
               break;
           default:
               footerLayout.setVisibility(View.GONE);
               break;
       }
       // The tip button's tag records the step now shown.
       tipButton.setTag(to);
       // The title back button appears when leaving the login step and is hidden again on
       // returning to it.
       if (from == 0) {
           titleBack.setVisibility(View.VISIBLE);
           titleBack.setText("返回");
       }
       if (to == 0) {
           titleBack.setVisibility(View.GONE);
       }
       switch (to) {
           case 0:
               titleInfo.setText("应用汇游戏服务");
               break;
           case 1:
               titleInfo.setText("注册");
               break;
           case 2:
               titleInfo.setText("忘记密码");
               break;
       }
       if (historyStack == null) {
           historyStack = new Stack();
       }
       // goBack passes true so a return is not pushed again. For example, going from 0 to 1 pushes
       // 0; goBack then pops 0 and switches from 1 to 0 without a push, leaving the stack empty.
       if (!history) {
           historyStack.push(from);
       }
   }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down touch is treated as outside when it falls beyond the decor view bounds widened by
        // the window touch slop. With slop 16 and width 720, x = 740 is outside and x = 730 is
        // not. Outside touches are consumed by returning true.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            boolean isOutsideView = false;
            Activity activity = this;
            final int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
            final View decorView = activity.getWindow().getDecorView();
            if (x < -slop || y < -slop || x > (decorView.getWidth() + slop)
                    || y > (decorView.getHeight() + slop)) {
                isOutsideView = true;
            }

            if (isOutsideView) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On back key-down, when no login is running, the caller is told the login was cancelled,
        // the account is logged out and the activity closes. During a login the key does nothing.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (!isLogining) {
                        if (AccountManager.loginCallback != null) {
                            AccountManager.loginCallback.onLoginCancel();
                        }
                        AccountManager.logout(null);
                        finish();
                    }
                    // Returning false for the back key skips the default back handling, so closing
                    // happens only through the finish call above.
                    return false;
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    // returns to the step saved on the history stack
    static void goBack(YYHLoginActivity activity) {
        // With no history stack the screen returns to step 0. Stack.pop needs at least one entry
        // on the stack.
        int step = 0;
        if (activity.historyStack != null) {
            step = (Integer) activity.historyStack.pop();
        }
        activity.switchStep(activity.currentStep, step, true);
    }

    static void login(YYHLoginActivity activity) {
        // An empty username only triggers the shake animation. The password must be non-empty and
        // pass isPasswordValid before a request is sent.
        String username = activity.usernameInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        if (TextUtils.isEmpty(username)) {
            activity.usernameInput.startAnimation(AnimationUtils.loadAnimation(activity, Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            return;
        }
        if (!TextUtils.isEmpty(password) && GlobalUtil.isPasswordValid(password)) {
            GlobalUtil.showDialog("应用汇通行证\n登录中...", activity);
            // the username created by quick login is being logged in with a typed password
            if (!TextUtils.isEmpty(activity.pendingUsername) && TextUtils.equals(activity.pendingUsername, username)) {
                if (TextUtils.equals(activity.pendingUsername, username)) {
                    LoginRequest.getInstance(activity, AccountManager.loginCallback).loginQuickAccount(SecureStore.encode(username), SecureStore.encode(password), username);
                    activity.pendingUsername = "";
                }
                return;
            }
            // A normal login sends the username as typed, with only the password encoded.
            LoginRequest.getInstance(activity, AccountManager.loginCallback).login(username, SecureStore.encode(password), "");
            LYPlatformAnalytics.onEvent("手动登录", null);
            return;
        }
        activity.passwordInput.startAnimation(AnimationUtils.loadAnimation(activity, Res.getResourceId("anim", "yyh_anim_repeat_tran")));
        // The password field shakes for both empty and invalid input, but the password tip is
        // shown only when something was typed.
        if (password != null && !password.equals("")) {
            GlobalUtil.showPasswordTip(activity);
        }
    }

    static void quickLogin(YYHLoginActivity activity) {
        activity.pendingUsername = "";
        // The username field stops taking focus as soon as quick login is chosen.
        activity.usernameInput.setFocusable(false);
        String username = SecureStore.getString("quick_login_username", null);
        activity.quickLoginError = SecureStore.getBoolean("isQuickLoingError", false);
        // There are three cases. With no saved quick-login name, a quick registration runs and
        // reports through quickRegisterStep. With a name and no error flag, a saved account is
        // looked for. With the error flag set, the name is only filled in for a manual login.
        if (TextUtils.isEmpty(username)) {
            GlobalUtil.showDialog("创建中...", activity);
            LoginRequest.getInstance(activity, AccountManager.loginCallback).quickRegister(activity.quickRegisterStep);
        } else if (!activity.quickLoginError) {
            List list = AccountStore.getAccounts();
            for (int i = 0; i < list.size(); i++) {
                Account account = (Account) list.get(i);
                // The account must match on userName and hold a stored password. The request logs
                // in with its openName and that stored password, with login type 101 and a result
                // handler bound to this username.
                if (username.equals(account.userName) && !TextUtils.isEmpty(account.password)) {
                    isLogining = true;
                    activity.pendingUsername = username;
                    GlobalUtil.showDialog("登录中...", activity);
                    LoginRequest.setLoginType(101);
                    LoginRequest.setQuickLoginHandler(new QuickLoginResultHandler(activity, username));
                    LoginRequest.getInstance(activity, AccountManager.loginCallback).login(account.openName, account.password, "");
                    return;
                }
            }
            // When no stored account matches, the name is filled in and pendingUsername is set, so
            // the password the user types goes through loginQuickAccount in login.
            activity.usernameInput.setText(username);
            activity.passwordInput.setHint(Res.getResourceId("string", "yyh_login_dialog_layout_cell_un_auto_psw"));
            activity.pendingUsername = username;
        } else {
            activity.usernameInput.setText(username);
            activity.passwordInput.setHint(Res.getResourceId("string", "yyh_login_dialog_layout_hint_password"));
        }
        // This event is logged on every path except an automatic login from a matching saved
        // account, which returns early.
        LYPlatformAnalytics.onEvent("快速登录", null);
    }

    static void showRegister(YYHLoginActivity activity) {
        // Registration is always entered from step 0.
        activity.switchStep(0, 1, false);
        LYPlatformAnalytics.onEvent("点击注册按钮", null);
    }

    static void getRegisterCaptcha(YYHLoginActivity activity, boolean voice) {
        activity.voiceCaptcha = voice;
        // The phone number is stored even when it is invalid. It must be non-empty and numeric
        // before a captcha is requested with type 0; the reset flow uses type 1.
        activity.phoneNumber = activity.cellPhoneInput.getText().toString();
        if (!TextUtils.isEmpty(activity.phoneNumber) && GlobalUtil.isNumeric(activity.phoneNumber)) {
            GlobalUtil.sendGetCaptcha(activity.activity, activity.sendCaptchaCallback, activity.phoneNumber, 0, voice);
            Map map = new HashMap();
            if (voice) {
                map.put("获取验证码放方式", "语音验证码");
            } else {
                map.put("获取验证码放方式", "短信验证码");
            }
            LYPlatformAnalytics.onEvent("注册时获取验证码", map);
            return;
        }
        // Invalid input shakes and clears the phone field and shows a toast.
        activity.cellPhoneInput.startAnimation(AnimationUtils.loadAnimation(activity, Res.getResourceId("anim", "yyh_anim_repeat_tran")));
        activity.cellPhoneInput.setText("");
        GlobalUtil.showToast(activity.activity, "手机号错误");
    }

    static void registerByCell(YYHLoginActivity activity) {
        // An empty captcha shakes and clears its field before the password is checked.
        String captcha = activity.cellCaptchaInput.getText().toString();
        if (TextUtils.isEmpty(captcha)) {
            activity.cellCaptchaInput.startAnimation(AnimationUtils.loadAnimation(activity, Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            activity.cellCaptchaInput.setText("");
            return;
        }
        activity.password = activity.cellPasswordInput.getText().toString();
        // The password length must be 6 to 18 characters, inclusive: 5 fails and 18 passes. The
        // confirmation must then match it exactly.
        if (!TextUtils.isEmpty(activity.password) && activity.password.length() >= 6 && activity.password.length() <= 18) {
            String passwordAgain = activity.cellPasswordAgainInput.getText().toString();
            if (!TextUtils.isEmpty(passwordAgain) && passwordAgain.equals(activity.password)) {
                GlobalUtil.showDialog("注册并登陆中……", activity);
                // Registration sends the phoneNumber stored by the earlier captcha request
                // together with the captcha, and the reply goes to quickLoginCallback.
                GlobalUtil.sendVerifyCaptcha(activity, activity.quickLoginCallback, activity.phoneNumber, captcha);
                LYPlatformAnalytics.onEvent("填完信息点击注册", null);
                return;
            }
            // A mismatched confirmation only shows a toast and leaves both fields as typed.
            GlobalUtil.showToast(activity.activity, "两次密码输入的不一致");
            return;
        }
        activity.cellPasswordInput.startAnimation(AnimationUtils.loadAnimation(activity, Res.getResourceId("anim", "yyh_anim_repeat_tran")));
        activity.cellPasswordInput.setText("");
    }

    static void getResetCaptcha(YYHLoginActivity activity, boolean voice) {
        activity.voiceCaptcha = voice;
        GlobalUtil.showDialog("获取中...", activity);
        // No validation happens here; the stored phoneNumber is sent as-is with captcha type 1, or
        // as an empty string when it is null.
        LoginRequest.getInstance(activity, AccountManager.loginCallback)
                .sendCaptcha(activity.phoneNumber == null ? "" : activity.phoneNumber, new ResetCaptchaCallback(activity), 1, voice);
        Map map = new HashMap();
        if (voice) {
            map.put("获取验证码放方式", "语音验证码");
        } else {
            map.put("获取验证码放方式", "短信验证码");
        }
        LYPlatformAnalytics.onEvent("忘记密码界面获取验证码", map);
    }

    // reads a view tag as a number, -1 when there is none
    static int parseTag(YYHLoginActivity activity, Object tag) {
        // A null tag gives -1; a tag of Integer 2 gives 2. Tags that are not numeric make
        // Integer.parseInt throw NumberFormatException.
        int value = -1;
        if (tag != null) {
            value = Integer.parseInt(tag.toString());
        }
        return value;
    }

    static void handleResetStep(YYHLoginActivity activity, int step) {
        switch (step) {
            // Step 0 returns to the login panel and pushes the reset step onto the history stack.
            case 0:
                activity.switchStep(activity.currentStep, 0, false);
                return;
            case 1:
                // Step 1 restores the reset panel's first sub-step and enables the confirm button
                // directly, without waiting for a text watcher.
                activity.resetConfirmButton.setText("下一步");
                activity.resetBackButton.setText("返回登陆");
                activity.resetConfirmButton.setTag(2);
                activity.resetBackButton.setTag(0);
                activity.resetCaptchaLayout.setVisibility(View.GONE);
                activity.resetLoginInfoInput.setVisibility(View.VISIBLE);
                activity.resetPasswordMsg.setText("找回您的密码");
                activity.resetConfirmButton.setEnabled(true);
                return;
            case 2: {
                String loginInfo = activity.resetLoginInfoInput.getText().toString();
                // The emptiness check trims the text, but the untrimmed text is sent to
                // checkResetAccount. ResetAccountCallback receives the reply.
                if (loginInfo != null && !loginInfo.trim().equals("")) {
                    GlobalUtil.showDialog("发送中...", activity);
                    LoginRequest.getInstance(activity, AccountManager.loginCallback).checkResetAccount(loginInfo, new ResetAccountCallback(activity));
                    return;
                }
                activity.resetLoginInfoInput.startAnimation(AnimationUtils.loadAnimation(activity,
                        Res.getResourceId("anim", "yyh_anim_repeat_tran")));
                break;
            }
            case 3:
                // The phone branch needs a non-empty captcha and a password that passes
                // isPasswordValid, and only the new password is encoded. Otherwise a reset email
                // is requested through ResetEmailCallback.
                if (activity.resetByPhone) {
                    String captcha = activity.resetCaptchaInput.getText().toString();
                    String newPassword = activity.resetNewPasswordInput.getText().toString();
                    if (captcha != null && !captcha.trim().equals("")) {
                        // When the new password is rejected, the field shakes and is cleared, and
                        // the password tip is shown only if something was typed.
                        if (newPassword != null && !newPassword.equals("") && GlobalUtil.isPasswordValid(newPassword)) {
                            GlobalUtil.showDialog("重置中...", activity);
                            LoginRequest.getInstance(activity, AccountManager.loginCallback).resetPasswordByPhone(SecureStore.encode(newPassword), captcha);
                        } else {
                            activity.resetNewPasswordInput.startAnimation(AnimationUtils.loadAnimation(activity,
                                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
                            if (newPassword != null && !newPassword.equals("")) {
                                GlobalUtil.showPasswordTip(activity);
                            }
                            activity.resetNewPasswordInput.setText("");
                        }
                    } else {
                        activity.resetCaptchaInput.startAnimation(AnimationUtils.loadAnimation(activity,
                                Res.getResourceId("anim", "yyh_anim_repeat_tran")));
                        activity.resetCaptchaInput.setText("");
                    }
                    LYPlatformAnalytics.onEvent("确认通过手机号修改密码", null);
                } else {
                    ResetEmailCallback emailCallback = new ResetEmailCallback(activity);
                    LoginRequest.getInstance(activity, AccountManager.loginCallback).sendResetEmail(emailCallback);
                    LYPlatformAnalytics.onEvent("确认发送邮箱验证码", null);
                }
                activity.switchStep(activity.currentStep, 0, false);
                break;
            default:
                break;
        }
    }

    static void showResetPassword(YYHLoginActivity activity, int from, int to, boolean history) {
        activity.switchStep(from, 2, false);
    }

    static void loginByWeibo(YYHLoginActivity activity, String userId, String token) {
        GlobalUtil.showDialog("应用汇通行证\n登录中...", activity);
        // The instance returned by getInstance is discarded here; the call is made only before the
        // static login method that follows.
        LoginRequest.getInstance(activity, AccountManager.loginCallback);
        LoginRequest.weiboLogin(userId, token, "");
    }

    static void loginByQQ(YYHLoginActivity activity, String userId, String token) {
        // The same order as the method above applies: getInstance runs before the static login
        // method, and its result is not kept.
        GlobalUtil.showDialog("应用汇通行证\n登录中...", activity);
        LoginRequest.getInstance(activity, AccountManager.loginCallback);
        LoginRequest.qqLogin(userId, token, "");
    }

    static void markQuickLoginError(YYHLoginActivity activity, boolean error) {
        activity.quickLoginError = true;
    }

    static void markResetByPhone(YYHLoginActivity activity, boolean byPhone) {
        activity.resetByPhone = true;
    }
}
