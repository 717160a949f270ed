/*
 * Turns JSON replies from the backend into model objects through static parse methods, and, as an
 * AccountListListener, shows a sub-account picker when an account list arrives. The user, code,
 * activity, app, user-validity and account parsers return null for empty input or input of two
 * characters or fewer. Past that check they fill a fresh model and catch JSONException, so a
 * failure partway returns the model as filled so far. The two notification parsers instead return
 * null when the text does not parse. The tips, balance and pay record parsers catch any Exception,
 * and the pay record parser hands its list entries to parsePayModels.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

import com.selrovan.model.ChangeUserCallback;
import com.selrovan.model.ResponseActive;
import com.selrovan.model.ResponseApp;
import com.selrovan.model.ResponseCPnotification;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.ResponsePayRecord;
import com.selrovan.model.ResponsePrivateLetter;
import com.selrovan.model.ResponseTips;
import com.selrovan.model.ResponseWhole;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台应答的json串解析
 */
final class AccountResponseParser implements AccountListListener {

	/**
	 * Used only by onAccountsLoaded; none of the static parsers reads either field.
	 */
	private final Activity activity;
	private final ChangeUserCallback callback;

	AccountResponseParser(Activity activity, ChangeUserCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * With at least one account, shows a SubAccountDialog built from the held activity, the list
	 * and the held callback. An empty list only shows a centered error toast.
	 */
	@Override
	public void onAccountsLoaded(List<Account> accounts) {
		if (accounts.size() > 0) {
			SubAccountDialog dialog = new SubAccountDialog(activity, accounts,
					callback);
			dialog.show();
		} else {
			ToastUtil.showCenteredToast(activity, "访问出错");
		}
	}

	/**
	 * Rejects empty input and anything of two characters or fewer, such as "{}", by returning
	 * null. status and message are read with getInt and getString, so a missing one throws and the
	 * catch returns the model with neither data field filled. Keys missing from data default to an
	 * empty string, -1 for user_id and false for actived.
	 */
	public static ResponseWhole parseUserInfo(String json) {
		if (TextUtils.isEmpty(json) || json.length() <= 2) {
			Log.e("yyh_account", "json error");
			return null;
		}
		Log.d("yyh_account", "json length is " + json.length());
		ResponseWhole responseWhole = new ResponseWhole();
		try {
			JSONObject jsonObject = new JSONObject(json);
			responseWhole.status = jsonObject.getInt("status");
			responseWhole.message = jsonObject.getString("message");
			// Without a data key, only status and message are filled.
			if (!jsonObject.has("data"))
				return responseWhole;
			// optJSONObject yields null when data is not an object, which leaves every user field
			// at its model default.
			JSONObject jsonObject1 = jsonObject.optJSONObject("data");
			if (jsonObject1 != null) {
				responseWhole.nick_name = jsonObject1.has("nick_name") ? jsonObject1
						.getString("nick_name") : "";
				responseWhole.user_name = jsonObject1.has("user_name") ? jsonObject1
						.getString("user_name") : "";
				responseWhole.phone = jsonObject1.has("phone") ? jsonObject1
						.getString("phone") : "";
				responseWhole.avatar_url = jsonObject1.has("avatar_url") ? jsonObject1
						.getString("avatar_url") : "";
				responseWhole.email = jsonObject1.has("email") ? jsonObject1
						.getString("email") : "";
				responseWhole.qq = jsonObject1.has("qq") ? jsonObject1
						.getString("qq") : "";
				responseWhole.ticket = jsonObject1.has("ticket") ? jsonObject1
						.getString("ticket") : "";
				responseWhole.state = jsonObject1.has("state") ? jsonObject1
						.getString("state") : "";
				responseWhole.user_id = jsonObject1.has("user_id") ? jsonObject1
						.getInt("user_id") : -1;
				responseWhole.actived = jsonObject1.has("actived") ? jsonObject1
						.getBoolean("actived") : false;
				responseWhole.password = jsonObject1.has("password") ? jsonObject1
						.getString("password") : "";
				responseWhole.account_type = jsonObject1.has("account_type") ? jsonObject1
						.getString("account_type") : "";
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		return responseWhole;
	}

	/**
	 * Every read here uses opt, so missing keys give 0, 0L or an empty string instead of throwing.
	 * A JSONException can then come only from text that is not a JSON object, or from a data value
	 * that is not an object.
	 */
	public static ResponseCode parseResponseCode(String json) {
		if (TextUtils.isEmpty(json) || json.length() <= 2) {
			Log.e("yyh_account", "json error");
			return null;
		}
		Log.d("yyh_account", "json is " + json);
		ResponseCode responseCode = new ResponseCode();
		try {
			JSONObject jsonObject = new JSONObject(json);
			responseCode.status = jsonObject.optInt("status");
			responseCode.message = jsonObject.optString("message");

			// Checks for a JSON null as well as presence, because getJSONObject throws on a null
			// value.
			if (jsonObject.has("data") && !jsonObject.isNull("data")) {
				JSONObject dataObj = jsonObject.getJSONObject("data");
				responseCode.resultId = dataObj.optInt("resultid");
				responseCode.code = dataObj.optString("code");
				// getMsg takes data.message, which is kept apart from the top-level message.
				// resultId comes from the lowercase key resultid.
				responseCode.getMsg = dataObj.optString("message");
				responseCode.activityId = dataObj.optLong("activityId");
				responseCode.codeId = dataObj.optLong("codeId");
				responseCode.grantUserId = dataObj.optLong("grantUserId");
				responseCode.grantTime = dataObj.optLong("grantTime");
				responseCode.grantchannel = dataObj.optString("grantchannel");
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		return responseCode;
	}

	/**
	 * Fills the paging fields from data, then builds one ActiveAsset per entry of data.list, in
	 * array order. Missing keys take opt defaults. actives keeps its model default when data or
	 * list is absent or null.
	 */
	public static ResponseActive parseActive(String json) {
		if (TextUtils.isEmpty(json) || json.length() <= 2) {
			Log.e("yyh_account", "json error");
			return null;
		}
		Log.d("yyh_account", "json is " + json);
		ResponseActive responseActive = new ResponseActive();
		try {
			JSONObject jsonObject = new JSONObject(json);
			responseActive.status = jsonObject.optInt("status");
			responseActive.message = jsonObject.optString("message");
			if (jsonObject.has("data") && !jsonObject.isNull("data")) {
				JSONObject jsonObject1 = jsonObject.getJSONObject("data");
				responseActive.size = jsonObject1.optInt("size");
				responseActive.start = jsonObject1.optInt("start");
				responseActive.end = jsonObject1.optInt("end");
				responseActive.ongoingCount = jsonObject1
						.optInt("ongoingCount");

				if (jsonObject1.has("list") && !jsonObject1.isNull("list")) {
					JSONArray jsonArray = jsonObject1.getJSONArray("list");
					if (jsonArray != null) {
						ArrayList<ActiveAsset> actives = new ArrayList<ActiveAsset>();
						for (int i = 0; i < jsonArray.length(); ++i) {
							ActiveAsset active = new ActiveAsset();
							JSONObject infoObj = jsonArray.optJSONObject(i);
							active.status = infoObj.optInt("status");
							active.id = infoObj.optLong("id");
							active.packageName = infoObj
									.optString("packageName");
							active.icon = infoObj.optString("icon");
							active.title = infoObj.optString("title");
							active.content = infoObj.optString("content");
							active.startTime = infoObj.optLong("startTime");
							active.endTime = infoObj.optLong("endTime");
							active.createTime = infoObj.optLong("createTime");
							active.lastModifiedTime = infoObj
									.optLong("lastModifiedTime");
							active.codeId = infoObj.optLong("codeId");
							active.code = infoObj.optString("code");
							active.grantUserId = infoObj
									.optLong("grantUserId");
							active.grantTime = infoObj.optLong("grantTime");
							active.grantchannel = infoObj
									.optString("grantchannel");
							active.actType = infoObj.optInt("actType");
							active.leftCount = infoObj.optInt("leftCount");

							actives.add(active);
						}
						responseActive.actives = actives;
					}
				}
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		return responseActive;
	}

	/**
	 * 解析应用推荐列表
	 * 
	 * @param json
	 */
	public static ResponseApp parseApps(String json) {
		// status, message and the four paging ints from data are required, so a missing one throws
		// and the catch returns the model as filled so far. Each entry is read from its
		// showProps.appinfo object. An entry that lacks any key read with a get method aborts the
		// whole loop, so apps is then not assigned at all.
		if (TextUtils.isEmpty(json) || json.length() <= 2) {
			Log.e("yyh_account", "json error");
			return null;
		}
		Log.d("yyh_account", "json is " + json);
		ResponseApp appInfos = new ResponseApp();
		try {
			JSONObject jsonObject = new JSONObject(json);
			appInfos.status = jsonObject.getInt("status");
			appInfos.message = jsonObject.getString("message");
			if (jsonObject.has("data") && !jsonObject.isNull("data")) {
				JSONObject jsonObject1 = jsonObject.getJSONObject("data");
				if (jsonObject1 != null) {
					appInfos.start = jsonObject1.getInt("start");
					appInfos.totalSize = jsonObject1.getInt("totalSize");
					appInfos.size = jsonObject1.getInt("size");
					appInfos.nextStart = jsonObject1.getInt("nextStart");
					if (jsonObject1.has("list") && !jsonObject1.isNull("list")) {
						JSONArray jsonArray = jsonObject1.getJSONArray("list");
						if (jsonArray != null) {
							ArrayList<AppAsset> apps = new ArrayList<AppAsset>();
							for (int i = 0; i < jsonArray.length(); ++i) {
								AppAsset appInfo = new AppAsset();
								// jsonObject1 is reused: it now points at the entry, then its
								// showProps, then its appinfo. The data object is no longer
								// reachable through it after the first pass.
								jsonObject1 = jsonArray.getJSONObject(i);
								jsonObject1 = jsonObject1
										.getJSONObject("showProps");
								jsonObject1 = jsonObject1
										.getJSONObject("appinfo");
								appInfo.id = jsonObject1.getLong("id");
								appInfo.name = jsonObject1.getString("name");
								// description comes from the key shorDesc and downloadUrl from
								// apkUrl.
								appInfo.description = jsonObject1
										.getString("shorDesc");
								appInfo.iconUrl = jsonObject1
										.getString("iconUrl");
								appInfo.downloadUrl = jsonObject1
										.getString("apkUrl");
								appInfo.packageName = jsonObject1
										.getString("packageName");
								long mByteSize = jsonObject1.getLong("size");
								appInfo.size = mByteSize;
								jsonObject1.getString("pubkeyHash");
								apps.add(appInfo);
							}
							appInfos.apps = apps;
						}
					}
				}
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		return appInfos;
	}

	/**
	 * 解析CP消息
	 * 
	 * @param json
	 */
	public static ResponseCPnotification parseCPnotification(String json) {
		// Only empty input or input of exactly two characters is rejected up front. Text that is
		// not a JSON object then makes the method return null instead of a model.
		if (TextUtils.isEmpty(json) || json.length() == 2) {
			Log.e("yyh_account", "json error");
			return null;
		}

		ResponseCPnotification responseCPnotification = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			responseCPnotification = new ResponseCPnotification();
			responseCPnotification.status = jsonObject.optInt("status");
			responseCPnotification.message = jsonObject.optString("message");
			JSONObject jsonObj = jsonObject.optJSONObject("data");
			// hasData is false when data is missing, is not an object, or is an empty object such
			// as {}. content, title and nid are still read from an empty object and come back as
			// an empty string and 0.
			responseCPnotification.hasData = jsonObj != null
					&& jsonObj.length() != 0;
			if (jsonObj != null) {
				responseCPnotification.content = jsonObj.optString("content");
				responseCPnotification.title = jsonObj.optString("title");
				responseCPnotification.nid = jsonObj.optLong("nid");
			}

		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			responseCPnotification = null;
		}
		return responseCPnotification;
	}

	/**
	 * 解析私信
	 * 
	 * @param json
	 */
	public static ResponsePrivateLetter parsePrivateLetter(String json) {
		// Uses the same input check, hasData rule and null-on-unparsable-text handling as
		// parseCPnotification.
		if (TextUtils.isEmpty(json) || json.length() == 2) {
			Log.e("yyh_account", "json error");
			return null;
		}

		ResponsePrivateLetter responsePrivateLetter = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			responsePrivateLetter = new ResponsePrivateLetter();
			responsePrivateLetter.status = jsonObject.optInt("status");
			responsePrivateLetter.message = jsonObject.optString("message");
			JSONObject jsonObj = jsonObject.optJSONObject("data");
			responsePrivateLetter.hasData = jsonObj != null
					&& jsonObj.length() != 0;
			if (jsonObj != null) {
				responsePrivateLetter.content = jsonObj.optString("content");
				responsePrivateLetter.subtitle = jsonObj.optString("subtitle");
				responsePrivateLetter.sublink = jsonObj.optString("sublink");
				responsePrivateLetter.mid = jsonObj.optLong("mid");
			}

		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			responsePrivateLetter = null;
		}
		return responsePrivateLetter;
	}

	/**
	 * 解析用于判断user是否有效
	 * 
	 * @param json
	 */
	public static ResponseWhole parseUserValid(String json) {
		// status and message are required as in parseUserInfo, but the data fields use opt
		// defaults of false, 0 or an empty string. A data value that is JSON null or not an object
		// makes getJSONObject throw, so the result then carries only status and message.
		if (TextUtils.isEmpty(json) || json.length() <= 2) {
			Log.e("yyh_account", "json error");
			return null;
		}
		Log.d("yyh_account", "json length is " + json.length());
		ResponseWhole userInfo = new ResponseWhole();
		try {
			JSONObject jsonObject = new JSONObject(json);
			userInfo.status = jsonObject.getInt("status");
			userInfo.message = jsonObject.getString("message");
			if (jsonObject.has("data")) {
				JSONObject jsonObject1 = jsonObject.getJSONObject("data");
				if (jsonObject1 != null) {
					userInfo.valid = jsonObject1.optBoolean("valid");
					userInfo.avatar_url = jsonObject1.optString("avatar_url");
					userInfo.phone = jsonObject1.optString("phone");
					userInfo.actived = jsonObject1.optBoolean("actived");
					userInfo.password = jsonObject1.optString("password");
					userInfo.nick_name = jsonObject1.optString("nick_name");
					userInfo.user_name = jsonObject1.optString("user_name");
					userInfo.ticket = jsonObject1.optString("ticket");
					userInfo.email = jsonObject1.optString("email");
					userInfo.create_time = jsonObject1.optString("create_time");
					userInfo.user_id = jsonObject1.optInt("user_id");
					userInfo.role_type = jsonObject1.optInt("role_type");
					userInfo.qq = jsonObject1.optString("qq");
					userInfo.account_type = jsonObject1
							.optString("account_type");
				}
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		return userInfo;
	}

	/**
	 * 解析用户表表信息
	 * 
	 * @param json
	 */
	public static ResponseWhole parseAccounts(List<Account> out, String json) {
		// Accounts are appended to out rather than stored in the returned model, which carries
		// only status and message. out is not cleared here, so new entries add to whatever it
		// already holds. data is required: without it getJSONObject throws before any account is
		// added. An array element that is not an object stops the loop, and the accounts added
		// before it are kept.
		if (TextUtils.isEmpty(json) || json.length() <= 2) {
			Log.e("yyh_account", "json error");
			return null;
		}
		Log.d("yyh_account", "json length is " + json.length());
		ResponseWhole userInfo = new ResponseWhole();
		try {
			JSONObject jsonObject = new JSONObject(json);
			userInfo.status = jsonObject.getInt("status");
			userInfo.message = jsonObject.getString("message");
			JSONArray jsonArray = jsonObject.getJSONObject("data").optJSONArray("accounts");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					if (jsonObject2 != null) {
						Account accounts = new Account();
						accounts.userName = jsonObject2.optString("user_name");
						accounts.userId = jsonObject2.optInt("user_id");
						accounts.accountType = jsonObject2
								.optString("account_type");
						accounts.avatarUrl = jsonObject2
								.optString("avatar_url");
						// remark takes the last_login_time string, while expireTime further down
						// takes the last_login_time_origin number.
						accounts.remark = jsonObject2
								.optString("last_login_time");
						accounts.ticket = jsonObject2.optString("ticket");
						jsonObject2.optString("email");
						accounts.phone = jsonObject2.optString("phone");
						accounts.nickName = jsonObject2.optString("nick_name");
						accounts.actived = jsonObject2.optBoolean("actived");
						accounts.qq = jsonObject2.optString("qq");
						accounts.expireTime = jsonObject2
								.optLong("last_login_time_origin");
						out.add(accounts);
					}
				}
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		return userInfo;
	}

	/**
	 * 获取攻略
	 * 
	 * @param json
	 */
	public static ResponseTips parseTips(String json) {
		// Empty input is only logged. Parsing still runs, and a parse failure leaves the defaults
		// in place.
		ResponseTips tips = new ResponseTips();
		if (TextUtils.isEmpty(json)) {
			Log.e("yyh_tips", "result == null");
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			tips.app_tips_id = jsonObject.optString("id");
			tips.name = jsonObject.optString("name");
			tips.packageName = jsonObject.optString("packageName");
			tips.categories = jsonObject.optJSONArray("categories");
			// The same list array is also stored as recommendList after the guide block.
			tips.tipslist = jsonObject.optJSONArray("list");
			tips.size = jsonObject.optInt("size");
			tips.total = jsonObject.optInt("total");
			tips.offset = jsonObject.optInt("offset");
			tips.hasData = jsonObject.optBoolean("hasData");
			tips.totalPage = jsonObject.optInt("totalPage");
			// When guide exists, its appId overwrites the top-level id already stored in
			// app_tips_id. guideHtml and tags are still read from the top level, but only when a
			// guide object is present.
			final JSONObject guide = jsonObject.optJSONObject("guide");
			if (guide != null) {
				tips.tipId = guide.optString("id");
				tips.app_tips_id = guide.optString("appId");
				tips.hot = guide.optBoolean("hot");
				tips.srcSite = guide.optString("srcSite");
				tips.title = guide.optString("title");
				tips.publishTime = guide.optLong("publishTime");
				tips.updateAt = guide.optLong("updateAt");
				tips.createAt = guide.optLong("createAt");
				tips.guideHtml = jsonObject.optString("guideHtml");
				tips.tags = jsonObject.optJSONArray("tags");
			}
			tips.recommendList = jsonObject.optJSONArray("list");
		} catch (Exception jsonexception) {
			jsonexception.printStackTrace();
		}
		// tag becomes 1 when there is no id but categories are present, and 0 when there is an id
		// but no categories. In the other two cases it keeps its model default. For example,
		// {"categories":[]} gives an empty app_tips_id and a non-null array, so tag is 1.
		if (TextUtils.isEmpty(tips.app_tips_id) && tips.categories != null) {
			tips.tag = 1;
		} else if (!TextUtils.isEmpty(tips.app_tips_id) && tips.categories == null) {
			tips.tag = 0;
		}

		return tips;
	}

	/**
	 * 解析余额
	 * 
	 * @param json
	 */
	public static BalanceModel parseBalance(String json) {
		// Empty input swaps in BalanceModel.getDefalt(). Parsing still runs, fails on the empty or
		// null string and is caught, so that default is returned unchanged. balance is 0 when data
		// is missing or not an object. A data object without balance gives NaN, which is the
		// optDouble default.
		BalanceModel balanceModel = new BalanceModel();
		if (TextUtils.isEmpty(json))
			balanceModel = BalanceModel.getDefalt();
		try {
			JSONObject jsonObject = new JSONObject(json);
			balanceModel.successState = jsonObject.optInt("success");
			balanceModel.msg = jsonObject.optString("msg");
			final JSONObject data = jsonObject.optJSONObject("data");
			if (data == null) {
				balanceModel.balance = 0;
			} else {
				balanceModel.balance = data.optDouble("balance");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return balanceModel;
	}

	/**
	 * 解析分类
	 * 
	 * @param categories
	 */
	public static List<Category> parseCategories(JSONArray categories) {
		// The result always starts with a fixed entry named 热门 that has only a name. So n
		// well-formed categories give n + 1 items, and an empty array gives one.
		List<Category> temp = new ArrayList<Category>();
		Category c = new Category();
		c.name = "热门";
		temp.add(c);
		for (int i = 0; i < categories.length(); i++) {
			JSONObject obj;
			try {
				// An entry whose getJSONObject, getJSONArray or inner getJSONObject throws is
				// skipped, and the remaining entries are still parsed.
				obj = categories.getJSONObject(i);
				Category category = new Category();
				// category is fetched twice. An entry without a category object or a tags array
				// throws, and the catch skips it.
				category.id = obj.getJSONObject("category").optString("id");
				category.name = obj.getJSONObject("category").optString("name");
				category.tags = new ArrayList<SubCategory>();
				JSONArray tagArrays = obj.getJSONArray("tags");
				for (int j = 0; j < tagArrays.length(); j++) {
					SubCategory subCategory = new SubCategory();
					JSONObject subObj = tagArrays.getJSONObject(j);
					subCategory.subId = subObj.optString("id");
					subCategory.subName = subObj.optString("name");
					category.tags.add(subCategory);
				}
				temp.add(category);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return temp;
	}

	/**
	 * 解析攻略列表
	 * 
	 * @param recommendList
	 */
	public static List<TipsItem> parseTipList(JSONArray recommendList) {
		// Fills id, title, publishTime, and expireTime, which is taken from updateAt. An element
		// that is not an object is skipped with its exception printed, so the list can be shorter
		// than the array.
		List<TipsItem> temp = new ArrayList<TipsItem>();
		for (int i = 0; i < recommendList.length(); i++) {
			try {
				JSONObject object = recommendList.getJSONObject(i);
				TipsItem tfe = new TipsItem();
				tfe.id = object.optString("id");
				object.optString("appId");
				object.optBoolean("hot");
				object.optString("srcSite");
				tfe.title = object.optString("title");
				object.optString("content");
				tfe.publishTime = object.optLong("publishTime");
				tfe.expireTime = object.optLong("updateAt");
				object.optLong("createAt");
				temp.add(tfe);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return temp;
	}

	/**
	 * 解析消费记录
	 * 
	 * @param json
	 */
	public static ResponsePayRecord parsePayRecord(String json) {
		// Empty input returns ResponsePayRecord.getDefaultRPR() directly, not ans.
		ResponsePayRecord ans = new ResponsePayRecord();
		if (TextUtils.isEmpty(json)) {
			return ResponsePayRecord.getDefaultRPR();
		}
		try {
			final JSONObject jsonObject = new JSONObject(json);
			ans.successState = jsonObject.optInt("success");
			ans.msg = jsonObject.optString("msg");

			final JSONObject data = jsonObject.optJSONObject("data");
			// A missing or non-object data sets total and limit to -1 with a null list, which
			// tells this case apart from an empty page. A data object without list also gives a
			// null list, through parsePayModels, but keeps the total and limit it read.
			if (data == null) {
				ans.total = -1;
				ans.limit = -1;
				ans.list = null;
			} else {
				ans.total = data.optInt("total");
				ans.limit = data.optInt("limit");
				final JSONArray jsonArray = data.optJSONArray("list");
				ans.list = parsePayModels(jsonArray);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ans;
	}

	/**
	 * Returns null for a null array. Otherwise it builds one PayModel per element through
	 * PayModel.getModelFromJsonObject, and skips any element that is not a JSON object.
	 */
	private static List<PayModel> parsePayModels(JSONArray jsonArray) {
		if (jsonArray == null)
			return null;
		List<PayModel> payModels = new ArrayList<PayModel>();
		for (int i = 0; i < jsonArray.length(); i++) {
			final JSONObject jsonObject = jsonArray.optJSONObject(i);
			if (jsonObject != null)
				payModels.add(PayModel.getModelFromJsonObject(jsonObject));
		}
		return payModels;
	}

	/**
	 * Writes at info level under the SelrovanUserSdk tag only when isLoggable allows that level
	 * for the tag. Any exception from the log calls is swallowed, so logging never throws to the
	 * caller.
	 */
	protected static void logInfo(String s) {
		try {
			if (!android.util.Log.isLoggable("SelrovanUserSdk", android.util.Log.INFO)) {
				return;
			}
			android.util.Log.i("SelrovanUserSdk", s);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Uses the same gating and exception handling as logInfo, at error level.
	 */
	protected static void logError(String s) {
		try {
			if (!android.util.Log.isLoggable("SelrovanUserSdk", android.util.Log.ERROR)) {
				return;
			}
			android.util.Log.e("SelrovanUserSdk", s);
		} catch (Exception e) {
			return;
		}
	}
}
