/*
 * Caches the views of one list row so adapters can bind data without repeated lookups. obtain
 * either inflates a new row, whose holder stores itself as the root's tag, or takes the holder
 * back from a recycled view's tag and updates its position. findView looks each id up once and
 * keeps it in a SparseArray. The setters find a child by id, change it and return the holder for
 * chaining.
 */
package com.calnovex.beauty.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.player.ImageUtils;

public class ViewHolder {
    private View root;
    private SparseArray <View> views;
    private int position;

    public ViewHolder(Context context, int position, View root) {
        this.position = position;
        this.root = root;
        views = new SparseArray <View> ();

        // obtain recovers this holder from a recycled convertView through this tag, so a
        // convertView not made here would not carry one.
        root.setTag(this);
    }

    public static ViewHolder obtain(Context context, int position, View convertView, int resid, LayoutInflater inflater) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder(context, position, inflater.inflate(resid, null));
        }
        else {
            // The holder and its cached child views are reused and only the position changes, so
            // bindView must set every field again for the new item.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }

        return holder;
    }

    public View getRoot() {
        return root;
    }

    @SuppressWarnings({"unchecked"})
    public <T extends View> T findView(int resid) {
        View result = views.get(resid);

        // A missing id stores null, so it is searched again on every later call. Example: the
        // first findView(R.id.title) searches the tree, and the second returns the stored view.
        if (result == null) {
            result = root.findViewById(resid);
            views.put(resid, result);
        }

        // Unchecked cast: the type the caller expects must match the real view, or a
        // ClassCastException is thrown where the result is used.
        return (T) result;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Setters return this so calls chain, e.g. holder.setText(a, x).setVisibility(b, View.GONE).
     */
    public ViewHolder setSelected(int resid, boolean selected) {
        View v = findView(resid);
        v.setSelected(selected);

        return this;
    }

    public ViewHolder setEnabled(int resid, boolean enabled) {
        View v = findView(resid);
        v.setEnabled(enabled);

        return this;
    }

    public ViewHolder setBackgroundRes(int resid, int backgroundRes) {
        View v = findView(resid);
        v.setBackgroundResource(backgroundRes);

        return this;
    }

    public ViewHolder setBackgroundColor(int resid, int color) {
        View v = findView(resid);
        v.setBackgroundColor(color);

        return this;
    }

    public ViewHolder setBackground(int resid, Drawable background) {
        View v = findView(resid);
        v.setBackgroundDrawable(background);

        return this;
    }

    public ViewHolder setVisibility(int resid, int visibility) {
        View v = findView(resid);
        v.setVisibility(visibility);

        return this;
    }

    public ViewHolder setOnClickListener(int resid, View.OnClickListener listener) {
        View v = findView(resid);
        v.setOnClickListener(listener);

        return this;
    }

    public ViewHolder setTag(int resid, Object data) {
        View v = findView(resid);
        v.setTag(data);

        return this;
    }

    public ViewHolder setText(int resid, CharSequence text) {
        ((TextView) findView(resid)).setText(text);

        return this;
    }

    public ViewHolder setTextColor(int resid, int textColor) {
        TextView v = findView(resid);
        v.setTextColor(textColor);

        return this;
    }

    public ViewHolder setImageRes(int resid, int imageResId) {
        ((ImageView) findView(resid)).setImageResource(imageResId);

        return this;
    }

    public ViewHolder loadImage(int resid, String imageUrl, DisplayImageOptions options) {
        // The URL is first normalized by ImageUtils.toImageUrl, then shown with the caller's
        // options and no listener.
        imageUrl = ImageUtils.toImageUrl(imageUrl);
        ImageView iv = findView(resid);

        ImageLoaders.getInstance().displayWithListenerAndOptions(imageUrl, iv, null, options);
        return this;
    }

    public ViewHolder setImageBitmap(int resid, Bitmap bitmap) {
        ((ImageView) findView(resid)).setImageBitmap(bitmap);
        return this;
    }
}
