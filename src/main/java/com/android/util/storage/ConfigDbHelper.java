/*
 * Stores string values by key in a small SQLite table, encoding each value as UTF-8 bytes in a
 * BLOB column. Each static call opens a new helper through AppContext, does one operation and
 * closes the database through CloseUtil. Errors are printed and swallowed: getValue then returns
 * null, and a failed putValue rolls back. An empty or null key makes every call return without
 * touching the database.
 */
package com.android.util.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.android.util.AppContext;
import com.android.util.close.CloseUtil;

/**
 * config表
 */
public class ConfigDbHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    private static final String DB_NAME = "config.db";
    private static final String TABLE_NAME = "config";

    public ConfigDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key is the primary key, so the table holds at most one row per key, which getValue
        // relies on by reading only the first row.
        db.execSQL("CREATE TABLE [" + TABLE_NAME + "] ( [key] VARCHAR(512)  NOT NULL PRIMARY KEY, [value] BLOB  NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 暂时没有用到
    }

    private static SQLiteDatabase openWritableDb() {
        return new ConfigDbHelper(AppContext.getContext()).getWritableDatabase();
    }

    /**
     * 读取config表存储的值
     * 
     * @param key 键
     * @return 存储的值，如果不存在或错误，返回null
     */
    public static String getValue(String key) {
        String result = null;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openWritableDb();
            // The key is passed as a bound argument, not spliced into the SQL text.
            cursor = db.query(TABLE_NAME, new String[] { "value" }, "key=?", new String[] { key }, null, null, null, null);
            if (cursor.moveToNext()) {
                byte[] bytes = cursor.getBlob(0);
                if (bytes != null) {
                    // Decodes with the same UTF-8 charset putValue uses to encode.
                    result = new String(bytes, "UTF-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(db, cursor);
        }
        return result;
    }

    /**
     * 存储值到config表
     * 
     * @param key 键
     * @param value 值
     */
    public static void putValue(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            // A null or empty value is stored as zero bytes, so getValue later returns an empty
            // string, not null.
            value = "";
        }
        SQLiteDatabase db = null;
        try {
            db = openWritableDb();
            // Delete and insert share one transaction, so a failure between them keeps the old row
            // instead of losing the key.
            db.beginTransaction();
            db.delete(TABLE_NAME, "key=?", new String[] { key });
            ContentValues cv = new ContentValues();
            cv.put("key", key);
            cv.put("value", value.getBytes("UTF-8"));
            db.insert(TABLE_NAME, null, cv);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // db is null only when opening failed, and then there is no transaction to end.
            if (db != null) {
                // Commits only if setTransactionSuccessful was reached, otherwise rolls back; it
                // has to run before the database is closed.
                db.endTransaction();
            }
            CloseUtil.close(db, null);
        }
    }

    /**
     * 移除值
     * 
     * @param key 键
     */
    public static void removeValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = openWritableDb();
            // Deleting a key that is absent is not an error and changes nothing.
            db.delete(TABLE_NAME, "key=?", new String[] { key });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(db, null);
        }
    }

}
