package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

final class NetworkErrorHandler implements ResponseCallback {
    private YYHLoginActivity activity;

    NetworkErrorHandler(YYHLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Success does nothing.
     */
    @Override
    public final void onSuccess(ResponseWhole response) {
    }

    @Override
    public final void doWhenFailed() {
        ToastUtil.dismissLoadingDialog();
        // The error text is shown as a toast once the loading dialog
        // has been dismissed.
        ToastUtil.showToast(this.activity, "网络错误");
    }

    @Override
    public final void onServerError(ResponseWhole response) {
        ToastUtil.dismissLoadingDialog();
        ToastUtil.showToast(this.activity, response.message);
    }
}
