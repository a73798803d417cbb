/*
 * Shows the device's photos, newest first, as thumbnails. A tap records the photo's path and file
 * URI in Utility_ex, opens CroperView on it and closes this screen.
 */
package com.al.manl.woman.flowercrown;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.tech.crop.view.Utility_ex;

import java.io.File;

import photoart.media.MediaGalleryController;

/** The device's photos; a tap opens the photo in the crop screen. */
public class PhotoDisplayViewImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BitmapFactory.Options thumbnail = new BitmapFactory.Options();
        // Decodes at one eighth of each side, so a 4000x3000 photo loads as 500x375 and the grid's
        // memory stays small.
        thumbnail.inSampleSize = 8;
        new ThumbGrid(new MediaGalleryController().loadGalleryPhotosAlbums(this)) {
            @Override
            Bitmap thumb(String path) {
                return BitmapFactory.decodeFile(path, thumbnail);
            }
        }.show(this, path -> {
            Utility_ex.pth = path;
            Utility_ex.image = Uri.fromFile(new File(path));
            Intent in = new Intent(this, CroperView.class);
            in.putExtra("isFromMain", true);
            in.putExtra("camera", "gallery");
            startActivity(in);
            finish();
        });
    }
}
