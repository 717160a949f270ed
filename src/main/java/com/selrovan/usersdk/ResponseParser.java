/*
 * Four static parsers turn a server reply string into a ResponseWhole, ResponseCode,
 * ResponseActive or ResponseApp. Each one follows the same path: reject short input with null,
 * log, build an empty model, then fill it from the top-level object and its optional data object.
 * A JSONException is printed and swallowed, and the model is returned with whatever fields were
 * set before the failure. Callers must therefore check both for null and for fields left
 * unassigned. The login and app parsers use throwing get calls, while the code and activity
 * parsers use opt calls that fall back to defaults.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;

import com.selrovan.model.ResponseActive;
import com.selrovan.model.ResponseApp;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.ResponseWhole;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server JSON into response models. Input of 2 characters or fewer, such as {}, returns
 * null.
 */
final class ResponseParser {

    /**
     * 获得登陆结果
     */
    public static ResponseWhole getLoginResult(String json) {
        // Empty or too-short input returns null, never a half-filled object.
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            // TextUtils.isEmpty is true for null as well as for an empty string, so a null json
            // also ends here.
            Logger.error("yyh_account", "json error");
            // Only this branch returns null. Longer but invalid input such as "[1]" (3 characters)
            // passes the check, then fails in the JSONObject constructor, so the caller gets an
            // empty ResponseWhole instead.
            return null;
        }
        // 登录结果含密码和ticket，不写入日志
        Logger.info("yyh_account", "json length is " + json.length());
        // Created before the try so the catch can still return it; until assigned, its fields keep
        // whatever the model starts with.
        ResponseWhole response = new ResponseWhole();
        JSONObject mainJson;
        JSONObject result;
        try {
            mainJson = new JSONObject(json);
            // status and message are required here. If either is missing, the exception is caught
            // and a bare response is returned.
            response.status = mainJson.getInt("status");
            response.message = mainJson.getString("message");
            // Without data, only status and message are set.
            if (mainJson.has("data")) {
                // If data holds JSON null or any non-object value, getJSONObject throws, leaving
                // only status and message set.
                result = mainJson.getJSONObject("data");
                // Each missing field gets "" or -1. A wrong type still throws and stops parsing at
                // that field.
                if (result != null) {
                    // Example: data {"nick_name":"a","user_id":"x"} sets nick_name to "a" and the
                    // next seven fields to "". Then getInt on "x" throws, so user_id, actived,
                    // password and account_type stay unassigned.
                    response.nick_name = result
                            .has("nick_name") ? result
                            .getString("nick_name") : "";
                    response.user_name = result
                            .has("user_name") ? result.getString("user_name") : "";
                    response.phone = result.has("phone") ? result
                            .getString("phone") : "";
                    response.avatar_url = result
                            .has("avatar_url") ? result
                            .getString("avatar_url") : "";
                    response.email = result.has("email") ? result
                            .getString("email") : "";
                    // getString turns a number into its text, so a numeric qq such as 12345 is
                    // stored as "12345" instead of throwing.
                    response.qq = result.has("qq") ? result
                            .getString("qq") : "";
                    response.ticket = result.has("ticket") ? result
                            .getString("ticket") : "";
                    response.state = result.has("state") ? result
                            .getString("state") : "";
                    // -1 marks a missing user_id so callers can tell it apart from a real id.
                    // getInt also accepts a numeric string such as "42".
                    response.user_id = result.has("user_id") ? result
                            .getInt("user_id") : -1;
                    // Reads the key "activited" into actived; a missing key gives false.
                    response.actived = result.has("activited")?result.getBoolean("activited"):false;
                    response.password = result.has("password")?result.getString("password"):"";
                    response.account_type = result.has("account_type")?result.getString("account_type"):"";
                }
            }
        } catch (JSONException e) {
            // Printing is the only failure signal. Nothing in the response is changed, so a reply
            // that failed mid-parse looks like a normal one with fewer fields.
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 获得领取的激活码
     */
    public static ResponseCode getCode(String json) {
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Logger.error("yyh_account", "json error");
            return null;
        }
        // Logs the full body, unlike the login parser.
        Logger.info("yyh_account", "json is " + json);
        ResponseCode response = new ResponseCode();
        JSONObject mainJson;
        JSONObject result;
        try {
            // Example: {"status":1} gives status 1 and message "", and leaves every data field
            // unassigned. Only malformed JSON or a non-object data value reaches the catch.
            mainJson = new JSONObject(json);
            // The opt calls give 0 or "" for missing keys instead of throwing.
            response.status = mainJson.optInt("status");
            response.message = mainJson.optString("message");
            // A JSON null for data counts as absent.
            if (mainJson.has("data")
                    && !mainJson.isNull("data")) {
                result = mainJson.getJSONObject("data");
                // Keys are matched exactly: resultid is lower case, while activityId, codeId and
                // grantUserId are camel case.
                response.resultId = result.optInt("resultid");
                response.code = result.optString("code");
                // The message inside data goes to getMsg; the top-level message is stored
                // separately.
                response.getMsg = result.optString("message");
                // optLong gives 0 for a missing or non-numeric value, so 0 also stands for an
                // unset id or time.
                response.activityId = result.optLong("activityId");
                response.codeId = result.optLong("codeId");
                response.grantUserId = result.optLong("grantUserId");
                response.grantTime = result.optLong("grantTime");
                response.grantchannel = result.optString("grantchannel");
            }
        } catch (JSONException e) {
            // As in getLoginResult, status and message keep any values read before the failure.
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 获得激活码活动列表
     */
    public static ResponseActive getActives(String json) {
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Logger.error("yyh_account", "json error");
            return null;
        }
        Logger.info("yyh_account", "json is " + json);
        // Filled in the same order as getCode: top-level status and message first, then data, then
        // the list.
        ResponseActive response = new ResponseActive();
        JSONObject mainJson;
        JSONObject result;
        JSONArray listJson;
        try {
            mainJson = new JSONObject(json);
            // Missing paging fields and counts default to 0.
            response.status = mainJson.optInt("status");
            response.message = mainJson.optString("message");
            if (mainJson.has("data")
                    && !mainJson.isNull("data")) {
                result = mainJson.getJSONObject("data");
                // size, start and end are copied as sent; nothing here checks them against the
                // number of list entries.
                response.size = result.optInt("size");
                response.start = result.optInt("start");
                response.end = result.optInt("end");
                response.ongoingCount = result
                        .optInt("ongoingCount");
                // A missing or null list leaves actives unset.
                if (result.has("list")
                        && !result.isNull("list")) {
                    // If list holds a non-array value, getJSONArray throws. The catch then leaves
                    // actives unassigned, although the paging fields are already set.
                    listJson = result.getJSONArray("list");
                    JSONObject tempObj;
                    if (listJson != null) {
                        ArrayList<ActiveAsset> list = new ArrayList<ActiveAsset>();
                        // Each list entry becomes one ActiveAsset, in server order.
                        for (int i = 0; i < listJson.length(); i++) {
                            ActiveAsset coupon = new ActiveAsset();
                            tempObj = listJson.optJSONObject(i);
                            // Missing coupon fields default to 0 or "".
                            coupon.status = tempObj
                                    .optInt("status");
                            coupon.id = tempObj.optLong("id");
                            coupon.packageName = tempObj
                                    .optString("packageName");
                            coupon.icon = tempObj.optString("icon");
                            coupon.title = tempObj
                                    .optString("title");
                            coupon.content = tempObj
                                    .optString("content");
                            // Ids and times use optLong, so values past the int range, such as
                            // 3000000000, are kept whole.
                            coupon.startTime = tempObj
                                    .optLong("startTime");
                            coupon.endTime = tempObj
                                    .optLong("endTime");
                            coupon.createTime = tempObj
                                    .optLong("createTime");
                            coupon.lastModifiedTime = tempObj
                                    .optLong("lastModifiedTime");
                            coupon.codeId = tempObj
                                    .optLong("codeId");
                            coupon.code = tempObj
                                    .optString("code");
                            coupon.grantUserId = tempObj
                                    .optLong("grantUserId");
                            coupon.grantTime = tempObj
                                    .optLong("grantTime");
                            coupon.grantchannel = tempObj
                                    .optString("grantchannel");
                            // actType and leftCount use optInt, so a missing value reads as 0, the
                            // same as a real zero.
                            coupon.actType = tempObj
                                    .optInt("actType");
                            coupon.leftCount = tempObj
                                    .optInt("leftCount");
                            list.add(coupon);
                        }
                        // The list is stored only after the loop completes.
                        response.actives = list;
                    }
                }
            }
        } catch (JSONException e) {
            // Paging fields set before a failure remain in the returned response.
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 获得App列表
     */
    public static ResponseApp getCpApps(String json) {
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Logger.error("yyh_account", "json error");
            return null;
        }
        Logger.info("yyh_account", "json is " + json);
        ResponseApp response = new ResponseApp();
        JSONObject mainJson;
        JSONObject result;
        JSONArray listJson;
        try {
            mainJson = new JSONObject(json);
            // Unlike getCode, these are strict get calls, so any missing key throws.
            response.status = mainJson.getInt("status");
            response.message = mainJson.getString("message");
            if (mainJson.has("data")
                    && !mainJson.isNull("data")) {
                // A JSON null data is skipped by the check above. A non-object data throws and
                // leaves only status and message.
                result = mainJson.getJSONObject("data");
                if (result != null) {
                    // All four paging fields are required; if one is missing, no apps are parsed.
                    response.start = result.getInt("start");
                    response.totalSize = result.getInt("totalSize");
                    response.size = result.getInt("size");
                    response.nextStart = result.getInt("nextStart");
                    if (result.has("list")
                            && !result.isNull("list")) {
                        listJson = result.getJSONArray("list");
                        if (listJson != null) {
                            ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
                            // Each entry needs showProps.appinfo with every key read below, or
                            // parsing stops.
                            for (int i = 0; i < listJson.length(); i++) {
                                AppInfo app = new AppInfo();
                                // The path is list[i].showProps.appinfo. getJSONObject throws at
                                // the first level that is missing or is not an object.
                                JSONObject showProps = listJson
                                        .getJSONObject(i).getJSONObject(
                                                "showProps");
                                JSONObject appinfo = showProps
                                        .getJSONObject("appinfo");
                                // getLong also accepts numeric strings such as "1024", for id and
                                // size alike.
                                app.id = appinfo.getLong("id");
                                app.name = appinfo
                                        .getString("name");
                                // Reads the key "shorDesc" as written.
                                app.description = appinfo
                                        .getString("shorDesc");
                                app.iconUrl = appinfo
                                        .getString("iconUrl");
                                app.versionName = appinfo
                                        .getString("apkUrl");
                                app.packageName = appinfo
                                        .getString("packageName");
                                app.size = appinfo.getLong("size");
                                app.downloadUrl = appinfo
                                        .getString("pubkeyHash");
                                apps.add(app);
                            }
                            // apps is stored only after every entry has parsed, so a failure
                            // leaves it unset.
                            response.apps = apps;
                        }
                    }
                }

            }
        } catch (JSONException e) {
            // The stack trace is the only record. The caller gets the response with the paging
            // fields possibly set and apps unassigned.
            e.printStackTrace();
        }
        return response;
    }
}
