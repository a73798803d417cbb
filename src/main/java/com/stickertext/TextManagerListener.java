/*
 * Callbacks that a DragTextView makes on the context it was built with, which must therefore
 * implement this interface. Only onSizeLessExceed returns a value, and its answer can undo a
 * shrink.
 */
package com.stickertext;

import android.view.View;
import android.widget.FrameLayout;

/** What a DragTextView tells its context, the screen that holds the text layer. */
public interface TextManagerListener {
    /**
     * Called from onAttachedToWindow, once for each attach.
     */
    void onAddViewListener(DragTextView newAddedTextView);

    /** @param childview the touched text's own view, two levels below its DragTextView */
    void onTapListener(View childview);

    void onSingleTapOnTextView();

    void onDoubleTapOnTextView();

    void onTextDeleteTapListener();

    void onTextTopTapListener();

    /** The place that a drag moved the text to. */
    void onLayoutParamsTvModified(FrameLayout.LayoutParams params);

    /** Asked after the text shrinks; true keeps it at its size before. */
    boolean onSizeLessExceed(boolean isVal);
}
