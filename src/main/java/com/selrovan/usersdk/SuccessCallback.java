/*
 * A one-method callback, run when an operation succeeds, that takes no result.
 */
package com.selrovan.usersdk;

interface SuccessCallback {

    void doSuccess();
}
