/*
 * Orders SavedAccount objects by time, newest first. For times 200 and 100, compare returns -1,
 * which puts 200 ahead.
 */
package com.selrovan.usersdk;

import java.util.Comparator;

final class SavedAccountComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        SavedAccount acc1 = (SavedAccount) object1;
        SavedAccount acc2 = (SavedAccount) object2;
        return acc1.time > acc2.time ? -1 : (acc1.time == acc2.time ? 0 : 1);
    }
}
