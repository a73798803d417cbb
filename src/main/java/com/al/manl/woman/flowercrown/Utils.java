/*
 * Static fields that the editor and the screens it opens read and write instead of passing intent
 * extras. Their values last as long as the process, and any screen may change them.
 */
package com.al.manl.woman.flowercrown;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

/** State shared between the editor and the screens it opens. */
public class Utils {
    /**
     * Lists that start empty and live as long as the process, holding the editor's sticker views.
     */
    public static ArrayList<StickerImageView> Sticker_list = new ArrayList<>();
    public static ArrayList<StickerTextView> Sticker_text_list = new ArrayList<>();
    public static ArrayList<Integer> seekbar_progress = new ArrayList<>();
    /** 1-based index into Sticker_list; 0 means none selected. */
    public static int view_id;
    public static int positions;
    public static int pos;
    /** The marked colour's position in the colour strip; 100 marks none. */
    public static int color_position = 100;
    public static int fono = 100;
    public static Bitmap bm;
    /** The picked crown or sticker, as "assets://FOLDER/NAME". */
    public static String str;
    public static String SelectedTattooName;
    public static String savedtxt;
    public static boolean textadded;
    public static boolean gallery;
    /**
     * The text colour as an ARGB int, black until it is changed.
     */
    public static int fontcolorcode = Color.BLACK;
    /** "default", or a font file's path under assets. */
    public static String fontname = "default";
}
