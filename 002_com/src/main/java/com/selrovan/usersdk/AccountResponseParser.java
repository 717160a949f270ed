/*
 * Turns server JSON strings into the SDK's response models, and also serves as the ListCallback
 * that opens the sub-account chooser. Most string parsers return null for blank or very short
 * input, fill a new model from the top-level status and message, then copy fields from an optional
 * data object; a caught JSONException is printed and whatever was filled so far is returned.
 * parseTips, parseBalance and parsePayRecord read other shapes (success/msg or tips data) and fall
 * back to default models for empty input. parseCategories, parseTipList and parsePayModels turn
 * already-parsed arrays into lists. Only a listener instance holds state: the Activity and
 * ChangeUserCallback it hands to the dialog.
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
 * Used as the ListCallback for sub-account loading: a non-empty list opens SubAccountDialog bound
 * to the stored activity and ChangeUserCallback, and anything else shows an error toast. The
 * static parsers below need no instance.
 */
class AccountResponseParser implements ListCallback{
    private final ChangeUserCallback callback;
    private final Activity activity;
    AccountResponseParser(Activity context, ChangeUserCallback callback){
        activity = context;
        this.callback = callback;
    }
    @Override
    public void onListLoaded(List list) {
        // Null and empty lists are handled the same way, so the dialog is only built when there is
        // at least one entry to choose from.
        boolean showDialog = (list != null && list.size() > 0);
        if(showDialog){
            SubAccountDialog dialog = new SubAccountDialog(activity, list, callback);
            dialog.show();
        }else{
            GlobalUtil.showToast(activity, "访问出错");
        }
    }
    
    /**
     * Parses a login-style user response. status and message are read with getInt/getString, so if
     * either is missing or has the wrong type, the JSONException is caught and the model comes
     * back with only the fields set before the throw.
     */
    public static ResponseWhole parseUserWhole(String json){

        // Rejects null, empty and any string of at most two characters, so "{}" (length 2) returns
        // null rather than an empty model.
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.error("yyh_account", "json error");
            return null;
        }
        Log.info("yyh_account", "json is "+json);
        ResponseWhole rr = new ResponseWhole();
        try {

            JSONObject jsonObject = new JSONObject(json);
            rr.status = jsonObject.getInt("status");
            rr.message = jsonObject.getString("message");
            // A response without data is still a valid result that carries only status and
            // message.
            if (!jsonObject.has("data")) {
                return rr;
            }

            // optJSONObject yields null when data is JSON null or not an object, which also ends
            // parsing here.
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            if (jsonObjectData == null)
                return rr;

            // Each data key is read only when present; missing keys give "" for strings, -1 for
            // user_id and false for actived. A present key of the wrong type throws and leaves it
            // and every later field at its default.
            rr.nick_name = jsonObjectData.has("nick_name") ? jsonObjectData
                    .getString("nick_name") : "";
            rr.user_name = jsonObjectData.has("user_name") ? jsonObjectData
                    .getString("user_name") : "";
            rr.phone = jsonObjectData.has("phone") ? jsonObjectData
                    .getString("phone") : "";
            rr.avatar_url = jsonObjectData.has("avatar_url") ? jsonObjectData
                    .getString("avatar_url") : "";
            rr.email = jsonObjectData.has("email") ? jsonObjectData
                    .getString("email") : "";
            rr.qq = jsonObjectData.has("qq") ? jsonObjectData.getString("qq")
                    : "";
            rr.ticket = jsonObjectData.has("ticket") ? jsonObjectData
                    .getString("ticket") : "";
            rr.state = jsonObjectData.has("state") ? jsonObjectData
                    .getString("state") : "";
            rr.user_id = jsonObjectData.has("user_id") ? jsonObjectData
                    .getInt("user_id") : -1;
            rr.actived = jsonObjectData.has("actived") ? jsonObjectData
                    .getBoolean("actived") : false;
            rr.password = jsonObjectData.has("password") ? jsonObjectData
                    .getString("password") : "";
            rr.account_type = jsonObjectData.has("account_type") ? jsonObjectData
                    .getString("account_type") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Because parse errors still return the model, a null result from this method only ever
        // means the input was too short.
        return rr;
    }
    
    /**
     * @Description:激活码领取返回数据
     */
    public static ResponseCode parseCodeResponse(String json) {

        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.error("yyh_account", "json error");
            return null;
        }
        Log.info("yyh_account", "json is " + json);
        ResponseCode rr = new ResponseCode();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Unlike parseUserWhole, status and message use optInt/optString, so a missing status
            // becomes 0 and a missing message becomes "" instead of aborting the parse.
            rr.status = jsonObject.optInt("status");
            rr.message = jsonObject.optString("message");
            // Both an absent key and an explicit JSON null skip the data section.
            if (!jsonObject.has("data") || jsonObject.isNull("data")) {
                return rr;
            }
            // getJSONObject throws if data is present but not an object (for example a string);
            // the catch then returns the model with only status and message.
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            // The server's lowercase resultid key fills resultId, and the inner message goes to
            // getMsg so the outer message is kept.
            rr.resultId = jsonObjectData.optInt("resultid");
            rr.code = jsonObjectData.optString("code");
            rr.getMsg = jsonObjectData.optString("message");
            // 下面可能没值，无需判空，取默认值
            rr.activityId = jsonObjectData.optLong("activityId");
            rr.codeId = jsonObjectData.optLong("codeId");
            rr.grantUserId = jsonObjectData.optLong("grantUserId");
            rr.grantTime = jsonObjectData.optLong("grantTime");
            rr.grantchannel = jsonObjectData.optString("grantchannel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rr;
    }

    /**
     * @Description:激活码返回结果
     */
    public static ResponseActive parseActiveResponse(String json) {

        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.error("yyh_account", "json error");
            return null;
        }
        Log.info("yyh_account", "json is " + json);
        ResponseActive rr = new ResponseActive();
        try {
            JSONObject jsonObject = new JSONObject(json);
            rr.status = jsonObject.optInt("status");
            rr.message = jsonObject.optString("message");
            if (!jsonObject.has("data") || jsonObject.isNull("data")) {
                return rr;
            }

            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            // Paging numbers default to 0 when absent.
            rr.size = jsonObjectData.optInt("size");
            rr.start = jsonObjectData.optInt("start");
            rr.end = jsonObjectData.optInt("end");
            rr.ongoingCount = jsonObjectData.optInt("ongoingCount");
            if (!jsonObjectData.has("list") || jsonObjectData.isNull("list")) {
                return rr;
            }

            // getJSONArray throws when list is not an array; the catch then leaves actives
            // unassigned while the paging fields stay set.
            JSONArray jsonArray = jsonObjectData.getJSONArray("list");
            if (jsonArray == null)
                return rr;
            // Assets are gathered in a local list and stored in rr.actives only after every
            // element has been copied.
            List<ActiveAsset> actives = new ArrayList<ActiveAsset>();
            for (int i = 0, len = jsonArray.length(); i < len; ++i) {

                ActiveAsset asset = new ActiveAsset();
                JSONObject jo = jsonArray.optJSONObject(i);
                asset.status = jo.optInt("status");
                asset.id = jo.optLong("id");
                asset.packageName = jo.optString("packageName");
                asset.icon = jo.optString("icon");
                asset.title = jo.optString("title");
                asset.content = jo.optString("content");
                asset.startTime = jo.optLong("startTime");
                asset.endTime = jo.optLong("endTime");
                asset.createTime = jo.optLong("createTime");
                asset.lastModifiedTime = jo.optLong("lastModifiedTime");
                asset.codeId = jo.optLong("codeId");
                asset.code = jo.optString("code");
                asset.grantUserId = jo.optLong("grantUserId");
                asset.grantTime = jo.optLong("grantTime");
                asset.grantchannel = jo.optString("grantchannel");
                asset.actType = jo.optInt("actType");
                asset.leftCount = jo.optInt("leftCount");

                actives.add(asset);
            }
            rr.actives = actives;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rr;
    }
    /**
     * Parses a paged app list with strict getters: status, message, start, totalSize, size and
     * nextStart must all be present, and every list element must carry showProps.appinfo with each
     * key read below. Any missing key throws; the catch returns rr with whatever was set before
     * it.
     */
    public static ResponseApp parseAppResponse(String json) {


        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.error("yyh_account", "json error");
            return null;
        }
        Log.info("yyh_account", "json is "+json);
        ResponseApp rr = new ResponseApp();
        try {
            JSONObject jsonObject = new JSONObject(json);
            rr.status = jsonObject.getInt("status");
            rr.message = jsonObject.getString("message");
            if (!jsonObject.has("data") || jsonObject.isNull("data")) {
                return rr;
            }

            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            if (jsonObjectData == null)
                return rr;
            rr.start = jsonObjectData.getInt("start");
            rr.totalSize = jsonObjectData.getInt("totalSize");
            rr.size = jsonObjectData.getInt("size");
            rr.nextStart = jsonObjectData.getInt("nextStart");
            if (!jsonObjectData.has("list") || jsonObjectData.isNull("list")) {
                return rr;
            }

            JSONArray jsonArray = jsonObjectData.getJSONArray("list");
            if (jsonArray == null)
                return rr;
            // apps is assigned after the loop, so one malformed element discards the whole list;
            // for example, three entries with the second lacking appinfo leave rr.apps unset.
            List<AppAsset> apps = new ArrayList<AppAsset>();
            for (int i = 0, len = jsonArray.length(); i < len; ++i) {

                AppAsset asset = new AppAsset();
                JSONObject jo1 = jsonArray.getJSONObject(i);
                // Each element nests the app fields two levels down, under showProps and then
                // appinfo.
                JSONObject jo2 = jo1.getJSONObject("showProps");
                JSONObject jo3 = jo2.getJSONObject("appinfo");
                asset.id = jo3.getLong("id");
                asset.name = jo3.getString("name");
                asset.shortDesc = jo3.getString("shorDesc");
                asset.iconUrl = jo3.getString("iconUrl");
                asset.apkUrl = jo3.getString("apkUrl");
                asset.packageName = jo3.getString("packageName");
                asset.size = jo3.getLong("size");
                asset.pubkeyHash = jo3.getString("pubkeyHash");

                apps.add(asset);
            }
            rr.apps = apps;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rr;
    }
    /**
     * CP消息推送
     */
    public static ResponseCPnotification parseCPNotification(
            String jsonValues) {

        // Only null, empty and exactly-two-character input is rejected here; a one-character
        // string reaches the JSONObject constructor, fails to parse and also ends as null.
        if (TextUtils.isEmpty(jsonValues) || jsonValues.length() == 2) {
            Log.error("yyh_account", "json error");
            return null;
        }

        // notification is created only after the JSON parses, so malformed input returns null
        // rather than a default model.
        ResponseCPnotification notification = null;
        try {

            JSONObject jsonObject = new JSONObject(jsonValues);
            notification = new ResponseCPnotification();

            notification.status = jsonObject.optInt("status");
            notification.message = jsonObject.optString("message");
            JSONObject data = jsonObject.optJSONObject("data");
            // hasData is false when data is missing, null, not an object or an empty {}, and true
            // for any object with at least one key.
            notification.hasData = data == null || data.length() == 0 ? false
                    : true;
            // content, title and nid are still copied from an empty data object and take the opt
            // defaults of "" and 0.
            if (data != null) {
                notification.content = data.optString("content");
                notification.title = data.optString("title");
                notification.nid = data.optLong("nid");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return notification;
    }

    /**
     * CP的私信
     */
    public static ResponsePrivateLetter parsePrivateLetter(String jsonValues) {

        // Same rejection and null-on-parse-failure rules as parseCPNotification.
        if (TextUtils.isEmpty(jsonValues) || jsonValues.length() == 2) {
            Log.error("yyh_account", "json error");
            return null;
        }

        ResponsePrivateLetter letter = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonValues);
            letter = new ResponsePrivateLetter();

            letter.status = jsonObject.optInt("status");
            letter.message = jsonObject.optString("message");

            JSONObject data = jsonObject.optJSONObject("data");
            // hasData follows the notification rule: only a non-empty data object sets it.
            letter.hasData = data == null || data.length() == 0 ? false : true;
            if (data != null) {
                letter.content = data.optString("content");
                letter.subtitle = data.optString("subtitle");
                letter.sublink = data.optString("sublink");
                letter.mid = data.optLong("mid");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return letter;
    }
    /**
     * Parses a fuller profile than parseUserWhole, including valid, create_time and role_type.
     * After the strict status and message reads, every data field uses an opt getter, so missing
     * keys give "", 0 or false; user_id defaults to 0 here, not -1 as in parseUserWhole.
     */
    public static ResponseWhole parseUserInfo(String json) {


        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.error("yyh_account", "json error");
            return null;
        }
        Log.info("yyh_account", "json is "+json);
        ResponseWhole rr = new ResponseWhole();
        try {
            JSONObject jsonObject = new JSONObject(json);
            rr.status = jsonObject.getInt("status");
            rr.message = jsonObject.getString("message");
            JSONObject jsonObjectData;
            // getJSONObject throws when data is null or not an object, so those cases also return
            // status and message only, by way of the catch.
            if (!jsonObject.has("data")
                    ||  (jsonObjectData = jsonObject.getJSONObject("data")) == null) {
                return rr;
            }

            rr.valid = jsonObjectData.optBoolean("valid");
            rr.avatar_url = jsonObjectData.optString("avatar_url");
            rr.phone = jsonObjectData.optString("phone");
            rr.actived = jsonObjectData.optBoolean("actived");
            rr.password = jsonObjectData.optString("password");
            rr.nick_name = jsonObjectData.optString("nick_name");
            rr.user_name = jsonObjectData.optString("user_name");
            rr.ticket = jsonObjectData.optString("ticket");
            rr.email = jsonObjectData.optString("email");
            rr.create_time = jsonObjectData.optString("create_time");
            rr.user_id = jsonObjectData.optInt("user_id");
            rr.role_type = jsonObjectData.optInt("role_type");
            rr.qq = jsonObjectData.optString("qq");

            rr.account_type = jsonObjectData.optString("account_type");// 账号类型

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rr;
    
    }
    /**
     * Writes only when the "SelrovanUserSdk" tag is loggable at ERROR level. Any exception is
     * swallowed so that logging never fails the caller.
     */
    protected static void logError (String msg) {
        try {
            if (android.util.Log.isLoggable("SelrovanUserSdk", android.util.Log.ERROR)) {
                android.util.Log.e("SelrovanUserSdk", msg);
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Copies each entry of data.accounts into a new Account appended to the caller's subAccount
     * list; the returned ResponseWhole carries only status and message. data is required: if it is
     * absent, the JSONException is caught and nothing is appended.
     */
    public static ResponseWhole parseSubAccounts(List<Account> subAccount, String jsonValues) {

        if (TextUtils.isEmpty(jsonValues) || jsonValues.length() <= 2) {
            Log.error("yyh_account", "json error");
            return null;
        }
        if (subAccount == null) {
            Log.error("yyh_account_sub", "内部错误，subAccount不能为空啊！");
        }
        Log.info("yyh_account", "json is "+jsonValues);
        ResponseWhole rr = new ResponseWhole();
        try {

            JSONObject jsonObject = new JSONObject(jsonValues);
            rr.status = jsonObject.getInt("status");
            rr.message = jsonObject.getString("message");
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");

            JSONArray accounts = jsonObjectData.optJSONArray("accounts");
            // A missing or non-array accounts value returns status and message and leaves the
            // caller's list untouched.
            if (accounts == null) return rr;

            // Entries are appended one at a time, so a JSONException on a later element keeps the
            // accounts already added before it.
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject jo = accounts.getJSONObject(i);
                if (jo == null) continue;

                Account temp = new Account();
                temp.userName = jo.optString("user_name");
                temp.userId = jo.optInt("user_id");
                temp.accountType = jo.optString("account_type");
                temp.avatarUrl = jo.optString("avatar_url");
                // Several JSON keys land in differently named Account fields: last_login_time in
                // loginType, email in passwordHint, qq in regTime and last_login_time_origin in
                // expireTime.
                temp.loginType = jo.optString("last_login_time");
                temp.ticket = jo.optString("ticket");
                temp.passwordHint = jo.optString("email");
                temp.thirdPartyId = jo.optString("phone");// 手机号值暂存这里
                temp.nickName = jo.optString("nick_name");
                temp.actived = jo.optBoolean("actived");
                temp.regTime = jo.optString("qq");
                temp.expireTime = jo.optLong("last_login_time_origin");// 登陆的最后时间保存在这里
                subAccount.add(temp);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        
        return rr;

    }

    /**
     * Empty input is logged, and an object with defaults is returned without parsing.
     */
    public static ResponseTips parseTips(String result) {
        // The model is created before any check, so empty input still returns a non-null object,
        // and a parse failure returns whatever was filled before the throw.
        ResponseTips logInfo = new ResponseTips();
        if (TextUtils.isEmpty(result)) {
            Log.error("yyh_tips", "result == null");
            return logInfo;
        }
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(result);
            // app_tips_id starts from the top-level id and is replaced by guide.appId whenever a
            // guide object exists, becoming "" if that guide has no appId.
            logInfo.app_tips_id = jsonObj.optString("id");
            logInfo.name = jsonObj.optString("name");
            logInfo.packageName = jsonObj.optString("packageName");
            logInfo.categories = jsonObj.optJSONArray("categories");
            // The same list array is stored both here and, after the guide section, in
            // recommendList.
            logInfo.tipslist = jsonObj.optJSONArray("list");

            // 攻略文章字段
            logInfo.size = jsonObj.optInt("size");
            logInfo.total = jsonObj.optInt("total");
            logInfo.offset = jsonObj.optInt("offset");
            logInfo.hasData = jsonObj.optBoolean("hasData");
            logInfo.totalPage = jsonObj.optInt("totalPage");

            // 攻略详情
            JSONObject tipInfoObject = jsonObj.optJSONObject("guide");
            if (tipInfoObject != null) {
                logInfo.tipId = tipInfoObject.optString("id");
                logInfo.app_tips_id = tipInfoObject.optString("appId");
                logInfo.hot = tipInfoObject.optBoolean("hot");
                logInfo.srcSite = tipInfoObject.optString("srcSite");
                logInfo.title = tipInfoObject.optString("title");
                logInfo.publishTime = tipInfoObject.optLong("publishTime");
                logInfo.updateAt = tipInfoObject.optLong("updateAt");
                logInfo.createAt = tipInfoObject.optLong("createAt");
                // guideHtml and tags are read from the top-level object rather than from guide,
                // but only when guide exists.
                logInfo.guideHtml = jsonObj.optString("guideHtml");

                // optJSONArray leaves tags null when "tags" is missing.
                logInfo.tags = jsonObj.optJSONArray("tags");

            }
            logInfo.recommendList = jsonObj.optJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 有分类而无攻略id时为1，有攻略id而无分类时为0
        if (TextUtils.isEmpty(logInfo.app_tips_id) && logInfo.categories != null) {
            logInfo.tag = 1;
        } else if (!TextUtils.isEmpty(logInfo.app_tips_id)
                && logInfo.categories == null) {
            logInfo.tag = 0;
        }

        return logInfo;
    }

    // 解析用户余额信息
    public static BalanceModel parseBalance(String result) {
        BalanceModel logInfo = new BalanceModel();
        if (TextUtils.isEmpty(result)) {
            // Parsing still runs after this; building a JSONObject from empty or null input
            // throws, and the catch of Exception absorbs it, so the default model is what gets
            // returned.
            logInfo = BalanceModel.getDefalt();
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            // This response uses the success/msg shape rather than status/message.
            logInfo.successState = jsonObject.optInt("success");
            logInfo.msg = jsonObject.optString("msg");
            JSONObject jsonObject2 = jsonObject.optJSONObject("data");
            // Without data, balance is forced to 0.0; with data but no balance key, optDouble
            // yields NaN.
            if (jsonObject2 == null) {
                logInfo.balance = 0.0;
            } else {
                logInfo.balance = jsonObject2.optDouble("balance");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return logInfo;
    }

    /**
     * 获取游戏攻略分类
     */
    public static List<Category> parseCategories(JSONArray json) {

        // Expects a non-null array. A first entry named 热门 with no id or tags is always added, so
        // the result has at least one item; for example, two well-formed entries give a list of
        // three.
        List<Category> categories = new ArrayList<Category>();
        Category categorySub = new Category();
        categorySub.name = "热门";
        categories.add(categorySub);
        for (int i = 0; i < json.length(); i++) {
            JSONObject categoryName = null;
            try {
                categoryName = json.getJSONObject(i);
                // Entries lacking a category object or a tags array are skipped silently.
                if (categoryName.optJSONObject("category") == null
                        || categoryName.optJSONArray("tags") == null) {
                    continue;
                }
                Category category = new Category();
                category.id = categoryName.optJSONObject("category").optString("id");
                category.name = categoryName.optJSONObject("category").optString("name");
                category.tags = new ArrayList<SubCategory>();
                JSONArray arr = categoryName.optJSONArray("tags");
                // A non-object tag throws inside this loop; the catch is per entry, so that whole
                // category is dropped while later entries are still read.
                for (int j = 0; j < arr.length(); j++) {
                    JSONObject object = arr.getJSONObject(j);
                    SubCategory sub = new SubCategory();
                    sub.subId = object.optString("id");
                    sub.subName = object.optString("name");
                    category.tags.add(sub);
                }
                categories.add(category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return categories;
    }

    /**
     * Converts tip article JSON into AccountRecord objects by reusing its fields: id to userName,
     * title to ticket, publishTime to lastLoginTime and updateAt to updateTime. The other opt
     * reads produce values that are not stored.
     */
    public static List<AccountRecord> parseTipList(JSONArray jsonArr) {

        List<AccountRecord> strategyInfos = new ArrayList<AccountRecord>();

        for (int i = 0; i < jsonArr.length(); i++) {

            JSONObject jsonObject = null;
            try {
                // A non-object element throws here, and only that element is skipped.
                jsonObject = jsonArr.getJSONObject(i);
                AccountRecord strategyInfo = new AccountRecord();
                strategyInfo.userName = jsonObject.optString("id");
                jsonObject.optString("appId");
                jsonObject.optBoolean("hot");
                jsonObject.optString("srcSite");
                strategyInfo.ticket = jsonObject.optString("title");
                jsonObject.optString("content");
                strategyInfo.lastLoginTime = jsonObject
                        .optLong("publishTime");
                strategyInfo.updateTime = jsonObject
                        .optLong("updateAt");
                jsonObject.optLong("createAt");
                strategyInfos.add(strategyInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return strategyInfos;
    }

    // 解析充值记录
    public static ResponsePayRecord parsePayRecord(String result) {
        ResponsePayRecord rpr = new ResponsePayRecord();
        if (TextUtils.isEmpty(result)) {
            // Empty input returns the default from getDefaultRPR instead of the object built
            // above.
            return ResponsePayRecord.getDefaultRPR();
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            rpr.successState = jsonObject.optInt("success");
            rpr.msg = jsonObject.optString("msg");
            JSONObject sub = jsonObject.optJSONObject("data");
            if (sub != null) {
                rpr.total = sub.optInt("total");
                rpr.limit = sub.optInt("limit");
                rpr.list = parsePayModels(sub.optJSONArray("list"));
            } else {
                // A response without data is marked by -1 for total and limit and a null list; a
                // data object without list also gives a null list, but total and limit then come
                // from optInt (0 if absent).
                rpr.total = -1;
                rpr.limit = -1;
                rpr.list = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rpr;
    }

    /**
     * Returns null for a null array, otherwise a list built by PayModel.getModelFromJsonObject
     * from each object element; non-object elements are skipped, so the list can be shorter than
     * the array.
     */
    public static List<PayModel> parsePayModels(JSONArray array) {
        if (array == null)
            return null;
        List<PayModel> list = new ArrayList<PayModel>();
        JSONObject sub;
        for (int i = 0; i < array.length(); i++) {
            sub = array.optJSONObject(i);
            if (sub != null) {
                list.add(PayModel.getModelFromJsonObject(sub));
            }
        }
        return list;
    }
}
