/*
 * Builds the launcher screen in code: the app's name above one button that opens the photo grid.
 * Its static fields carry state across screens. selectedImage is set by the crop screen, and
 * isFirstActivity starts out true.
 */
package com.al.manl.woman.flowercrown;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The launcher: its button opens the device's photos. */
public class StartActivity extends Activity {
    /** The cropped photo that the editor opens with. */
    public static Bitmap selectedImage;
    /** True until the editor has shown a photo. */
    public static boolean isFirstActivity = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setTextSize(24);
        root.addView(title);
        Button photo = new Button(this);
        photo.setText("Pick a photo");
        // After a pick, neither the photo grid nor the crop screen stays open, because each
        // finishes itself once it has started the next, so Back from the editor comes to this
        // screen.
        photo.setOnClickListener(v -> startActivity(new Intent(this, PhotoDisplayViewImage.class)));
        root.addView(photo);
        setContentView(root);
    }
}
