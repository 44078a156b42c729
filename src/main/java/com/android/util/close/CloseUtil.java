/*
 * Closes a cursor and then its database, skipping any that are null or already closed, and reads a
 * string column by its name.
 */
package com.android.util.close;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库资源关闭及游标读取
 */
public class CloseUtil {

	public static void close(SQLiteDatabase db, Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	public static String getString(Cursor cursor, String column) {
		return cursor.getString(cursor.getColumnIndex(column));
	}
}
