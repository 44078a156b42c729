/*
 * Describes what an object must supply so ModelDao can store it as one row. getValue becomes the
 * value column, and parseJson rebuilds a T from that stored string when the row is read back.
 */
package com.android.util.close;

import org.json.JSONException;

/**
 * 数据库model存储的接口
 *
 */
public interface ModelItem<T>
{
    public String getUid();

    public String getKey();

    public String getValue();

    public String getModel();

    public T parseJson(String json) throws JSONException;
}
