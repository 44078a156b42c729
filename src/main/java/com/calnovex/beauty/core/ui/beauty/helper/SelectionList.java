/*
 * Serializable holder for a mutable product list; items starts as an empty list rather than null.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import com.calnovex.beauty.core.entity.ProductEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectionList implements Serializable {
  public List<ProductEntity> items = new ArrayList<ProductEntity>(); 
}
