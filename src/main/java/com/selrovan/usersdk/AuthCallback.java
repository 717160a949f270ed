/*
 * Receives an authorization outcome: success with a Bundle, cancellation, or error.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

/**
 * 回调方法
 */
interface AuthCallback {
    public abstract void onSuccess(Bundle values);

    public abstract void onCancel();

    public abstract void onError();
}
