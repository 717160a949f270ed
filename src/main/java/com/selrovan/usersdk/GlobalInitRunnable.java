/*
 * Wraps GlobalUtil.showPrivateLetterIfNeeded in a Runnable; the call runs on whichever thread
 * executes it.
 */
package com.selrovan.usersdk;

final class GlobalInitRunnable implements Runnable {

    @Override
    public final void run() {
        GlobalUtil.showPrivateLetterIfNeeded();
    }
}
