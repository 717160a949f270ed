package com.selrovan.usersdk;

import java.util.Comparator;

final class AccountTimeComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        Account account1 = (Account) object1;
        Account account2 = (Account) object2;
        // Later loginTime sorts first: 200 against 100 gives -1. Equal times give 0.
        return account1.loginTime > account2.loginTime ? -1 : (account1.loginTime == account2.loginTime ? 0 : 1);
    }

}
