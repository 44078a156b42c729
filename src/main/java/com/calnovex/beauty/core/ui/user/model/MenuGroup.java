/*
 * Mutable holder that MenuAdapter renders as one row: padding becomes the row's top padding, and
 * items are inflated in list order.
 */
package com.calnovex.beauty.core.ui.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of the user centre menu: its items in the order added, shown below a gap of padding
 * pixels.
 */
public class MenuGroup {
    public int padding;
    public final List<MenuItem> items = new ArrayList<>();

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
