/*
 * Drives the SDK's login screen: it inflates one of two layouts, routes clicks from each clickable
 * view to onClick, and turns those clicks into HTTP requests whose replies come back through
 * handleSuccessMessage or handleErrorMessage, keyed by request id. Password login and quick login
 * both send request 257, so the quickLoginMode flag set before sending decides how the 257 reply
 * tags the account. Quick login relies on preference values written across separate calls: the
 * username from a 260 reply, the password typed while in quick-login mode, and a per-user reset
 * flag set by a 261 reply. Successful logins and screen changes are handed to the
 * LoginActivityCallback.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrovan.usersdk.HttpManager.QueuedRequest;

import java.util.List;

/**
 * Uses mHttpService, mHttpHandler and mActivity inherited from YYHFragment; replies to requests
 * sent with mHttpHandler arrive in the two handle methods below.
 */
public class YYHLoginFragment extends YYHFragment implements OnClickListener{

    ImageView recordedUsernameView;
    private ImageView closeButton;
    private ImageView qqLoginView;
    private ImageView weiboLoginView;
    private TextView quickLoginView;
    private TextView registView;
    private TextView retrievePasswordView;
    private ListView savedAccountList;
    private AccountListAdapter2 savedAccountAdapter;
    private Button loginButton;
    EditText usernameEdit;
    EditText passwordEdit;
    /**
     * Loaded once in each onCreateView; a null or empty result hides the dropdown toggle.
     */
    private List savedAccounts;
    private boolean quickLoginFlag = false;
    /**
     * True while the saved-account list is open; the arrow click flips it, and hideSavedAccounts
     * resets it.
     */
    private boolean savedAccountsShown = false;
    private LoginActivityCallback listener;
    /**
     * Read from the ARG_PARAM argument. A value of 0, which is also what it holds when no
     * arguments were set, selects yyh_fragment_login_l; any other value selects
     * yyh_fragment_login.
     */
    private int layoutType;
    /**
     * Set only by the quick-login button and cleared only by the QQ and Weibo buttons. While it is
     * true, a 257 reply is tagged way_quicklogin, and the login button also stores the typed
     * password under yyh_quick_login_password.
     */
    private boolean quickLoginMode = false;

    /**
     * Must be called before onCreate unless the host activity is a YYHLoginFragmentActivity;
     * otherwise onCreate throws.
     */
    public void setOnLoginFragmentListener(LoginActivityCallback listener) {
        this.listener = listener;
    }

	private static final String ARG_PARAM = "arg_param";

	/**
	 * Stores the int under ARG_PARAM so it stays with the fragment's arguments; onCreateView reads
	 * it back into layoutType.
	 */
	public static YYHLoginFragment newInstance(int orientation) {
		YYHLoginFragment fragment = new YYHLoginFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM, orientation);
		fragment.setArguments(args);
		return fragment;
	}

	public YYHLoginFragment() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // A listener set earlier through setOnLoginFragmentListener takes precedence; only when
        // none was set is one built around the host activity, and only if the activity has the
        // matching type.
        if (listener == null && getActivity() instanceof YYHLoginFragmentActivity) {
            listener = new LoginActivityCallback((YYHLoginFragmentActivity) getActivity());
        }
        // Several click and reply paths call listener without a null check, such as the close
        // button and every successful login, so a missing listener fails here at creation instead.
        if (listener == null) throw new RuntimeException("onLoginFragmentListener can not null");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            layoutType = getArguments().getInt(ARG_PARAM);
        }
        View rootView;
        if (layoutType == 0) {
            rootView = inflater.inflate(ResUtils.getLayout("yyh_fragment_login_l"), container, false);
        } else {
            rootView = inflater.inflate(ResUtils.getLayout("yyh_fragment_login"), container, false);
        }
        closeButton = (ImageView) rootView.findViewById(ResUtils.getId("iv_close"));
        closeButton.setOnClickListener(this);
        usernameEdit = (EditText) rootView.findViewById(ResUtils.getId("username"));
        usernameEdit.addTextChangedListener(new DebugCommandWatcher(this));
        passwordEdit = (EditText) rootView.findViewById(ResUtils.getId("password"));

        loginButton = (Button) rootView.findViewById(ResUtils.getId("login"));
        loginButton.setOnClickListener(this);
        recordedUsernameView =  (ImageView) rootView.findViewById(ResUtils.getId("recoreded_username"));
        recordedUsernameView.setOnClickListener(this);
        // Hides the arrow toggle when nothing was saved, so the list can only be opened when at
        // least one account exists.
        savedAccounts = SavedAccount.loadAccountList();
        if (savedAccounts == null || savedAccounts.size() == 0) {
            recordedUsernameView.setVisibility(View.GONE);
        }
        savedAccountList = (ListView) rootView.findViewById(ResUtils.getId("saved_account"));
        // Runs only after both recordedUsernameView and savedAccountList are bound, since
        // hideSavedAccounts touches both; the list starts closed with the down arrow.
        hideSavedAccounts();

        qqLoginView = (ImageView) rootView.findViewById(ResUtils.getId("qq_login"));
        qqLoginView.setOnClickListener(this);

        weiboLoginView = (ImageView) rootView.findViewById(ResUtils.getId("weibo_login"));
        weiboLoginView.setOnClickListener(this);

        quickLoginView = (TextView) rootView.findViewById(ResUtils.getId("quick_login"));
        quickLoginView.setOnClickListener(this);
        registView = (TextView) rootView.findViewById(ResUtils.getId("regist"));
        registView.setOnClickListener(this);
        retrievePasswordView = (TextView) rootView.findViewById(ResUtils.getId("retrieve_password"));
        retrievePasswordView.setOnClickListener(this);
		return rootView;
	}

    /**
     * Closes the saved-account dropdown by clearing the flag, hiding the list and resetting the
     * toggle icon to the down arrow; the arrow branch in onClick does the reverse to open it.
     */
    final void hideSavedAccounts() {
        savedAccountsShown = false;
        savedAccountList.setVisibility(View.GONE);
        recordedUsernameView.setImageResource(ResUtils.getDrawable("yyh_arrow_down"));
    }

    /**
     * Saves the pair with the current time in milliseconds through SavedAccount.saveAccount.
     * Callers invoke it right after sending the login request, so it runs whether or not the
     * server accepts the login.
     */
    private static void recordAccount(String account, String password) {
        SavedAccount savedAccount = new SavedAccount();
        savedAccount.userName = account;
        savedAccount.password = password;
        savedAccount.time = System.currentTimeMillis();
        SavedAccount.saveAccount(savedAccount);
    }

    /**
     * msg.obj is taken to be a QueuedRequest whose result is the raw response string, and
     * requestId picks the branch. Ids outside 257 to 262 match no case and are ignored.
     */
    @Override
    protected void handleSuccessMessage(Message msg) {
        QueuedRequest request = (QueuedRequest) msg.obj;
        int requestID = request.requestId;
        switch (requestID) {
            // Password-login reply, sent by both the login and quick-login buttons. A null parse
            // or any non-zero status counts as failure: the toast shows the server's message when
            // a result was parsed, and a generic failure text otherwise.
            case 257:
                String response = (String)request.result;
                AccountResult accountResult = BalanceResult.parseAccountResult(response);
                if (accountResult == null || accountResult.status != 0) {
                    LogUtils.e("YYHLoginFragment", "login error..");
                    GlobalUtils.showToast(mActivity, accountResult == null ? "登录失败" : accountResult.message);
                    return;
                }

                LogUtils.e("YYHLoginFragment", "login success..");
                Account account = accountResult.account;
                // quickLoginMode still holds the value from the click that sent the request. It
                // chooses between way_quicklogin, which also overwrites sessionKey, and way_login.
                if (quickLoginMode) {
                    account.sessionKey = "way_quicklogin";
                    BalanceResult.applyLoginWay(account, "way_quicklogin");
                } else {
                    BalanceResult.applyLoginWay(account, "way_login");
                }
                listener.onLoginSuccess(account);
                
                
                break;
            // Both ids are handled as third-party login replies and tagged way_third, whatever
            // quickLoginMode holds.
            case 258:
            case 259:
                String loginResponse = (String)request.result;
                AccountResult loginResult = BalanceResult.parseAccountResult(loginResponse);
                if (loginResult == null || loginResult.status != 0) {
                    LogUtils.e("YYHLoginFragment", "third login error..");
                    GlobalUtils.showToast(mActivity, loginResult == null ? "登录失败" : loginResult.message);
                    return;
                }
                LogUtils.e("YYHLoginFragment", "third login success..");
                Account thirdLoginAccount = loginResult.account;
                BalanceResult.applyLoginWay(thirdLoginAccount, "way_third");
                listener.onLoginSuccess(thirdLoginAccount);
                break;
            // Quick-login account creation. On success the new username is put in the field and
            // stored under yyh_quick_login_username, and the password hint asks for 6 to 18
            // characters; no login is sent here.
            case 260:
                String fastLoginResponse = (String)request.result;
                AccountResult fastLoginResult = BalanceResult.parseAccountResult(fastLoginResponse);
                if (fastLoginResult == null || fastLoginResult.status != 0) {
                    LogUtils.e("YYHLoginFragment", "create quick login accout faild..");
                    GlobalUtils.showToast(mActivity, "创建快速登录帐号失败，请重试");
                    return;
                }
                Account fastLoginAccount = fastLoginResult.account;
                usernameEdit.setText(fastLoginAccount.userName);
                passwordEdit.setHint("设置密码：6~18位");
                // record quick login user in here
                PrefUtil.putString("yyh_quick_login_username", fastLoginAccount.userName);
                break;
            // Quick-login password reset reply. On success the flag key is the username followed
            // by yyh_is_quick_login_password_reset; for example, user u1 gets the key
            // u1yyh_is_quick_login_password_reset. The quick-login button checks this key before
            // logging in directly.
            case 261:
                String fastLoginResetPwdResponse = (String)request.result;
                AccountResult fastLoginResetPwdResult = BalanceResult.parseAccountResult(fastLoginResetPwdResponse);
                if (fastLoginResetPwdResult == null || fastLoginResetPwdResult.status != 0) {
                    LogUtils.e("YYHLoginFragment", "reset quick login password faild..");
                    GlobalUtils.showToast(mActivity, "快速登录失败");
                    return;
                }
                Account fastLoginAccountResetPwd = fastLoginResetPwdResult.account;
                BalanceResult.applyLoginWay(fastLoginAccountResetPwd, "way_quicklogin");
                PrefUtil.putBool(fastLoginAccountResetPwd.userName + "yyh_is_quick_login_password_reset", true);
                listener.onLoginSuccess(fastLoginAccountResetPwd);
                break;
            // Status-check reply. A non-null result opens a success dialog when code equals "0"
            // and a failure dialog otherwise; a null parse shows nothing.
            case 262:
                String statusResponse = (String)request.result;
            	ResultInfo status = BalanceResult.parseStatusResult(statusResponse);
            	if(status != null){
            		GlobalUtils.showCommitDialog(status.code.equals("0") ? "验证成功" : "验证失败", getActivity());
                    LogUtils.d("YYHLoginFragment", status.message);
            	}
            	break;
        }
    }

    /**
     * Any failed request, whatever its id, ends here with the same network-error toast, and no
     * field of this fragment is changed.
     */
    @Override
    protected void handleErrorMessage(Message msg) {
        LogUtils.e("YYHLoginFragment", "handleErrorMessage...");
        GlobalUtils.showToast(mActivity, "网络错误");
    }
	
	@Override
	public void onClick(View v) {
		// Ids are looked up by name through ResUtils.getId, so each branch compares against a
		// lookup result rather than an R constant.
		int viewId = v.getId();
        if (viewId == ResUtils.getId("iv_close")) {
            listener.goBack();
        } else if (viewId == ResUtils.getId("recoreded_username")) {
            // The adapter is built on the first opening only; it keeps the savedAccounts list from
            // onCreateView and uses a LoginViewHolder wrapping this fragment as its listener.
            if (savedAccountsShown) {
                hideSavedAccounts();
            } else {
                if (savedAccountAdapter == null) {
                    savedAccountAdapter = new AccountListAdapter2(mActivity, savedAccounts);
                    savedAccountAdapter.setListener(new LoginViewHolder(this));
                }
                savedAccountsShown = true;
                savedAccountList.setAdapter(savedAccountAdapter);
                savedAccountList.setVisibility(View.VISIBLE);
                recordedUsernameView.setImageResource(ResUtils.getDrawable("yyh_arrow_up"));
            }
        } else if(viewId == ResUtils.getId("login")){
            String account = usernameEdit.getText().toString();
            if(quickLoginMode){
                // In quick-login mode the typed password is stored before any of the checks below,
                // and this is the value the quick-login button later reads back.
                PrefUtil.putString("yyh_quick_login_password", passwordEdit.getText().toString());
            }
            String password =  passwordEdit.getText().toString();
            if (TextUtils.isEmpty(account)) {
                GlobalUtils.showToast(mActivity, "请输入账号");
                return;
            }
            boolean isPhone = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(account.trim());
            if (!isPhone) {
                GlobalUtils.showToast(mActivity, "用户名格式不对");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                GlobalUtils.showToast(mActivity, "请输入密码");
                return;
            }
            // Checks the trimmed length, and only 6 to 18 inclusive passes. For example, "  abc12
            // " has a trimmed length of 5 and fails, and a 19-character password fails the upper
            // bound. The untrimmed text is what gets encoded and sent.
            boolean pwdValid = false;
            if (!TextUtils.isEmpty(password) && password.trim().length() >= 6) {
                if (password.trim().length() > 18) {
                    pwdValid = false;
                } else {
                    pwdValid = true;
                }
            }
            if (pwdValid) {
                showLoginDialog("登录中...");
                // Sends request 257 with the password passed through PrefUtil.encode; the reply is
                // handled by case 257 of handleSuccessMessage.
                mHttpService.loginWithPassword(account, PrefUtil.encode(password), mHttpHandler, 257);
                recordAccount(account, password);
            } else {
                GlobalUtils.showToast(mActivity, "密码为6~18字符");
            }
        } else if(viewId == ResUtils.getId("qq_login")){
            // Clears quick-login mode, which would otherwise stay set from an earlier quick login
            // and tag the next 257 reply as way_quicklogin.
            quickLoginMode = false;
            QqLoginHelper.getInstance().showQqLogin(mActivity, new ThirdPartyLoginListener(this));
        } else if(viewId == ResUtils.getId("weibo_login")){
            quickLoginMode = false;
            WeiboLoginHelper.getInstance().showWeiboLogin(mActivity, new WeiboLoginListener(this));
        }else if(viewId == ResUtils.getId("quick_login")){
            // A direct quick login needs both a stored username and a stored password; if either
            // is empty, the listener's fast-login screen opens instead.
            String userName = PrefUtil.getString("yyh_quick_login_username", null);
            String password = PrefUtil.getString("yyh_quick_login_password", null);
            if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)){
                    if (listener != null) {
                        listener.openFastLogin();
                    }
                return;
            }
            // Even with both values stored, the login is sent only after a 261 reply has marked
            // this username's password as reset; until then, the fast-login screen opens again.
            boolean isQuickLoginPasswordReset = PrefUtil.getBool(userName+"yyh_is_quick_login_password_reset", false);
            if(!isQuickLoginPasswordReset){
                if (listener != null) {
                    listener.openFastLogin();
                }
            } else {
                // Sets quick-login mode before sending so the 257 reply is tagged way_quicklogin,
                // and fills both fields with the credentials being used.
                quickLoginMode = true;
                usernameEdit.setText(userName);
                passwordEdit.setText(password);
                quickLoginFlag = false;
                showLoginDialog("极速登录中...");
                mHttpService.loginWithPassword(userName, PrefUtil.encode(password), mHttpHandler, 257);
                recordAccount(userName, password);
            }
        } else if(viewId == ResUtils.getId("regist")){
            if (listener != null) {
                listener.openRegist();
            }
        }else{
            // Acts only for the retrieve-password view; a click from any other view has no effect.
            if (viewId == ResUtils.getId("retrieve_password") && listener != null) {
                listener.openRetrieve();
            }
        }
	}
}
