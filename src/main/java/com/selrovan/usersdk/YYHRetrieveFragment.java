/*
 * A screen for resetting a password with a captcha, driven by HttpManager replies keyed by request
 * id. A 261 reply says whether the account is registered. If it is, this class requests a voice
 * captcha (257) or an ordinary one (258), according to captchaType. The confirm button sends 260
 * with the account, the encoded new password and the captcha. Replies toast their outcome, and
 * captcha failures close the countdown. Reset success and the back button are reported to the
 * PasswordResetCallback.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

public class YYHRetrieveFragment extends YYHFragment implements View.OnClickListener {
    private TextView backView;
    /**
     * Read from the arg_param argument. A value of 0 picks the yyh_fragment_retrieve_l layout, and
     * any other value picks yyh_fragment_retrieve.
     */
    private int mode;
    WidgetSetPasswordLayout mPasswordLayout;
    private Button confirmButton;
    private PasswordResetCallback listener;
    private RadioGroup wayGroup;
    /**
     * account and captchaType are not assigned in this class. They are read when the 261 reply
     * arrives, to decide which captcha to request and for which account.
     */
    String account;
    int captchaType;

    public static YYHRetrieveFragment newInstance(int mode) {
        YYHRetrieveFragment fragment = new YYHRetrieveFragment();
        Bundle args = new Bundle();
        args.putInt("arg_param", mode);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnRetrieveFragmentListener(PasswordResetCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void handleErrorMessage(Message message) {
        HttpManager.QueuedRequest request = (HttpManager.QueuedRequest) message.obj;
        switch (request.requestId) {
            case 258:
            // Cases 257 and 258 share the same block and then fall into the break under default.
            case 257: {
                mPasswordLayout.setTimerClose();
            }
            default:
                break;
        }
        GlobalUtils.showToast(mActivity, "网络错误");
    }

    @Override
    protected void handleSuccessMessage(Message message) {
        HttpManager.QueuedRequest request = (HttpManager.QueuedRequest) message.obj;
        switch (request.requestId) {
            case 260: {
                // 修改密码
                final AccountResult result = BalanceResult.parseAccountResult((String) request.result);
                // Status 0 means success. If parsing returns null, a fixed message is shown;
                // otherwise the server's message is shown.
                if (result != null && result.status == 0) {
                    LogUtils.e("YYHRegistFragment", "retrieve password success...");
                    if (listener != null) {
                        // The callback decides what follows a successful reset; without one,
                        // nothing further happens here.
                        listener.onResetSuccess();
                    }
                } else {
                    GlobalUtils.showToast(mActivity, result == null ? "修改密码失败" : result.message);
                }
                break;
            }
            case 258: {
                // 普通验证码
                final AccountResult result = BalanceResult.parseAccountResult((String) request.result);
                if (result != null && result.status == 0) {
                    LogUtils.e("YYHRegistFragment", "common captcha is send...");
                    if (mPasswordLayout != null) {
                        // The confirmation names the channel by use type: 1 is phone, 2 is email,
                        // and anything else gets a generic text.
                        if (mPasswordLayout.getUseType() == 1) {
                            GlobalUtils.showToast(mActivity, "验证码已发送至手机");
                        } else if (mPasswordLayout.getUseType() == 2) {
                            GlobalUtils.showToast(mActivity, "验证码已发送邮箱，请查收！");
                        } else {
                            GlobalUtils.showToast(mActivity, "验证码发送成功");
                        }
                    }
                } else {
                    mPasswordLayout.setTimerClose();
                    GlobalUtils.showToast(mActivity, result == null ? "获取验证码失败" : result.message);
                }
                break;
            }

            case 257: {
                // 获取语音验证码返回
                final AccountResult result = BalanceResult.parseAccountResult((String) request.result);
                if (result != null && result.status == 0) {
                    LogUtils.e("YYHRegistFragment", "voice captcha is send...");
                    GlobalUtils.showToast(mActivity, "正在拨号中，请注意接听电话");
                } else {
                    mPasswordLayout.setTimerClose();
                    GlobalUtils.showToast(mActivity, result == null ? "获取语音验证码失败" : result.message);
                }
                break;
            }
            case 261:
                // 检验账号是否注册
                String result = (String) request.result;
                final AccountResult aResult = BalanceResult.parseAccountResult(result);
                if (aResult == null) {
                    GlobalUtils.showToast(mActivity, "服务器返回数据出错");
                } else {
                    // Status 0 here means the account is registered, so the captcha request is
                    // sent now. The last argument is true for the voice request and false for the
                    // ordinary one.
                    if (aResult.status == 0) {
                        // 账号已注册
                        if (captchaType == 257)
                            mHttpService.sendMessage(mHttpHandler, 257, 1, account, true);
                        else if (captchaType == 258)
                            mHttpService.sendMessage(mHttpHandler, 258, 1, account, false);
                    } else {
                        // An unregistered account ends the flow: the dialog is dismissed and the
                        // countdown is closed.
                        GlobalUtils.dismissDialog();
                        GlobalUtils.showToast(mActivity, "账号没有注册");
                        mPasswordLayout.setTimerClose();
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mode = getArguments().getInt("arg_param");
        }
        View view;
        if (mode == 0) {
            view = inflater.inflate(ResUtils.getLayout("yyh_fragment_retrieve_l"), container, false);
        } else {
            view = inflater.inflate(ResUtils.getLayout("yyh_fragment_retrieve"), container, false);
        }
        backView = (TextView) view.findViewById(ResUtils.getId("tv_header_back"));
        backView.setOnClickListener(this);
        mPasswordLayout = (WidgetSetPasswordLayout) view.findViewById(ResUtils.getId("set_password_layout"));
        // The use type starts at 1, which is the phone case in the 258 toast.
        mPasswordLayout.setUseType(1);
        mPasswordLayout.setOnCaptchaClickListener(new RetrieveCaptchaListener(this));
        wayGroup = (RadioGroup) view.findViewById(ResUtils.getId("rg_retrieve_way"));
        wayGroup.setOnCheckedChangeListener(new RetrieveTypeListener(this));
        confirmButton = (Button) view.findViewById(ResUtils.getId("btn_confirm"));
        confirmButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with an if chain against ResUtils.getId, because the ids are looked up
        // by name at runtime rather than taken from constants.
        if (v.getId() == ResUtils.getId("tv_header_back")) {
            // 返回
            if (listener != null)
                listener.onResetBack();
        } else if (v.getId() == ResUtils.getId("btn_confirm")) {
            // 提交
            if (mPasswordLayout.checkRegistParams()) {
                // Nothing is sent until checkRegistParams passes. The password goes through
                // PrefUtil.encode, and the reply is handled as case 260 in handleSuccessMessage.
                final Bundle params = mPasswordLayout.getParams();
                final String acc = params.getString("account");// 获取注册账号
                final String pas = params.getString("password");// 获取注册密码
                String captcha = params.getString("captcha");// 获取验证码
                showDialog("密码修改中...");
                mHttpService.verifyPhoneCode(mHttpHandler, 260, acc, PrefUtil.encode(pas), captcha);
            }
        }
    }
}
