/*
 * Callback with three outcomes: success, a failure with no response, or a server error.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

interface ResponseCallback {
    void onSuccess(ResponseWhole response);

    void doWhenFailed();

    void onServerError(ResponseWhole response);
}
