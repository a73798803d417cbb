/*
 * Feeds a Gallery strip of square colour swatches, one for each "#RRGGBB" string. Each swatch is a
 * TextView whose background is its colour and whose text is a white tick only at
 * Utils.color_position.
 */
package com.al.manl.woman.flowercrown;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

/** Swatches of "#RRGGBB" colours; the one at Utils.color_position is marked with a tick. */
public class color_adapter extends BaseAdapter {
    private final Context context;
    private final String[] colors;

    public color_adapter(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView swatch = convertView != null ? (TextView) convertView : new TextView(context);
        // 48 density-independent pixels: 48 px on a density-1 screen, 144 px at density 3.
        int side = Math.round(48 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new Gallery.LayoutParams(side, side));
        swatch.setGravity(Gravity.CENTER);
        swatch.setTextColor(Color.WHITE);
        swatch.setTextSize(24);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
        // entry must be a valid colour.
        swatch.setBackgroundColor(Color.parseColor(colors[position]));
        // Set on every bind, recycled swatches included, so a reused swatch drops an old tick; the
        // value 100 marks none only while there are at most 100 colours.
        swatch.setText(position == Utils.color_position ? "\u2713" : "");
        return swatch;
    }
}
