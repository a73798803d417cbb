/*
 * Saves Utility_ex.bitmap, which must be set before this screen starts, as a PNG in a folder named
 * after the app under the shared Pictures directory. It then shows the picture above a line giving
 * the saved path or the error. The file is also passed to the media scanner so that gallery apps
 * can list it.
 */
package com.al.manl.woman.flowercrown;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the editor's capture (Utility_ex.bitmap) as a picture file and shows it with the file's path. */
public class SaveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name));
        // The result is not checked; if the folder cannot be made, opening the file below fails
        // and the error text shows instead.
        dir.mkdirs();
        // Names each file after the current time in milliseconds, so saves made a moment apart get
        // different names.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        TextView path = new TextView(this);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            Utility_ex.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            path.setText(file.getAbsolutePath());
            // Reached only after a successful write, so only saved files are scanned.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        } catch (IOException e) {
            path.setText("Not saved: " + e.getMessage());
        }
        ImageView picture = new ImageView(this);
        picture.setImageBitmap(Utility_ex.bitmap);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(path);
        setContentView(root);
    }
}
