/*
 * Demo host screen for the SDK. In full screen it inflates the main layout and wires the layout's
 * login button. It then adds code-built buttons for the user centre, account switching, the
 * activity notice and payment, and each listener receives this activity. Last, it builds a CPInfo
 * from AccountManager's app id and key plus fixed login credentials, and initialises the YYHSDKAPI
 * facade with an init callback and an account callback.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telmevia.sdk.CPInfo;
import com.telmevia.sdk.YYHSDKAPI;

public class YYHMainActivity extends Activity {
 private Button loginButton;
 YYHToolBar toolBar;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
        
        // Res needs the package name before any getResourceId lookup, starting with the layout on
        // the next line.
        Res.setPkgName(getPackageName());
        setContentView(Res.getResourceId("layout","yyh_activity_main"));

        AccountManager.zlearCheack(1989);
        // PreferenceStore is initialised with the application context before encode is used on the
        // following lines.
        PreferenceStore.init(getApplicationContext());

        PreferenceStore.encode("hc.930211");
        Log.d("ycl_hc.930211",PreferenceStore.encode("hc.930211"));


        LinearLayout container = (LinearLayout) this.findViewById(Res.getResourceId("id","yyh_container"));

        loginButton = (Button) this.findViewById(Res.getResourceId("id","btn_login"));
        loginButton.setOnClickListener(new MainLoginClickListener(this));

        // payButton is created here but labelled, wired and added only after the notice button, so
        // it ends up last in the container.
        final Button payButton = new Button(this);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

        Button btn1 = new Button(this);
        btn1.setText("打开用户中心");
        btn1.setOnClickListener(new MainAccountCenterClickListener(this));
        container.addView(btn1,params);

        Button btn2 = new Button(this);
        btn2.setText("切换账号");
        btn2.setOnClickListener(new ChangeUserClickListener(this));
        container.addView(btn2);

        final Button payBtn1 = new Button(this);
        final Button payBtn2 = new Button(this);
        payBtn1.setText("普通活动");
        payBtn2.setText("专属活动");

        payBtn1.setOnClickListener(new NoticeDialogClickListener(this));

        container.addView(payBtn1,params);

        payButton.setText("支付");
        payButton.setOnClickListener(new PayButtonListener(this));
        container.addView(payButton,params);

        ToastUtil.getDeviceInfo(this);

        // The facade is inited as a game would, with the manifest's app id and key; it opens the splash.
        CPInfo cpInfo = new CPInfo();
        // CPInfo holds the app id as a string, so the integer from AccountManager is converted.
        cpInfo.appid = String.valueOf(AccountManager.getAppId(this));
        cpInfo.appkey = AccountManager.getAppKey(this);
        cpInfo.loginId = 1001;
        cpInfo.loginKey = "selrovan_demo_key";
        YYHSDKAPI.initSDKAPI(this, cpInfo, new MainInitCallback(this), new MainAccountCallback(this));
    }

    /**
     * Shows the init-finished toast on the given activity; being static, it takes the activity as
     * a parameter instead of using this.
     */
    static void handleInitFinished(YYHMainActivity activity) {
        Toast.makeText(activity, "初始化完成", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
