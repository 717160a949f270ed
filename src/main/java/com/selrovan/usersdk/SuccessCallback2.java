/*
 * Single-method callback delivering one string on success.
 */
package com.selrovan.usersdk;

interface SuccessCallback2 {
    void doSuccess(String s);
}
