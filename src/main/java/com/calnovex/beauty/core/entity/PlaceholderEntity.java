package com.calnovex.beauty.core.entity;

/**
 * 占位模型
 */
public class PlaceholderEntity {
}
