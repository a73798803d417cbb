/*
 * Tests for the DragTextView text items that the editor adds to its text layer. They cover adding,
 * selecting, moving, deleting, resizing, and the two results that read the text to add or rewrite.
 * The static Utils fields (fontcolorcode, savedtxt, textadded) carry state between the tests and
 * the editor. A test sets them before each step that reads them. Only view properties are checked,
 * so no NATIVE graphics is asked for.
 */
package com.al.manl.woman.flowercrown;

import static com.al.manl.woman.flowercrown.Ui.last;
import static com.al.manl.woman.flowercrown.Ui.tap;
import static com.al.manl.woman.flowercrown.Ui.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.stickertext.DragTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    EditorAct editor = Ui.editor();
    /** The text layer, which the editor puts on its frame at the first draw. */
    ViewGroup layer = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.fl_Editor)).getChildAt(1);

    DragTextView add(String text) {
        editor.add_text(text);
        // The new text is the last child of the layer.
        return (DragTextView) last(layer);
    }

    /** The text's own view: the first child of the bordered frame, the DragTextView's first child. */
    static TextView text(DragTextView view) {
        return (TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
    }

    /** The border shows as the frame's background; the delete handle is the DragTextView's second child. */
    static void assertSelected(DragTextView view, boolean selected) {
        assertEquals(selected, view.getChildAt(0).getBackground() != null);
        // Child 0 is the bordered frame, child 1 the delete handle, and child 3, used in the
        // resize test, the resize handle.
        assertEquals(selected ? View.VISIBLE : View.INVISIBLE, view.getChildAt(1).getVisibility());
    }

    @Test
    public void addedTextTakesUtilsColourAndIsSelected() {
        Utils.fontcolorcode = Color.RED;
        // Utils.fontcolorcode is read when the text is added, and adding sets Utils.textadded.
        DragTextView view = add("Hello");
        assertEquals("Hello", text(view).getText().toString());
        assertEquals(Color.RED, text(view).getCurrentTextColor());
        assertSelected(view, true);
        assertTrue(Utils.textadded);
    }

    @Test
    public void aTapSelectsATextAndHidesTheOthersBorder() {
        DragTextView first = add("one");
        DragTextView second = add("two");
        // (5, 5) falls inside the first text. Selecting it hides the second one's border and
        // handle.
        tap(text(first), 5, 5);
        assertSelected(first, true);
        assertSelected(second, false);
    }

    @Test
    public void aDragMovesTheText() {
        DragTextView view = add("move me");
        touch(text(view), MotionEvent.ACTION_DOWN, 10, 10);
        // The move from (10, 10) to (40, 30) shifts the margins by 30 and 20 from zero.
        touch(text(view), MotionEvent.ACTION_MOVE, 40, 30);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(30, params.leftMargin);
        assertEquals(20, params.topMargin);
    }

    @Test
    public void theDeleteHandleRemovesTheText() {
        Utils.fontcolorcode = Color.RED;
        DragTextView view = add("gone");
        // Deleting also clears Utils.textadded and puts Utils.fontcolorcode back to black.
        view.getChildAt(1).performClick();
        assertNull(view.getParent());
        assertFalse(Utils.textadded);
        assertEquals(Color.BLACK, Utils.fontcolorcode);
    }

    @Test
    public void resultsAddATextAndRewriteTheSelectedOne() {
        Utils.savedtxt = "saved";
        // No Intent is passed, so the text comes from Utils.savedtxt.
        shadowOf(editor).callOnActivityResult(EditorAct.RESULT_FROM_ADDTEXT, Activity.RESULT_OK, null);
        DragTextView view = (DragTextView) last(layer);
        assertEquals("saved", text(view).getText().toString());

        Utils.savedtxt = "rewritten";
        Utils.fontcolorcode = Color.BLUE;
        // The just-added text is still selected, so this result rewrites it with the new savedtxt
        // and colour.
        shadowOf(editor).callOnActivityResult(EditorAct.Result_from_edittxt, Activity.RESULT_OK, null);
        assertEquals("rewritten", text(view).getText().toString());
        assertEquals(Color.BLUE, text(view).getCurrentTextColor());
    }

    @Test
    public void resizingGrowsAndShrinksTheTextButNotBelowTheEditorsLeast() {
        DragTextView view = add("size");
        View resize = view.getChildAt(3);
        // After each move the size is 24 plus the handle's offset from the press: 40 gives 64, 10
        // gives 34, 0 gives 24. At −10 it would be 14, but it holds at the least, 24.
        touch(resize, MotionEvent.ACTION_DOWN, 0, 0);
        touch(resize, MotionEvent.ACTION_MOVE, 40, 40);
        assertEquals(64f, view.getTextSize(), 0.01f);
        touch(resize, MotionEvent.ACTION_MOVE, 10, 10);
        assertEquals(34f, view.getTextSize(), 0.01f);
        touch(resize, MotionEvent.ACTION_MOVE, 0, 0);
        assertEquals(24f, view.getTextSize(), 0.01f);
        touch(resize, MotionEvent.ACTION_MOVE, -10, -10);
        assertEquals(24f, view.getTextSize(), 0.01f);
    }
}
