/*
 * A picture that can be moved, scaled and rotated, drawn through one Matrix that maps bitmap
 * pixels onto this view. Touches are tested against that matrix: the handles by mapping the
 * bitmap's corners forward, and the picture by mapping the touch back through the inverse. A touch
 * that lands on neither returns false so that a view below can take it, which lets several
 * stickers that fill the same parent share it. setOperationListener must be called before the
 * first touch, because a press on a handle or on the picture calls the listener.
 */
package com.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.al.manl.woman.flowercrown.R;

/**
 * A picture on the photo. It fills its parent but takes only the touches on its picture and, while in
 * edit, on its corner handles: delete (top left), to the front (top right), scale and rotate (bottom right).
 */
public class StickerViews extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViews stickerView);

        void onTop(StickerViews stickerView);
    }

    /**
     * What the current drag does; it is chosen on the press and reset when the gesture ends.
     */
    private static final int NONE = 0, MOVE = 1, RESIZE = 2;
    /**
     * Loaded once per view; the delete icon's width also sets the touch radius for all three
     * handles.
     */
    private final Bitmap deleteIcon, topIcon, resizeIcon;
    private final Matrix matrix = new Matrix();
    private final Paint border = new Paint();
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerViews(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(3);
    }

    /** The picture; it is centred when the view first gets its size. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Swaps the picture and keeps its place, size and angle. */
    public void setcolor(Bitmap bitmap) {
        // Leaves the matrix as it is, which keeps place and angle; a bitmap with other dimensions
        // shows at its own dimensions under that matrix.
        setBitmap(bitmap);
    }

    /** @param alpha 0 (clear) to 1 (opaque) */
    public void setALPHA(float alpha) {
        // Uses View.setAlpha, so the border and handles fade along with the picture.
        setAlpha(alpha);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs only on the first layout, when the old width is 0, so later size changes never move
        // a sticker that has been placed.
        if (oldw == 0 && bitmap != null) {
            // Centres without scaling: a 200x100 bitmap in a 1080x1920 view starts at 440, 910.
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    /** The picture's corners on the view: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        // Pairs of x and y in the order top left, top right, bottom right, bottom left, so corner
        // n sits at indices 2n and 2n+1.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // Joins each corner to the next, wrapping from bottom left back to top left
                // through % 8.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], border);
            }
            canvas.drawBitmap(deleteIcon, c[0] - deleteIcon.getWidth() / 2f, c[1] - deleteIcon.getHeight() / 2f, null);
            canvas.drawBitmap(topIcon, c[2] - topIcon.getWidth() / 2f, c[3] - topIcon.getHeight() / 2f, null);
            canvas.drawBitmap(resizeIcon, c[4] - resizeIcon.getWidth() / 2f, c[5] - resizeIcon.getHeight() / 2f, null);
        }
    }

    private boolean onHandle(float[] c, int corner, float x, float y) {
        // A handle is hit within one delete-icon width of its corner's centre, and handles count
        // only in edit mode.
        return inEdit && Math.hypot(x - c[corner * 2], y - c[corner * 2 + 1]) <= deleteIcon.getWidth();
    }

    private boolean onPicture(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        // Maps the touch into bitmap pixels, so the test holds at any angle: a point inside the
        // rotated picture lands within 0..width and 0..height.
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Checks the handles before the picture, in the order delete, top, resize, so
                // where a handle overlaps the picture the handle wins.
                if (onHandle(c, 0, x, y)) {
                    operationListener.onDeleteClick();
                    // Delete and top act on the press alone and leave mode as it was.
                    return true;
                } else if (onHandle(c, 1, x, y)) {
                    bringToFront();
                    operationListener.onTop(this);
                    return true;
                } else if (onHandle(c, 2, x, y)) {
                    mode = RESIZE;
                } else if (onPicture(x, y)) {
                    mode = MOVE;
                    if (!inEdit) {
                        // A first press on a sticker that is not in edit asks the listener to
                        // select it, and a move starts in the same gesture.
                        operationListener.onEdit(this);
                    }
                } else {
                    // Returning false on a miss lets a sticker beneath receive the press.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    float[] mid = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(mid);
                    // The scale is the ratio of the finger's distance from the picture's centre
                    // now to its distance at the last event; moving from 100 px to 120 px away
                    // grows the picture by 1.2.
                    float scale = (float) (Math.hypot(x - mid[0], y - mid[1]) / Math.hypot(lastX - mid[0], lastY - mid[1]));
                    // The turn is the change in the finger's angle around the centre, so circling
                    // the centre rotates the picture with the finger.
                    double turn = Math.atan2(y - mid[1], x - mid[0]) - Math.atan2(lastY - mid[1], lastX - mid[0]);
                    matrix.postScale(scale, scale, mid[0], mid[1]);
                    matrix.postRotate((float) Math.toDegrees(turn), mid[0], mid[1]);
                }
                invalidate();
                break;
            default:
                // Up, cancel and every other action end the drag.
                mode = NONE;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
