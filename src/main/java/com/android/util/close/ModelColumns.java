/*
 * Holds the names of the four columns of the model table that ModelDao reads, writes and filters
 * by.
 */
package com.android.util.close;

public interface ModelColumns
{
    public String COLUMN_UID = "uid";
    public String COLUMN_KEY = "key";
    public String COLUMN_VALUE = "value";
    public String COLUMN_MODEL = "model";
}
