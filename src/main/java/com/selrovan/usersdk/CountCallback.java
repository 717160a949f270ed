/*
 * Callback for a count request: success delivers a count and a status string, and failure delivers
 * nothing.
 */
package com.selrovan.usersdk;

interface CountCallback {
    public void doWhenSuccess(int msgCount, String status);

    public void doWhenFailed();
}
