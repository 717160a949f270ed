/*
 * One-method callback run when an asynchronous action completes.
 */
package com.selrovan.usersdk;

interface ActionCallback {
    void onComplete();
}
