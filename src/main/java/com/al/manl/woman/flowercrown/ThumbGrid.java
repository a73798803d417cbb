/*
 * Adapter for a thumbnail grid with square cells over a list of strings. show builds the GridView,
 * sets this object as its adapter and makes the grid the activity's whole content. getView asks
 * the subclass's thumb for each cell's bitmap, and a tap passes that cell's string to OnPick.
 */
package com.al.manl.woman.flowercrown;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

/** A three-column grid of thumbnails on a dark ground, one for each item; a subclass says how an item's thumbnail loads. */
abstract class ThumbGrid extends BaseAdapter {
    private final List<String> items;

    ThumbGrid(List<String> items) {
        this.items = items;
    }

    /**
     * Called on the UI thread each time a cell is bound, including when scrolling rebinds a
     * recycled cell; nothing here caches the result.
     */
    abstract Bitmap thumb(String item);

    /** Shows the grid as the activity's content; a tap hands the item to onPick. */
    void show(Activity activity, OnPick onPick) {
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        grid.setBackgroundColor(0xff263238);
        grid.setAdapter(this);
        grid.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onPick.pick(items.get(position)));
        activity.setContentView(grid);
    }

    interface OnPick {
        void pick(String item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a cell that has scrolled off when the grid offers one; the cast holds because
        // this adapter only ever makes ImageViews.
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
        // Three cells fill a row, so a grid 1080 px wide makes cells 360 px square.
        int side = parent.getWidth() / 3;
        view.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(thumb(items.get(position)));
        return view;
    }
}
