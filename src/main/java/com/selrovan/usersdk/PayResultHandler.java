/*
 * Turns the payment library's result codes into calls on the caller's PayCallback, with its own
 * failure messages. A success is passed on only after PayRequest.isLegalSign accepts the signature
 * with the app key from GlobalUtil. Each handler serves one payment, holding the callback and
 * activity it was built with.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.tools.PayRequest;
import com.telmevia.sdk.PayCallback;

final class PayResultHandler implements IPayResultCallback {

    private final PayCallback payCallback;
    private final Activity activity;

    /**
     * The activity is used only as the context for the 1101 login toast.
     */
    PayResultHandler(PayCallback callback, Activity activity) {
        payCallback = callback;
        this.activity = activity;
    }

    @Override
    public final void onPayResult(int resultCode, String signValue, String resultInfo) {
        // Cleared first, so every result, including the toast-only one, ends the paying state.
        PayManager.payProcess = false;
        // Mapping: 1001 gives 2001 only with a valid signature, otherwise 2002. 1003 gives 2004,
        // 8888 gives 2005, and unknown codes give 2002.
        if (1001 == resultCode) {
            Log.e("", "signValue = " + signValue);
            if (signValue == null) {
                Log.e("PayManager", "signValue is null ");
            }
            // The null test runs first, so a missing signature counts as illegal without calling
            // isLegalSign.
            boolean resultCheck = signValue != null && PayRequest.isLegalSign(signValue, GlobalUtil.getAppkey());
            // 签名校验不通过时按支付失败处理
            if (resultCheck) {
                Log.e("PayManager", "islegalsign: true");
            } else {
                Log.e("PayManager", "islegalsign: false");
                payCallback.onPayFaild(2002, "支付失败");
                return;
            }
            // Reached only after the check passes; the signature and result info are passed on as
            // received.
            payCallback.onPaySuccess(2001, signValue, resultInfo);
        } else if (1003 == resultCode) {
            Log.e("PayManager", "return cancel");
            payCallback.onPayFaild(2004, "取消支付");
        } else if (8888 == resultCode) {
            Log.e("PayManager", "return cancel");
            payCallback.onPayFaild(2005, "成功下单，取消支付");
        } else if (1101 == resultCode) {
            Log.e("PayManager", "return PAY_GET_USERINFO_FAIL");
            // 1101 only shows a login prompt; no callback is called.
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("PayManager", "return Error");
            payCallback.onPayFaild(2002, "支付失败");
        }
    }
}
