package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovan.model.ErrorMsg;
import com.telmevia.sdk.LoginCallback;

public class YYHLoginFragmentActivity extends YYHFragmentActivity implements
        YYHFragmentActivity.HttpHanlderCallback {
    int pageState = 1;
    private YYHLoginFragment loginFragment;
    FastLoginFragment subPageFragment;
    YYHRegistFragment registFragment;
    YYHRetrieveFragment retrieveFragment;
    FragmentManager fragmentManager;
    LoginCallback loginCallback;
    int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginCallback = AccountManager.loginCallback;
        if (loginCallback == null) {
            throw new IllegalArgumentException("请设置登录回调");
        }
        if (GlobalUtils.getLoginId() <= 0) {
            loginCallback.onLoginError(mActivity, new ErrorMsg(201, "loginId参数错误"));
            finish();
            return;
        }
        if (TextUtils.isEmpty(GlobalUtils.getLoginKey())) {
            loginCallback.onLoginError(mActivity, new ErrorMsg(201, "loginKey错误"));
            finish();
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
        orientation = getIntent().getIntExtra("orientation", 1);
        GlobalUtils.setScreenOrientation(YYHLoginFragmentActivity.this, orientation);
        setContentView(ResUtils.getLayout("yyh_activity_login"));

        if (orientation == 0) {
            GlobalUtils.setDialogSize(mActivity, 0.95, 0.7);
        } else {
            GlobalUtils.setDialogLayout(mActivity);
        }
        initHttpHandler(this);
        startLogin();
    }

    public void startLogin() {
        final String ticket = AccountStore.getTicket();
        LogUtils.e("YYHLoaginActivity", "ticket is : " + ticket);
        if (TextUtils.isEmpty(ticket)) {
            showLoginFragment();
        } else {
            showLoginDialog("登录中...");
            String lastTicket = AccountStore.getLastTicket();
            if (TextUtils.isEmpty(lastTicket)) {
                mHttpService.loginWithTicket(ticket, mHttpHandler,
                        257); // 用ticket登录
            } else {
                mHttpService.loginWithTicket(lastTicket, mHttpHandler,
                        257); // 用ticket登录
            }
        }
    }

    @Override
    public void handleSuccessMessage(Message msg) {
        HttpManager.QueuedRequest req = (HttpManager.QueuedRequest) msg.obj;
        AccountResult result = null;
        switch (req.requestId) {
        case 257: // 用ticket登录成功
            result = BalanceResult.parseAccountResult((String) req.result);
            if (result != null && result.status == 0) {
                LogUtils.e("YYHLoaginActivity", "ticket login success..");
                final Account user = result.account;
                BalanceResult.applyLoginWay(user, "way_ticket");
                completeLogin(user);
            } else {
                LogUtils.e("YYHLoaginActivity", "ticket login error..");
                AccountStore.removeTicketsFromFile();
                notifyLoginError(new ErrorMsg(result == null ? "登录失败"
                        : result.message));
                showLoginFragment();
            }
            break;
        }
    }

    @Override
    public void handleErrorMessage(Message msg) {
        LogUtils.e("YYHLoaginActivity", "handleErrorMessage...");
        notifyLoginError(new ErrorMsg("登录失败"));
        HttpManager.QueuedRequest req = (HttpManager.QueuedRequest) msg.obj;
        switch (req.requestId) {
        case 257:
            showLoginFragment();
            break;
        }
    }

    final void showLoginFragment() {
        pageState = 1;
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null == loginFragment) {
            loginFragment = YYHLoginFragment.newInstance(orientation);
            loginFragment
                    .setOnLoginFragmentListener(new LoginActivityCallback(this));
        }
        transaction.replace(ResUtils.getId("content"), loginFragment);
        transaction.commit();
    }

    void showRetrieveFragment() {
        pageState = 3;
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null == retrieveFragment) {
            retrieveFragment = YYHRetrieveFragment.newInstance(orientation);
            retrieveFragment
                    .setOnRetrieveFragmentListener(new PasswordResetCallback(this));
        }
        transaction.replace(ResUtils.getId("content"), retrieveFragment);
        transaction.commit();
    }

    void showRegistFragment() {
        pageState = 2;
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null == registFragment) {
            registFragment = YYHRegistFragment.newInstance(orientation);
            registFragment
                    .setOnRegistFragmentListener(new RegistCallback(this));
        }
        transaction.replace(ResUtils.getId("content"), registFragment);
        transaction.commit();
    }

    void showFastLoginFragment() {
        pageState = 4;
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null == subPageFragment) {
            subPageFragment = FastLoginFragment.newInstance(orientation);
            subPageFragment
                    .setCallback(new LoginFlowCallback(this));
        }
        transaction.replace(ResUtils.getId("content"), subPageFragment);
        transaction.commit();
    }

    void cancelLogin() {
        if (null != loginCallback) {
            loginCallback.onLoginCancel();
        }
        AccountManager.setCurrentUser(null);
        finish();
    }

    /**
     * 显示登录成功后的提示
     */
    final void completeLogin(Account user) {
        AccountManager.setCurrentUser(user);
        String displayName = TextUtils
                .isEmpty(user.nickName) ? user.openName : user.nickName;
        if (displayName.length() > 12) {
            displayName = displayName.substring(0, 11) + "..";
        }
        View toastView = LayoutInflater.from(mActivity).inflate(
                ResUtils.getLayout("yyh_dialog_login"), null);
        TextView title = (TextView) toastView
                .findViewById(ResUtils.getId("yyh_dialog_msg"));
        title.setText(String.format("%1$s\n欢迎回来", displayName));
        Toast toast = new Toast(mActivity);
        toast.setDuration(Toast.LENGTH_LONG);// 设置显示时间
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0,
                GlobalUtils.dpToPx(mActivity, 80)
                        - GlobalUtils.getStatusBarHeight(mActivity));
        toast.setView(toastView);
        toast.show();
        TicketManager ticketMan = TicketManager.getInstance(mActivity);
        ticketMan.refreshTicket();
        // 每次登录成功上报一次ticket
        TicketManager.getInstance(mActivity).reportTicket();
        try {
            MessageUtils.startMessageService(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != loginCallback) {
            loginCallback.onLoginSuccess(mActivity, user);
            //统计 登录
            YYHLogUtils.recordLoginLog(mActivity);
        }
        finish();
    }

    private void notifyLoginError(ErrorMsg errorMsg) {
        if (null != loginCallback) {
            loginCallback.onLoginError(mActivity, errorMsg);
        }
        AccountManager.setCurrentUser(null);
    }

    public static void launch(Activity context, int orientation) {
        Intent intent = new Intent(context, YYHLoginFragmentActivity.class);
        intent.putExtra("orientation", orientation);
        context.startActivity(intent);
    }

    public void onBackPressed() {
        // back returns to the login page; on the login page it is ignored
        if (pageState != 1) {
            showLoginFragment();
        }
    }

}
