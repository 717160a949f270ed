/*
 * Keeps a login ticket and up to fifty saved accounts in two places: a preference store and an
 * encrypted JSON file on external storage. The preferences hold the encoded current ticket under
 * yyhAccount and accounts under the keys yyh0 to yyh49. The file holds a JSON object with a ticket
 * string and an accounts object keyed the same way. Every file access follows one path: read the
 * bytes, decrypt them with PreferenceStore, parse them as UTF-8 JSON, change the object, then
 * encrypt it and save the whole file again. Account matching in merges and deletes uses
 * Account.equals, and most failures are printed and turned into a false or null result.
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

/**
 * 帐号信息存储
 */
final class AccountStorage {

    /**
     * 通行证信息存于sdcard中，该文件名
     */
    private static String ticketFileName = "illidan.sr";

    /**
     * @return true if clean ticket successfully
     */
    public static boolean cleanTicket() {
        // 从SharedPreference中清理ticket
        PreferenceStore.putString("yyhAccount", "");
        // 从sdCard中清理ticket
        String s;
        byte[] bytes;
        byte[] bytes2;
        try {
            // The preference copy is cleared above even if this part fails, so a false result only
            // means the file was not rewritten.
            bytes = Utility.readFileFromSD(ticketFileName);
            if (bytes != null && bytes.length > 0) {
                bytes2 = PreferenceStore.decrypt(bytes);
                s = new String(bytes2, "utf-8");
                JSONObject json = new JSONObject(s);
                // Only the ticket is dropped; the accounts object stays in the file, so
                // readAllAccounts still finds the saved accounts.
                json.remove("ticket");
                byte[] result = PreferenceStore.encrypt(json.toString().getBytes("utf-8"));
                Utility.saveFile2SD(ticketFileName, result);
                return true;
            } else {
                // A missing or empty file counts as nothing cleared.
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * @return the saved ticket, or null if none can be read
     */
    public static String getTicket() {
        // 先在SharedPreference中查找
        String ticket = PreferenceStore.getString("yyhAccount", "");
        // The preference value is stored encoded. If decoding yields an empty string, the method
        // falls through to the file instead of returning it.
        if (!TextUtils.isEmpty(ticket)) {
            String decoded = PreferenceStore.decode(ticket);
            if (!TextUtils.isEmpty(decoded)) {
                return decoded;
            }
        }
        // 然后在sdCard中查找
        String s;
        byte[] bytes;
        byte[] bytes2;
        JSONObject json2;
        try {
            bytes = Utility.readFileFromSD(ticketFileName);
            if (bytes != null && bytes.length > 0) {
                bytes2 = PreferenceStore.decrypt(bytes);
                s = new String(bytes2, "utf-8");
                json2 = new JSONObject(s);
                // When the key is missing, for example after cleanTicket removed it, optString
                // returns an empty string rather than null, so callers should test with isEmpty
                // and not only for null.
                return json2.optString("ticket");
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when reading, decrypting or parsing the file throws.
        return null;
    }

    /**
     * 获取SharedPreference中保存的帐号信息
     */
    public static List readOldAccounts() {
        List accountList = new ArrayList();
        // 获取SharedPreference里面的帐号
        for (int i = 0; i < 50; i++) {
            // Scans the fixed slots yyh0 to yyh49, and gaps are allowed: an account in yyh7 is
            // found even when yyh0 to yyh6 are empty.
            String accountStr = PreferenceStore.getString("yyh" + i, "");
            if (!TextUtils.isEmpty(accountStr)) {
                // Strings for which Account.fromString returns null are skipped silently.
                Account account = Account.fromString(accountStr);
                if (account != null) {
                    accountList.add(account);
                }
            }
        }
        // 排序
        Collections.sort(accountList, new AccountComparator());
        return accountList;
    }

    /**
     * 获取当前设备上保存的所有帐号信息 <br>
     * 包括SharedPreference和sdCard，需合并
     */
    public static List readAllAccounts() {
        // Preference accounts go in first so that equal entries from the file can replace them
        // below.
        List accountList = new ArrayList();
        // 获取SharedPreference里面的帐号
        accountList.addAll(readOldAccounts());
        // 获取sdCard里面的帐号
        byte[] bytes;
        byte[] bytes2;
        String s;
        JSONObject json2;
        try {
            // Any failure from here on keeps the preference accounts already collected and returns
            // only those.
            bytes = Utility.readFileFromSD(ticketFileName);
            if (bytes != null && bytes.length > 0) {
                bytes2 = PreferenceStore.decrypt(bytes);
                s = new String(bytes2, "utf-8");
                json2 = new JSONObject(s);
                JSONObject accountsJson = json2.optJSONObject("accounts");
                if (accountsJson != null && accountsJson.length() > 0) {
                    String accountStr;
                    Account account;
                    for (int i = 0; i < 50; i++) {
                        accountStr = accountsJson.optString("yyh" + i);
                        if (!TextUtils.isEmpty(accountStr)) {
                            account = Account.fromString(accountStr);
                            if (account != null) {
                                // Removing before adding makes the file copy win. For example,
                                // account A in both stores yields a single A whose fields come
                                // from the file. Each call removes only one equal entry.
                                accountList.remove(account);
                                accountList.add(account);
                            }
                        }
                    }
                    // A second sort is needed because file entries are appended at the end. When
                    // the file has no accounts, the list is already sorted by readOldAccounts.
                    Collections.sort(accountList, new AccountComparator());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return accountList;
    }

    /**
     * 持久化帐号信息
     */
    public static boolean persisAccounts(Account account) {
        // The result only reflects whether an account was given. The outcome of the file write is
        // not checked, so true does not prove the file was updated.
        if (account != null) {
            // 将ticket保存在SharedPreference中
            PreferenceStore.putString("yyhAccount", PreferenceStore.encode(account.ticket));
            // 将ticket保存在sdCard中
            persisAccounts2SD(account);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 持久化帐号信息到SD卡中，如果sdCard中已有帐号信息则首先读取，然后进行持久化。
     */
    public static boolean persisAccounts2SD(Account account) {
        if (account != null) {
            // A new object is built here, so any keys the old file held besides ticket and
            // accounts are not carried over.
            JSONObject json = new JSONObject();
            try {
                json.put("ticket", account.ticket);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            JSONObject accountsJson = new JSONObject();
            // Only these two session keys merge the account into the saved list; any other key
            // keeps the cached list as it is. sessionKey must be non-null for this comparison.
            if (account.sessionKey.equals("way_login") || account.sessionKey.equals("way_quicklogin")) {
                byte[] sdCardStr;
                String s;
                byte[] bytes2;
                JSONObject json2;
                try {
                    sdCardStr = Utility.readFileFromSD(ticketFileName);
                    if (sdCardStr != null && sdCardStr.length > 0) {
                        bytes2 = PreferenceStore.decrypt(sdCardStr);
                        s = new String(bytes2, "utf-8");
                        json2 = new JSONObject(s);
                        JSONObject cachedAccountsJson = json2.optJSONObject("accounts");
                        if (cachedAccountsJson != null && cachedAccountsJson.length() > 0) {
                            // unset becomes true once the account is found and overwritten in
                            // place. index records the first empty slot seen before the loop
                            // stops.
                            boolean unset = false;
                            int index = -1;
                            String key = null;
                            String accountStr = null;
                            // Worked case: yyh0 holds A, yyh1 is empty and yyh2 holds B. Saving C
                            // finds no match and index is 1, so C goes into yyh1. Saving a changed
                            // B stops at yyh2 with unset true, so yyh1 stays empty.
                            for (int i = 0; i < 50; i++) {
                                key = "yyh" + i;
                                accountStr = cachedAccountsJson.optString(key);
                                if (TextUtils.isEmpty(accountStr)) {
                                    if (index == -1) {
                                        index = i;
                                    }
                                } else {
                                    Account temp = Account.fromString(accountStr);
                                    if (temp != null && temp.equals(account)) {
                                        cachedAccountsJson.put(key, account.toString());
                                        unset = true;
                                        break;
                                    }
                                }
                            }
                            // 已在原位置更新时不再另存一份
                            if (index != -1 && !unset) {
                                cachedAccountsJson.put("yyh" + index, account.toString());
                            }
                            accountsJson = cachedAccountsJson;
                        } else {//如果读取sdCard信息失败则本地保存该通行证的所有信息
                            // A file whose accounts object is missing or empty starts a new list
                            // with this account in yyh0.
                            accountsJson.put("yyh0", account.toString());
                        }
                    } else {
                        //如果读取sdCard信息失败则本地保存该通行证的所有信息
                        accountsJson.put("yyh0", account.toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // In this branch any read, decrypt or parse failure returns false before
                    // writing, so the old file stays as it was.
                    return false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

            } else {
                byte[] sdCardStr;
                String s;
                byte[] bytes2;
                JSONObject json2;
                try {
                    sdCardStr = Utility.readFileFromSD(ticketFileName);
                    if (sdCardStr != null && sdCardStr.length > 0) {
                        bytes2 = PreferenceStore.decrypt(sdCardStr);
                        s = new String(bytes2, "utf-8");
                        json2 = new JSONObject(s);
                        JSONObject cachedAccountsJson = json2.optJSONObject("accounts");

                        // A non-empty cached list is kept unchanged; otherwise accountsJson stays
                        // the empty object created above.
                        if (cachedAccountsJson != null && cachedAccountsJson.length() > 0) {
                            accountsJson = cachedAccountsJson;
                        }
                    }
                } catch (IOException e) {
                    // Failures in this branch are only printed, so the write below still runs,
                    // with an empty accounts object.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                json.put("accounts", accountsJson);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // 加密
            byte[] bytes;
            try {
                // The whole object is encrypted as UTF-8 bytes and replaces the file in a single
                // save.
                bytes = PreferenceStore.encrypt(json.toString().getBytes("utf-8"));
                Utility.saveFile2SD(ticketFileName, bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除对应账号的下次读取登录
     */
    public static boolean deleteOneAccount(Account account) {
        // check from old cache first
        boolean deletedOld = deleteOneOldAccount(account);

        // 从sdCard的账户中删除
        String sdCardStr = null;
        byte[] bytes = null;
        byte[] sdCardBytes = null;
        JSONObject json = null;
        String accountStr = null;
        String key = null;
        try {
            // The preference slot was handled first, and the file is searched separately, so an
            // account stored in both places is removed from both.
            bytes = Utility.readFileFromSD(ticketFileName);
            if (bytes != null && bytes.length > 0) {
                sdCardBytes = PreferenceStore.decrypt(bytes);
                sdCardStr = new String(sdCardBytes, "utf-8");
                json = new JSONObject(sdCardStr);
                JSONObject accountsJson = json.optJSONObject("accounts");
                if (accountsJson != null && accountsJson.length() > 0) {
                    for (int i = 0; i < 50; i++) {
                        key = "yyh" + i;
                        accountStr = accountsJson.optString(key);
                        if (!TextUtils.isEmpty(accountStr)) {
                            Account temp = Account.fromString(accountStr);
                            if (temp != null && temp.equals(account)) {
                                // Only the first matching slot is removed. The freed key can later
                                // be filled again by persisAccounts2SD as its first empty slot.
                                accountsJson.remove(key);
                                json.put("accounts", accountsJson);
                                byte[] result = PreferenceStore.encrypt(json.toString().getBytes("utf-8"));
                                Utility.saveFile2SD(ticketFileName, result);
                                // Returns true as soon as the file has changed, whatever the
                                // preference result was.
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
        // Reached when the file had no match or could not be read or written, so the result then
        // reflects only the preference deletion.
        return deletedOld;
    }

    /**
     * 删除SharedPreference里面的旧帐号
     */
    public static boolean deleteOneOldAccount(Account account) {
        // 从SharedPreference中删除
        String accountStr;
        for (int i = 0; i < 50; i++) {
            String key = "yyh" + i;
            accountStr = PreferenceStore.getString(key, "");
            if (!TextUtils.isEmpty(accountStr)) {
                Account temp = Account.fromString(accountStr);
                if (temp != null && temp.equals(account)) {
                    // The slot is blanked rather than removed, and readers treat an empty string
                    // as a free slot. Only the first match is cleared.
                    PreferenceStore.putString(key, "");
                    return true;
                }
            }
        }
        return false;
    }
}
