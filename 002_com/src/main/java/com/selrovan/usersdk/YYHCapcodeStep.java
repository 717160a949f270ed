/*
 * When a captcha request succeeds, shows a toast picked by the activity's voiceCaptcha flag: a
 * dialing notice or a code-sent notice. It then records the send time and schedules the activity's
 * countdownTask one second later on its handler.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class YYHCapcodeStep implements GetCapcodeStep {
    private YYHLoginActivity activity;

    YYHCapcodeStep(YYHLoginActivity arg) {
        this.activity = arg;
    }

    @Override
    public final void doSuccess(String target) {
        if (this.activity.voiceCaptcha) {
            GlobalUtil.showToast(this.activity.activity, "正在拨号中，请注意接听电话");
        } else {
            GlobalUtil.showToast(this.activity.activity, "验证码已发送至手机");
        }
        this.activity.sendTime = System.currentTimeMillis();
        this.activity.handler.postDelayed(this.activity.countdownTask, 1000);
    }
}
