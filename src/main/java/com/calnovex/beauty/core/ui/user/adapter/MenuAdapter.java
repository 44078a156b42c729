/*
 * BaseAdapter whose rows are menu groups. getView reuses or inflates the group layout, empties its
 * item_group container and inflates fresh setting_item views from the group's items, so a recycled
 * row never keeps another group's entries.
 */
package com.calnovex.beauty.core.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.beauty.R;
import com.calnovex.beauty.core.ui.user.model.MenuGroup;
import com.calnovex.beauty.core.ui.user.model.MenuItem;

import java.util.List;

/**
 * One list row per MenuGroup (groupLayout), holding one setting_item view per MenuItem. Each item
 * view gets the item's id and the shared click listener.
 */
public class MenuAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;
    private final int groupLayout;
    /**
     * Not final, because setGroups swaps it; null is allowed and reads as an empty menu through
     * getCount.
     */
    private List<MenuGroup> groups;

    public MenuAdapter(Context context, List<MenuGroup> groups, View.OnClickListener clickListener, int groupLayout) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.clickListener = clickListener;
        this.groupLayout = groupLayout;
    }

    public void setGroups(List<MenuGroup> groups) {
        this.groups = groups;
        // Makes the ListView ask for the count and the views again after the swap.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public MenuGroup getItem(int position) {
        // No range check: position must be below getCount, which is what the ListView asks for.
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular group.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(groupLayout, parent, false);
        }
        MenuGroup group = getItem(position);
        LinearLayout container = (LinearLayout) convertView.findViewById(R.id.item_group);
        // Set on every bind, since a recycled view may carry another group's padding; the value is
        // the gap above the block in px.
        container.setPadding(0, group.padding, 0, 0);
        container.removeAllViews();
        for (MenuItem item : group.items) {
            View itemView = inflater.inflate(R.layout.setting_item, container, false);
            ImageView icon = (ImageView) itemView.findViewById(R.id.item_icon);
            // Icon 0 means no icon, and the view keeps whatever image the setting_item layout
            // defines.
            if (item.icon != 0) {
                icon.setImageResource(item.icon);
            }
            TextView title = (TextView) itemView.findViewById(R.id.item_title);
            // A non-null title wins; otherwise titleRes is looked up, so each item needs one of
            // the two.
            title.setText(item.title != null ? item.title : context.getString(item.titleRes));
            TextView hint = (TextView) itemView.findViewById(R.id.item_right_txt);
            hint.setText(item.hint);
            itemView.setId(item.id);
            itemView.setOnClickListener(clickListener);
            container.addView(itemView);
        }
        return convertView;
    }
}
