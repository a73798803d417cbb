/*
 * Tests for the path a photo takes from the launcher, through the photo grid and the crop screen,
 * into the editor. devicePhoto puts a turned JPEG where the media store lists its first photo.
 * pickAndCrop then drives the grid and the crop screen from whichever activity opened the grid.
 * The crop hands its bitmap on through the static Utility_ex.bits, which must be the same object
 * as StartActivity.selectedImage and as the editor's shown photo. Both tests rely on the media
 * store holding only this one photo.
 */
package com.al.manl.woman.flowercrown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.al.manl.woman.flowercrown.Ui.next;
import static com.al.manl.woman.flowercrown.Ui.shown;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.tech.crop.view.Utility_ex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import photoart.media.MediaGalleryController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFlowTest {

    /** A 200x100 photo in the device's media store, taken turned a quarter: upright it is 100 wide, 200 high. */
    static Uri devicePhoto() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        // The inserted row gives the Uri. Its file path is then read back through
        // MediaGalleryController, and the JPEG is written there.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file = new File(new MediaGalleryController().loadGalleryPhotosAlbums(RuntimeEnvironment.getApplication()).get(0));
        // The folder for that path may not exist yet in a fresh test environment.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // A quarter turn in the EXIF makes the 200x100 pixels read as an upright 100x200 photo.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return uri;
    }

    /** Taps the device's photo in the photo grid, then done in the crop screen; returns the editor that opens. */
    static EditorAct pickAndCrop(Activity from) {
        // The activity that `from` started last must be the photo grid, and the grid must list
        // exactly the one device photo.
        PhotoDisplayViewImage photos = next(from, PhotoDisplayViewImage.class);
        GridView grid = (GridView) Ui.content(photos);
        assertEquals(1, grid.getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        CroperView crop = next(photos, CroperView.class);
        assertTrue(crop.getIntent().getBooleanExtra("isFromMain", false));
        assertEquals("gallery", crop.getIntent().getStringExtra("camera"));
        // The crop screen's second content child is the done control.
        Ui.content(crop).getChildAt(1).performClick();
        assertSame(Utility_ex.bits, StartActivity.selectedImage);
        return next(crop, EditorAct.class);
    }

    @Test
    public void photoGoesFromTheLauncherThroughTheCropIntoTheEditor() throws Exception {
        devicePhoto();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Ui.content(start).getChildAt(1).performClick();

        // Clicking the second child of the launcher's content view opens the photo grid.
        EditorAct editor = pickAndCrop(start);
        assertEquals(new MediaGalleryController().loadGalleryPhotosAlbums(start).get(0), Utility_ex.pth);
        // The frame starts a tenth inside each edge of the upright photo.
        assertEquals(80, Utility_ex.bits.getWidth());
        // 200 − 20 − 20 = 160 for the height, as 100 − 10 − 10 gives the width of 80.
        assertEquals(160, Utility_ex.bits.getHeight());
        assertSame(Utility_ex.bits, shown(editor));
    }

    @Test
    public void anotherPhotoOpensAFreshEditorInPlaceOfTheOpenOne() throws Exception {
        devicePhoto();
        EditorAct open = Ui.editor();
        // BtnPickImage opens the same grid. After the pick, the open editor must finish and a new
        // one show the 80-wide crop in place of the 300-wide photo from Ui.editor.
        open.findViewById(R.id.BtnPickImage).performClick();

        EditorAct fresh = pickAndCrop(open);
        assertTrue(open.isFinishing());
        assertEquals(80, shown(fresh).getWidth());
    }
}
