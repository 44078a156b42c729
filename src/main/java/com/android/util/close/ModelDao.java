/*
 * Stores ModelItem objects as rows of the model table and rebuilds them through their own
 * parseJson. Every method is static and synchronized on the class, so calls into it run one at a
 * time. Each call opens a writable database through ModelDatabaseHelper and passes it to
 * CloseUtil.close when done. All reads go through queryRaw, which turns each row's value column
 * back into an object. Writes identify a row by uid and key, and deletes build an and-joined where
 * clause in deleteWhere. Failures are printed and become an empty or partial list or a false
 * result, never a thrown exception.
 */
package com.android.util.close;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ModelDao
{
    public static String TABLE_NAME = "model";

    /**
     * Builds a new ModelDatabaseHelper on every call, so no database handle outlives a single DAO
     * method.
     */
    private static synchronized SQLiteDatabase openDatabase()
    {
        ModelDatabaseHelper dh = new ModelDatabaseHelper(AppContext.getContext());
        return dh.getWritableDatabase();
    }

    private static final String SELECT_ALL_SQL = "select * from " + TABLE_NAME;
    private static final String UID_KEY_WHERE = "uid=? and key=?";

    /**
     * The column name is pasted into the SQL text, while the value is bound through the single ?
     * argument. It must therefore be one of the ModelColumns names, not caller input.
     */
    public static synchronized <T> List<T> queryByColumn(ModelItem<T> model, String columnName, String param)
    {
        String sql = SELECT_ALL_SQL + " where " + columnName + " =? ";
        return queryRaw(model, sql, new String[]
        {
                param
        });
    }

    /**
     * Needs at least one column, and params at least as long as columnNames. For {uid, model} the
     * loop writes "where uid=? and model=? and ", and the trailing five characters are then cut to
     * leave "where uid=? and model=?".
     */
    public static synchronized <T> List<T> queryByColumns(ModelItem<T> model, String[] columnNames, String[] params)
    {
        StringBuffer sbuffer = new StringBuffer(SELECT_ALL_SQL);
        sbuffer.append(" where ");
        int length = columnNames.length;
        String[] selectionArgs = new String[length];
        for (int i = 0; i < length; i++)
        {
            sbuffer.append(columnNames[i] + "=? and ");
            selectionArgs[i] = params[i];
        }
        // 删除最后的 and
        int trailingAnd = sbuffer.length() - " and ".length();
        // Removes exactly the length of " and " from the end, which relies on the loop having
        // appended at least one clause.
        sbuffer.delete(trailingAnd, sbuffer.length());
        String sql = sbuffer.toString();
        return queryRaw(model, sql, selectionArgs);
    }

    /**
     * Reads every stored row for this uid whose model column equals model.getModel(). The model
     * item passed in is used both for the filter and as the parser.
     */
    public static synchronized <T> List<T> queryByUidAndModel(String uid, ModelItem<T> model)
    {
        String[] columnNames =
        {
                ModelColumns.COLUMN_UID,
                ModelColumns.COLUMN_MODEL
        };
        String[] params =
        {
                uid, model.getModel()
        };
        return queryByColumns(model, columnNames, params);
    }

    /**
     * 语句查询要注意参数的定义，防止sql注入
     */
    public static synchronized <T> List<T> queryRaw(ModelItem<T> model, String rawSql)
    {
        return queryRaw(model, rawSql, null);
    }

    /**
     * Always returns a list, never null. If opening, querying or parsing fails partway, the rows
     * parsed so far are returned and the rest are dropped.
     */
    private static synchronized <T> List<T> queryRaw(ModelItem<T> model, String rawSql, String[] selectionArgs)
    {
        SQLiteDatabase db = null;
        Cursor c = null;
        List<T> models = new ArrayList<T>();
        try
        {
            try
            {
                db = ModelDao.openDatabase();
                c = db.rawQuery(rawSql, selectionArgs);
                while (c.moveToNext())
                {
                    String jsonStr = CloseUtil.getString(c, ModelColumns.COLUMN_VALUE);
                    // The passed-in model acts only as a parser; each row becomes a fresh T from
                    // parseJson rather than a change to that object.
                    models.add(model.parseJson(jsonStr));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return models;
        }
        finally
        {
            // Runs after the return value has been computed, so the list is built before the
            // cursor and database are handed to CloseUtil.
            CloseUtil.close(db, c);
        }
    }

    /**
     * A null model gives false without touching the database. Otherwise the item goes through
     * saveAll as a one-element list, so it gets the same replace-by-uid-and-key rule.
     */
    public static synchronized <T> boolean save(ModelItem<T> model)
    {
        if (model == null)
        {
            return false;
        }
        List<ModelItem<T>> list = new ArrayList<ModelItem<T>>();
        list.add(model);
        return saveAll(list);
    }

    /**
     * Each item replaces any existing rows with its uid and key: those rows are deleted, then one
     * new row is inserted. As long as writes come through here, each uid/key pair maps to at most
     * one row.
     */
    public static synchronized <T> boolean saveAll(List<? extends ModelItem<T>> models)
    {
        SQLiteDatabase db = null;
        boolean flag = false;
        // A null or empty list returns false without opening the database.
        if (null != models && !models.isEmpty())
        {
            try
            {
                db = openDatabase();
                // All deletes and inserts share one transaction. If any item throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the whole batch
                // back.
                db.beginTransaction();

                int size = models.size();
                for (int i = 0; i < size; i++)
                {
                    ModelItem<T> model = models.get(i);
                    db.delete(TABLE_NAME, UID_KEY_WHERE, new String[]
                    {
                            model.getUid(), model.getKey()
                    });
                    db.insert(TABLE_NAME, null, toContentValues(model));
                }
                db.setTransactionSuccessful();
                flag = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (null != db)
                {
                    // Guarded because openDatabase may have thrown before db was assigned.
                    db.endTransaction();
                }
                CloseUtil.close(db, null);
            }
        }
        return flag;
    }


    /**
     * Changes the uid, key, value and model columns of rows matching the item's uid and key. A
     * missing row is not inserted.
     */
    public static synchronized <T> boolean update(ModelItem<T> model)
    {
        SQLiteDatabase db = null;
        try
        {
            db = ModelDao.openDatabase();
            int ret = db.update(TABLE_NAME, ModelDao.toContentValues(model), UID_KEY_WHERE, new String[]
                    {
                            model.getUid(), model.getKey()
                    });
            // True only when exactly one row matched; no match, several matches, or an exception
            // all give false.
            return ret == 1;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            CloseUtil.close(db, null);
        }
        return false;
    }


    /**
     * Removes every row for the uid whose model column equals the given string.
     */
    public static synchronized <T> boolean deleteByUidAndModel(String uid, String model)
    {
        return deleteWhere(new String[]
                        {
                                ModelColumns.COLUMN_UID, ModelColumns.COLUMN_MODEL
                        },
                new String[]
                        {
                                uid, model
                        });
    }

    public static synchronized <T> boolean deleteByUidAndKey(ModelItem<T> model)
    {
        return deleteWhere(new String[]
                        {
                                ModelColumns.COLUMN_UID, ModelColumns.COLUMN_KEY
                        },
                new String[]
                        {
                                model.getUid(), model.getKey()
                        });
    }

    public static synchronized <T> boolean deleteByColumn(String columnName, String param)
    {
        return deleteWhere(new String[]
                        {
                                columnName
                        },
                new String[]
                        {
                                param
                        });
    }

    /**
     * Succeeds even when no row matches: flag turns false only on an exception. An empty
     * columnNames fails at columnNames[0], and that exception also ends in false.
     */
    public static synchronized <T> boolean deleteWhere(String[] columnNames, String[] params)
    {
        SQLiteDatabase db = null;
        boolean flag = true;
        try
        {
            db = openDatabase();
            StringBuffer sbuffer = new StringBuffer();
            // For {uid, key} this builds "uid=? and key=?"; params supplies the bound values in
            // the same order.
            sbuffer.append(columnNames[0]).append("=?");
            if (columnNames.length > 1)
            {
                for (int i = 1; i < columnNames.length; i++)
                {
                    sbuffer.append(" and ").append(columnNames[i]).append("=?");
                }
            }
            db.delete(TABLE_NAME, sbuffer.toString(), params);
        }
        catch (Exception e)
        {
            flag = false;
            e.printStackTrace();
        }
        finally
        {
            CloseUtil.close(db, null);
        }
        return flag;
    }


    /**
     * Maps the item's four getters onto the columns named in ModelColumns. Both saveAll and update
     * write rows through this.
     */
    private static synchronized <T> ContentValues toContentValues(ModelItem<T> model)
    {
        ContentValues cv = new ContentValues();
        cv.put(ModelColumns.COLUMN_UID, model.getUid());
        cv.put(ModelColumns.COLUMN_KEY, model.getKey());
        cv.put(ModelColumns.COLUMN_VALUE, model.getValue());
        cv.put(ModelColumns.COLUMN_MODEL, model.getModel());
        return cv;
    }

}
