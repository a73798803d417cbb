/*
 * Robolectric tests for the editor's save, its exit dialog, its native ad slots, and the results
 * it receives from the gallery, the crop screen and other screens. Each test builds a fresh editor
 * through Ui.editor, clicks its controls, and follows the screens it starts with Ui.next. The
 * static test ad in AdLoader is shared state that outlives a test, so the @After method clears it.
 * Files made by picture() go into the app's cache directory and serve as crop results and EXIF
 * inputs. NATIVE graphics lets decoded files and drawn views be read pixel by pixel.
 */
package com.al.manl.woman.flowercrown;

import static com.al.manl.woman.flowercrown.Ui.next;
import static com.al.manl.woman.flowercrown.Ui.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.tech.crop.view.Utility_ex;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveExitAdsTest {
    /** EditorAct's request code for a crop result. */
    static final int REQ_CROP_IMAGE = 786;

    /**
     * Without this reset, the ad set in aNativeAdIsLaidOutInTheEditorAndTheExitDialog would stay
     * set for every later test, including the no-fill one.
     */
    @After
    public void noFill() {
        AdLoader.setTestAd(null);
    }

    /**
     * Each call clicks the back button again and returns the newest dialog, which must already be
     * showing. That is why a test can reopen the dialog after dismissing it.
     */
    static Dialog exitDialog(EditorAct editor) {
        editor.findViewById(R.id.btnBack).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * A plain 30x20 image. PNG ignores the quality of 90, and JPEG keeps no EXIF until one is
     * added. The width of 30 is what the crop test checks for after decoding.
     */
    static File picture(String name, Bitmap.CompressFormat format) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file;
    }

    @Test
    public void saveWritesThePhotoWithItsCrownWithoutHandlesAndShowsIt() {
        EditorAct editor = Ui.editor();
        ViewGroup flEditor = editor.findViewById(R.id.fl_Editor);
        // The centre is taken from the frame, and the test reads the saved file at these same
        // coordinates. So it counts on the file having the frame's size.
        int cx = flEditor.getWidth() / 2, cy = flEditor.getHeight() / 2;
        editor.findViewById(R.id.i22).performClick();
        Ui.idle();
        editor.findViewById(R.id.btnSave).performClick();

        SaveActivity save = next(editor, SaveActivity.class);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.app_name));
        File[] files = dir.listFiles();
        // The public Pictures folder named after the app must hold exactly the one saved file,
        // since Robolectric starts each test with empty storage.
        assertEquals(1, files.length);
        Bitmap written = BitmapFactory.decodeFile(files[0].getPath());
        // The crown added by the i22 tile is white at its centre. The 0xff3366aa pixels below are
        // the photo colour that Ui.editor paints, found where a selected crown draws its handles,
        // so the handles must have been left out of the file.
        assertEquals(0xffffffff, written.getPixel(cx, cy));
        assertEquals(0xff3366aa, written.getPixel(cx, cy - 60));
        assertEquals(0xff3366aa, written.getPixel(cx - 60, cy - 30));
        // The saved path must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getAbsolutePath()));
        // SaveActivity's second content child shows the absolute path of the file it received.
        TextView path = (TextView) Ui.content(save).getChildAt(1);
        assertEquals(files[0].getAbsolutePath(), path.getText().toString());
    }

    @Test
    public void exitDialogClosesLeavesOrOpensTheStorePage() {
        EditorAct editor = Ui.editor();
        Dialog dialog = exitDialog(editor);
        // n11 only dismisses the dialog; the editor stays open.
        dialog.findViewById(R.id.n11).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // noo opens a VIEW intent whose host is the Play store page.
        exitDialog(editor).findViewById(R.id.noo).performClick();
        Intent store = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());

        // The system back key opens the same dialog as the back button, and yess leaves for
        // StartActivity and finishes the editor.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        next(editor, StartActivity.class);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aNativeAdIsLaidOutInTheEditorAndTheExitDialog() {
        // Set before the editor is built, because AdLoader answers each loadAd at once, and the
        // ads are loaded while the editor sets up and while the dialog opens.
        AdLoader.setTestAd(new UnifiedNativeAd("Crowns for all", null, "Install", "Maker"));
        EditorAct editor = Ui.editor();
        TextView inEditor = editor.findViewById(R.id.native_container).findViewById(R.id.ad_headline);
        assertEquals("Crowns for all", inEditor.getText().toString());
        TextView inDialog = exitDialog(editor).findViewById(R.id.native_container).findViewById(R.id.ad_headline);
        assertEquals("Crowns for all", inDialog.getText().toString());
    }

    @Test
    public void withNoFillTheEditorAndTheDialogShowNoAd() {
        EditorAct editor = Ui.editor();
        // With no test ad, every load ends in no fill, so both containers stay empty.
        assertEquals(0, ((ViewGroup) editor.findViewById(R.id.native_container)).getChildCount());
        assertEquals(0, ((ViewGroup) exitDialog(editor).findViewById(R.id.native_container)).getChildCount());
    }

    @Test
    public void aGalleryResultOpensTheCropScreen() throws Exception {
        Uri photo = StartFlowTest.devicePhoto();
        EditorAct editor = Ui.editor();
        // The gallery result carries the media store Uri. The editor resolves it to a file path,
        // stores that in Utility_ex.pth, starts the crop screen marked isFromMain, and finishes
        // itself.
        shadowOf(editor).callOnActivityResult(EditorAct.RESULT_FROM_GALLERY, Activity.RESULT_OK, new Intent().setData(photo));
        CroperView crop = next(editor, CroperView.class);
        assertEquals(editor.getRealPathFromURI(photo), Utility_ex.pth);
        assertTrue(crop.getIntent().getBooleanExtra("isFromMain", false));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cropAndPathResultsReplaceThePhotoAndNoPathKeepsIt() throws Exception {
        EditorAct editor = Ui.editor();
        Bitmap photo = shown(editor);
        // A crop result with no IMAGE_PATH extra must leave the very same bitmap shown.
        shadowOf(editor).callOnActivityResult(REQ_CROP_IMAGE, Activity.RESULT_OK, new Intent());
        assertSame(photo, shown(editor));

        // With a path, the 30-wide file replaces the photo and is decoded as RGB_565.
        Intent crop = new Intent().putExtra(CroperView.IMAGE_PATH, picture("crop.png", Bitmap.CompressFormat.PNG).getPath());
        shadowOf(editor).callOnActivityResult(REQ_CROP_IMAGE, Activity.RESULT_OK, crop);
        assertEquals(30, shown(editor).getWidth());
        assertEquals(Bitmap.Config.RGB_565, shown(editor).getConfig());

        // A result under request code 2020 that carries the path as myResult22 also replaces the
        // photo, but keeps ARGB_8888.
        Intent other = new Intent().putExtra("myResult22", picture("other.png", Bitmap.CompressFormat.PNG).getPath());
        shadowOf(editor).callOnActivityResult(2020, Activity.RESULT_OK, other);
        assertEquals(Bitmap.Config.ARGB_8888, shown(editor).getConfig());
    }

    @Test
    public void helpers() throws Exception {
        File turned = picture("turned.jpg", Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(turned.getPath());
        // ROTATE_270 in the EXIF must come back from getImageOrientation as 270 degrees. A PNG,
        // which carries no orientation tag here, gives 0.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();
        assertEquals(270, EditorAct.getImageOrientation(turned.getPath()));
        assertEquals(0, EditorAct.getImageOrientation(picture("plain.png", Bitmap.CompressFormat.PNG).getPath()));

        EditorAct editor = Ui.editor();
        // An asset name that does not exist gives null rather than an exception.
        assertNull(EditorAct.getbitmapfromsticker(editor, "crown/none.png"));
        File copy = new File(turned.getParent(), "copy.jpg");
        editor.copy(turned, copy);
        assertArrayEquals(Files.readAllBytes(turned.toPath()), Files.readAllBytes(copy.toPath()));
    }
}
