/*
 * Value object for one menu entry. The two constructors differ only in which title form they set,
 * leaving the other null or 0, while icon and hint stay mutable so they can be filled after
 * construction.
 */
package com.calnovex.beauty.core.ui.user.model;

/**
 * One menu row. id becomes the row view's id, so the click listener tells rows apart by
 * getId(). The title is given as text or as a string resource (titleRes, when title is null).
 */
public class MenuItem {
    public final int id;
    public final String title;
    public final int titleRes;
    public final MenuGroup group;
    public int icon;
    public String hint;

    public MenuItem(int id, String title, MenuGroup group) {
        this.id = id;
        this.title = title;
        this.titleRes = 0;
        this.group = group;
    }

    public MenuItem(int id, int titleRes, MenuGroup group) {
        this.id = id;
        this.title = null;
        this.titleRes = titleRes;
        this.group = group;
    }
}
