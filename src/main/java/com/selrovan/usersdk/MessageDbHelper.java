/*
 * Creates and opens the SQLite database holding notify_tb and letter_tb at schema version 2;
 * NotifyRepository reads and writes both tables through it.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 消息数据库帮助类
 */
final class MessageDbHelper extends SQLiteOpenHelper {

    /**
     * 数据库版本，如果数据库升级，这个必须修改
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * 数据库名
     */
    private static final String DATABASE_NAME = "msg_db";

    public MessageDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // SQLite ignores the lengths in char(128) and float(128) and uses only type affinity: char
        // columns store text, and nid, declared float, stores REAL values that NotifyRepository
        // matches by expireTime.
        db.execSQL("CREATE TABLE notify_tb (\n"
                + "  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                + "  message varchar(128),\n"
                + "  hasData char(128),\n"
                + "  ticket char(128),\n"
                + "  content char(128),\n"
                + "  time char(128),\n"
                + "  isRead char(128),\n"
                + "  isDelete char(128),\n"
                + "  status varchar(128),\n"
                + "  title char(128),\n"
                + "  nid float(128)\n"
                + ");");

        // Same columns as notify_tb except title and nid, replaced here by sublink, subtitle and
        // the REAL column mid.
        db.execSQL("CREATE TABLE letter_tb (\n"
                + "  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                + "  message varchar(128),\n"
                + "  hasData char(128),\n"
                + "  ticket char(128),\n"
                + "  content char(128),\n"
                + "  time char(128),\n"
                + "  isRead char(128),\n"
                + "  isDelete char(128),\n"
                + "  status varchar(128),\n"
                + "  sublink char(128),\n"
                + "  mid float(128),\n"
                + "  subtitle char(128)\n"
                + ");");
    }

    /**
     * Does nothing, so a database made at an older version keeps its old tables; onCreate runs
     * only when no database exists yet.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
