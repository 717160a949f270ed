/*
 * Persists login tickets and a history of up to 50 accounts in two places: SecureStore key-value
 * entries and an encrypted file read and written through Utility. The file holds UTF-8 JSON,
 * decrypted with SecureStore.decryptDes, with a "ticket" string and an "accounts" object keyed
 * "yyh0" to "yyh49". Ticket and account reads try SecureStore first and fall back to the file,
 * except getLastSavedTicket. Every file write re-encrypts the whole object and overwrites the
 * file. Exceptions from file access and JSON parsing are caught and printed rather than thrown.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountStore {
    /**
     * Name of the encrypted file behind the history; it is passed to Utility's SD read and write
     * helpers.
     */
    private static String accountFileName = "illidan.sr";

    /**
     * Blanks both SecureStore tickets unconditionally, then removes "ticket" and "last_ticket"
     * from the file while keeping its "accounts". Returns true only when the file existed with
     * content and was rewritten without an exception.
     */
    public static boolean clearSavedTickets() {
        String ACCOUNT_KEY = "yyhAccount";
        SecureStore.putString2(ACCOUNT_KEY, "");
        String LAST_ACCOUNT_KEY = "yyhlastAccount";
        SecureStore.putString2(LAST_ACCOUNT_KEY, "");
        boolean flag = false;
        try {
            byte[] prefs = Utility.readFileFromSD(accountFileName);
            if (prefs != null && prefs.length > 0) {
                byte[] data = SecureStore.decryptDes(prefs);
                JSONObject jo = new JSONObject(new String(data, "utf-8"));
                jo.remove("ticket");
                jo.remove("last_ticket");
                Utility.saveFile2SD(accountFileName, SecureStore.encryptDes(jo.toString().getBytes("utf-8")));
                flag = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return flag;
    }

    public static String getSavedTicket() {
        String ACCOUNT_KEY = "yyhAccount";
        // The SecureStore copy wins; a stored value that decrypts to empty falls through to the
        // file.
        String ret = SecureStore.getString(ACCOUNT_KEY, "");
        if (!TextUtils.isEmpty(ret)) {
            ret = SecureStore.decryptString(ret);
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
        }
        try {
            byte[] prefs = Utility.readFileFromSD(accountFileName);
            if (prefs == null || prefs.length <= 0) {
                return null;
            }
            byte[] data = SecureStore.decryptDes(prefs);
            JSONObject json = new JSONObject(new String(data, "utf-8"));
            // optString gives an empty string, not null, when the file has no "ticket" key.
            return json.optString("ticket");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    public static String getLastSavedTicket() {
        // Unlike getSavedTicket there is no file fallback: the result is null whenever the entry
        // is missing or decrypts to empty.
        String ret = SecureStore.getString("yyhlastAccount", ""); // LAST_ACCOUNT_KEY
        if (!TextUtils.isEmpty(ret)) {
            ret = SecureStore.decryptString(ret);
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
        }
        return null;
    }

    /**
     * Scans the fixed SecureStore slots yyh0 to yyh49. Empty slots and strings that
     * Account.fromString rejects are skipped, so gaps between slots are allowed. The result is
     * ordered by AccountComparator.
     */
    private static List loadSavedAccounts() {
        int index = 0;
        List accounts = new ArrayList();
        while (index < 50) {
            String key = "yyh" + index;
            String str = SecureStore.getString(key, "");
            if (!TextUtils.isEmpty(str)) {
                Account account = Account.fromString(str);
                if (account != null) {
                    accounts.add(account);
                }
            }
            index++;
        }
        Collections.sort(accounts, new AccountComparator());
        return accounts;
    }

    public static List getAllAccounts() {
        List accounts = new ArrayList();
        // SecureStore accounts come first and file accounts are appended, so an account held in
        // both places appears twice.
        accounts.addAll(loadSavedAccounts());
        try {
            byte[] prefs = Utility.readFileFromSD(accountFileName);
            if (prefs != null && prefs.length > 0) {
                byte[] data = SecureStore.decryptDes(prefs);
                JSONObject json = new JSONObject(new String(data, "utf-8"));
                JSONObject accountSet = json.optJSONObject("accounts");
                if (!(accountSet == null || accountSet.length() <= 0)) {
                    for (int index = 0; index < 50; index++) {
                        String key = "yyh" + index;
                        String value = accountSet.optString(key);
                        if (!TextUtils.isEmpty(value)) {
                            Account account = Account.fromString(value);
                            if (account != null) {
                                accounts.add(account);
                            }
                        }
                    }
                    // The list is re-sorted only when the file supplied a non-empty accounts
                    // object; otherwise the order from loadSavedAccounts stands.
                    Collections.sort(accounts, new AccountComparator());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return accounts;
    }

    /**
     * Writes the encrypted ticket to SecureStore, then records the account in the file. Returns
     * true for any non-null account, whatever happened during the file write.
     */
    public static boolean saveAccount(Account account) {
        String ACCOUNT_KEY = "yyhAccount";
        if (account == null) {
            return false;
        }
        SecureStore.putString2(ACCOUNT_KEY, SecureStore.encryptString(account.ticket));
        saveAccountToFile(account);
        return true;
    }

    /**
     * Changes only the SecureStore last-ticket entry; the file and the history stay as they are.
     */
    public static boolean saveLastAccount(Account account) {
        String LAST_ACCOUNT_KEY = "yyhlastAccount";
        if (account == null) {
            return false;
        }
        SecureStore.putString2(LAST_ACCOUNT_KEY, SecureStore.encryptString(account.ticket));
        return true;
    }

    /**
     * Rebuilds the file as a fresh object holding only "ticket" and "accounts", so any other key
     * in the old file, such as "last_ticket", is dropped. Only accounts whose extraInfo is
     * "way_login" or "way_quicklogin" are added to the history; for any other value the existing
     * accounts are carried over unchanged. extraInfo must be non-null, because equals is called on
     * it.
     */
    private static boolean saveAccountToFile(Account account) {
        if (account == null) {
            return false;
        }
        JSONObject savedJson = new JSONObject();
        try {
            savedJson.put("ticket", account.ticket);
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        JSONObject accountSet = new JSONObject();
        if (!(account.extraInfo.equals("way_login") || account.extraInfo.equals("way_quicklogin"))) {
            try {
                byte[] data = Utility.readFileFromSD(accountFileName);
                if (data != null && data.length > 0) {
                    accountSet = new JSONObject(new String(SecureStore.decryptDes(data), "utf-8")).optJSONObject("accounts");
                    // A missing or empty accounts object is replaced by an empty one, so the
                    // rewritten file still has an "accounts" key.
                    if (accountSet == null || accountSet.length() <= 0) {
                        accountSet = new JSONObject();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                byte[] prefs = Utility.readFileFromSD(accountFileName);
                if (prefs == null || prefs.length <= 0) {
                    // With no file yet, the account takes the first slot.
                    accountSet.put("yyh0", account.toString());
                } else {
                    byte[] data2 = SecureStore.decryptDes(prefs);
                    JSONObject json = new JSONObject(new String(data2, "utf-8"));
                    accountSet = json.optJSONObject("accounts");
                    if (accountSet == null || accountSet.length() <= 0) {
                        accountSet = new JSONObject();
                        accountSet.put("yyh0", account.toString());
                    } else {
                        // vacancy remembers the lowest empty slot seen before a match. A match
                        // overwrites its own slot and cancels the vacancy; otherwise the account
                        // goes into the vacancy. Example: with yyh0=A, yyh1 empty and yyh2=B,
                        // saving B records vacancy 1, then matches at yyh2 and is rewritten there,
                        // while saving C finds no match and lands in yyh1. With all 50 slots full
                        // and no match, vacancy stays -1 and the account is not stored.
                        int vacancy = -1;
                        for (int id = 0; id < 50; id++) {
                            String key = "yyh" + id;
                            String value = accountSet.optString(key);
                            if (TextUtils.isEmpty(value)) {
                                if (vacancy == -1) {
                                    vacancy = id;
                                }
                            } else {
                                Account acc = Account.fromString(value);
                                if (!(acc == null || !acc.equals(account))) {
                                    accountSet.put(key, account.toString());
                                    vacancy = -1;
                                    break;
                                }
                            }
                        }
                        if (vacancy != -1) {
                            accountSet.put("yyh" + vacancy, account.toString());
                        }
                    }
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // The ticket put in at the start is written even if the old accounts could not be
            // read.
            savedJson.put("accounts", accountSet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            byte[] prefs = SecureStore.encryptDes(savedJson.toString().getBytes("utf-8"));
            Utility.saveFile2SD(accountFileName, prefs);
        } catch (UnsupportedEncodingException e4) {
            e4.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Removes the first entry equal to the account, looking in the SecureStore slots first. A
     * SecureStore hit is blanked and returns true at once, so a copy of the same account in the
     * file stays in place. Otherwise the first matching file key is deleted and the file
     * rewritten. Returns false when nothing matches, the file is empty, or an exception occurs.
     */
    public static boolean removeAccount(Account account) {
        boolean removed = false;
        int index = 0;
        while (index < 50) {
            String key = "yyh" + index;
            String str = SecureStore.getString(key, "");
            if (!TextUtils.isEmpty(str)) {
                Account acc = Account.fromString(str);
                if (acc != null && acc.equals(account)) {
                    SecureStore.putString2(key, "");
                    removed = true;
                    break;
                }
            }
            index++;
        }
        if (removed) {
            return true;
        }
        try {
            byte[] prefs = Utility.readFileFromSD(accountFileName);
            if (prefs == null || prefs.length <= 0) {
                return false;
            }
            byte[] data = SecureStore.decryptDes(prefs);
            JSONObject json = new JSONObject(new String(data, "utf-8"));
            JSONObject accountSet = json.optJSONObject("accounts");
            if (accountSet == null || accountSet.length() <= 0) {
                return false;
            }
            String key2 = "";
            index = 0;
            // Each slot that is empty or does not match advances index; only a match leaves the
            // loop early.
            while (index < 50) {
                key2 = "yyh" + index;
                String str2 = accountSet.optString(key2);
                if (TextUtils.isEmpty(str2)) {
                    index++;
                } else {
                    Account acc2 = Account.fromString(str2);
                    if (acc2 == null || !acc2.equals(account)) {
                        index++;
                    } else {
                        accountSet.remove(key2);
                        json.put("accounts", accountSet);
                        Utility.saveFile2SD(accountFileName, SecureStore.encryptDes(json.toString().getBytes("utf-8")));
                        return true;
                    }
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }
}
