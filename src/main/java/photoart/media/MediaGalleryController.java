/*
 * Queries the media store's external images for their file paths only.
 */
package photoart.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/** Reads the device's photos from the media store. */
public class MediaGalleryController {
    /** The photos' file paths, newest first; empty when there is no media provider. */
    public ArrayList<String> loadGalleryPhotosAlbums(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Asks only for the DATA column, so index 0 below is the path; DATE_ADDED DESC puts the
        // newest photos first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor, as when there is no media provider, gives an empty list.
        if (cursor == null) {
            return paths;
        }
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }
}
