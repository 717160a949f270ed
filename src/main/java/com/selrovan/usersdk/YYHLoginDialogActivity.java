/*
 * Login and registration dialog. With a stored ticket, onCreate resumes that login through
 * AccountController and stops. Otherwise it checks the callback, app id and key that were supplied
 * statically, fixes the orientation, and builds a two-page ViewPager whose tab views and fragments
 * share index order (0 sign-in, 1 register). The tab and page-change listeners get this activity,
 * so they can reach updateTabState and updateContentViewState. A back press is reported to
 * mCallBack as a cancel instead of closing the dialog.
 */
package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.selrovan.model.LoginErrorMsg;

import java.util.ArrayList;
import java.util.List;

public class YYHLoginDialogActivity extends FragmentActivity{

    /*登录切换视图相关*/
    /*选项卡数组，顺序与ViewPager中的页面一致*/
    protected TextView[] mTabViews = new TextView[2];
    /*注册界面在tab中的位置*/
    int registTabIndex = 1;

    private LoginPagerAdapter pagerAdapter;

    ViewPager viewPager;
    List fragments;
    private FragSign2 signFragment;
    private FragRegist registFragment;

    /**
     * appId, appKey and orientation are static, so every instance shares them and they keep the
     * values from the last onCreate that got past the ticket check.
     */
    static int appId;
    static String appKey;
    /**
     * Must be assigned before this activity starts: the validation path throws without it, and the
     * ticket path and the back key both hand their results to it.
     */
    public static CallBackListener mCallBack;
    private static int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Res.setPkgName(getPackageName());
        setTheme(Res.getResourceId("style" , "YYHDialogThemeLow"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        PreferenceStore.init(this);

        //获取ticket
        String ticket = AccountStore.getTicket();
        // A non-empty stored ticket skips the dialog: a loading dialog is shown, AccountController
        // switches to that ticket's user, and onCreate returns before any layout is set or the app
        // id, key and callback are checked.
        if (!TextUtils.isEmpty(ticket)) {

            ToastUtil.showLoadingDialog("\u5e94\u7528\u6c47\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", this);
            AccountController.init(YYHLoginDialogActivity.this,mCallBack).changeUser(ticket,null);
            return;
        }

        Intent intent = getIntent();
        // The orientation extra defaults to 1, which the check below maps to portrait; only 0
        // gives landscape.
        if (intent != null) {
            //获取屏幕方向
            orientation = intent.getIntExtra("orientation", 1);

            //读取appid和appkey
            appId = AccountManager.getAppId(this);
            appKey = AccountManager.getAppKey(this);

            if (null == mCallBack){
                throw new IllegalArgumentException("没有传入CallBackListener");
            } else {
                // Each failed check reports to the callback first (201 for an app id of zero or
                // less, 202 for an empty key) and then throws, so the host sees the error code
                // before the activity fails.
                if (appId <= 0) {
                    mCallBack.onLoginError(this,new LoginErrorMsg(201,"appid为空"));
                    throw new IllegalArgumentException("appid为空");
                }
                if (TextUtils.isEmpty(appKey)){
                    mCallBack.onLoginError(this,new LoginErrorMsg(202,"appkey为空"));
                    throw new IllegalArgumentException("appkey为空");
                }
            }

        } else {
            throw new IllegalArgumentException("参数没有传入");
        }

        // 0为横屏，其余一律竖屏
        setRequestedOrientation(orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(Res.getResourceId("layout","yyh_dialog_layout"));

        //-----------------------------------------------------start-----
        //login注册界面切换相关
        mTabViews[0] = (TextView) findViewById(Res.getResourceId("id","yyh_login"));
        // registTabIndex 1 matches the register fragment being the second page added below, so tab
        // index equals pager position.
        mTabViews[registTabIndex] = (TextView) findViewById(Res.getResourceId("id","yyh_regist"));
        updateTabState(0);

        mTabViews[0].setOnClickListener(new PagerFirstClickListener(this));
        mTabViews[registTabIndex].setOnClickListener(new PagerCurrentClickListener(this));

        fragments = new ArrayList(2);

        signFragment = new FragSign2();
        registFragment = new FragRegist();

        fragments.add(signFragment);
        fragments.add(registFragment);

        pagerAdapter = new LoginPagerAdapter(this,getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(Res.getResourceId("id","yyh_pagercontainer"));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));

        //------------------------------------------------------------end----
    }

    /**
     * Marks the tab at position as clicked and resets every other tab; positions of 2 or more are
     * ignored. Example: position 1 marks the register tab clicked and the sign-in tab unclicked.
     */
    protected void updateTabState(int position) {

        if (position + 1  > mTabViews.length) {
            return;
        }
        mTabViews[position].setBackgroundResource(Res.getResourceId("drawable" , ("yyh_tab_click")));
        for (int index = 0; index < mTabViews.length; index++) {
            if (position != index) {
                mTabViews[index].setBackgroundResource(Res.getResourceId("drawable" , "yyh_tabbg_unclick"));
            }
        }
    }

    /**
     * Only page 0 reacts, asking the sign-in fragment to update its spacing; other positions do
     * nothing.
     */
    protected void updateContentViewState(int position) {

        if (position == 0) {
            //更新间距
            signFragment.updateAreaState();
        }
    }

    /*callback of Activity*/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is intercepted, reporting code 100 (login cancelled) to the
        // callback; all other key events go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    mCallBack.onLoginError(this,new LoginErrorMsg(100,"取消登录"));

                    return true; //阻止默认后退并不再向上派发消息
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
