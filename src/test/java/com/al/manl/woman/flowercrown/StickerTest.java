/*
 * Tests for the crowns and stickers (StickerViews) that the editor stacks on its fl_Editor frame.
 * They cover the quick tiles, the list pickers, the colour strip, the opacity slider and the
 * gestures on the handles. JUnit makes a new instance for each test, so every test gets its own
 * editor through the field initialisers. Results are checked by drawing a sticker alone with
 * Ui.picture and reading pixels at frame coordinates. A fresh crown's handles sit at cx ± 60, cy ±
 * 30: top left deletes, top right brings to top, lower right scales and rotates.
 */
package com.al.manl.woman.flowercrown;

import static com.al.manl.woman.flowercrown.Ui.drag;
import static com.al.manl.woman.flowercrown.Ui.last;
import static com.al.manl.woman.flowercrown.Ui.picture;
import static com.al.manl.woman.flowercrown.Ui.tap;
import static com.al.manl.woman.flowercrown.Ui.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.stickerview.StickerViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    /** Crown p1 is white; the first colour, #f44336, tints white to this. */
    static final int WHITE = 0xffffffff, WHITE_IN_RED = 0xfff44337;

    EditorAct editor = Ui.editor();
    FrameLayout flEditor = editor.findViewById(R.id.fl_Editor);
    /**
     * The frame's centre in float, which is where a new crown lands.
     */
    float cx = flEditor.getWidth() / 2f, cy = flEditor.getHeight() / 2f;

    /** Taps a quick-crown tile and returns the sticker that it put on the photo. */
    StickerViews tile(int id) {
        int before = flEditor.getChildCount();
        editor.findViewById(id).performClick();
        // Runs what the click posted to the main looper, so the new sticker is in the frame before
        // the count.
        Ui.idle();
        assertEquals(before + 1, flEditor.getChildCount());
        return (StickerViews) last(flEditor);
    }

    /** Opens the colour strip and taps the colour at `position`. */
    AdapterView<?> tapColour(int position) {
        editor.findViewById(R.id.Btncolor).performClick();
        AdapterView<?> strip = editor.findViewById(R.id.color_list);
        // No item view is passed. The position doubles as the id.
        strip.performItemClick(null, position, position);
        return strip;
    }

    int centre(StickerViews sticker) {
        // Reads the sticker's own drawing at the frame's centre. This relies on the sticker view
        // spanning the frame from its origin.
        return picture(sticker).getPixel((int) cx, (int) cy);
    }

    /** Picks the first picture in the list that `button` opens, and hands the result back to the editor. */
    StickerViews pickFromList(int button, Class<? extends Activity> list, String expected) {
        editor.findViewById(button).performClick();
        // The button must have started the expected list screen for a result. That screen is then
        // built from the same intent.
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(list.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(list, intent).setup().get();
        GridView grid = (GridView) Ui.content(shown);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Tapping the first tile leaves its asset path in Utils.str, and the list then finishes
        // with RESULT_OK.
        assertEquals(expected, Utils.str);
        assertTrue(shown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());

        int before = flEditor.getChildCount();
        // Only the result code goes back, with null data, so the editor gets the pick from what
        // the list left in Utils.str.
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, null);
        Ui.idle();
        assertEquals(before + 1, flEditor.getChildCount());
        return (StickerViews) last(flEditor);
    }

    @Test
    public void quickCrownTilesPutTheirCrownsOnThePhoto() {
        assertEquals(WHITE, centre(tile(R.id.i22)));
        tile(R.id.i33);
        tile(R.id.i44);
        tile(R.id.i55);
        // i33 to i55 each add one crown, as tile checks. Only the first and last are read for
        // colour.
        assertEquals(0xfffff4cc, centre(tile(R.id.i66)));
    }

    @Test
    public void crownListPickLandsOnThePhoto() {
        assertEquals(WHITE, centre(pickFromList(R.id.i11, FlowerViewActivity.class, "assets://crown/crown1.png")));
        // btntatto opens the same crown list as i11.
        pickFromList(R.id.btntatto, FlowerViewActivity.class, "assets://crown/crown1.png");
    }

    @Test
    public void stickerListPickLandsOnThePhoto() {
        assertEquals(0xffe2ffd6, centre(pickFromList(R.id.btntext, StickerviewAct.class, "assets://six pack/sticker1.png")));
    }

    @Test
    public void colourTintsTheCurrentCrownFromItsOriginalAndMarksIt() {
        StickerViews crown = tile(R.id.i22);
        tapColour(0);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.colorView).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.hairview).getVisibility());
        assertEquals(WHITE_IN_RED, centre(crown));

        // A second colour is applied to the crown's untinted picture, not on top of the red. Only
        // the picked row shows the check mark.
        AdapterView<?> strip = tapColour(5);
        assertEquals(0xff2095f3, centre(crown));
        assertEquals("\u2713", ((TextView) strip.getAdapter().getView(5, null, strip)).getText().toString());
        assertEquals("", ((TextView) strip.getAdapter().getView(0, null, strip)).getText().toString());
    }

    @Test
    public void aCrownBroughtToTheTopKeepsItsOwnOriginalForTinting() {
        StickerViews white = tile(R.id.i22);
        StickerViews pink = tile(R.id.i33);
        // The pink crown is on top and current, so the drag moves it 80 down and uncovers the
        // white one.
        drag(flEditor, cx, cy, cx, cy + 80);
        // A tap on the white crown makes it current; a tap on its top right handle brings it to the top.
        tap(flEditor, cx, cy);
        tap(flEditor, cx + 60, cy - 30);
        assertSame(white, last(flEditor));

        tapColour(0);
        assertEquals(WHITE_IN_RED, centre(white));
        // The pink crown keeps its own colours at its new centre, 80 lower.
        assertEquals(0xffffd6e7, picture(pink).getPixel((int) cx, (int) cy + 80));
    }

    @Test
    public void afterTheCurrentCrownIsDeletedColourAndOpacityWaitForAnotherPick() {
        StickerViews white = tile(R.id.i22);
        tile(R.id.i33);
        // The top left handle of the pink crown, the current one, deletes it.
        tap(flEditor, cx - 60, cy - 30);
        assertSame(white, last(flEditor));

        // The deleted crown was the current one, and no other crown becomes current. So colour
        // gives a toast, and the slider leaves the white crown's colour and its alpha of 1 alone.
        tapColour(0);
        assertEquals("Please Select Sticker!", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.btnTrans).performClick();
        ((SeekBar) editor.findViewById(R.id.slider_view_seek_bar)).setProgress(40);
        assertEquals(WHITE, centre(white));
        assertEquals(1f, white.getAlpha(), 0.001f);

        // Tapping the white crown makes it current again, and the tint then takes.
        tap(flEditor, cx, cy);
        tapColour(0);
        assertEquals(WHITE_IN_RED, centre(white));
    }

    @Test
    public void withNoCrownColourAndOpacityAskForOne() {
        tapColour(0);
        // With no crown at all, the colour toast differs from the one after a delete, and the
        // slider never opens.
        assertEquals("Please Select Sticker from Sticker Style List!", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.btnTrans).performClick();
        assertEquals("Please Select Sticker!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.sliderview).getVisibility());
    }

    @Test
    public void sliderSetsTheCurrentCrownsOpacity() {
        StickerViews crown = tile(R.id.i22);
        editor.findViewById(R.id.btnTrans).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sliderview).getVisibility());
        ((SeekBar) editor.findViewById(R.id.slider_view_seek_bar)).setProgress(40);
        // Progress 40 gives alpha 0.4, the progress over 100.
        assertEquals(0.4f, crown.getAlpha(), 0.001f);
    }

    @Test
    public void handlesScaleRotateAndDeleteAndATapOnThePhotoClearsTheSelection() {
        StickerViews crown = tile(R.id.i22);
        // The lower right handle, dragged twice as far from the centre, then a quarter turn round it.
        drag(flEditor, cx + 60, cy + 30, cx + 120, cy + 60);
        assertEquals(WHITE, picture(crown).getPixel((int) cx + 100, (int) cy));
        // (120, 60) to (−60, 120) keeps the length and turns a quarter clockwise, so what reached
        // right of the centre now reaches below it.
        drag(flEditor, cx + 120, cy + 60, cx - 60, cy + 120);
        assertEquals(WHITE, picture(crown).getPixel((int) cx, (int) cy + 100));
        assertEquals(0, picture(crown).getPixel((int) cx + 100, (int) cy));

        editor.findViewById(R.id.btnTrans).performClick();
        // Opening the slider leaves the crown selected, with a handle drawn where the drag ended.
        int handle = picture(crown).getPixel((int) cx - 60, (int) cy + 120);
        assertEquals(0xff388e3c, handle);
        // A tap at (5, 5), away from the crown, clears the selection, closes the slider and hides
        // the handles.
        tap(flEditor, 5, 5);
        assertEquals(View.GONE, editor.findViewById(R.id.sliderview).getVisibility());
        assertEquals(0, picture(crown).getPixel((int) cx - 60, (int) cy + 120));

        tap(flEditor, cx, cy);
        int count = flEditor.getChildCount();
        // The delete handle started at (−60, −30), was doubled to (−120, −60), then turned to (60,
        // −120). A press alone there removes the crown, and nothing is current afterwards.
        touch(flEditor, MotionEvent.ACTION_DOWN, cx + 60, cy - 120);
        assertEquals(count - 1, flEditor.getChildCount());
        editor.findViewById(R.id.btnTrans).performClick();
        assertEquals("Please Select Sticker!", ShadowToast.getTextOfLatestToast());
    }
}
