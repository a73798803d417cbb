/*
 * Static slots that carry the picture from the gallery to the crop screen, the editor and the save
 * screen in turn; each screen reads the slot that the one before it set.
 */
package com.tech.crop.view;

import android.graphics.Bitmap;
import android.net.Uri;

/** The picture as it moves through the screens. */
public class Utility_ex {
    /** The picked photo's file path and content URI. */
    public static String pth;
    public static Uri image;
    /** The cropped photo that the editor shows. */
    public static Bitmap bits;
    /** The editor's capture that SaveActivity writes. */
    public static Bitmap bitmap;
}
