/*
 * Drives a sign-in screen whose one inflated layout holds three panels: login, password retrieval
 * and password change, with only one visible at a time through showPanel. onCreate copies the
 * activity's callback. onViewCreated then looks up every view, wires listeners that each receive
 * this fragment, and prefills the login fields from the first saved account. The static methods
 * take the fragment, read its fields, check the input, show a loading dialog and pass the request
 * to AccountController together with mCallBack. They need onViewCreated to have run, since they
 * use the views it stores.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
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

import java.util.List;

/**
 * The fragment used for users to sign in or to retrieve and change their password.
 */
public class FragSign2 extends Fragment {
  /**
   * Indices into panels; index 0 is the login panel, and showPanel compares its argument against
   * these.
   */
  int retrievePswTab = 1, changePswTab = 2;
  private LinearLayout loginArea, retrievePswArea, changePswArea;
  /**
   * Filled in onViewCreated; showPanel touches all three slots, so it must not run before then.
   */
  private LinearLayout[] panels = new LinearLayout[3];

  private LinearLayout weiboLoginArea, qqLoginArea, renrenLoginArea;

  ListView historyList;
  ImageButton historyButton;
  /**
   * Raw list of saved Account objects, loaded from AccountStore once per fragment instance and
   * shared with the history adapter.
   */
  List accounts;
  private AccountHistoryAdapter historyAdapter;
  Button loginButton, quickGameButton, nextToRetrieveButton;
  /**
   * Static, so a newer instance's view replaces these, and they are cleared when the view is
   * destroyed; showHistory reaches savePswCheckBox through this field, not through the passed
   * fragment.
   */
  static Button changePswButton;
  private Button getCaptureButton;
  EditText usernameEdit, passwordEdit;
  static CheckBox savePswCheckBox;
  private ToggleButton pswSwitch;
  TextView retrievePswLink;
  private Button backToLoginButton, backToCheckButton;

  CallBackListener mCallBack;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Copies the reference once, so a later change to YYHLoginDialogActivity.mCallBack does not
    // reach this fragment.
    mCallBack = YYHLoginDialogActivity.mCallBack;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View root = inflater.inflate(Res.getResourceId("layout", "yyh_login_layout"), container, false);
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    savePswCheckBox = null;
    changePswButton = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    retrievePswArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_retrievepsw_area"));
    loginArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_login_area"));
    changePswArea = (LinearLayout) view.findViewById(Res.getResourceId("id", "yyh_changepsw_area"));
    historyButton = (ImageButton) view.findViewById(Res.getResourceId("id", "yyh_open_history"));
    // Each control is looked up inside the area that owns it, so its ID must sit under that area
    // in the layout.
    retrievePswLink = (TextView) loginArea.findViewById(Res.getResourceId("id", "yyh_open_retrieve_psw"));
    backToLoginButton = (Button) retrievePswArea.findViewById(Res.getResourceId("id", "yyh_backto_loginarea"));
    backToCheckButton = (Button) changePswArea.findViewById(Res.getResourceId("id", "yyh_backto_checklogin"));
    pswSwitch = (ToggleButton) loginArea.findViewById(Res.getResourceId("id", "yyh_psw_switch"));
    savePswCheckBox = (CheckBox) loginArea.findViewById(Res.getResourceId("id", "yyh_checkbox_savepsw"));

    panels[0] = loginArea;
    panels[retrievePswTab] = retrievePswArea;
    panels[changePswTab] = changePswArea;

    historyList = (ListView) loginArea.findViewById(Res.getResourceId("id", "yyh_login_history"));
    loginButton = (Button) loginArea.findViewById(Res.getResourceId("id", "yyh_btn_login"));
    quickGameButton = (Button) loginArea.findViewById(Res.getResourceId("id", "yyh_btn_quickgame"));
    nextToRetrieveButton = (Button) retrievePswArea.findViewById(Res.getResourceId("id", "yyh_nextto_retrieve"));
    // The tag marks which step the next button is on; it starts at checkTag, and showPanel
    // restores it whenever the retrieve panel opens.
    nextToRetrieveButton.setTag(checkTag);
    getCaptureButton = (Button) changePswArea.findViewById(Res.getResourceId("id", "yyh_get_capture"));
    changePswButton = (Button) changePswArea.findViewById(Res.getResourceId("id", "yyh_change_psw"));
    retrieveUsernameEdit = (EditText) retrievePswArea.findViewById(Res.getResourceId("id", "yyh_retrieve_username"));
    weiboLoginArea = (LinearLayout) loginArea.findViewById(Res.getResourceId("id", "yyh_weibo_login"));
    renrenLoginArea = (LinearLayout) loginArea.findViewById(Res.getResourceId("id", "yyh_renren_login"));
    qqLoginArea = (LinearLayout) loginArea.findViewById(Res.getResourceId("id", "yyh_qq_login"));
    usernameEdit = (EditText) loginArea.findViewById(Res.getResourceId("id", "yyh_username"));
    passwordEdit = (EditText) loginArea.findViewById(Res.getResourceId("id", "yyh_password"));
    inputCodeEdit = (EditText) changePswArea.findViewById(Res.getResourceId("id", "yyh_input_code"));
    newPswEdit = (EditText) changePswArea.findViewById(Res.getResourceId("id", "yyh_newpsw"));

    retrievePswTip = (TextView) retrievePswArea.findViewById(Res.getResourceId("id", "yyh_retrieve_psw_tip"));
    receiverPhoneText = (TextView) changePswArea.findViewById(Res.getResourceId("id", "yyh_receiver_phonenum"));

    // Defaults to showing the password when no preference is stored. This runs before the switch
    // listener is attached below, so setting the switch here fires no callback.
    setPswVisible(PreferenceStore.getBoolean("yyh_show_psw", true));

    backToLoginButton.setOnClickListener(new SignResetClickListener(this));
    retrievePswLink.setOnClickListener(new SignRetrievePswClickListener(this));
    historyButton.setOnClickListener(new SignNextClickListener(this));
    pswSwitch.setOnCheckedChangeListener(new SignCheckedChangeListener(this));
    loginButton.setOnClickListener(new SignClickListener1(this));
    quickGameButton.setOnClickListener(new SignClickListener2(this));
    nextToRetrieveButton.setOnClickListener(new SignTagClickListener(this));
    getCaptureButton.setOnClickListener(new SignClickListener3(this));
    changePswButton.setOnClickListener(new SignClickListener4(this));
    backToCheckButton.setOnClickListener(new SignRetryClickListener(this));
    weiboLoginArea.setOnClickListener(new PrimaryAuthClickListener(this));
    qqLoginArea.setOnClickListener(new SecondaryAuthClickListener(this));
    renrenLoginArea.setOnClickListener(new TertiaryAuthClickListener(this));

    // Only the first view creation of this instance loads accounts and prefills from the first
    // one; a recreated view keeps the loaded list and does not prefill again. An empty or null
    // list prefills nothing.
    if (accounts == null) {
      accounts = AccountStore.getAccounts();
      if (accounts != null && accounts.size() != 0) {
        Account account = (Account) accounts.get(0);
        fillFields(account);
      }
    }
    // The adapter receives this fragment and the same list object, which stays null when
    // AccountStore returns null.
    historyAdapter = new AccountHistoryAdapter(this, accounts);
    historyList.setAdapter(historyAdapter);

    view.findViewById(Res.getResourceId("id", "yyh_login_container"));
  }

  static SignAgreementHelper createHelper() {
    return new SignAgreementHelper();
  }

  /**
   * Collapses the history first, so the login controls are visible whenever the login panel
   * returns; the other panels become INVISIBLE and keep their space. Example: showPanel(1) shows
   * retrievePswArea, hides panels 0 and 2, resets the tip text and sets the next button's tag back
   * to checkTag.
   */
  final void showPanel(int index) {
    collapseHistory();
    for (int i = 0; i < panels.length; i++) {
      if (index == i) {
        panels[i].setVisibility(View.VISIBLE);
      } else {
        panels[i].setVisibility(View.INVISIBLE);
      }
    }
    if (index == retrievePswTab) {
      retrievePswTip.setText(Res.getResourceId("string", "yyh_retrieve_psw"));
      nextToRetrieveButton.setTag(checkTag);
    }
  }

  /**
   * Undoes showHistory. It uses the static savePswCheckBox, which onDestroyView nulls, so call it
   * only while the view exists.
   */
  final void collapseHistory() {
    historyList.setVisibility(View.GONE);
    loginButton.setVisibility(View.VISIBLE);
    quickGameButton.setVisibility(View.VISIBLE);
    retrievePswLink.setVisibility(View.VISIBLE);
    savePswCheckBox.setVisibility(View.VISIBLE);
    historyButton.setImageResource(Res.getResourceId("drawable", "yyh_down"));
  }

  /**
   * Returns the screen to the login panel through showPanel(0).
   */
  public void updateAreaState() {
    showPanel(0);
  }

  /**
   * A null account clears both fields. An empty stored password stays empty; any other is decoded
   * with PreferenceStore.decode before display. A non-null account must have a non-null password,
   * since equals is called on it.
   */
  final void fillFields(Account account) {
    String oName = "";
    String ps = "";
    oName = account == null ? "" : account.openName;
    if (account != null && !account.password.equals("")) {
      ps = PreferenceStore.decode(account.password);
    }

    usernameEdit.setText(oName);
    passwordEdit.setText(ps);
  }

  /**
   * VISIBLE_PASSWORD shows the characters and PASSWORD masks them; the switch is set to match, so
   * switch and field stay in step when this is called from code.
   */
  final void setPswVisible(boolean able) {
    if (able) {
      passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
          | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      pswSwitch.setChecked(able);
    } else {
      passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
          | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      pswSwitch.setChecked(able);
    }
  }

  /**
   * Swaps the login buttons, retrieve link and checkbox for the history list; INVISIBLE keeps
   * their layout space, and the arrow icon flips to the up image.
   */
  static void showHistory(FragSign2 sign) {
    sign.historyList.setVisibility(View.VISIBLE);
    sign.loginButton.setVisibility(View.INVISIBLE);
    sign.quickGameButton.setVisibility(View.INVISIBLE);
    sign.retrievePswLink.setVisibility(View.INVISIBLE);
    savePswCheckBox.setVisibility(View.INVISIBLE);
    sign.historyButton.setImageResource(Res.getResourceId("drawable", "yyh_up"));
  }

  /**
   * Checks in order: a username that is blank after trim shakes the username field; an empty or
   * invalid password shakes the password field; otherwise a loading dialog is shown and
   * passwordLogin gets the encoded password. Example: "bob" with "" only shakes the password
   * field, while "bob" with a password that isPasswordValid rejects also shows the length error.
   */
  static void login(FragSign2 sign) {
    String username = sign.usernameEdit.getText().toString();
    String password = sign.passwordEdit.getText().toString();
    if (username != null && !username.trim().equals("")) {
      if (password != null && !password.equals("") && ToastUtil.isPasswordValid(password)) {
        ToastUtil.showLoadingDialog("\u5e94\u7528\u6c47\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
        AccountController.init(sign.getActivity(), sign.mCallBack).passwordLogin(username, PreferenceStore.encode(password));
        return;
      }
      sign.passwordEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
          Res.getResourceId("anim", "yyh_anim_repeat_tran")));
      // only a non-empty password gets the format hint
      if (password != null && !password.equals("")) {
        ToastUtil.showPasswordLengthError(sign.getActivity());
      }
      return;
    }
    sign.usernameEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
        Res.getResourceId("anim", "yyh_anim_repeat_tran")));
  }

  /**
   * The saved list must be non-null, and each entry needs a non-null sessionKey and password,
   * since equals is called on both. A found account logs in with its stored password as is, unlike
   * login, which encodes typed input. When none is found, fetchInitialState runs after init
   * instead.
   */
  static void quickGame(FragSign2 sign) {
    List list = AccountStore.getAccounts();
    Account account = null;
    // reuse the first saved quick-login account that still has a password
    for (Account item : (List<Account>) list) {
      if (item.sessionKey.equals("way_quicklogin") && !item.password.equals("")) {
        account = item;
        break;
      }
    }
    if (account == null) {
      ToastUtil.showLoadingDialog("\u521b\u5efa\u4e2d...", sign.getActivity());
      AccountController.init(sign.getActivity(), sign.mCallBack);
      AccountController.fetchInitialState();
      return;
    }
    ToastUtil.showLoadingDialog("\u767b\u5f55\u4e2d...", sign.getActivity());
    AccountController.markFetchState();
    AccountController.init(sign.getActivity(), sign.mCallBack).passwordLogin(account.openName, account.password);
  }

  /**
   * A non-blank username goes to checkLoginValid with a SignLoginValidStep as the next step; a
   * blank one only shakes the field.
   */
  static void retrievePassword(FragSign2 sign) {
    String username = sign.retrieveUsernameEdit.getText().toString();
    if (username != null && !username.trim().equals("")) {
      ToastUtil.showLoadingDialog("\u53d1\u9001\u4e2d...", sign.getActivity());
      AccountController.init(sign.getActivity(), sign.mCallBack).checkLoginValid(username,
          new SignLoginValidStep(sign));
      return;
    }
    sign.retrieveUsernameEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
        Res.getResourceId("anim", "yyh_anim_repeat_tran")));
  }

  static GetChangePswLinkStep createChangePswLinkStep(FragSign2 sign) {
    return new SignChangePswStep(sign);
  }

  static void getChangePswLink(FragSign2 sign, GetChangePswLinkStep step) {
    AccountController.init(sign.getActivity(), sign.mCallBack).getChangePswLink(step);
  }

  /**
   * Throttles requests using a timestamp stored under FragRegist's key, so a request made there
   * also counts here. Example: last 100000 ms, now 130500 ms: 160000 is later than now, so the
   * message shows 60 - 30 = 30 seconds, the division truncating 30.5.
   */
  static void getCapture(FragSign2 sign) {
    long lastTime = PreferenceStore.getLong(FragRegist.lastCaptureTimeKey);
    long currentTimeMillis = System.currentTimeMillis();
    // allow one request per 60 seconds
    if (lastTime != -1L && lastTime + 60000L > currentTimeMillis) {
      String msg = String.format("\u70b9\u51fb\u8fc7\u4e8e\u9891\u7e41\uff0c\u8fd8\u9700\u8981\u7b49\u5f85%1$s\u79d2",
          String.valueOf(60 - (int) ((currentTimeMillis - lastTime) / 1000L)));
      ToastUtil.showToast(sign.getActivity(), msg);
      return;
    }
    // The time is stored before the request is made, so a failed request still starts the
    // 60-second wait.
    PreferenceStore.putLong(FragRegist.lastCaptureTimeKey, currentTimeMillis);
    ToastUtil.showLoadingDialog("\u83b7\u53d6\u4e2d...", sign.getActivity());
    // A null phoneNumber is sent as an empty string.
    AccountController.init(sign.getActivity(), sign.mCallBack).getCapcode(
        sign.phoneNumber == null ? "" : sign.phoneNumber, new SignCapcodeStep(), 1);
  }

  /**
   * Same checks as login: a blank code shakes the code field; an empty or invalid new password
   * shakes its field, with the length error only for a non-empty one; otherwise resetPassword gets
   * the encoded password and the raw code.
   */
  static void changePassword(FragSign2 sign) {
    String code = sign.inputCodeEdit.getText().toString();
    String newPsw = sign.newPswEdit.getText().toString();
    if (code != null && !code.trim().equals("")) {
      if (newPsw != null && !newPsw.equals("") && ToastUtil.isPasswordValid(newPsw)) {
        ToastUtil.showLoadingDialog("\u91cd\u7f6e\u4e2d...", sign.getActivity());
        AccountController.init(sign.getActivity(), sign.mCallBack).resetPassword(PreferenceStore.encode(newPsw), code);
        return;
      }
      sign.newPswEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
          Res.getResourceId("anim", "yyh_anim_repeat_tran")));
      if (newPsw != null && !newPsw.equals("")) {
        ToastUtil.showPasswordLengthError(sign.getActivity());
      }
      return;
    }
    sign.inputCodeEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
        Res.getResourceId("anim", "yyh_anim_repeat_tran")));
  }

  /**
   * weiboLogin, qqLogin and renrenLogin differ only in which AccountController static method gets
   * the token and expire values; each calls init with the activity and callback first.
   */
  static void weiboLogin(FragSign2 sign, String token, String expire) {
    ToastUtil.showLoadingDialog("\u5e94\u7528\u6c47\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
    AccountController.init(sign.getActivity(), sign.mCallBack);
    AccountController.thirdPartyLogin(token, expire);
  }

  static void qqLogin(FragSign2 sign, String token, String expire) {
    ToastUtil.showLoadingDialog("\u5e94\u7528\u6c47\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
    AccountController.init(sign.getActivity(), sign.mCallBack);
    AccountController.thirdPartyLoginWithExpireSecond(token, expire);
  }

  static void renrenLogin(FragSign2 sign, String token, String expire) {
    ToastUtil.showLoadingDialog("\u5e94\u7528\u6c47\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
    AccountController.init(sign.getActivity(), sign.mCallBack);
    AccountController.thirdPartyLoginWithExpire(token, expire);
  }

  /**
   * Not assigned in this class; getCapture sends an empty string while it is null.
   */
  String phoneNumber;
  String checkTag = "tag_check";
  String sendToEmailTag = "tag_sendtoemail";
  EditText retrieveUsernameEdit;
  EditText inputCodeEdit, newPswEdit;
  TextView receiverPhoneText, retrievePswTip;
}
