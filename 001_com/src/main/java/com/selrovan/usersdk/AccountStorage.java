/*
 * Keeps login tickets in two places: an encoded copy in preferences under yyhAccount (and
 * yyhlastAccount for the previous login), and an encrypted UTF-8 JSON file holding ticket,
 * possibly last_ticket, and an accounts map with slots yyh0 to yyh49. Reads try the preference
 * copy first and fall back to the file. Writes go through saveAccount, which sets the preference
 * and then rewrites the file through storeAccount. Every file access follows the same cycle: read,
 * decrypt and parse; on write, serialize, encrypt and write back, using PrefUtil and
 * BalanceResult.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountStorage {
    /**
     * Name of the encrypted file that every method here reads or rewrites.
     */
    private static String storageFileName = "illidan.sr";

    public static boolean clearTickets() {
        // 先清空临时密钥
        PrefUtil.putString("yyhAccount", "");
        PrefUtil.putString("yyhlastAccount", "");
        try {
            byte[] data = BalanceResult.readPreferFile(storageFileName);
            // The preference keys are already blank at this point, so a missing or empty file
            // still leaves them cleared but makes the method return false.
            if (data != null && data.length > 0) {
                data = PrefUtil.decrypt(data);
                String content = new String(data, "utf-8");
                JSONObject json = new JSONObject(content);
                json.remove("ticket"); // 清空基本密钥
                json.remove("last_ticket"); // 清空上次登录的密钥

                data = json.toString().getBytes("utf-8");
                data = PrefUtil.encrypt(data);
                // Other keys in the file, such as accounts, are written back unchanged.
                BalanceResult.writePreferFile(storageFileName, data);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // false covers both an empty or missing file and any read, decrypt or parse failure.
        return false;
    }

    /**
     * 获取ticket
     */
    public static String getTicket() {
        String ticket = PrefUtil.getString("yyhAccount", ""); // 先取临时密钥
        if (!TextUtils.isEmpty(ticket)) {
            // The preference value is stored encoded; an empty result after decoding falls through
            // to the file.
            ticket = PrefUtil.decode(ticket);
            if (!TextUtils.isEmpty(ticket)) {
                return ticket;
            }
        }

        try {
            byte[] data = BalanceResult.readPreferFile(storageFileName);
            if (data != null && data.length > 0) {
                data = PrefUtil.decrypt(data);
                String content = new String(data, "utf-8");
                JSONObject json = new JSONObject(content);
                // optString yields an empty string, not null, when the file JSON has no ticket
                // key.
                ticket = json.optString("ticket");
                return ticket;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null means the file was absent or empty, or reading it failed.
        return null;
    }

    /**
     * 获取上一个登录的ticket
     */
    public static String getLastTicket() {
        String ticket = PrefUtil.getString("yyhlastAccount", ""); // 先取上次登录的密钥
        if(!TextUtils.isEmpty(ticket)) {
            ticket = PrefUtil.decode(ticket);
            if (!TextUtils.isEmpty(ticket)) {
                return ticket;
            }
        }
        // Unlike getTicket there is no fallback to the file; the last ticket is read only from
        // preferences.
        return null;
    }

    /**
     * 保存最新的帐号
     */
    public static boolean saveAccount(Account account) {
        // Null is rejected without touching storage; otherwise the preference copy is written
        // before the file, so getTicket can return the new ticket even if the file write fails.
        if (account!=null) {
            // 记录临时密钥
            PrefUtil.putString("yyhAccount", PrefUtil.encode(account.ticket));
            // 存贮该帐号到帐号集合
            storeAccount(account);
            return true;
        }

        return false;
    }

    /**
     * Only updates the preference copy of the previous ticket; the file is not touched.
     */
    public static boolean saveLastAccount(Account account) {
        if (account!=null) {
            PrefUtil.putString("yyhlastAccount", PrefUtil.encode(account.ticket));
            return true;
        }

        return false;
    }

    /**
     * 存贮帐号到帐号集合
     */
    private static boolean storeAccount(Account account) {
        if(account != null) {
            // Built from scratch, so the rewritten file contains only ticket and accounts and any
            // other key previously in the file, such as last_ticket, is not carried over.
            JSONObject basicJson = new JSONObject();
            try {
                basicJson.put("ticket", account.ticket);//写入新密钥
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            JSONObject json = new JSONObject();
            // Only way_login and way_quicklogin accounts are merged into the saved list; for any
            // other loginWay the existing accounts map is kept as is, or left empty if the file
            // has none.
            if (!"way_login".equals(account.loginWay) 
            		&& !"way_quicklogin".equals(account.loginWay)) {
            	//其他登录方式不保存到帐号集合中，只保留原有集合
            	try {
					byte[] data = BalanceResult.readPreferFile(storageFileName);
					if (data != null && data.length > 0) {
						data = PrefUtil.decrypt(data);
						String content = new String(data, "utf-8");
						JSONObject mjson = new JSONObject(content);
						//获取之前存储过的帐号
						JSONObject accountsjson = mjson.optJSONObject("accounts");
						if(accountsjson != null && accountsjson.length() > 0) {
							//之前存贮的集合
							json = accountsjson;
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
					byte[] data = BalanceResult.readPreferFile(storageFileName);
					if (data != null && data.length > 0) {
						data = PrefUtil.decrypt(data);
						String content = new String(data, "utf-8");
						JSONObject mjson = new JSONObject(content);
						//获取之前存储过的帐号
						JSONObject accountsjson = mjson.optJSONObject("accounts");
						if(accountsjson != null && accountsjson.length() > 0) {
							/* 遍历已存帐号：同一帐号则覆盖其信息，
							 * 并记下第一个空位
							 */
							String lastSaveAccount = null;
							//可存储帐号的位置
							int lastSavePosition = -1;
							// Scans slots yyh0 to yyh49 and remembers the first empty one; a
							// stored account equal to the new one is overwritten in place and the
							// empty-slot mark is cleared so it is not added twice. Example: with
							// yyh0=A, yyh1 empty and yyh2=B, saving B overwrites yyh2 and saving C
							// fills yyh1. If all 50 slots are used and none matches, the account
							// is not added.
							for (int i = 0; i < 50; i++) {
								String accountKey = "yyh" + i;
								lastSaveAccount = accountsjson.optString(accountKey);
								if(TextUtils.isEmpty(lastSaveAccount)){
									lastSavePosition = (lastSavePosition == -1) ? i : lastSavePosition;// 取第一个空的位置
									continue;
								}
								Account saveAccount = Account.parseAccount(lastSaveAccount);
								if(saveAccount != null && saveAccount.equals(account)) {
									//有该帐号,覆盖信息
									accountsjson.put(accountKey, account.toString());
									lastSavePosition = -1;
									break;
								}
							}
							//有空位则写入第一个空位
							if(lastSavePosition != -1) {
								String accountKey = "yyh" + lastSavePosition;
								accountsjson.put(accountKey, account.toString());
							}
							json = accountsjson;
						} else {
							// A file with no accounts map, or an empty one, starts a new map at
							// yyh0.
							json.put("yyh0", account.toString());
						}
					} else {
						json.put("yyh0", account.toString());
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            try {
				basicJson.put("accounts", json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
            
            try {
            	byte[] data = basicJson.toString().getBytes("utf-8");
            	data = PrefUtil.encrypt(data);
            	BalanceResult.writePreferFile(storageFileName, data);
            } catch (UnsupportedEncodingException e) {
            	e.printStackTrace();
            } catch (Exception e) {
            	e.printStackTrace();
            }
            // Returns true for any non-null account, whether or not the file write succeeded.
            return true;
        }
        return false;
    }
}
