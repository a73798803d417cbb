/*
 * Static helpers the tests share. editor() seeds the static Utility_ex.bits with a 300x200 photo
 * of colour 0xff3366aa before building the editor, and the editor shows that photo. Every touch
 * runs the main looper afterwards, so posted work is done before a test asserts. next() consumes
 * the newest started intent, so each started screen is read once.
 */
package com.al.manl.woman.flowercrown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tech.crop.view.Utility_ex;

import org.robolectric.Robolectric;

/** What the tests do as a user: open screens, follow the screens they open, touch, and look at pixels. */
final class Ui {

    /** An editor showing a 300x200 photo, after its first draw. */
    static EditorAct editor() {
        // Every call replaces the shared bitmap, so a test that reads Utility_ex.bits later sees
        // this photo unless a crop replaced it.
        Utility_ex.bits = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Utility_ex.bits.eraseColor(0xff3366aa);
        // Android hands the shown window focus, which is when the editor sets its crown button up.
        EditorAct editor = Robolectric.buildActivity(EditorAct.class).setup().windowFocusChanged(true).get();
        idle();
        return editor;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as work a click or a touch posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content view that an activity made in code. */
    static ViewGroup content(Activity activity) {
        // The first child of android.R.id.content is the root that setContentView added.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Builds the activity that `from` started last, which must be of class `expected`. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Gives null, and so a NullPointerException on the next line, when `from` started nothing
        // since the last read.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0. The event goes back to the
        // pool only after dispatch returns.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** A press and a release at (x, y). */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A press, a move to (toX, toY) and a release. */
    static void drag(View view, float x, float y, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** The photo that the editor shows. */
    static Bitmap shown(EditorAct editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
    }

    /** The view drawn alone; reading it needs NATIVE graphics. */
    static Bitmap picture(View view) {
        // The view must have been laid out first. A width or height of 0 makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    /** The last child of the group. */
    static View last(ViewGroup group) {
        // An empty group gives getChildAt(-1), which is null.
        return group.getChildAt(group.getChildCount() - 1);
    }
}
