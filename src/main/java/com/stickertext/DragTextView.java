/*
 * A text label on an editor's text layer that can be dragged and resized. A drag does not move the
 * view itself: it works out new margins from the current layout params and hands them to the
 * listener, and setLayoutParamsExistView applies params that are passed back in. The resize handle
 * changes the text size directly and asks the listener whether to undo a shrink. The context must
 * implement TextManagerListener, and initializeView sets the handles' pictures and the border.
 */
package com.stickertext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A text on the text layer: the text's own view sits in a bordered frame, two levels below this view,
 * with delete (top left), to the front (top right) and resize (bottom right) handles on the corners.
 * It tells its context, a TextManagerListener, what the user does with it.
 */
public class DragTextView extends FrameLayout {
    private final TextManagerListener listener;
    private final FrameLayout frame;
    private final TextView textView;
    private final ImageView resize, delete, top;
    private final GestureDetector taps;
    private float lastX, lastY;

    public DragTextView(Context context, String text) {
        super(context);
        // Throws ClassCastException when the context does not implement TextManagerListener.
        listener = (TextManagerListener) context;
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setText(text);
        frame = new FrameLayout(context);
        frame.addView(textView);
        addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The handles are added after the frame, so they draw above it; their gravity pins them to
        // this view's corners.
        delete = handle(Gravity.TOP | Gravity.LEFT);
        top = handle(Gravity.TOP | Gravity.RIGHT);
        resize = handle(Gravity.BOTTOM | Gravity.RIGHT);

        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onSingleTapOnTextView();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleTapOnTextView();
                return true;
            }
        });
        // Every touch goes to the gesture detector first, so single and double taps are reported
        // as well as drags.
        textView.setOnTouchListener((v, event) -> {
            taps.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onTapListener(textView);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Copies the current params instead of editing them, so the move takes effect only
                // when params are applied to the view.
                LayoutParams moved = new LayoutParams((LayoutParams) getLayoutParams());
                // Uses raw screen coordinates because the view moves under the finger; a drag of
                // 12.6 px to the right adds 13 to leftMargin.
                moved.leftMargin += Math.round(event.getRawX() - lastX);
                moved.topMargin += Math.round(event.getRawY() - lastY);
                listener.onLayoutParamsTvModified(moved);
            }
            // Stored on the press too, so the first move is measured from where the finger went
            // down.
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        });
        resize.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float before = textView.getTextSize();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        Math.max(1, before + (event.getRawX() - lastX + event.getRawY() - lastY) / 2));
                // A shrink is undone when the listener answers true; growth is never checked.
                if (textView.getTextSize() < before && listener.onSizeLessExceed(true)) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, before);
                }
            }
            // Shares lastX and lastY with the text drag; each listener updates them on every event
            // it receives, the press included.
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        });
        delete.setOnClickListener(v -> listener.onTextDeleteTapListener());
        top.setOnClickListener(v -> {
            bringToFront();
            listener.onTextTopTapListener();
        });
    }

    private ImageView handle(int gravity) {
        ImageView handle = new ImageView(getContext());
        addView(handle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return handle;
    }

    /** Sets the handles' pictures and the text's size, and shows the border. */
    public void initializeView(int resizeRes, int deleteRes, int topRes, int borderRes, int textSizePx) {
        resize.setImageResource(resizeRes);
        delete.setImageResource(deleteRes);
        top.setImageResource(topRes);
        // Insets the frame by half the delete icon's width on every side, so a handle of that
        // width is centred on the frame's corner.
        int margin = delete.getDrawable().getIntrinsicWidth() / 2;
        ((LayoutParams) frame.getLayoutParams()).setMargins(margin, margin, margin, margin);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        ShowBorderView(borderRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reports itself on every attach, so the same view added again is reported again.
        listener.onAddViewListener(this);
    }

    public void SetTextString(String text) {
        textView.setText(text);
    }

    public void SetTextColor(int color) {
        textView.setTextColor(color);
    }

    public void SetTextFontStyle(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /** The text's size in pixels. */
    public float getTextSize() {
        return textView.getTextSize();
    }

    /** Shows the border and the handles. */
    public void ShowBorderView(int borderRes) {
        frame.setBackgroundResource(borderRes);
        setHandles(VISIBLE);
    }

    public void HideBorderView() {
        frame.setBackground(null);
        // INVISIBLE rather than GONE keeps the handles measured, so the view's size does not
        // change when the border hides.
        setHandles(INVISIBLE);
    }

    private void setHandles(int visibility) {
        resize.setVisibility(visibility);
        delete.setVisibility(visibility);
        top.setVisibility(visibility);
    }

    public void setLayoutParamsExistView(LayoutParams params) {
        setLayoutParams(params);
    }

    public void setLayoutParamsExistView(LayoutParams params, float rotation) {
        setLayoutParams(params);
        // Rotates about the view's pivot, which by default is its centre.
        setRotation(rotation);
    }
}
