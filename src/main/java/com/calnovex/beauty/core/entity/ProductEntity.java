/*
 * Holds one product listing read from JSON, with a clone that is a plain field copy, since every
 * field is a primitive or a String.
 */
package com.calnovex.beauty.core.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 产品列表信息模式
 *
 */

public class ProductEntity implements Serializable, Cloneable {

    public int id;
    public String title;
    public String thumbnail;
    public double marketPrice;
    public int interestCount;
    public String link;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    /**
     * A shallow super.clone is a full copy here, because Strings are immutable and the other
     * fields are primitives.
     */
    public ProductEntity deepCopy() throws CloneNotSupportedException {
        return (ProductEntity) super.clone();
    }


    public static ProductEntity fromJson(JSONObject json) {
        ProductEntity productInformation;
        try {
            productInformation = new ProductEntity();
            productInformation.id = json.optInt("id");
            productInformation.title = json.optString("title");
            productInformation.interestCount = json.optInt("interestCount");
            productInformation.thumbnail = json.optString("thumbnail");
            // optDouble gives NaN when marketPrice is missing or not numeric, unlike the int
            // fields, which fall back to 0.
            productInformation.marketPrice = json.optDouble("marketPrice");
            productInformation.link = json.optString("link");
        } catch (Exception e) {
            e.printStackTrace();
            productInformation = null;
        }
        return productInformation;
    }

}
