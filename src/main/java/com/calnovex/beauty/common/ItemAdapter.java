/*
 * Base list adapter that keeps items of type E and draws every row from one layout resource.
 * getView gets a new or recycled ViewHolder for the row and hands it, with that row's item, to the
 * subclass's bindView. The constructor copies the given items into a synchronized list, while
 * updateItems and setItems adopt the caller's list object itself.
 */
package com.calnovex.beauty.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ItemAdapter <E> extends BaseAdapter {
	public Context context;
	private List <E> items;
	private int layoutRes;
	private LayoutInflater inflater;

	public ItemAdapter(Context context, List <E> items, int layoutRes) {
		this.items = Collections.synchronizedList(new ArrayList<E>());;
		this.context = context;
		this.layoutRes = layoutRes;

		inflater = LayoutInflater.from(this.context);

		if (items != null){
            this.items.addAll(items);
        }
	}
	
	public void updateItems(List <E> newItems) {
		if (newItems != null) {
			// A null list is ignored and the current items stay; otherwise the list view is told
			// to refresh.
			this.items = newItems;
			notifyDataSetChanged();
		}
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public E getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List <E> getItems() {
		return items;
	}
	
	public void setItems(List <E> items) {
		// Unlike updateItems, this neither checks for null nor calls notifyDataSetChanged, so the
		// caller must refresh the view.
		this.items = items;
	}

    public LayoutInflater getInflater() {
        return inflater;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }
	
	public void setLayoutRes(int resid) {
		layoutRes = resid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.obtain(context, position, convertView, layoutRes, inflater);
		bindView(holder, getItem(position));
		return holder.getRoot();
	}

	public abstract void bindView(ViewHolder holder,  E obj);
}
