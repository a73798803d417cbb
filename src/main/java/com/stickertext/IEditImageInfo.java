/*
 * A plain holder of texts to put back, each with its string, colour, layout params and rotation,
 * matching what DragTextView's setters and setLayoutParamsExistView take.
 */
package com.stickertext;

import android.widget.FrameLayout;

import java.util.ArrayList;

/** Saved texts to put back on the text layer. */
public class IEditImageInfo {
    public ArrayList<TextInfo> textarr = new ArrayList<>();

    public static class TextInfo {
        public String usertext;
        public int usercolor;
        public FrameLayout.LayoutParams params;
        public float paramsRotation;
    }
}
