/*
 * Crops the photo picked in the gallery screen before it is edited. onCreate decodes the file
 * named by Utility_ex.pth, turns it upright and hands it to a CropFrame that fills the space above
 * a Done button. The frame keeps its rectangle in view pixels; on Done, crop maps that rectangle
 * back to photo pixels. The result goes into both Utility_ex.bits and StartActivity.selectedImage,
 * then any running editor is finished and a new one is started.
 */
package com.al.manl.woman.flowercrown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tech.crop.view.Utility_ex;

/** Shows the picked photo (Utility_ex.pth) upright under a crop frame; done opens the crop in a new editor. */
public class CroperView extends Activity {
    /** The extra that names a cropped picture's file. */
    public static final String IMAGE_PATH = "image-path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decodes the whole file at full size; the createBitmap below builds a second, rotated
        // bitmap from it with filtering on.
        Bitmap photo = BitmapFactory.decodeFile(Utility_ex.pth);
        Matrix upright = new Matrix();
        // Rotates by the angle EditorAct.getImageOrientation gives for the same file, so a photo
        // stored sideways shows the right way up.
        upright.postRotate(EditorAct.getImageOrientation(Utility_ex.pth));
        final CropFrame frame = new CropFrame(this,
                Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), upright, true));

        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            Utility_ex.bits = frame.crop();
            StartActivity.selectedImage = Utility_ex.bits;
            // Closes the editor that is already running, if any, so only the new editor holding
            // the crop stays open.
            if (EditorAct.act != null) {
                EditorAct.act.finish();
            }
            startActivity(new Intent(this, EditorAct.class));
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the frame all the height the button leaves.
        root.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    /** The photo fitted to the view, and a frame on it that a drag moves or, from its lower right corner, resizes. */
    static class CropFrame extends View {
        /**
         * CORNER is the touch radius in pixels around the frame's lower right corner that starts a
         * resize; SMALLEST is the least width and height a resize allows.
         */
        private static final float CORNER = 48, SMALLEST = 40;
        private final Bitmap photo;
        /**
         * image is where the fitted photo is drawn, in view pixels; frame is the crop rectangle,
         * also in view pixels and kept inside image.
         */
        private final RectF image = new RectF(), frame = new RectF();
        private final Paint line = new Paint();
        private float lastX, lastY;
        private boolean resizing;

        CropFrame(Context context, Bitmap photo) {
            super(context);
            this.photo = photo;
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(4);
            line.setColor(Color.WHITE);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Fits the whole photo. A 2000x1000 photo in a 1000x1500 view gives scale min(0.5,
            // 1.5) = 0.5, so image is 1000x500 and is centred with its top at 500.
            float scale = Math.min(w / (float) photo.getWidth(), h / (float) photo.getHeight());
            image.set(0, 0, photo.getWidth() * scale, photo.getHeight() * scale);
            image.offset((w - image.width()) / 2, (h - image.height()) / 2);
            frame.set(image);
            // Starts the frame a tenth in from each side of the image, so it is 800x400 in that
            // example.
            frame.inset(image.width() / 10, image.height() / 10);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(photo, null, image, null);
            canvas.drawRect(frame, line);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The kind of gesture is fixed at the press: a press within CORNER of the lower
                // right corner resizes, and any other press moves.
                resizing = Math.hypot(x - frame.right, y - frame.bottom) < CORNER;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                if (resizing) {
                    // Grows with the drag, but the right edge goes no further than image.right and
                    // stays at least SMALLEST past the left edge; the bottom edge is held the same
                    // way.
                    frame.right = Math.max(frame.left + SMALLEST, Math.min(image.right, frame.right + x - lastX));
                    frame.bottom = Math.max(frame.top + SMALLEST, Math.min(image.bottom, frame.bottom + y - lastY));
                } else {
                    // Clamps the shift so the frame stays inside the image. If the frame's left is
                    // 10 px right of image.left, a 30 px drag to the left moves it only 10.
                    frame.offset(Math.max(image.left - frame.left, Math.min(image.right - frame.right, x - lastX)),
                            Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, y - lastY)));
                }
                invalidate();
            }
            // Saved on every event, the press included, so the first move is measured from the
            // press point.
            lastX = x;
            lastY = y;
            return true;
        }

        /** The part of the photo under the frame. */
        Bitmap crop() {
            // Turns view pixels back into photo pixels; in the example above it is 2000 / 1000 =
            // 2.
            float scale = photo.getWidth() / image.width();
            int left = (int) ((frame.left - image.left) * scale), top = (int) ((frame.top - image.top) * scale);
            // Width and height are capped at what remains right of left and below top, so rounding
            // cannot push the cut past the photo's edge.
            return Bitmap.createBitmap(photo, left, top, Math.min(photo.getWidth() - left, Math.round(frame.width() * scale)),
                    Math.min(photo.getHeight() - top, Math.round(frame.height() * scale)));
        }
    }
}
