/*
 * An ImageView with two helpers: one clears its background, and the other sets only the picture's
 * alpha, leaving any background fully opaque.
 */
package tech.flower.sticker.view;

import android.content.Context;
import android.widget.ImageView;

/** An image sticker whose selection shows as its background. */
public class StickerImageView extends ImageView {
    public StickerImageView(Context context) {
        super(context);
    }

    public void hideButtonAndBorder() {
        setBackground(null);
    }

    /** @param alpha 0 (clear) to 255 (opaque) */
    public void setTransparency(int alpha) {
        setImageAlpha(alpha);
    }
}
