/*
 * A TextView whose hideButtonAndBorder clears its background and leaves the text and its colour
 * unchanged.
 */
package tech.flower.sticker.view;

import android.content.Context;
import android.widget.TextView;

/** A text sticker whose selection shows as its background. */
public class StickerTextView extends TextView {
    public StickerTextView(Context context) {
        super(context);
    }

    public void hideButtonAndBorder() {
        setBackground(null);
    }
}
