/*
 * Orders accounts by loginTime, newest first. For example, with 200 and 100 the delta is 100, so
 * compare returns -1 and the 200 account comes first.
 */
package com.selrovan.usersdk;

import java.util.Comparator;

final class AccountComparator implements Comparator<Account> {
    public int compare(Account a1, Account a2) {
        long delta = a1.loginTime - a2.loginTime;
        if (delta > 0) {
            return -1;
        }
        return delta == 0 ? 0 : 1;
    }

    AccountComparator() {
    }
}
