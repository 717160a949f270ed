/*
 * Keeps the current ticket, the last-login ticket and the saved account list in two stores:
 * PreferenceStore keys, and an encrypted JSON file read and written through Utility whose root
 * holds "ticket", "last_ticket" and an "accounts" object keyed "yyh0" to "yyh49". The two ticket
 * getters try the preference value first and fall back to the file. Every file change decrypts the
 * whole file, edits the JSON and encrypts and saves it again. Accounts are stored as
 * Account.toString strings, read back with Account.fromString and matched with Account.equals.
 * Failures are printed and returned as false or null rather than thrown.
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
     * Name of the encrypted file that every file read and write in this class passes to
     * Utility.readFileFromSD and Utility.saveFile2SD.
     */
    private static String accountFile = "illidan.sr";

    /**
     * 移除sdcard与偏好设置文件中的用户ticket。
     * 
     * @return 错误返回false，成功返回true
     */
    public static boolean removeTicketsFromFile() {
        // Both preference tickets are blanked before the file is read, so they are cleared even
        // when the file is missing and the method returns false.
        PreferenceStore.putString("yyhAccount", "");
        PreferenceStore.putString("yyhlastAccount", "");
        try {
            byte[] bytes = Utility.readFileFromSD(accountFile);
            // A missing or empty file gives false, though the preference tickets above are already
            // gone.
            if (bytes == null || bytes.length <= 0) {
                return false;
            }
            String jsonstr = new String(PreferenceStore.decrypt(bytes), "utf-8");
            JSONObject json = new JSONObject(jsonstr);
            // The "accounts" object stays; only the two ticket keys are dropped before the object
            // is encrypted and written back.
            json.remove("ticket");
            json.remove("last_ticket");
            byte[] encryptedBytes = PreferenceStore.encrypt(json.toString().getBytes("utf-8"));
            Utility.saveFile2SD(accountFile, encryptedBytes);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 
     * @return 当前用户ticket
     */
    public static String getTicket() {
        String ticket;
        String ticketEncoded = PreferenceStore.getString("yyhAccount", "");
        // The preference value is kept encoded (saveAccount encodes it), so it is decoded first; a
        // non-empty result wins and the file is never read.
        if (!TextUtils.isEmpty(ticketEncoded)) {
            ticket = PreferenceStore.decode(ticketEncoded);
            if (!TextUtils.isEmpty(ticket)) {
                return ticket;
            }
        }
        try {
            byte[] bytes = Utility.readFileFromSD(accountFile);
            if (bytes == null || bytes.length <= 0) {
                return null;
            }
            String jsonstr = new String(PreferenceStore.decrypt(bytes), "utf-8");
            JSONObject json = new JSONObject(jsonstr);
            // optString gives "" when "ticket" is absent, so a file without it yields an empty
            // string, while a missing file or any failure yields null.
            ticket = json.optString("ticket");
            return ticket;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 
     * @return 最后登录的用户的ticket
     */
    public static String getLastTicket() {
        String lastTicket;
        String lastTicketEncoded = PreferenceStore.getString("yyhlastAccount", "");
        if (!TextUtils.isEmpty(lastTicketEncoded)) {
            // Same order as getTicket: a non-empty decoded preference value is returned before the
            // file is tried.
            lastTicket = PreferenceStore.decode(lastTicketEncoded);
            if (!TextUtils.isEmpty(lastTicket)) {
                return lastTicket;
            }
        }
        try {
            byte[] bytes = Utility.readFileFromSD(accountFile);
            if (bytes == null || bytes.length <= 0) {
                return null;
            }
            String jsonstr = new String(PreferenceStore.decrypt(bytes), "utf-8");
            JSONObject json = new JSONObject(jsonstr);
            // A file without "last_ticket" yields "" rather than null.
            lastTicket = json.optString("last_ticket");
            return lastTicket;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从偏好设置中加载所有账号
     * 
     * @return 成功返回不为null的账号List
     */
    private static List loadPrefAccounts() {
        // Raw list of Account objects; never null, possibly empty.
        List list = new ArrayList();
        // Scans the fixed slots "yyh0" to "yyh49"; empty slots and values that Account.fromString
        // turns into null are skipped, so gaps in the numbering are allowed.
        for (int i = 0; i < 50; i++) {
            String key = "yyh" + i;
            String value = PreferenceStore.getString(key, "");
            if (!TextUtils.isEmpty(value)) {
                Account account = Account.fromString(value);
                if (account != null) {
                    list.add(account);
                }
            }
        }
        // Newest first: AccountTimeComparator puts the larger loginTime ahead.
        Collections.sort(list, new AccountTimeComparator());
        return list;
    }

    /**
     * 从偏好设置和sdcard文件中获取所有账号。先去偏好设置读取，然后再到文件中读取
     * 
     * @return 全部账号List
     */
    public static List getAccounts() {
        List list = new ArrayList();
        // Preference accounts come first; a file account replaces an equal preference one, so an
        // account held in both stores is listed once, as the file holds it.
        list.addAll(loadPrefAccounts());
        JSONObject jsonAccounts = null;
        try {
            byte[] bytes = Utility.readFileFromSD(accountFile);
            if (bytes != null && bytes.length > 0) {
                String jsonstr = new String(PreferenceStore.decrypt(bytes), "utf-8");
                JSONObject object = new JSONObject(jsonstr);
                jsonAccounts = object.optJSONObject("accounts");
                // With no "accounts" object, or an empty one, the preference list is returned as
                // already sorted.
                if (jsonAccounts != null && jsonAccounts.length() > 0) {
                    for (int i = 0; i < 50; i++) {
                        String key = "yyh" + i;
                        String value = jsonAccounts.optString(key);
                        if (!TextUtils.isEmpty(value)) {
                            Account account = Account.fromString(value);
                            if (account != null) {
                                list.remove(account);
                                list.add(account);
                            }
                        }
                    }
                    // Sorted again because the file accounts were appended at the end of the list.
                    Collections.sort(list, new AccountTimeComparator());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存此当前账号到偏好设置和sdcard文件
     * 
     * @param account
     *        用户信息
     * @return 是否保存成功
     */
    public static boolean saveAccount(Account account) {
        // A null account returns false and touches neither store.
        if (account != null) {
            // The ticket is stored encoded; getTicket decodes it on the way out.
            PreferenceStore.putString("yyhAccount", PreferenceStore.encode(account.ticket));
            // The result of the file write is ignored, so true comes back even if the file could
            // not be read or saved.
            saveAccountToFile(account);
            return true;
        }

        return false;
    }

    /**
     * 保存最后登录的账号其信息到偏好设置和sdcard文件
     * 
     * @param account
     *        用户信息
     * @return 是否保存成功
     */
    public static boolean saveLastAccount(Account account) {
        if (account != null) {
            // Encoded the same way as the current ticket, for getLastTicket to decode.
            PreferenceStore.putString("yyhlastAccount", PreferenceStore.encode(account.ticket));
            // saveLastAccountToFile only edits an existing file, so with no file just the
            // preference key changes, yet true is still returned.
            saveLastAccountToFile(account);
            return true;
        }
        return false;
    }

    /**
     * Puts "last_ticket" into the existing file and keeps its other keys; returns false for a null
     * account, a missing or empty file, or any failure.
     */
    private static boolean saveLastAccountToFile(Account account) {
        try {
            if (account == null) {
                return false;
            }
            byte[] bytes = Utility.readFileFromSD(accountFile);
            if (bytes == null || bytes.length <= 0) {
                return false;
            }
            String jsonstr = new String(PreferenceStore.decrypt(bytes), "utf-8");
            JSONObject json = new JSONObject(jsonstr);
            json.put("last_ticket", account.ticket);
            byte[] encryptedBytes = PreferenceStore.encrypt(json.toString().getBytes("utf-8"));
            Utility.saveFile2SD(accountFile, encryptedBytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存用户信息至sdcard文件
     */
    private static boolean saveAccountToFile(Account account) {
        // Null gives false; otherwise the file is rebuilt from a fresh root.
        if (account != null) {
            // The new root starts empty, so "last_ticket" and any other key of the old file are
            // lost; only "ticket" and "accounts" are written.
            JSONObject jsonRoot = new JSONObject();
            try {
                jsonRoot.put("ticket", account.ticket);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Starts empty. Outside a login, if the file is missing, empty or unreadable, this empty
            // object is what gets written as accounts.
            JSONObject jsonAccounts = new JSONObject();
            // Only sessionKey "way_login" or "way_quicklogin" takes the second branch, which adds
            // or updates this account in the list; any other value, null included, just carries
            // the stored accounts over.
            if (!"way_login".equals(account.sessionKey) && !"way_quicklogin".equals(account.sessionKey)) {
                // 非登录方式只保留文件中已有的账号
                try {
                    byte[] bytes = Utility.readFileFromSD(accountFile);
                    if (bytes != null && bytes.length > 0) {
                        String jsonstr = new String(PreferenceStore.decrypt(bytes), "utf-8");
                        JSONObject object = new JSONObject(jsonstr);
                        JSONObject savedAccounts = object.optJSONObject("accounts");
                        if (savedAccounts != null && savedAccounts.length() > 0) {
                            jsonAccounts = savedAccounts;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    byte[] bytes = Utility.readFileFromSD(accountFile);
                    if (bytes != null && bytes.length > 0) {
                        String jsonstr = new String(PreferenceStore.decrypt(bytes), "utf-8");
                        JSONObject object = new JSONObject(jsonstr);
                        JSONObject savedAccounts = object.optJSONObject("accounts");
                        // The file has no "accounts" object or an empty one: the account starts a
                        // fresh list in "yyh0".
                        if (savedAccounts == null || savedAccounts.length() <= 0) {
                            jsonAccounts.put("yyh0", account.toString());
                        } else {
                            // flag notes that an equal account was found; pos keeps the lowest
                            // empty slot seen before the loop stopped.
                            boolean flag = false;
                            int pos = -1;
                            // Example: yyh0 and yyh2 hold other accounts and yyh1 is empty, so pos
                            // becomes 1, nothing matches, and the account goes into yyh1. If an
                            // equal account sits in yyh3, that slot is overwritten and the loop
                            // stops. A slot whose value fromString rejects is not empty and never
                            // reused; if all 50 slots are taken, pos stays -1 and the account is
                            // not added.
                            for (int i = 0; i < 50; i++) {
                                String key = "yyh" + i;
                                String value = savedAccounts.optString(key);
                                if (!TextUtils.isEmpty(value)) {
                                    Account acc = Account.fromString(value);
                                    if (acc != null && acc.equals(account)) {
                                        savedAccounts.put(key, account.toString());
                                        flag = true;
                                        break;
                                    }
                                } else {
                                    pos = (pos == -1) ? i : pos;
                                }
                            }
                            if (!flag && pos != -1) {
                                savedAccounts.put("yyh" + pos, account.toString());
                            }
                            jsonAccounts = savedAccounts;
                        }

                    } else {
                        // No file, or an empty one: the account becomes the only entry, in "yyh0".
                        jsonAccounts.put("yyh0", account.toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // In the login branch a read failure returns false before anything is written,
                    // so the old file stays as it was.
                    return false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            try {
                jsonRoot.put("accounts", jsonAccounts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Encryption or write failures are only printed; the method still returns true
                // below.
                byte[] encryptedBytes = PreferenceStore.encrypt(jsonRoot.toString().getBytes("utf-8"));
                Utility.saveFile2SD(accountFile, encryptedBytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns true for any non-null account unless a login could not read the existing
            // file; the outcome of the write is not checked.
            return true;

        }
        return false;
    }

    /**
     * 从偏好设置或sdcard文件中移除user信息。先在偏好设置中移除，然后在文件中移除
     * 
     * @param account
     *        用户信息
     * @return 如果成功移除了账号，则返回true
     */
    public static boolean removeAccount(Account account) {
        // Becomes true once a preference slot holding an equal account is blanked.
        boolean flag = false;
        // Removes the account from both stores: a match in preferences blanks that slot, and a
        // match in the file is removed from it.
        for (int i = 0; i < 50; i++) {
            String key = "yyh" + i;
            String value = PreferenceStore.getString(key, "");
            if (!TextUtils.isEmpty(value)) {
                Account acc = Account.fromString(value);
                // Only the first equal preference slot is blanked; the break ends the scan.
                if (acc != null && acc.equals(account)) {
                    PreferenceStore.putString(key, "");
                    flag = true;
                    break;
                }
            }
        }
        JSONObject jsonAccounts = null;
        try {
            byte[] bytes = Utility.readFileFromSD(accountFile);
            if (bytes != null && bytes.length > 0) {
                String jsonstr = new String(PreferenceStore.decrypt(bytes), "utf-8");
                JSONObject jsonRoot = new JSONObject(jsonstr);
                jsonAccounts = jsonRoot.optJSONObject("accounts");
                if (jsonAccounts != null && jsonAccounts.length() > 0) {
                    for (int i = 0; i < 50; i++) {
                        String key = "yyh" + i;
                        String value = jsonAccounts.optString(key);
                        if (!TextUtils.isEmpty(value)) {
                            Account acc = Account.fromString(value);
                            if (acc != null && acc.equals(account)) {
                                // Only the first equal file slot is removed; the file is saved and
                                // true is returned at once, whatever the preference scan found.
                                jsonAccounts.remove(key);
                                jsonRoot.put("accounts", jsonAccounts);
                                byte[] encryptedBytes = PreferenceStore.encrypt(jsonRoot.toString().getBytes("utf-8"));
                                Utility.saveFile2SD(accountFile, encryptedBytes);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the file holds no equal account or reading it failed.
        return flag;
    }
}
