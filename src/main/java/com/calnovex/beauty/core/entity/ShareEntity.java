/*
 * Serializable holder for a private id, title, picture and link.
 */
package com.calnovex.beauty.core.entity;

import java.io.Serializable;

/**
 * 分享实例
 * 
 * 
 */
public class ShareEntity implements Serializable {
    private int id;
    private String title;
    private String pic;
    private String link;
}
