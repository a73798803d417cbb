/*
 * Lists every file in one assets folder as a thumbnail grid. A tap stores the pick in Utils.str
 * and returns RESULT_OK to the screen that started this one. A subclass changes only folder() to
 * list another folder.
 */
package com.al.manl.woman.flowercrown;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.IOException;
import java.util.Arrays;

/** The crown list: the pictures in one assets folder; a tap hands the pick back to the editor. */
public class FlowerViewActivity extends Activity {

    /** The assets folder that this list shows. */
    protected String folder() {
        return "crown";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String folder = folder();
        String[] names;
        try {
            names = getAssets().list(folder);
        } catch (IOException e) {
            // A folder that cannot be read gives an empty grid instead of failing the screen.
            names = new String[0];
        }
        new ThumbGrid(Arrays.asList(names)) {
            @Override
            Bitmap thumb(String name) {
                return EditorAct.getbitmapfromsticker(FlowerViewActivity.this, folder + "/" + name);
            }
        }.show(this, name -> {
            Utils.str = "assets://" + folder + "/" + name;
            setResult(RESULT_OK);
            finish();
        });
    }
}
