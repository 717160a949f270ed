/*
 * Starts a payment through the payment SDK, using a signed parameter string built from the
 * caller's PayParam plus the app's id and key. A static flag blocks a new start while one is
 * marked in progress. The result handler is created with the caller's callback and activity and
 * receives the SDK's outcome.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.iapppay.mpay.main.SDKApi;
import com.iapppay.mpay.tools.PayRequest;
import com.telmevia.sdk.PayCallback;
import com.telmevia.sdk.PayParam;
import com.telmevia.sdk.YYHSDKAPI;

public class PayManager {
	
	// true while a payment is in progress
	static boolean payProcess = false;
	
	public static void startPay(Activity ctx,final PayParam param,final PayCallback callback) {
		// Nothing in this class clears the flag, so once it is set, every later call returns here
		// until other code resets it.
		if (payProcess) {
			return;
		}
		// Missing CP info, parameters or callback end the call silently, without invoking the
		// callback.
		if (YYHSDKAPI.cpInfo == null || param == null || callback == null) {
			return;
		}
		String paramStr = getPayParam(param);
		if (StringUtil.isBlank(paramStr)) {
			android.util.Log.e("PayManager", "param is null");
			return;
		}
		// The flag is set only after every check passes, so an early return never leaves a payment
		// marked in progress.
		payProcess = true;
		SDKApi.startPay(ctx, paramStr, new PayResultHandler(callback,ctx));
	}
	
    public static String getPayParam(PayParam param) {
    	if (param == null) {
			return null;
		}
    	
        // Each field is added under the SDK's parameter name, then genSignedUrlParamString signs
        // them with the app key into one URL-style string.
        PayRequest paramGen = new PayRequest();
        paramGen.addParam("notifyurl", param.getNotifyUrl());

        paramGen.addParam("appid", GlobalUtil.getAppid());
        paramGen.addParam("waresid", param.getWaresid());
        paramGen.addParam("quantity", param.getQuantity());
        paramGen.addParam("exorderno", param.getExorderno());
        paramGen.addParam("price", param.getPrice());
        paramGen.addParam("cpprivateinfo", param.getCpprivateinfo());


        String data = paramGen.genSignedUrlParamString(GlobalUtil.getAppkey());
        return data;
    }
    
    /**
     * 获取充值应用豆的数据
     */
    public static String getChargeYYHDouParam() {
        // Uses fixed values: ware 1, quantity 1, price 100, a fixed order number, and the app id
        // as private info, all signed with the app key.
        PayRequest paramGen = new PayRequest();
        paramGen.addParam("notifyurl", "http://ipay.example:5081/");

        paramGen.addParam("appid", GlobalUtil.getAppid());
        paramGen.addParam("waresid", 1);
        paramGen.addParam("quantity",  1);
        paramGen.addParam("exorderno", "test_yyh_dou");
        paramGen.addParam("price", 100);
        paramGen.addParam("cpprivateinfo", GlobalUtil.getAppid());

        String data = paramGen.genSignedUrlParamString(GlobalUtil.getAppkey());
        return data;
    }
}
