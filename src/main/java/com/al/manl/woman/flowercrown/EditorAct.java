/*
 * Shows the picked photo in an image view inside an editor frame and lets the user stack image
 * stickers, asset-based text stickers and draggable text boxes over it. The current sticker can be
 * tinted or faded. Save captures the whole frame as one bitmap for the save screen. Pickers are
 * started with request codes, and onActivityResult reads the chosen asset path back from static
 * Utils fields before adding a sticker. mViews and BitArray are kept index-aligned so each
 * sticker's untinted original can be found again. Native and banner ads are loaded on creation:
 * one for the layout and one kept for the exit dialog.
 */
package com.al.manl.woman.flowercrown;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.stickertext.DragTextView;
import com.stickertext.IEditImageInfo;
import com.stickertext.TextManagerListener;
import com.stickerview.StickerViews;
import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import photoart.media.MediaGalleryController;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

/**
 * Implements TextManagerListener; its callbacks below keep selectview, the text box currently
 * selected in flTextManager, up to date.
 */
public class EditorAct extends Activity implements TextManagerListener {
    AbsoluteLayout absolute;
    AdRequestHandler_Fb adhandler_fb;
    String applicationname, interstitialid;
    ImageButton addtext;
    AdView adview11;
    /**
     * bit holds a bitmap only briefly while a preset sticker is added and is nulled afterwards;
     * clrbit holds the last tinted copy made by changeImageColor.
     */
    public Bitmap bit, clrbit, bit1;
    ImageButton BtnTattoo;
    Bitmap croppedImage, icon;
    int counter;
    View colorv;
    HorizontalListView color_list;
    color_adapter adpt;
    int drawScreenWidth, drawScreenHeight;
    FrameLayout flEditor;
    Context context;
    MediaGalleryController mediaController;
    /**
     * Request code matched in onActivityResult to add a new text box from Utils.savedtxt.
     */
    public static int RESULT_FROM_ADDTEXT = 222;
    StickerViews mstickerView;
    View hairView, slider_my_view, mainview;
    protected static final int RESULT_LOAD_IMAGE = 0;
    public static final int RESULT_FROM_GALLERY = 98;
    public static final int RESULT_FROM_CAMERA = 99;
    ImageView color_ok;
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAd nativeAd11;
    public boolean adloaded = true;
    public boolean adloaded11 = true;
    public boolean gallery_pressed = false;
    UnifiedNativeAdView adView_native;
    UnifiedNativeAdView adView_native11;
    FrameLayout native_adcontainer;
    FrameLayout native_adcontainer11;
    Uri mImageUri;
    private StickerViews mCurrentView;
    /**
     * Image stickers added through addStickerView, in the order they were added or brought to top;
     * index i here pairs with index i in BitArray.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * Stickers from the text sticker picker are kept here instead, so they take no part in tinting
     * or in the opacity button's sticker check.
     */
    private ArrayList<View> mViews11 = new ArrayList<>();
    public ArrayList<Bitmap> BitmapArray;
    /**
     * Untinted original bitmap of each sticker in mViews, at the same index. Tinting always starts
     * from this copy, so picking a second color replaces the first instead of stacking on it.
     */
    public ArrayList<Bitmap> BitArray;
    String[] StickerFolder;
    private File mFileTemp;
    private int REQ_CROP_IMAGE = 786;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    PowerManager.WakeLock mWakeLock;
    int screenHeight, screenWidth;
    Point screenPoint;
    int windowWidth, windowHeight;
    ImageView one, two, three, four, five, six;
    boolean isPhotosave = false;
    File outputFile;
    Drawable stickerDrawable = null;
    LinearLayout Include_sliderview;
    Animation Anim;
    StickerViews stickerView;
    int alpha;
    Bitmap image;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static EditorAct act;
    public static int Result_from_edittxt = 333;

    /**
     * Receives mCurrentView after each addStickerView call, which at that moment is the sticker
     * just added.
     */
    ArrayList<StickerViews> stickerList = new ArrayList<>();
    ImageView iv;
    SeekBar slider_view_seek_bar;

    /**
     * Twenty-five thumbnail drawables.
     */
    int imgarr[] = {
            R.drawable.thumb_1,
            R.drawable.thumb_2,
            R.drawable.thumb_3,
            R.drawable.thumb_4,
            R.drawable.thumb_5,
            R.drawable.thumb_6,
            R.drawable.thumb_7,
            R.drawable.thumb_8,
            R.drawable.thumb_9,
            R.drawable.thumb_10,
            R.drawable.thumb_11,
            R.drawable.thumb_12,
            R.drawable.thumb_13,
            R.drawable.thumb_14,
            R.drawable.thumb_15,
            R.drawable.thumb_16,
            R.drawable.thumb_17,
            R.drawable.thumb_18,
            R.drawable.thumb_19,
            R.drawable.thumb_20,
            R.drawable.thumb_21,
            R.drawable.thumb_22,
            R.drawable.thumb_23,
            R.drawable.thumb_24,
            R.drawable.thumb_25,};

    /**
     * Palette behind color_list. A tapped row position indexes this array, and the string is
     * turned into a color int by Color.parseColor, so positions must stay below its 25 entries.
     */
    String[] colorcode = {"#f44336", "#e91e63", "#363f45", "#9b23af", "#6639b6", "#2095f2", "#00bbd3", "#009587", "#00bbd3", "#4bae4f", "#8ac249", "#ccdb38", "#fec006", "#fe9700", "#aa5747",
            "#5f7c8a", "#03a9f4", "#673ab7", "#28324e", "#571c56", "#2a7980", "#382514", "#fd7400", "#be1103", "#fcae88"
    };

    /**
     * Opacity listener for the StickerImageView list. Progress goes to the sticker at index
     * view_id - 1 and is remembered in Utils.seekbar_progress at that index. When view_id is 0 the
     * index is -1, and the exception from the list is caught and printed, so nothing changes.
     */
    SeekBar.OnSeekBarChangeListener Seekbar_changeListener = new SeekBar.OnSeekBarChangeListener() {

        @SuppressLint("NewApi")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                if (Utils.Sticker_list.size() > 0) {
                    Utils.Sticker_list.get(Utils.view_id - 1).setTransparency(progress);
                    Utils.seekbar_progress.set(Utils.view_id - 1, progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("main", "progress:" + progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * Builds the screen in a fixed order: window flags, layout, ads, view lookup, listeners, then
     * the photo preview. The text layer waits for the first pre-draw pass because flEditor has no
     * size before layout.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_ediitor);


        // The layout's native ad is requested first. The dialog's native ad is requested after
        // context is set.
        shownative_ad11();
        loadMedia();
        context = this;
        shownative_ad();
        // The interstitial handler is built with context, so it must follow the assignment above;
        // its ad is requested now and shown on save.
        adhandler_fb = new AdRequestHandler_Fb(context, EditorAct.this);
        adhandler_fb.requestInterstitial_handler(context);


        TextView editor_txt = findViewById(R.id.main_editor_txt);
        Typeface tp = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
        editor_txt.setTypeface(tp);

        BitmapArray = new ArrayList<Bitmap>();
        BitArray = new ArrayList<Bitmap>();

        act = this;

        this.applicationname = getResources().getString(R.string.app_name);

        mainview = findViewById(R.id.main);

        slider_my_view = findViewById(R.id.sliderview);
        flEditor = findViewById(R.id.fl_Editor);
        colorv = findViewById(R.id.colorView);
        hairView = findViewById(R.id.hairview);
        color_list = findViewById(R.id.color_list);
        // The color panel starts hidden; btnbgColor shows it and hides the two other panels.
        colorv.setVisibility(View.GONE);

        one = findViewById(R.id.i11);
        two = findViewById(R.id.i22);
        three = findViewById(R.id.i33);
        four = findViewById(R.id.i44);
        five = findViewById(R.id.i55);
        six = findViewById(R.id.i66);

        // FindViewByID uses color_list and colorv found above and sets iv, which imagesetPreview
        // and every sticker button below read. It must therefore run between them.
        FindViewByID();

        // Tapping empty editor area deselects everything. It hides sticker borders and the opacity
        // strip, hides the text box border and takes both sticker kinds out of edit mode.
        flEditor.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                closeAll();
                if (selectview != null) {
                    selectview.HideBorderView();
                }
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });

        // These Utils lists are static, so entries left by an earlier editor session are dropped
        // before this one starts.
        Utils.Sticker_list.clear();
        Utils.seekbar_progress.clear();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowWidth = dm.widthPixels;
        // Usable height is the display height minus 44 pixels; decodeUri uses both values as its
        // target size.
        windowHeight = dm.heightPixels - 44;

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen bright while editing; onPause releases the lock and onResume acquires
        // it again.
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();

        // The temporary photo file goes to external storage when it is mounted, otherwise to the
        // app's private files directory; imagesetPreview turns it into mImageUri.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // Utils.positions counts stickers added in this session; each add path increments it.
        Utils.positions = 0;

        imagesetPreview();

        // The first preset opens the sticker picker, and its choice arrives in onActivityResult
        // under TATTOO_CODE.
        one.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // flEditor is resized to the image view's current size before any sticker is
                // added. Stickers and the later save capture then cover the same area as the shown
                // photo.
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(parms);
                Intent in = new Intent(getApplicationContext(), FlowerViewActivity.class);

                startActivityForResult(in, TATTOO_CODE);

            }
        });

        // Presets two to six add a fixed drawable at once, with the same bookkeeping as the picker
        // result. BitArray gets the original right after addStickerView has appended to mViews, so
        // both lists gain the same index. A full opacity of 255 is recorded for it.
        two.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(parms);

                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p1);

                addStickerView(bit);
                BitArray.add(bit);
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                // bit is cleared because the sticker view and BitArray now hold the bitmap.
                bit = null;
                Utils.SelectedTattooName = "";
            }
        });

        three.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(parms);

                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p2);

                addStickerView(bit);
                BitArray.add(bit);
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
            }
        });
        four.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(parms);

                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p3);

                addStickerView(bit);
                BitArray.add(bit);
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
            }
        });
        five.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(parms);

                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p4);

                addStickerView(bit);
                BitArray.add(bit);
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
            }
        });
        six.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(parms);

                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p5);

                addStickerView(bit);
                BitArray.add(bit);
                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();
                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
            }
        });
        // Runs once, on the first pre-draw after layout, because it removes itself first. By then
        // flEditor has real width and height, which size the text layer and let saved text boxes
        // be restored.
        flEditor.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @SuppressLint("NewApi")
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public boolean onPreDraw() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            flEditor.getViewTreeObserver().removeOnPreDrawListener(this);
                        } else {
                            flEditor.getViewTreeObserver().removeOnPreDrawListener(this);
                        }

                        drawScreenWidth = flEditor.getWidth();
                        drawScreenHeight = flEditor.getHeight();
                        absolute = new AbsoluteLayout(getApplicationContext());

                        LinearLayout newImageLayout = new LinearLayout(getApplicationContext());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                screenWidth, screenWidth);
                        newImageLayout.setLayoutParams(params);
                        newImageLayout.setGravity(Gravity.CENTER);
                        newImageLayout.setX(0);
                        newImageLayout.setY(0);

                        // addTextManagerView must come before setTextPreviewInfo, which does
                        // nothing while flTextManager is still null.
                        addTextManagerView(drawScreenWidth, drawScreenHeight);
                        setTextPreviewInfo();
                        return true;
                    }
                });


        try {
            // Names of the files in the crown asset folder; on IOException the array stays null.
            StickerFolder = getAssets().list("crown");
        } catch (IOException e) {
        }
    }

    /**
     * Every focus change sets a fresh click listener on the picker button. It does the same as the
     * first preset: resize flEditor to the image and start the picker for TATTOO_CODE.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {


        ImageButton btnTattoo = findViewById(R.id.btntatto);

        final PopupWindow pwindo = new PopupWindow(this);
        pwindo.setBackgroundDrawable(new BitmapDrawable());

        btnTattoo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(parms);

                Intent in = new Intent(getApplicationContext(), FlowerViewActivity.class);

                startActivityForResult(in, TATTOO_CODE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back shows the exit dialog rather than closing the screen; the dialog's buttons decide
        // whether to leave.
        showdialog();
    }

    /**
     * Decodes the asset at the given path relative to the assets root; returns null if it cannot
     * be opened.
     */
    public static Bitmap getbitmapfromsticker(Context mContext, String name) {
        Bitmap bit = null;
        try {
            bit = BitmapFactory.decodeStream(mContext.getAssets().open(name));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bit;
    }

    /**
     * Looks up the toolbar controls and wires their listeners; needs color_list and the panel
     * views to be found first.
     */
    private void FindViewByID() {

        iv = findViewById(R.id.imageView1);

        TextView btnBack = findViewById(R.id.btnBack);
        TextView btnSave = findViewById(R.id.btnSave);
        BtnTattoo = findViewById(R.id.btntatto);

        ImageButton btnbgColor = findViewById(R.id.Btncolor);
        ImageButton btntrans = findViewById(R.id.btnTrans);
        ImageButton btnPickImage = findViewById(R.id.BtnPickImage);

        slider_view_seek_bar = findViewById(R.id.slider_view_seek_bar);
        addtext = findViewById(R.id.btntext);

        // Adapter rows come from colorcode, so row positions match the palette indices used in the
        // click handler below.
        adpt = new color_adapter(this, colorcode);
        color_list.setAdapter(adpt);
        btnbgColor.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                colorv.setVisibility(View.VISIBLE);
                slider_my_view.setVisibility(View.GONE);
                hairView.setVisibility(View.GONE);
            }
        });

        // The text sticker picker is started for TATTOO_CODE_TEXT, and its result is handled by
        // addStickerView11.
        addtext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(parms);


                Intent in = new Intent(getApplicationContext(), StickerviewAct.class);
                startActivityForResult(in, TATTOO_CODE_TEXT);


            }
        });
        Include_sliderview = findViewById(R.id.sliderview);

        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();

            }
        });
        // Save flow: shows the interstitial and hides every border and edit handle so none are
        // captured. It then snapshots flEditor with all its layers.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                adhandler_fb.showInterstitial();

                if (selectview != null) {
                    selectview.HideBorderView();
                }
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                flEditor.setDrawingCacheEnabled(true);

                // The copy is made while the cache exists, since switching the cache off below
                // discards it.
                Bitmap bitmap = Bitmap.createBitmap(flEditor.getDrawingCache());

                flEditor.setDrawingCacheEnabled(false);

                // SaveActivity gets the snapshot through this static field, not through the
                // intent.
                Utility_ex.bitmap = bitmap;

                // Both Utils values are reset to 100 before the save screen opens.
                Utils.color_position = 100;

                Utils.fono = 100;

                Intent i = new Intent(EditorAct.this, SaveActivity.class);
                startActivity(i);


            }
        });

        btntrans.setOnClickListener(new OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                // The opacity strip opens only when at least one image sticker exists and flEditor
                // holds more than one child; otherwise a toast asks for a sticker.
                if (mViews.size() > 0 && flEditor.getChildCount() > 1) {
                    slider_my_view.setVisibility(View.VISIBLE);
                    colorv.setVisibility(View.GONE);
                    hairView.setVisibility(View.GONE);

                } else {

                    Toast.makeText(getApplicationContext(), "Please Select Sticker!", Toast.LENGTH_LONG).show();
                }
            }
        });

        //Gallery Button
        btnPickImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Picking happens in PhotoDisplayViewImage, started without a request code; both
                // flags record that the gallery was opened.
                gallery_pressed = true;

                Intent intent = new Intent(EditorAct.this, PhotoDisplayViewImage.class);
                startActivity(intent);
                Utils.gallery = true;
            }
        });


        // Tinting saves the position for the adapter and rebinds its rows. It then looks up the
        // current sticker's original in BitArray at the sticker's index in mViews and tints it.
        // Example: with stickers A, B and C and B current, index 1 fetches B's original, so a
        // second color on B starts from the untinted B.
        color_list.setOnItemClickListener(new OnItemClickListener() {


            @SuppressLint("ResourceAsColor")
            @SuppressWarnings("deprecation")
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {


                Utils.color_position = position;
                adpt.notifyDataSetChanged();
                // Two guards: some image sticker must exist, and one must be current; mCurrentView
                // is null after the current one is deleted.
                if (mViews.size() > 0 && flEditor.getChildCount() > 1) {

                    if (mCurrentView != null) {
                        Utils.pos = position;
                        int clr = Color.parseColor(colorcode[Utils.pos]);

                        int ix = mViews.indexOf(mCurrentView);
                        Utils.bm = BitArray.get(ix);
                        clrbit = changeImageColor(Utils.bm, clr);
                        mCurrentView.setcolor(clrbit);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Select Sticker!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Sticker from Sticker Style List!", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * portrait is written by decodeUri from the image bounds, with a square image counted as
     * portrait.
     */
    static boolean portrait;
    static int rotate;

    /**
     * Returns a BitmapDrawable's own bitmap without copying; any other drawable is drawn onto a
     * new ARGB_8888 bitmap at its intrinsic size.
     */
    private Bitmap convertDrawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Shows the bitmap held in Utility_ex.bits, scaled to fit inside the view without cropping,
     * and points mImageUri at the temp file; iv and mFileTemp must be set first.
     */
    public void imagesetPreview() {


        croppedImage = StartActivity.selectedImage;
        iv.setImageBitmap(Utility_ex.bits);

        StartActivity.isFirstActivity = false;

        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mImageUri = Uri.parse("file://" + mFileTemp.getAbsolutePath());
    }


    /**
     * Exit dialog: loads a fresh banner each time and moves the preloaded native ad view in. Yes
     * returns to StartActivity and closes this screen, cancel only dismisses, and the third button
     * opens a fixed web address.
     */
    public void showdialog() {

        final Dialog dialog = new Dialog(EditorAct.this);
        dialog.setContentView(R.layout.addialog);
        ImageView no = dialog.findViewById(R.id.noo);
        ImageView cancel = dialog.findViewById(R.id.n11);
        ImageView yes = dialog.findViewById(R.id.yess);

        adview11 = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview11.loadAd(adRequest);


        native_adcontainer = dialog.findViewById(R.id.native_container);
        // A view can have only one parent, so the native ad view is detached from an earlier
        // dialog's container before being added. It is shown only if loading has not failed and a
        // view has been built.
        native_adcontainer.removeAllViews();
        if (adloaded && adView_native != null) {
            if (adView_native.getParent() != null) {
                ((ViewGroup) adView_native.getParent()).removeView(adView_native);
            }
            native_adcontainer.addView(adView_native);
        }

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View w) {

                dialog.dismiss();

            }
        });

        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent in = new Intent(EditorAct.this, StartActivity.class);
                startActivity(in);
                finish();
            }
        });

        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                Intent intent = new Intent (Intent.ACTION_VIEW, uri);
                // The flags keep the opened page out of history and in its own task; if no
                // activity matches, the same address is retried with a plain view intent.
                intent.addFlags (Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                }
            }
        });
        dialog.show();
    }

    /**
     * Requests the native ad kept for the exit dialog. Each loaded ad destroys the previous one
     * and gets a newly inflated view. A failure clears adloaded, which showdialog checks.
     */
    public void shownative_ad() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(
                R.string.admob_native_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;

                adView_native = (UnifiedNativeAdView) getLayoutInflater().inflate(
                        R.layout.dialog11, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView_native);
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                adloaded = false;
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view, fills it, and hides any whose asset is missing.
     * Price, store and rating are filled when present but left GONE either way. setNativeAd comes
     * last, after all views are registered.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {

            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {

            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());

            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {

            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {

            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.GONE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {

            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);

    }

    /**
     * Hides the opacity slider strip.
     */
    public void Strip_2_close() {

        Include_sliderview.setVisibility(View.GONE);
    }

    /**
     * Resets shared selection state: sticker borders hidden, view_id back to 0, slider strip
     * hidden.
     */
    private void closeAll() {
        HideAllBorder();
        Utils.view_id = 0;
        Strip_2_close();
    }

    /**
     * Request code for the sticker picker result.
     */
    final int TATTOO_CODE = 5656;

    /**
     * Request code for the text sticker picker result.
     */
    final int TATTOO_CODE_TEXT = 6565;

    private void SelectTattoo() {
        openOptionsMenu();
    }

    /**
     * Dispatches picker results by request code, and every branch requires RESULT_OK. super is
     * called after whichever branch ran, except when the crop branch returns early on a missing
     * path.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String picturePath = "";
        if (requestCode == RESULT_FROM_GALLERY && resultCode == RESULT_OK && null != data) {


            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // The DATA column gives a file path for the picked image. Path and uri are stored in
            // Utility_ex for CroperView, which is started while this screen closes.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            Utility_ex.pth = picturePath;
            Utility_ex.image = selectedImage;
            cursor.close();
            Intent in = new Intent(EditorAct.this, CroperView.class);
            in.putExtra("isFromMain", true);
            in.putExtra("camera", "gallery");
            startActivity(in);
            finish();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQ_CROP_IMAGE) {

            String path = data.getStringExtra(CroperView.IMAGE_PATH);

            if (path == null) {

                // No path means nothing to show; this return also skips the super call at the end.
                return;
            }
            image = BitmapFactory.decodeFile(path);

            // Converted to RGB_565, two bytes per pixel with no alpha, before being shown.
            image = image.copy(Bitmap.Config.RGB_565, false);
            iv.setImageBitmap(image);
        } else if (resultCode == Activity.RESULT_OK && requestCode == TATTOO_CODE) {

            try {
                if (Utils.str != null && Utils.str.length() > 0) {

                    stickerDrawable = Drawable.createFromStream(getAssets().open("crown/" + Utils.str.replace("assets://crown/", "")), null);

                    Bitmap bit = convertDrawableToBitmap(stickerDrawable);

                    addStickerView(bit);
                    BitArray.add(bit);
                    Utils.str = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Counters and panels are updated even when no sticker path was set.
            Utils.positions++;
            Utils.seekbar_progress.add(255);
            Utils.view_id = 0;
            Strip_2_close();
            HideAllBorder();
        } else if (resultCode == Activity.RESULT_OK && requestCode == TATTOO_CODE_TEXT) {
            addStickerView11();
        } else if (resultCode == Activity.RESULT_OK && requestCode == RESULT_FROM_ADDTEXT) {
            // Adds a new text box from the text, color and font values left in Utils.
            add_text(Utils.savedtxt);
            Utils.textadded = true;
        } else if (requestCode == 2020 && resultCode == Activity.RESULT_OK && null != data) {

            String myResult = data.getStringExtra("myResult22");
            Bitmap bit = BitmapFactory.decodeFile(myResult);
            iv.setImageBitmap(bit);

        } else if (resultCode == Activity.RESULT_OK && requestCode == Result_from_edittxt) {

            // Edits the selected text box in place instead of adding one; a font name of "default"
            // keeps its current typeface.
            Utils.textadded = true;
            String savedtxt = Utils.savedtxt;


            if (selectview != null) {
                selectview.SetTextString(savedtxt);
                selectview.SetTextColor(Utils.fontcolorcode);
                if (!Utils.fontname.equals("default")) {
                    Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), Utils.fontname);
                    selectview.SetTextFontStyle(tf);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a sticker from the text sticker picker's asset. It is kept in mViews11 and edited
     * through mstickerView, apart from image stickers. If Utils.str is null the sticker is added
     * without a bitmap.
     */
    private void addStickerView11() {
        final StickerViews stickerView = new StickerViews(this);


        try {

            if (Utils.str != null) {
                stickerDrawable = Drawable.createFromStream(getAssets().open("six pack/" + Utils.str.replace("assets://six pack/", "")), null);
                stickerView.setBitmap(convertDrawableToBitmap(stickerDrawable));
                Utils.str = "";
            }

        } catch (IOException e) {
            e.printStackTrace();

        }

        // Delete removes the sticker from mViews11 and flEditor. Edit moves edit mode from the
        // previous mstickerView, which is already set because this sticker became current when
        // added. Top moves it to the end of mViews11 only.
        stickerView.setOperationListener(new StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews11.remove(stickerView);
                flEditor.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerViews stickerView) {
                mstickerView.setInEdit(false);
                mstickerView = stickerView;
                mstickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerViews stickerView) {
                int position = mViews11.indexOf(stickerView);
                if (position == mViews11.size() - 1) {
                    return;
                }
                StickerViews stickerView2 = (StickerViews) mViews11.remove(position);
                mViews11.add(mViews11.size(), stickerView2);
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        flEditor.addView(stickerView, params);
        mViews11.add(stickerView);
        setCurrentEdit11(stickerView);
    }

    /**
     * Keeps only one text sticker in edit mode at a time.
     */
    private void setCurrentEdit11(StickerViews stickerView) {
        if (null != mstickerView) {
            mstickerView.setInEdit(false);
        }
        mstickerView = stickerView;
        mstickerView.setInEdit(true);
    }

    /**
     * Tints with LightingColorFilter: each channel is multiplied by the color's channel over 255,
     * then 1 is added to blue. Example: a red multiplier of 0x80 turns red 200 into about 100. The
     * copy is one pixel narrower and shorter than the source.
     */
    private Bitmap changeImageColor(Bitmap bit, int color) {
        Bitmap bitmap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth() - 1, bit.getHeight() - 1);

        Paint p = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        p.setColorFilter(filter);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, p);
        return bitmap;
    }

    /**
     * Downloads and decodes an image and scales it to 400 by 400 pixels regardless of aspect
     * ratio; returns null on an I/O error. The download blocks the calling thread.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();

            InputStream input = connection.getInputStream();

            Bitmap fetchedBmp = BitmapFactory.decodeStream(input);
            return Bitmap.createScaledBitmap(fetchedBmp, 400, 400, false);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hides handles and borders on every StickerImageView and StickerTextView in the static Utils
     * lists.
     */
    private void HideAllBorder() {

        for (StickerImageView iv : Utils.Sticker_list) {
            iv.hideButtonAndBorder();
        }

        for (StickerTextView iv : Utils.Sticker_text_list) {
            iv.hideButtonAndBorder();
        }
    }

    /**
     * Returns the DATA path of the first row for the uri, or null if the query has no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees; normal, flipped or missing tags, and
     * unreadable files, give 0.
     */
    public static int getImageOrientation(String imagePath) {
        int rotate = 0;
        try {

            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Copies src to dst through file channels, from byte 0 for the source's full size.
     */
    public void copy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    /**
     * Decodes a file scaled toward the window size, reading only the bounds on the first pass.
     * inSampleSize doubles while half of both sides still exceeds the target. Example: 8000 by
     * 6000 against 1080 by 1876 gives halves of 4000 and 3000; these pass at 1 and fail at 2, so
     * the file decodes at sample 2, about 4000 by 3000.
     */
    private Bitmap decodeUri(String picturePath) throws FileNotFoundException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);

        int reqWidth = windowWidth;
        int reqHeight = windowHeight;

        if (options.outHeight < options.outWidth) {
            portrait = false;
        } else {
            portrait = true;
        }

        int inSampleSize = 1;

        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            final int halfHeight = options.outHeight / 2;
            final int halfWidth = options.outWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(picturePath, options1);
    }


    /**
     * Starts loading gallery albums through MediaGalleryController with the application context.
     */
    void loadMedia() {
        mediaController = new MediaGalleryController();
        mediaController.loadGalleryPhotosAlbums(getApplicationContext());
    }


    @Override
    public void onDestroy() {
        mWakeLock.release();
        super.onDestroy();
        // Only a hint to the runtime to collect garbage.
        System.gc();
    }

    @Override
    public void onPause() {

        // Released while the screen is hidden so it can turn off; onResume takes it again.
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        super.onResume();

    }


    /**
     * The currently selected text box, or null when none is selected.
     */
    DragTextView selectview = null;
    /**
     * Every text box added by add_text.
     */
    ArrayList<DragTextView> dList = new ArrayList<DragTextView>();
    /**
     * Saved text box data that setTextPreviewInfo replays.
     */
    IEditImageInfo iEditInfo = new IEditImageInfo();
    /**
     * Layer holding the text boxes; created on the first pre-draw, so it is null before that.
     */
    FrameLayout flTextManager;


    /**
     * A newly added box becomes the selection.
     */
    @Override
    public void onAddViewListener(DragTextView newAddedTextView) {


        selectview = newAddedTextView;


    }

    @Override
    public void onTapListener(View childview) {


        // The tapped view sits two levels inside its DragTextView, so its grandparent is the box.
        DragTextView dtv = (DragTextView) childview.getParent().getParent();

        if (dtv != selectview) {
            selectview = dtv;
            selectview.ShowBorderView(R.drawable.border_textview);


            // Every other child of flTextManager loses its border; the Runnable runs at once on
            // this thread.
            new Runnable() {


                public void run() {
                    DragTextView dtvv;
                    int count = flTextManager.getChildCount();
                    for (int i = 0; i < count; i++) {
                        dtvv = (DragTextView) flTextManager.getChildAt(i);
                        if (!(dtvv == selectview)) {
                            dtvv.HideBorderView();
                        }
                    }
                }
            }.run();

        }


    }


    /**
     * A single tap shows the border again on the selected box.
     */
    @Override
    public void onSingleTapOnTextView() {
        if (selectview != null) {
            selectview.ShowBorderView(R.drawable.border_textview);
        }

    }

    @Override
    public void onDoubleTapOnTextView() {

    }


    /**
     * Deleting removes the selected box from flTextManager and resets the shared text flag and
     * font color to black.
     */
    @Override
    public void onTextDeleteTapListener() {
        if (selectview != null) {
            flTextManager.removeView(selectview);
            selectview = null;

            Utils.textadded = false;
            Utils.fontcolorcode = Color.BLACK;

        }
    }

    @Override
    public void onTextTopTapListener() {

    }

    /**
     * Size or position changes are applied to the selected box.
     */
    @Override
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams params) {
        if (selectview != null) {
            selectview.setLayoutParamsExistView(params);
        }

    }

    /**
     * Returns false once the selected box's text size reaches 24 and true below it; the argument
     * is not read. Example: 20 gives true, 24 gives false.
     */
    @Override
    public boolean onSizeLessExceed(boolean isVal) {

        if (selectview.getTextSize() >= 24f) {

            return false;
        }

        return true;
    }

    /**
     * Creates a text box with resize, delete and top icons, a border and a 24 dp size passed as
     * pixels, colored and styled from Utils.
     */
    public void add_text(String text) {
        DragTextView dtv = new DragTextView(EditorAct.this, text);
        dtv.initializeView(R.drawable.icon_resize, R.drawable.icon_delete, R.drawable.icon_top_enable, R.drawable.border_textview, dpToPx(24));

        dtv.SetTextColor(Utils.fontcolorcode);

        if (!Utils.fontname.equals("default")) {
            Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), Utils.fontname);

            dtv.SetTextFontStyle(tf);

        }

        flTextManager.addView(dtv);
        dList.add(dtv);

        Utils.textadded = true;

    }

    /**
     * Example: 24 dp at density 2.75 gives 66 pixels; at density 1.5 it gives 36.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


    /**
     * The text layer is sized to the measured editor and appended to flEditor, so views added to
     * flEditor later, such as stickers, draw above it.
     */
    private void addTextManagerView(int drawWidth, int drawHeight) {
        flTextManager = new FrameLayout(EditorAct.this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(drawWidth,
                drawHeight);
        flTextManager.setLayoutParams(params);
        flEditor.addView(flTextManager);

    }

    /**
     * Clears the text layer and rebuilds one box per saved entry with its text, color, layout and
     * rotation. No box is left selected and no border is shown.
     */
    private void setTextPreviewInfo() {

        if (flTextManager != null) {
            flTextManager.removeAllViews();
            if (iEditInfo.textarr != null) {

                int j = iEditInfo.textarr.size();
                for (int i = 0; i < j; i++) {

                    selectview = null;
                    DragTextView dtv = new DragTextView(EditorAct.this, "Some \nText Here...");
                    dtv.initializeView(R.drawable.icon_resize, R.drawable.icon_delete, R.drawable.border_textview, R.drawable.icon_top_enable, dpToPx(24));
                    dtv.SetTextString(iEditInfo.textarr.get(i).usertext);
                    dtv.SetTextColor(iEditInfo.textarr.get(i).usercolor);
                    dtv.setLayoutParamsExistView(iEditInfo.textarr.get(i).params, iEditInfo.textarr.get(i).paramsRotation);
                    flTextManager.addView(dtv);
                    selectview = null;
                    dtv.HideBorderView();
                }
            }


        }

    }

    /**
     * Adds an image sticker that fills flEditor, makes it current and rewires the shared opacity
     * bar. Callers append the original bitmap to BitArray right after, which keeps BitArray
     * index-aligned with mViews.
     */
    private void addStickerView(Bitmap bit) {

        final StickerViews stickerView = new StickerViews(this);

        stickerView.setBitmap(bit);

        stickerView.setOperationListener(new StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The BitArray entry is removed first, because indexOf needs the sticker still in
                // mViews.
                BitArray.remove(mViews.indexOf(stickerView));
                mViews.remove(stickerView);
                flEditor.removeView(stickerView);
                if (mCurrentView == stickerView) {
                    mCurrentView = null;
                }
            }

            @Override
            public void onEdit(StickerViews stickerView) {
                // Only one sticker is in edit mode at a time: the previous one, if the current one
                // was not deleted, is switched off before the tapped one is switched on.
                setCurrentEdit(stickerView);
            }

            @Override
            public void onTop(StickerViews stickerView) {
                // Moving a sticker to the top moves it, and its original in BitArray, to the end
                // of the two lists; its draw order inside flEditor is not changed here. A sticker
                // that is already last is left in place.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerViews stickerView2 = (StickerViews) mViews.remove(position);
                mViews.add(mViews.size(), stickerView2);
                BitArray.add(BitArray.remove(position));
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        flEditor.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

        // The bar starts at the last value it was moved to, or at 100, fully opaque, when that
        // value is 0.
        slider_view_seek_bar.setMax(100);

        if (alpha > 0) {
            slider_view_seek_bar.setProgress(alpha);
        } else {
            slider_view_seek_bar.setProgress(100);
        }

        slider_view_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                alpha = progress;
                // The bar runs 0 to 100 (max set above), so progress maps to an alpha of 0 to 1;
                // 40 gives 0.4. This listener is replaced each time a sticker is added, and it
                // always acts on whichever sticker is current when the bar moves, if one is.
                if (mCurrentView != null) {
                    mCurrentView.setALPHA(progress / 100f);
                }
            }
        });

        // mCurrentView is the sticker just added, set by setCurrentEdit above.
        stickerList.add(mCurrentView);
    }

    /**
     * Keeps at most one image sticker in edit mode and makes it the target of tinting and opacity.
     */
    private void setCurrentEdit(StickerViews stickerView) {
        if (null != mCurrentView) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }

    /**
     * Starts the Mobile Ads SDK and loads the native ad shown in this screen's own
     * native_container. A new ad destroys the previous one, and its view is added only while
     * adloaded11 is true; a load failure clears that flag.
     */
    public void shownative_ad11() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getResources().getString(
                R.string.admob_native_id));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        if (nativeAd11 != null) {
                            nativeAd11.destroy();
                        }
                        nativeAd11 = unifiedNativeAd;
                        FrameLayout frameLayout = findViewById(R.id.native_container);
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.nativeview11, null);
                        populateUnifiedNativeAdView11(unifiedNativeAd, adView);
                        frameLayout.removeAllViews();
                        if (adloaded11) {
                            frameLayout.addView(adView);
                        }
                    }
                });

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adloaded11 = false;
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Lighter binding for the layout ad: only media, headline, call to action, icon and advertiser
     * are registered. Missing assets are hidden, and setNativeAd comes last.
     */
    private void populateUnifiedNativeAdView11(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }
}
