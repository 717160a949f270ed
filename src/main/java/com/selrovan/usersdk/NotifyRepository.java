/*
 * Stores and reads notifications (AuthResult) in notify_tb and letters (UserInfoResult) in
 * letter_tb through one lazily created shared instance. Each row is tied to the current user by
 * writing AccountManager's userName into the ticket column, and the list and latest methods return
 * only rows whose ticket equals it. Object fields map onto differently named columns, so each add
 * method and its readers must agree. Removal is soft: isDelete is set to 1, and rows are found for
 * update by the expireTime kept in nid or mid.
 */
package com.selrovan.usersdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据仓库
 */
final class NotifyRepository {

    /**
     * Created on the first getInstance call with that call's context; later contexts are ignored.
     */
    private static NotifyRepository instance;
    private MessageDbHelper dbHelper;

    /**
     * SQLiteOpenHelper opens or creates the database only on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    private NotifyRepository(Context context) {
        this.dbHelper = new MessageDbHelper(context);
    }

    public static NotifyRepository getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyRepository(context);
        }
        return instance;
    }

    /**
     * 获取通知集合
     *
     * @return 通知集合
     */
    public final List getNotifications() {
        // Returns an empty list when nobody is signed in; otherwise scans every row and keeps
        // those whose ticket equals the current userName.
        List mNotifyList = new ArrayList();
        Account mUserInfoResult = AccountManager.getCurrentUser();
        if (mUserInfoResult == null) {
            return mNotifyList;
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("notify_tb", null, null, null, null, null, null);

        while (c.moveToNext()) {
            String ticket = c.getString(c.getColumnIndex("ticket"));
            String memberName = mUserInfoResult.userName;
            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(memberName) && TextUtils.equals(ticket, memberName)) {

                // Reverses addNotification: content to ticket, title to openId, nid to expireTime
                // and isDelete to type; nickName gets the time stamp set at insert, not a stored
                // nickname.
                AuthResult authResult = new AuthResult();
                authResult.ticket = c.getString(c.getColumnIndex("content"));
                authResult.openId = c.getString(c.getColumnIndex("title"));
                authResult.status = c.getInt(c.getColumnIndex("status"));
                authResult.message = c.getString(c.getColumnIndex("message"));
                authResult.isNewUser = Boolean.parseBoolean(c.getString(c.getColumnIndex("hasData")));
                authResult.expireTime = c.getLong(c.getColumnIndex("nid"));
                authResult.nickName = c.getString(c.getColumnIndex("time"));
                c.getInt(c.getColumnIndex("isRead"));
                authResult.type = c.getInt(c.getColumnIndex("isDelete"));

                // 不要返回已删除的数据
                if (authResult.type != NOTIFY_REMOVE_STATUS) {
                    mNotifyList.add(authResult);
                }
            }
        }

        c.close();
        return mNotifyList;
    }

    /**
     * 获取私信集合
     *
     * @return 私信集合
     */
    public final List getLetters() {
        // Same user filter and empty-list rule as getNotifications, over letter_tb.
        List mLetters = new ArrayList();
        Account mUserInfoResult = AccountManager.getCurrentUser();
        if (mUserInfoResult == null) {
            return mLetters;
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("letter_tb", null, null, null, null, null, null);

        while (c.moveToNext()) {
            String ticket = c.getString(c.getColumnIndex("ticket"));
            String memberName = mUserInfoResult.userName;
            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(memberName) && TextUtils.equals(ticket, memberName)) {

                UserInfoResult userInfoResult = new UserInfoResult();
                // Reverses addLetter: content to ticket, subtitle to phone, sublink to userName,
                // mid to expireTime, the time stamp to nickName, isRead to retryCount (1 after
                // markLetterRead) and isDelete to type.
                userInfoResult.ticket = c.getString(c.getColumnIndex("content"));
                userInfoResult.phone = c.getString(c.getColumnIndex("subtitle"));
                userInfoResult.status = c.getInt(c.getColumnIndex("status"));
                userInfoResult.message = c.getString(c.getColumnIndex("message"));
                userInfoResult.isBound = Boolean.parseBoolean(c.getString(c.getColumnIndex("hasData")));
                userInfoResult.userName = c.getString(c.getColumnIndex("sublink"));
                userInfoResult.expireTime = c.getLong(c.getColumnIndex("mid"));
                userInfoResult.nickName = c.getString(c.getColumnIndex("time"));
                userInfoResult.retryCount = c.getInt(c.getColumnIndex("isRead"));
                userInfoResult.type = c.getInt(c.getColumnIndex("isDelete"));

                // 不要返回已删除的数据
                if (userInfoResult.type != LETTER_REMOVE_STATUS) {
                    mLetters.add(userInfoResult);
                }
            }
        }

        c.close();
        return mLetters;
    }

    /**
     * 获取最新一条推送
     *
     * @return 推送内容
     */
    public final AuthResult getLatestNotification() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Account userInfo = AccountManager.getCurrentUser();
        if (userInfo == null) {
            return null;
        }
        String memberName = userInfo.userName;
        // The user filter runs in SQL here; with no ORDER BY, moveToLast takes the last row in
        // SQLite's return order, and isDelete is not checked, so a removed notification can be
        // returned.
        Cursor c = db.query("notify_tb", null, "ticket=?", new String[]{memberName}, null, null, null);
        if (c.moveToLast()) {
            AuthResult authResult = new AuthResult();

            authResult.ticket = c.getString(c.getColumnIndex("content"));
            authResult.openId = c.getString(c.getColumnIndex("title"));
            authResult.status = c.getInt(c.getColumnIndex("status"));
            authResult.message = c.getString(c.getColumnIndex("message"));
            authResult.isNewUser = Boolean.parseBoolean(c.getString(c.getColumnIndex("hasData")));
            authResult.expireTime = c.getLong(c.getColumnIndex("nid"));
            authResult.nickName = c.getString(c.getColumnIndex("time"));
            c.getInt(c.getColumnIndex("isRead"));
            authResult.type = c.getInt(c.getColumnIndex("isDelete"));

            c.close();
            return authResult;
        }
        c.close();
        return null;
    }

    /**
     * 获取最新一条私信
     *
     * @return 私信内容
     */
    public final UserInfoResult getLatestLetter() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Account userInfo = AccountManager.getCurrentUser();
        if (userInfo == null) {
            return null;
        }
        String memberName = userInfo.userName;
        // Same query as getLatestNotification over letter_tb, again without checking isDelete.
        Cursor c = db.query("letter_tb", null, "ticket=?", new String[]{memberName}, null, null, null);
        if (c.moveToLast()) {
            UserInfoResult userInfoResult = new UserInfoResult();
            userInfoResult.ticket = c.getString(c.getColumnIndex("content"));
            userInfoResult.phone = c.getString(c.getColumnIndex("subtitle"));
            userInfoResult.status = c.getInt(c.getColumnIndex("status"));
            userInfoResult.message = c.getString(c.getColumnIndex("message"));
            userInfoResult.isBound = Boolean.parseBoolean(c.getString(c.getColumnIndex("hasData")));
            userInfoResult.userName = c.getString(c.getColumnIndex("sublink"));
            userInfoResult.expireTime = c.getLong(c.getColumnIndex("mid"));
            userInfoResult.nickName = c.getString(c.getColumnIndex("time"));
            userInfoResult.retryCount = c.getInt(c.getColumnIndex("isRead"));
            userInfoResult.type = c.getInt(c.getColumnIndex("isDelete"));
            c.close();
            return userInfoResult;
        }
        c.close();
        return null;
    }

    /**
     * 表 notify_tb 中 isDelete 列表示已删除的值
     */
    private static final int NOTIFY_REMOVE_STATUS = 1;

    /**
     * 添加一个通知
     *
     * @param data 通知数据
     * @return 成功返回0，没有当前用户时返回-1
     */
    public final int addNotification(AuthResult data) {
        // Returns -1 without a current user; otherwise the row is stamped with that userName in
        // ticket, unread and not deleted, and 0 is returned whatever insert reports.
        Account mUserInfoResult = AccountManager.getCurrentUser();
        if (mUserInfoResult == null) {
            return -1;
        }
        String memberName = mUserInfoResult.userName;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", data.status);
        values.put("message", data.message);
        values.put("ticket", memberName);
        values.put("hasData", data.isNewUser);
        values.put("isRead", 0);
        values.put("isDelete", 0);
        values.put("content", data.ticket);
        values.put("title", data.openId);
        values.put("nid", data.expireTime);
        // The time column gets the insert time rather than any field of data; readers load it into
        // nickName.
        values.put("time", GlobalUtils.getLocalTime());
        // insert returns the new row id, or -1 on failure; that value is not used.
        db.insert("notify_tb", "id", values);
        return 0;
    }

    /**
     * 表 letter_tb 中 isDelete 列表示已删除的值
     */
    private static final int LETTER_REMOVE_STATUS = 1;

    /**
     * 添加一个私信
     *
     * @param data 私信内容
     * @return 成功返回0，没有当前用户时返回-1
     */
    public final int addLetter(UserInfoResult data) {
        // Same rules as addNotification, with the letter fields mapped to sublink, subtitle and
        // mid.
        Account mUserInfoResult = AccountManager.getCurrentUser();
        if (mUserInfoResult == null) {
            return -1;
        }
        String memberName = mUserInfoResult.userName;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", data.status);
        values.put("message", data.message);
        values.put("ticket", memberName);
        values.put("hasData", data.isBound);
        values.put("isRead", 0);
        values.put("isDelete", 0);
        values.put("content", data.ticket);
        values.put("sublink", data.userName);
        values.put("subtitle", data.phone);
        values.put("mid", data.expireTime);
        values.put("time", GlobalUtils.getLocalTime());
        db.insert("letter_tb", "id", values);
        return 0;
    }

    /**
     * 删除通知
     *
     * @param data 通知内容
     * @return 如果数据更新成功返回大于0的数
     */
    public final int removeNotification(AuthResult data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        int status = NOTIFY_REMOVE_STATUS;
        values.put("isDelete", status);
        // Matches by nid alone, not by user, so every row with this expireTime is marked; the
        // bound text, e.g. "1500", is converted by the column's REAL affinity to match a stored
        // 1500.0. Returns the number of rows updated.
        return db.update("notify_tb", values, "nid=?", new String[]{data.expireTime + ""});
    }

    /**
     * 删除私信
     *
     * @param data 私信内容
     * @return 如果数据更新成功返回大于0的数
     */
    public final int removeLetter(UserInfoResult data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        int status = LETTER_REMOVE_STATUS;
        values.put("isDelete", status);
        // Same as removeNotification, matching letter_tb rows on mid.
        return db.update("letter_tb", values, "mid=?", new String[]{data.expireTime + ""});
    }

    /**
     * 标记该条私信是已读状态
     *
     * @param data 私信内容
     * @return 如果数据更新成功返回大于0的数
     */
    public final int markLetterRead(UserInfoResult data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // 1 marks read; getLetters and getLatestLetter return it as retryCount.
        int status = 1;
        values.put("isRead", status);
        return db.update("letter_tb", values, "mid=?", new String[]{data.expireTime + ""});
    }

}
