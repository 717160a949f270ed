/*
 * Keeps the list of remembered login accounts in preferences as a single string. Each entry has
 * the form userName-password-time, and entries are joined by ";". loadAccountList parses that
 * string into a list, newest first. saveAccount merges one account into the list, and
 * saveAccountList writes the whole list back, so every change reads and rewrites the full stored
 * value.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SavedAccount {

    String userName;
    String password;
    /**
     * This is the sort key; larger values come first.
     */
    long time;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(userName).append("-").append(time);
        return sb.toString();
    }

    /**
     * Accounts match by userName alone (see equals). Saving a known name updates that entry's time
     * and password in place instead of adding a duplicate. A new name is appended after the
     * existing, already sorted entries.
     */
    public static void saveAccount(SavedAccount account) {
        if (account == null) {
            return;
        }
        List<SavedAccount> accounts;
        boolean add = true;
        accounts = loadAccountList();
        if (accounts != null) {
            for (SavedAccount savedAcc : accounts) {
                if (account.equals(savedAcc)) {
                    add = false;
                    savedAcc.time = account.time;
                    savedAcc.password = account.password;
                    break;
                }
            }
        } else {
            accounts = new ArrayList<SavedAccount>();
        }
        if (add) {
            accounts.add(account);
        }
        saveAccountList(accounts);
    }

    public static void saveAccountList(List<SavedAccount> accounts) {
        StringBuilder sb = new StringBuilder();
        // A null or empty list writes "", which loadAccountList reads back as null.
        if (accounts != null && accounts.size() > 0) {
            for (int i = 0; i < accounts.size(); i++) {
                SavedAccount account = accounts.get(i);
                sb.append(account.userName).append("-").append(account.password).append("-").append(account.time);
                if (i != accounts.size() - 1) {
                    sb.append(";");
                }
            }
        }
        PrefUtil.putString("yyh_saved_input_account_info", sb.toString());
    }

    public static List<SavedAccount> loadAccountList() {
        List<SavedAccount> res = null;
        String info = PrefUtil.getString("yyh_saved_input_account_info", "");
        // When nothing is stored, the method returns null rather than an empty list.
        if (!TextUtils.isEmpty(info)) {
            String[] infos = info.split(";");
            res = new ArrayList<SavedAccount>();
            for (int i = 0; i < infos.length; i++) {
                try {
                    // The time, last, and the user name, first, hold no '-'; the password may.
                    int first = infos[i].indexOf("-");
                    int last = infos[i].lastIndexOf("-");
                    SavedAccount saveAccountInput = new SavedAccount();
                    // For example, "bob-p-w-170" gives first 3 and last 7, which yields name
                    // "bob", password "p-w" and time 170. An entry with no '-' or only one makes
                    // substring throw, so that entry is skipped.
                    saveAccountInput.userName = infos[i].substring(0, first);
                    saveAccountInput.password = infos[i].substring(first + 1, last);
                    saveAccountInput.time = Long.valueOf(infos[i].substring(last + 1));
                    res.add(saveAccountInput);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 时间降序排列
            Collections.sort(res, new SavedAccountComparator());
        }
        return res;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SavedAccount) {
            SavedAccount account = (SavedAccount) obj;
            return this.userName.equals(account.userName);
        } else {
            return super.equals(obj);
        }

    }
}
