/*
 * Static helpers: parsers that turn server JSON replies into result objects, a reader of URL query
 * and fragment parameters, byte storage in a .sys_prefer folder on external storage, a step that
 * records how an account logged in, and connectivity checks. An instance holds only the success
 * flag and balance that parseBalance fills. Most parsers print and swallow JSONException and
 * return what was set before it, and several return null for empty or very short text.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BalanceResult {
	/**
	 * Stays 0 when success is absent or the text fails to parse.
	 */
	public int success;
	/**
	 * This is 0 when data is absent or not an object, and NaN when data lacks balance, since
	 * optDouble falls back to NaN.
	 */
	public double balance;

	/**
	 * Sets sessionKey first, then saves: way_ticket goes through saveLastAccount, and any other
	 * value, null included, goes through saveAccount.
	 */
	public static void applyLoginWay(Account account, String loginWay) {
		account.sessionKey = loginWay;

		if ("way_ticket".equals(loginWay))
			AccountStore.saveLastAccount(account);
		else
			AccountStore.saveAccount(account);
	}

	/**
	 * Returns the named file's bytes from .sys_prefer at the external storage root, or null when
	 * storage is not mounted or the file is absent. The buffer is sized by available() and filled
	 * by one read, and the stream closes even if read throws.
	 */
	public static byte[] readPreferFile(String name) throws IOException {
		if (Environment.getExternalStorageState().equals("mounted")) {
			File f = new File(
					Environment.getExternalStorageDirectory().getPath()
							+ "/.sys_prefer/" + name);

			if (!f.exists()) {
				return null;
			}
			FileInputStream fis = new FileInputStream(f);
			int length = fis.available();

			byte[] buffer = new byte[length];

			try {
				fis.read(buffer);
			} finally {
				fis.close();
			}
			return buffer;
		}
		return null;
	}

	/**
	 * Overwrites the named file with buf, creating .sys_prefer and the file as needed; it writes
	 * nothing unless external storage is mounted.
	 */
	public static void writePreferFile(String name, byte[] buf) throws IOException {
		if (Environment.getExternalStorageState().equals("mounted")) {
			File dir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/.sys_prefer");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File f = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/.sys_prefer/" + name);
			if (!f.exists()) {
				f.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(f);
			try {
				fos.write(buf);
			} finally {
				fos.close();
			}
		}
	}

	/**
	 * Fragment parameters are added after query ones, so they win on a shared key: query a=1&b=2
	 * with fragment a=3 yields a=3 and b=2. A malformed URL yields an empty Bundle.
	 */
	public static Bundle parseUrlParams(String url) {
		try {
			URL u = new URL(url);
			Bundle b = parseQueryToBundle(u.getQuery());
			b.putAll(parseQueryToBundle(u.getRef()));
			return b;
		} catch (MalformedURLException e) {
		}

		return new Bundle();
	}

	/**
	 * Splits on & and then on =, URL-decoding both sides. A pair without a value, such as a or a=,
	 * is dropped because split removes the trailing empty part, and a=b=c keeps only b. A null
	 * query gives an empty Bundle.
	 */
	private static Bundle parseQueryToBundle(String query) {
		Bundle params = new Bundle();
		if (query != null) {
			String[] array = query.split("&");
			for (String parameter : array) {
				String[] v = parameter.split("=");
				if (v.length > 1)
					params.putString(URLDecoder.decode(v[0]),
							URLDecoder.decode(v[1]));
			}
		}
		return params;
	}

	/**
	 * Returns null for empty text or text of at most 2 characters, such as {}. status and message
	 * are required; if one is missing, the result keeps only what was set before it. Absent user
	 * fields default to empty strings, user_id to -1 and actived to false, and account stays null
	 * unless data is an object.
	 */
	public static AccountResult parseAccountResult(String json) {
		if ((!TextUtils.isEmpty(json)) && (json.length() > 2)) {
			AccountResult u = new AccountResult();
			try {
				JSONObject jsonObject = new JSONObject(json);
				u.status = jsonObject.getInt("status");
				u.message = jsonObject.getString("message");
				if ((jsonObject.has("data"))) {
					JSONObject userObject = jsonObject.optJSONObject("data");
					if (userObject != null) {
						Account p = new Account();
						p.nickName = userObject.has("nick_name") ? userObject
								.getString("nick_name") : "";
						p.userName = userObject.has("user_name") ? userObject
								.getString("user_name") : "";
						p.phone = userObject.has("phone") ? userObject
								.getString("phone") : "";
						p.avatarUrl = userObject.has("avatar_url") ? userObject
								.getString("avatar_url") : "";
						// The "email" value goes into ticketKey.
						p.ticketKey = userObject.has("email") ? userObject
								.getString("email") : "";
						p.qq = userObject.has("qq") ? userObject
								.getString("qq") : "";
						p.ticket = userObject.has("ticket") ? userObject
								.getString("ticket") : "";
						p.state = userObject.has("state") ? userObject
								.getString("state") : "";
						p.userId = userObject.has("user_id") ? userObject
								.getInt("user_id") : -1;
						p.actived = userObject.has("actived") ? userObject
								.getBoolean("actived") : false;
						p.password = userObject.has("password") ? userObject
								.getString("password") : "";
						p.accountType = userObject.has("account_type") ? userObject
								.getString("account_type") : "";
						p.loginTime = System.currentTimeMillis();

						u.account = p;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return u;
		}
		return null;
	}

	/**
	 * getString turns a numeric status into text, so 0 becomes "0". data must exist even though
	 * its value is dropped; without it, parsing stops before message.
	 */
	public static ResultInfo parseStatusResult(String json) {
		ResultInfo u = new ResultInfo();
		try {
			JSONObject jsonObject = new JSONObject(json);
			u.code = jsonObject.getString("status");
			jsonObject.getString("data");
			u.message = jsonObject.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return u;
	}

	public static BalanceResult parseBalance(String json) {
		BalanceResult balanceResult = new BalanceResult();

		if (TextUtils.isEmpty(json)) {
			balanceResult = new BalanceResult();
			balanceResult.success = 0;
			balanceResult.balance = 0.0D;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The opt getters here do not throw; only a failing constructor is caught, which
			// leaves success at 0 and balance at 0.0.
			balanceResult.success = jsonObject.optInt("success");
			jsonObject.optString("msg");
			JSONObject balanceJsonObject = jsonObject.optJSONObject("data");
			if (balanceJsonObject == null) {
				balanceResult.balance = 0;
			} else {
				balanceResult.balance = balanceJsonObject.optDouble("balance");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return balanceResult;
	}

	/**
	 * Returns null for empty text or text of at most 2 characters; otherwise it returns a
	 * ListResult whose items stay unset when data or data.list is absent or JSON null.
	 */
	public static ListResult parseCouponList(String json) {
		if ((TextUtils.isEmpty(json)) || (json.length() <= 2)) {
			LogUtils.d("yyh_account", "json error");
			return null;
		}
		LogUtils.d("yyh_account", "json is " + json);
		ListResult result = new ListResult();

		try {
			JSONObject jObject = new JSONObject(json);
			result.status = jObject.optInt("status");
			result.message = jObject.optString("message");
			if (jObject.has("data") && !jObject.isNull("data")) {
				JSONObject jData = jObject.getJSONObject("data");
				// totalCount is filled from start and pageCount from end; ongoingCount is read and
				// dropped.
				result.size = jData.optInt("size");
				result.totalCount = jData.optInt("start");
				result.pageCount = jData.optInt("end");
				jData.optInt("ongoingCount");
				if (jData.has("list") && !jData.isNull("list")) {
					JSONArray jList = jData.getJSONArray("list");
					if (jList == null) {
						return result;
					}
					ArrayList<CouponItem> items = new ArrayList<CouponItem>();
					for (int i = 0; i < jList.length(); ++i) {
						// Absent numbers become 0 and absent strings become empty; keys the coupon
						// has no field for are read and dropped.
						CouponItem coupon = new CouponItem();
						JSONObject item = jList.optJSONObject(i);
						coupon.status = item.optInt("status");
						coupon.id = item.optLong("id");
						item.optString("packageName");
						item.optString("icon");
						coupon.title = item.optString("title");
						coupon.content = item.optString("content");
						coupon.startTime = item.optLong("startTime");
						coupon.endTime = item.optLong("endTime");
						item.optLong("createTime");
						item.optLong("lastModifiedTime");
						item.optLong("codeId");
						coupon.code = item.optString("code");
						coupon.grantUserId = item.optLong("grantUserId");
						item.optLong("grantTime");
						item.optString("grantchannel");
						coupon.actType = item.optInt("actType");
						coupon.leftCount = item.optInt("leftCount");

						items.add(coupon);
					}
					result.items = items;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns null for empty text or text of at most 2 characters; the grant data is copied only
	 * when data is present and not JSON null.
	 */
	public static AccountState parseCouponGrant(String json) {
		if ((TextUtils.isEmpty(json)) || (json.length() <= 2)) {
			LogUtils.d("yyh_account", "json error");
			return null;
		}
		LogUtils.d("yyh_account", "json is " + json);

		AccountState result = new AccountState();
		try {
			JSONObject jObject = new JSONObject(json);
			result.status = jObject.optInt("status");
			jObject.optString("message");
			if (jObject.has("data") && !jObject.isNull("data")) {
				JSONObject jData = jObject.getJSONObject("data");
				// Keys land in differently named fields: resultid to errorCode, code to signature,
				// message to appKey, activityId to startTime, codeId to endTime, grantUserId to
				// timestamp, grantTime to duration and grantchannel to sign.
				result.errorCode = jData.optInt("resultid");
				result.signature = jData.optString("code");
				result.appKey = jData.optString("message");
				result.startTime = jData.optLong("activityId");
				result.endTime = jData.optLong("codeId");
				result.timestamp = jData.optLong("grantUserId");
				result.duration = jData.optLong("grantTime");
				result.sign = jData.optString("grantchannel");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Appends one Account per non-null entry of data.accounts to the caller's list and returns
	 * status and message in the result. Entries added before a JSONException stay in the list.
	 * Empty text, or text of at most 2 characters, returns null and leaves the list untouched.
	 */
	public static AccountResult parseSubAccounts(List<Account> subAccount,
			String json) {
		if ((TextUtils.isEmpty(json)) || (json.length() <= 2)) {
			LogUtils.e("yyh_account", "json error");
			return null;
		}
		if (subAccount == null) {
			LogUtils.e("yyh_account_sub", "内部错误，subAccount不能为空啊！");
		}
		LogUtils.i("yyh_account", "json is " + json);

		AccountResult u = new AccountResult();
		try {
			JSONObject jsonObject = new JSONObject(json);
			u.status = jsonObject.getInt("status");
			u.message = jsonObject.getString("message");
			// If data is missing, getJSONObject throws and the result carries only status and
			// message; a missing or non-array accounts returns the same way.
			JSONObject userObject1 = jsonObject.getJSONObject("data");
			JSONArray jArray = userObject1.optJSONArray("accounts");
			if (jArray == null) {
				return u;
			}
			for (int i = 0; i < jArray.length(); ++i) {
				JSONObject item = jArray.getJSONObject(i);
				if (item != null) {
					Account p = new Account();
					p.userName = item.optString("user_name");
					p.userId = item.optInt("user_id");
					p.accountType = item.optString("account_type");
					p.avatarUrl = item.optString("avatar_url");
					// last_login_time is kept as text in extra, while last_login_time_origin fills
					// lastUpdate as a number.
					p.extra = item.optString("last_login_time");
					p.ticket = item.optString("ticket");
					p.ticketKey = item.optString("email");
					p.phone = item.optString("phone");
					p.nickName = item.optString("nick_name");
					p.actived = item.optBoolean("actived");
					p.qq = item.optString("qq");
					p.lastUpdate = item.optLong("last_login_time_origin");

					subAccount.add(p);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return u;
	}

	/**
	 * Rejects only text of exactly 2 characters, but unparsable text also returns null, since
	 * authResult is created after parsing. Fields map as content to ticket, title to openId and
	 * nid to expireTime; isNewUser is true only for a non-empty data object.
	 */
	public static AuthResult parseNotice(String json) {
		if ((TextUtils.isEmpty(json)) || (json.length() == 2)) {
			LogUtils.e("yyh_account", "json error");
			return null;
		}
		AuthResult authResult = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			authResult = new AuthResult();
			authResult.status = jsonObject.optInt("status");
			authResult.message = jsonObject.optString("message");
			JSONObject userObject = jsonObject.optJSONObject("data");
			authResult.isNewUser = ((userObject == null) || (userObject
					.length() == 0)) ? false : true;
			if (userObject != null) {
				authResult.ticket = userObject.optString("content");
				authResult.openId = userObject.optString("title");
				authResult.expireTime = userObject.optLong("nid");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return authResult;
	}

	/**
	 * Works like parseNotice, returning null for empty, 2-character or unparsable text. content
	 * fills ticket, subtitle fills phone, sublink fills userName and mid fills expireTime, and
	 * isBound marks a non-empty data object.
	 */
	public static UserInfoResult parseNoticeDetail(String json) {
		if ((TextUtils.isEmpty(json)) || (json.length() == 2)) {
			return null;
		}
		UserInfoResult userInfoResult = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			userInfoResult = new UserInfoResult();
			userInfoResult.status = jsonObject.optInt("status");
			userInfoResult.message = jsonObject.optString("message");
			JSONObject userObject = jsonObject.optJSONObject("data");
			userInfoResult.isBound = ((userObject == null) || (userObject
					.length() == 0)) ? false : true;
			if (userObject != null) {
				userInfoResult.ticket = userObject.optString("content");
				userInfoResult.phone = userObject.optString("subtitle");
				userInfoResult.userName = userObject.optString("sublink");
				userInfoResult.expireTime = userObject.optLong("mid");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return userInfoResult;
	}

	/**
	 * True only when the text parses and status reads as 0; a missing or non-numeric status falls
	 * back to -1. optInt also coerces text, so {"status":"0"} passes.
	 */
	public static boolean isSuccessResponse(String json) {
		if ((TextUtils.isEmpty(json)) || (json.length() == 2)) {
			return false;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			return jsonObject.optInt("status", -1) == 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true at the first network from getAllNetworkInfo in state CONNECTED, and false when
	 * the connectivity service is missing or lists no networks.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService("connectivity");
		if (cm == null) {
			return false;
		}
		NetworkInfo[] infoArray = cm.getAllNetworkInfo();

		if ((infoArray != null) && (infoArray.length > 0)) {
			for (int i = 0; i < infoArray.length; ++i) {
				NetworkInfo info = infoArray[i];
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Looks only at the active network: true when it is connected and of type Wi-Fi.
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService("connectivity");
		NetworkInfo mWiFiNetworkInfo = manager.getActiveNetworkInfo();
		if ((mWiFiNetworkInfo != null) && (mWiFiNetworkInfo.isConnected())) {
			if (mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts connected networks and returns true only for two or more, such as Wi-Fi and mobile
	 * data at once.
	 */
	public static boolean isMultipleNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService("connectivity");
		if (cm == null) {
			return false;
		}
		NetworkInfo[] infoArray = cm.getAllNetworkInfo();

		int num = 0;
		for (int i = 0; i < infoArray.length; ++i) {
			NetworkInfo info = infoArray[i];
			if (info.isConnected()) {
				num += 1;
			}
		}
		if (num > 1) {
			return true;
		}
		return false;
	}
}
