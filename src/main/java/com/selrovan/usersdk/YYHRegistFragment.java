/*
 * Runs registration through four request ids, all answered in handleSuccessMessage. A 261 reply,
 * where status 0 means the number is already taken, triggers the captcha send held in captchaType
 * as request 257 or 258. The register button submits the captcha as 259, and a verified captcha
 * triggers registration as 260, whose success is reported to the RegistCallback. The
 * WidgetSetPasswordLayout supplies account, captcha and password, and every captcha-send failure
 * closes its timer.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selrovan.usersdk.HttpManager.QueuedRequest;

public class YYHRegistFragment extends YYHFragment implements OnClickListener{

	private static final String ARG_ORIENTATION = "arg_orientation";
	private RegistCallback listener;
	private Button registButton;
	private TextView backView;
	private TextView agreementView;
    private WidgetSetPasswordLayout mPasswordLayout;
    private int layoutType;
    /**
     * Package-private and read by the 261 branch as the number to send the captcha to; the methods
     * here never assign it.
     */
    String account;
    /**
     * Request id of the captcha sent after a free-number 261 reply. A value of 258 sends with the
     * flag true, 257 sends with false, and any other value sends nothing.
     */
    int captchaType;
	
	public static YYHRegistFragment newInstance(int orientation) {
		YYHRegistFragment fragment = new YYHRegistFragment();
		Bundle args = new Bundle();
        args.putInt(ARG_ORIENTATION, orientation);
		fragment.setArguments(args);
		return fragment;
	}

    /**
     * msg.obj must be a QueuedRequest. For the two captcha sends the layout timer is closed, and
     * every failure shows the network-error toast.
     */
    @Override
    protected void handleErrorMessage(Message msg) {
        QueuedRequest request = (QueuedRequest) msg.obj;
        int requestId = request.requestId;
        switch (requestId) {
            case 257:
            case 258:
                mPasswordLayout.setTimerClose();
                break;
        }
        GlobalUtils.showToast(mActivity, "网络错误");
    }

    @Override
    protected void handleSuccessMessage(Message msg) {
        QueuedRequest request = (QueuedRequest) msg.obj;
        int requestId = request.requestId;
        switch (requestId) {
        case 257: {
            String response = (String) request.result;
            AccountResult accountResult = BalanceResult.parseAccountResult(response);
            // Failure closes the timer and shows the server's message when a result was parsed;
            // success only confirms the code was sent.
            if (accountResult == null || accountResult.status != 0) {
                mPasswordLayout.setTimerClose();
                GlobalUtils.showToast(mActivity,
                        accountResult == null ? "获取验证码失败" : accountResult.message);
            } else {
                LogUtils.e("YYHRegistFragment", "common captcha is send...");
                GlobalUtils.showToast(mActivity, "验证码已发送至手机");
            }
        }
            break;
        case 258: {
            String response = (String) request.result;
            AccountResult accountResult = BalanceResult.parseAccountResult(response);
            if (accountResult == null || accountResult.status != 0) {
                mPasswordLayout.setTimerClose();
                GlobalUtils.showToast(mActivity,
                        accountResult == null ? "获取语音验证码失败" : accountResult.message);
            } else {
                LogUtils.e("YYHRegistFragment", "voice captcha is send...");
                GlobalUtils.showToast(mActivity, "正在拨号中，请注意接听电话");
            }
        }
            break;
        // Verified-captcha reply. On success, the account and password read back from the layout
        // params are used to register as request 260, with the password passed through
        // PrefUtil.encode.
        case 259: {
            String response = (String) request.result;
            AccountResult accountResult = BalanceResult.parseAccountResult(response);
            if (accountResult == null || accountResult.status != 0) {
                GlobalUtils.showToast(mActivity, accountResult == null ? "验证码不正确" : accountResult.message);
            } else {
                LogUtils.e("YYHRegistFragment", "verify captcha success...");
                Bundle params = mPasswordLayout.getParams();
                // This local account shadows the field of the same name, and the field is left
                // unchanged.
                String account = params.getString("account");
                String password = params.getString("password");
                showDialog("注册中...");
                mHttpService.registerAccount(account, PrefUtil.encode(password), mHttpHandler, 260);
            }
        }
            break;
        case 260: {
            String response = (String) request.result;
            AccountResult accountResult = BalanceResult.parseAccountResult(response);
            if (accountResult == null || accountResult.status != 0) {
                GlobalUtils.showToast(mActivity, accountResult == null ? "注册失败" : accountResult.message);
            } else {
                LogUtils.e("YYHRegistFragment", "regist success...");
                // The login way is applied to the new account only when a listener is set; with no
                // listener, success is only logged.
                if (listener != null) {
                    Account account = accountResult.account;
                    BalanceResult.applyLoginWay(account, "way_login");
                    listener.onRegistSuccess();
                }
            }
        }
            break;
        // Number check, read inversely: status 0 means the number is already registered, so the
        // dialog and timer are closed. A non-zero status sends the captcha chosen by captchaType
        // to account, using captchaType as the request id so the reply lands in case 257 or 258. A
        // null parse shows a server-data error.
        case 261: {
            String response = (String) request.result;
            AccountResult commitResult = BalanceResult.parseAccountResult(response);
            if (commitResult == null) {
                GlobalUtils.showToast(mActivity, "服务器返回数据出错");
            } else if (commitResult.status == 0) {
                GlobalUtils.dismissDialog();
                GlobalUtils.showToast(mActivity, "手机号" + "已被占用");
                mPasswordLayout.setTimerClose();
            } else {
                if (captchaType == 258) {
                    mHttpService.sendMessage(mHttpHandler, 258, 0, account, true);
                } else if (captchaType == 257) {
                    mHttpService.sendMessage(mHttpHandler, 257, 0, account, false);
                }
            }
        }
            break;
        }
    }

    public void setOnRegistFragmentListener(RegistCallback listener) {
		this.listener = listener;
	}

	public YYHRegistFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // An ARG_ORIENTATION of 0, or no arguments at all, selects yyh_fragment_regist_l; other
        // values select yyh_fragment_regist.
        if (getArguments() != null) {
            layoutType = getArguments().getInt(ARG_ORIENTATION);
        }

        View rootView;
        if (layoutType == 0) {
            rootView = inflater.inflate(ResUtils.getLayout("yyh_fragment_regist_l"), container, false);
        } else {
            rootView = inflater.inflate(ResUtils.getLayout("yyh_fragment_regist"), container, false);
        }
        backView = (TextView) rootView.findViewById(ResUtils.getId("tv_header_back"));
        backView.setOnClickListener(this);
        mPasswordLayout = (WidgetSetPasswordLayout) rootView.findViewById(ResUtils.getId("set_password_layout"));
        // Sets use type 0 on the layout; clicks on its captcha control go to a
        // RegistCaptchaListener holding this fragment.
        mPasswordLayout.setUseType(0);
        mPasswordLayout.setOnCaptchaClickListener(new RegistCaptchaListener(this));
        registButton = (Button) rootView.findViewById(ResUtils.getId("btn_regist"));
        registButton.setOnClickListener(this);

        agreementView = (TextView) rootView.findViewById(ResUtils.getId("tv_registration_agreement"));
        // The resource string is a format that takes the agreement title, and the result is parsed
        // as HTML for the agreement view.
        String string = getResources().getString(ResUtils.getString("yyh_registration_agreement"), "《示例商店用户注册协议》");
        agreementView.setText(Html.fromHtml(string));
        agreementView.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v) {
        int id = v.getId();
        if (id == ResUtils.getId("tv_header_back")) {
            if (listener != null)
                listener.onRegistBack();
        } else if (id == ResUtils.getId("btn_regist")) {
            // Nothing is sent unless the layout accepts its fields. Then the captcha is submitted
            // as request 259 with type "0", and registration waits for that reply.
            if (mPasswordLayout.checkRegistParams()) {
                Bundle params = mPasswordLayout.getParams();
                String account = params.getString("account");
                String captcha = params.getString("captcha");
                showDialog("验证码验证...");
                mHttpService.submitVerifyCode(mHttpHandler, 259, account,
                        String.valueOf(0), captcha);
            }
        } else if (id == ResUtils.getId("tv_registration_agreement")) {
            // Opens the agreement page in YYHWebActivity under a fixed title.
            YYHWebActivity.launch(mActivity, "http://www.store.example/static/protocol-cli.html",
                    "用户协议");
        }
	}


}
