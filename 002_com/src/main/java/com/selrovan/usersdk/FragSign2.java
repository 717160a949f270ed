/*
 * Hosts the sign-in screen, which has three panels (login, retrieve password, change password),
 * one of them visible at a time. onViewCreated looks up the views, restores the
 * password-visibility preference, fills the fields from the first stored account and wires a
 * listener to each control, giving each listener this fragment. The listeners come back through
 * the package-level static helpers, which switch panels, toggle the history dropdown, validate
 * input and start LoginHelper requests behind a progress dialog. savePswCheckBox and
 * changePswButton are static, so they are shared by every instance and cleared in onDestroyView.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selrovan.model.GetChangePswLinkStep;
import com.telmevia.sdk.LoginCallback;

import java.util.List;

public class FragSign2 extends Fragment {

    private LinearLayout retrievePswArea;

    private LinearLayout loginArea;

    private LinearLayout changePswArea;

    /**
     * Positions of the panels in areas; showArea compares its argument against these.
     */
    int indexLogin = 0;

    int indexRetrieve = 1;

    int indexChangePsw = 2;

    /**
     * Filled in onViewCreated in index order, so showArea can loop over it before that point only
     * at the cost of a NullPointerException.
     */
    private LinearLayout[] areas = new LinearLayout[3];

    LoginCallback loginCallback;

    TextView openRetrievePsw;

    private Button backToLoginButton;

    private Button backToCheckButton;

    Button nextToRetrieveButton;

    ImageButton historyButton;

    ListView historyList;

    private AccountHistoryAdapter historyAdapter;

    /**
     * Loaded once from AccountStore; the history adapter is built over this same list.
     */
    List accounts;

    static CheckBox savePswCheckBox;

    private ToggleButton pswSwitch;

    Button loginButton;

    Button quickGameButton;

    private Button getCaptureButton;

    static Button changePswButton;

    private LinearLayout weiboLogin;

    private LinearLayout qqLogin;

    private LinearLayout renrenLogin;

    EditText usernameEdit;

    EditText passwordEdit;

    EditText retrieveUsernameEdit;

    EditText codeEdit;

    EditText newPswEdit;

    TextView phoneNumText;

    TextView retrieveTipText;

    /**
     * Used by doGetCaptcha as the captcha destination, with null sent as an empty string.
     */
    String retrieveTarget;

    /**
     * Tag values for nextToRetrieveButton; showArea resets the tag to checkTag each time the
     * retrieve panel opens.
     */
    String checkTag = "tag_check";

    String sendToEmailTag = "tag_sendtoemail";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is read once here from the activity's static field, so it has to be set
        // before this fragment is created; every later LoginHelper call in this class passes this
        // copy.
        loginCallback = YYHLoginDialogActivity.mCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Res.getResourceId("layout", "yyh_login_layout"), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        retrievePswArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_retrievepsw_area"));
        loginArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_login_area"));
        changePswArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_changepsw_area"));
        historyButton = (ImageButton) view.findViewById(Res.getResourceId("id", "yyh_open_history"));
        // Most controls are looked up inside their own panel rather than the whole view, so each
        // id only has to be unique within its panel.
        openRetrievePsw = (TextView) loginArea.findViewById(Res.getResourceId("id", "yyh_open_retrieve_psw"));
        backToLoginButton = (Button) retrievePswArea.findViewById(Res.getResourceId("id", "yyh_backto_loginarea"));
        backToCheckButton = (Button) changePswArea.findViewById(Res.getResourceId("id", "yyh_backto_checklogin"));
        pswSwitch = (ToggleButton) loginArea.findViewById(Res.getResourceId("id", "yyh_psw_switch"));
        savePswCheckBox = (CheckBox) loginArea.findViewById(Res.getResourceId("id", "yyh_checkbox_savepsw"));
        areas[0] = loginArea;
        areas[indexRetrieve] = retrievePswArea;
        areas[indexChangePsw] = changePswArea;
        historyList = (ListView) loginArea.findViewById(Res.getResourceId("id", "yyh_login_history"));
        loginButton = (Button) (loginArea.findViewById(Res.getResourceId("id", "yyh_btn_login")));
        quickGameButton = (Button) loginArea.findViewById(Res.getResourceId("id", "yyh_btn_quickgame"));
        nextToRetrieveButton = (Button) (retrievePswArea.findViewById(Res.getResourceId("id", "yyh_nextto_retrieve")));
        nextToRetrieveButton.setTag(checkTag);
        getCaptureButton = (Button) changePswArea.findViewById(Res.getResourceId("id", "yyh_get_capture"));
        changePswButton = (Button) changePswArea.findViewById(Res.getResourceId("id", "yyh_change_psw"));
        retrieveUsernameEdit = (EditText) retrievePswArea.findViewById(Res.getResourceId("id", "yyh_retrieve_username"));
        weiboLogin = (LinearLayout) loginArea.findViewById(Res.getResourceId("id", "yyh_weibo_login"));
        renrenLogin = (LinearLayout) loginArea.findViewById(Res.getResourceId("id", "yyh_renren_login"));
        qqLogin = (LinearLayout) loginArea.findViewById(Res.getResourceId("id", "yyh_qq_login"));
        usernameEdit = (EditText) loginArea.findViewById(Res.getResourceId("id", "yyh_username"));
        passwordEdit = (EditText) loginArea.findViewById(Res.getResourceId("id", "yyh_password"));
        codeEdit = (EditText) changePswArea.findViewById(Res.getResourceId("id", "yyh_input_code"));
        newPswEdit = (EditText) changePswArea.findViewById(Res.getResourceId("id", "yyh_newpsw"));
        retrieveTipText = (TextView) retrievePswArea.findViewById(Res.getResourceId("id", "yyh_retrieve_psw_tip"));
        phoneNumText = (TextView) changePswArea.findViewById(Res.getResourceId("id", "yyh_receiver_phonenum"));
        // With no stored preference the password is shown in plain text.
        boolean showPswTag = SecureStore.getBoolean("yyh_show_psw", true);
        setPswVisible(showPswTag);
        // Each listener is constructed with this fragment and reaches its state through the static
        // helpers below.
        SignClickListener backToLoginClickListener = new SignClickListener(this);
        backToLoginButton.setOnClickListener(backToLoginClickListener);
        FragSignActionClick openRetrieveClickListener = new FragSignActionClick(this);
        openRetrievePsw.setOnClickListener(openRetrieveClickListener);
        FragSignDropdownClick historyPopupListener = new FragSignDropdownClick(this);
        historyButton.setOnClickListener(historyPopupListener);
        FragSignShowPswListener pswSwitchListener = new FragSignShowPswListener(this);
        pswSwitch.setOnCheckedChangeListener(pswSwitchListener);
        FragSignClearClick loginClickListener = new FragSignClearClick(this);
        loginButton.setOnClickListener(loginClickListener);
        FragSignNextClick quickRegisterClickListener = new FragSignNextClick(this);
        quickGameButton.setOnClickListener(quickRegisterClickListener);
        FragSignConfirmClick nextToRetrieveClickListener = new FragSignConfirmClick(this);
        nextToRetrieveButton.setOnClickListener(nextToRetrieveClickListener);
        FragSignBackClick getCaptureClickListener = new FragSignBackClick(this);
        getCaptureButton.setOnClickListener(getCaptureClickListener);
        FragSignForgetClick changePswClickListener = new FragSignForgetClick(this);
        changePswButton.setOnClickListener(changePswClickListener);
        SignButtonListener backToCheckListener = new SignButtonListener(this);
        backToCheckButton.setOnClickListener(backToCheckListener);
        WeiboLoginClickListener weiboListener = new WeiboLoginClickListener(this);
        weiboLogin.setOnClickListener(weiboListener);
        QqLoginClickListener qqListener = new QqLoginClickListener(this);
        qqLogin.setOnClickListener(qqListener);
        WechatLoginClickListener renrenListener = new WechatLoginClickListener(this);
        renrenLogin.setOnClickListener(renrenListener);
        // Accounts are only loaded when the list is still null, and only the first entry fills the
        // fields; an empty list leaves them as the layout defines.
        if (accounts == null) {
            accounts = AccountStore.getAllAccounts();
            if (accounts != null && accounts.size() != 0) {
                Account account = (Account) accounts.get(0);
                fillAccountFields(account);
            }
        }
        historyAdapter = new AccountHistoryAdapter(this, accounts);
        historyList.setAdapter(historyAdapter);
        view.findViewById(Res.getResourceId("id", "yyh_login_container"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These static fields point into this fragment's layout, so they are cleared once the view
        // is gone, leaving no reference to the destroyed hierarchy.
        savePswCheckBox = null;
        changePswButton = null;
    }

    /**
     * Closes the history dropdown first, then shows the panel at index and hides the rest.
     * INVISIBLE keeps their layout space. For example, index 1 shows the retrieve panel, hides
     * login and change-password, and restores the retrieve tip text and the check tag.
     */
    private void showArea(int index) {
        resetLoginLayout();
        for (int i = 0; i < areas.length; i++) {
            if (index == i) {
                areas[i].setVisibility(View.VISIBLE);
            } else {
                areas[i].setVisibility(View.INVISIBLE);
            }
        }
        if (index == indexRetrieve) {
            retrieveTipText.setText(Res.getResourceId("string", "yyh_retrieve_psw"));
            nextToRetrieveButton.setTag(checkTag);
        }
    }

    /**
     * Undoes showHistory: hides the list, brings back the controls it covered and sets the arrow
     * to point down.
     */
    final void resetLoginLayout() {
        historyList.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        quickGameButton.setVisibility(View.VISIBLE);
        openRetrievePsw.setVisibility(View.VISIBLE);
        savePswCheckBox.setVisibility(View.VISIBLE);
        historyButton.setImageResource(Res.getResourceId("drawable", "yyh_down"));
    }

    public void updateAreaState() {
        showArea(0);
    }

    /**
     * A null account clears both fields. Otherwise the username comes from openName, and the
     * password field gets the decrypted phoneNumber, or an empty string when phoneNumber is empty.
     */
    private void fillAccountFields(Account account) {
        String openName = account == null ? "" : account.openName;
        usernameEdit.setText(openName);
        String pwd = (account == null || account.phoneNumber.equals("")) ? "" : SecureStore.decryptString(account.phoneNumber);
        passwordEdit.setText(pwd);
    }

    private void setPswVisible(boolean status) {
        // Android input types: 0x91 is text class (0x1) with the visible-password variation
        // (0x90), and 0x81 is text class with the hidden password variation (0x80).
        int inputTypeVisible = 0x00000091;
        int inputTypeInvisible = 0x00000081;
        if (status) {
            passwordEdit.setInputType(inputTypeVisible);
            pswSwitch.setChecked(status);
        } else {
            passwordEdit.setInputType(inputTypeInvisible);
            pswSwitch.setChecked(status);
        }
    }

    /**
     * The static methods below give the listener classes access to this fragment's private
     * members.
     */
    static RememberCheckHelper createHelper() {
        return new RememberCheckHelper();
    }

    static void applyAccount(FragSign2 sign, Account account) {
        sign.fillAccountFields(account);
    }

    static void switchArea(FragSign2 sign, int index) {
        sign.showArea(index);
    }

    // Shows the login history list and hides the login controls over it
    static void showHistory(FragSign2 sign) {
        sign.historyList.setVisibility(View.VISIBLE);
        sign.loginButton.setVisibility(View.INVISIBLE);
        sign.quickGameButton.setVisibility(View.INVISIBLE);
        sign.openRetrievePsw.setVisibility(View.INVISIBLE);
        savePswCheckBox.setVisibility(View.INVISIBLE);
        sign.historyButton.setImageResource(Res.getResourceId("drawable", "yyh_up"));
    }

    static void applyPswVisible(FragSign2 sign, boolean status) {
        sign.setPswVisible(status);
    }

    /**
     * An empty or whitespace-only username shakes the username field and stops there. Otherwise
     * the password must be non-empty and pass GlobalUtil.isValidPassword before login is called
     * with the encrypted password. A failed password shakes its field, and the tip only appears
     * when something was typed, so an empty password gets the animation alone.
     */
    static void doLogin(FragSign2 sign) {
        String username = sign.usernameEdit.getText().toString();
        String password = sign.passwordEdit.getText().toString();
        if (username != null && !username.trim().equals("")) {
            if (password != null && !password.equals("") && GlobalUtil.isValidPassword(password)) {
                GlobalUtil.showDialog("\u5e94\u7528\u6c47\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...",
                        sign.getActivity());
                LoginHelper.getInstance(sign.getActivity(), sign.loginCallback).login(username, SecureStore.encryptString(password), "");
                return;
            }
            sign.passwordEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            if (password != null && !password.equals("")) {
                GlobalUtil.showPasswordTip(sign.getActivity());
            }
            return;
        }
        sign.usernameEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
    }

    // Logs in with a saved quick-login account, or creates a new one if none is stored
    static void doQuickGame(FragSign2 sign) {
        List list = AccountStore.getAllAccounts();
        Account account = null;
        // Takes the first stored account whose loginWay is "way_quicklogin" and whose phoneNumber
        // is not empty.
        for (Account item : (List<Account>) list) {
            if (item.loginWay.equals("way_quicklogin") && !item.phoneNumber.equals("")) {
                account = item;
                break;
            }
        }
        if (account == null) {
            GlobalUtil.showDialog("\u521b\u5efa\u4e2d...", sign.getActivity());
            // The getInstance result is discarded, and the static quickRegister call follows.
            LoginHelper.getInstance(sign.getActivity(), sign.loginCallback);
            LoginHelper.quickRegister();
            return;
        }
        GlobalUtil.showDialog("\u767b\u5f55\u4e2d...", sign.getActivity());
        // The login type is set before login is called. The stored phoneNumber goes in as the
        // password argument unchanged, whereas doLogin encrypts what was typed.
        LoginHelper.setLoginType(101);
        LoginHelper.getInstance(sign.getActivity(), sign.loginCallback).login(account.openName, account.phoneNumber, "");
    }

    /**
     * A blank username shakes the field. Otherwise the request is sent with a RetrievePswCallback
     * bound to this fragment.
     */
    static void doRetrievePassword(FragSign2 sign) {
        String username = sign.retrieveUsernameEdit.getText().toString();
        if (username != null && !username.trim().equals("")) {
            GlobalUtil.showDialog("\u53d1\u9001\u4e2d...", sign.getActivity());
            LoginHelper.getInstance(sign.getActivity(), sign.loginCallback).retrievePassword(username, new RetrievePswCallback(sign));
            return;
        }
        sign.retrieveUsernameEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
    }

    static GetChangePswLinkStep createChangePswLinkStep(FragSign2 sign) {
        return new ChangePswLinkStepHandler(sign);
    }

    static void requestChangePswLink(FragSign2 sign, GetChangePswLinkStep step) {
        LoginHelper.getInstance(sign.getActivity(), sign.loginCallback).getChangePswLink(step);
    }

    // Captcha requests are limited to one per 60 seconds
    static void doGetCaptcha(FragSign2 sign) {
        // The key is defined on FragRegist, and -1 means no earlier request. For example, a last
        // request at 10000 ms and now at 35500 ms gives 25500 ms elapsed, which truncates to 25 s,
        // so the toast shows 60 - 25 = 35.
        long lastTime = SecureStore.getLong(FragRegist.captchaTimeKey, -1L);
        long currentTimeMillis = System.currentTimeMillis();
        if (lastTime != -1L && lastTime + 60000L > currentTimeMillis) {
            String message = String.format("\u70b9\u51fb\u8fc7\u4e8e\u9891\u7e41\uff0c\u8fd8\u9700\u8981\u7b49\u5f85%1$s\u79d2",
                    String.valueOf(60 - (int) ((currentTimeMillis - lastTime) / 1000L)));
            GlobalUtil.showToast(sign.getActivity(), message);
            return;
        }
        // The timestamp is written before the request goes out, so a request that later fails
        // still starts the 60-second wait.
        SecureStore.putLong(FragRegist.captchaTimeKey, currentTimeMillis);
        GlobalUtil.showDialog("\u83b7\u53d6\u4e2d...", sign.getActivity());
        LoginHelper.getInstance(sign.getActivity(), sign.loginCallback).requestCaptcha(sign.retrieveTarget == null ? "" : sign.retrieveTarget, new CaptchaCallback(), 1, false);
    }

    /**
     * Follows doLogin's checks: a blank code shakes the code field. An empty or invalid new
     * password shakes its own field, with the tip only when it is non-empty. A valid pair sends
     * the encrypted new password with the code.
     */
    static void doChangePassword(FragSign2 sign) {
        String code = sign.codeEdit.getText().toString();
        String newPsw = sign.newPswEdit.getText().toString();
        if (code != null && !code.trim().equals("")) {
            if (newPsw != null && !newPsw.equals("") && GlobalUtil.isValidPassword(newPsw)) {
                GlobalUtil.showDialog("\u91cd\u7f6e\u4e2d...", sign.getActivity());
                LoginHelper.getInstance(sign.getActivity(), sign.loginCallback).resetPassword(SecureStore.encryptString(newPsw), code);
                return;
            }
            sign.newPswEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
                    Res.getResourceId("anim", "yyh_anim_repeat_tran")));
            if (newPsw != null && !newPsw.equals("")) {
                GlobalUtil.showPasswordTip(sign.getActivity());
            }
            return;
        }
        sign.codeEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(), Res.getResourceId("anim", "yyh_anim_repeat_tran")));
    }

    /**
     * Each third-party login shows the dialog, calls getInstance with the activity and callback
     * and discards its result, then calls the matching static LoginHelper method with both
     * arguments and an empty third.
     */
    static void loginWithWeibo(FragSign2 sign, String first, String second) {
        GlobalUtil.showDialog("\u5e94\u7528\u6c47\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
        LoginHelper.getInstance(sign.getActivity(), sign.loginCallback);
        LoginHelper.loginByWeibo(first, second, "");
    }

    static void loginWithQq(FragSign2 sign, String first, String second) {
        GlobalUtil.showDialog("\u5e94\u7528\u6c47\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
        LoginHelper.getInstance(sign.getActivity(), sign.loginCallback);
        LoginHelper.loginByQq(first, second, "");
    }

    static void loginWithRenren(FragSign2 sign, String first, String second) {
        GlobalUtil.showDialog("\u5e94\u7528\u6c47\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
        LoginHelper.getInstance(sign.getActivity(), sign.loginCallback);
        LoginHelper.loginByRenren(first, second, "");
    }

}
