/*
 * Creates and opens the single-table SQLite file that ModelDao uses to store model rows. onCreate
 * defines the table with uid, key, value and model columns and no primary key. Uniqueness of uid
 * and key is kept only by how ModelDao writes.
 */
package com.android.util.close;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ModelDatabaseHelper extends SQLiteOpenHelper
{
    public static final String DATABASE_NAME = "model.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Must match ModelDao.TABLE_NAME, since the DAO queries by its own copy of the name.
     */
    public static final String TABLE_NAME = "model";

    public ModelDatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        StringBuffer sbuffer = new StringBuffer();
        sbuffer.append("CREATE TABLE IF NOT EXISTS [" + TABLE_NAME + "] ( ").append("\n");
        sbuffer.append("uid INTEGER, ").append("\n");
        sbuffer.append("key VARCHAR,").append("\n");
        sbuffer.append("value VARCHAR,").append("\n");
        sbuffer.append("model VARCHAR");
        sbuffer.append(") ").append("\n");
        // Because of IF NOT EXISTS, running this against a file that already holds the table does
        // nothing.
        db.execSQL(sbuffer.toString());
    }

    /**
     * SQLiteOpenHelper runs onCreate only for a new file, so existing installs see a schema change
     * only when DATABASE_VERSION is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }


}
