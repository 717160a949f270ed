/*
 * SMS-code callback that ignores errors and responses. On success it starts a one-second countdown
 * and shows one of two fixed toasts, chosen by whether a voice captcha was requested.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.ResponseWhole;

final class SmsCodeCallback
implements SmsRequestCallback
{
    private YYHLoginActivity activity;

    SmsCodeCallback(YYHLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorMsg errorMsg)
    {
    }

    @Override
    public final void onResponse(ResponseWhole response)
    {
    }

    @Override
    public final void onSuccess()
    {
        // sendTime is stamped before the first countdown tick, which the activity's handler runs
        // 1000 ms later.
        this.activity.sendTime = System.currentTimeMillis();
        this.activity.handler.postDelayed(this.activity.countdownTask, 1000L);
        if (this.activity.voiceCaptcha)
        {
            GlobalUtil.showToast(this.activity.activity, "正在拨号中，请注意接听电话");
            return;
        }
        GlobalUtil.showToast(this.activity.activity, "验证码已发送至手机");
    }
}
