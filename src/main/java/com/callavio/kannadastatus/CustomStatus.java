/*
 * Builds a text status picture: a quote in a TextView over a chosen background, which is then
 * drawn into a bitmap to post, share, save or frame. Text comes from the intent or the edit dialog
 * and always passes through addClickableSpan, which rebuilds it as trimmed, touchable words and
 * carries over bold, size and color spans. Tool buttons open panels and dialogs that change shared
 * fields such as backgroundcolor, radius, textsize, mHandler and the static selectedColor and
 * secondaryColor. Hold buttons post a self-rescheduling Runnable on mHandler when pressed and
 * remove it on release. The static adshow flag makes onResume show a preloaded interstitial after
 * a share or save.
 */
package com.callavio.kannadastatus;

import com.elconfidencial.bubbleshowcase.BubbleShowCase;
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder;
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener;
import com.elconfidencial.bubbleshowcase.BubbleShowCaseSequence;

import es.dmoral.toasty.Toasty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.callavio.kannadastatus.customframe.FrameActivity;
import com.callavio.kannadastatus.customframe.PersonalInfo;
import com.callavio.kannadastatus.pojo.FontPojo;
import com.callavio.kannadastatus.utils.BuisnessUtil;
import com.callavio.kannadastatus.utils.LinkTouchMovementMethod;
import com.callavio.kannadastatus.utils.ShareUtil;
import com.callavio.kannadastatus.utils.TouchableSpan;
import com.callavio.kannadastatus.utils.UserStatus;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The activity is also its own View.OnTouchListener: onTouch below drags whatever view it is
 * attached to, and editText attaches it to the author label once an author is entered, so the
 * label can be moved around the canvas by finger.
 */
public class CustomStatus extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Request code sent with the gallery chooser. onActivityResult does not compare it, so any
     * RESULT_OK reply that carries a data URI is treated as the picked background image.
     */
    int Image_Request_Code = 200;
    LinearLayout backbtn;
    Intent intent;
    /**
     * Filled from the "status" and "shareurl" intent extras only when post is false; in post mode
     * both stay null. statustext is parsed once in onCreate for star markup, and shareurl is
     * handed unchanged to the share helper and to FrameActivity.
     */
    String statustext, shareurl;
    /**
     * URI of the most recently picked gallery image, kept after it is shown in backimage.
     */
    Uri imageUri;
    /**
     * backcolor == TextView surrounding background  color.
     * status  == Text View
     * back == Change Background
     * edit == Change Text
     * rand == random Style
     * background == Set background
     * textcolor == Text Color
     */
    ImageView background, back, rand, font, backimage,
            backimagecolor, edit, backframe, textcolor, txt_property, aspectRatioButton, asclose, tuto;
    /**
     * ARGB fill of the rounded box drawn behind status. It starts black and changes only when the
     * color slider in the background dialog reports a color; the radius slider reapplies it
     * together with the new corner radius.
     */
    int backgroundcolor = Color.BLACK;
    TextView status, authortv;
    RelativeLayout backlayout, backcolor, aspectRatio1to1, aspectRatio4to5, aspectRatio3to2,
            aspectRatio16to9, aspectRatio9to16, aspectRatio3to4;
    CardView borderLayout, aslayout;
    Switch txtColor;
    Button ok;
    /**
     * Mirrors the txtColor switch. While false, the text color slider writes selectedColor and
     * recolors status at once; while true it only writes secondaryColor, which takes effect at the
     * next random style or span rebuild.
     */
    boolean switchvalue = false;
    LinearLayout colorLayout;
    ColorSeekBar colorSeekBar;
    /**
     * Background dialog state kept across openings: radius is the corner radius in pixels (10 for
     * a fresh drawable, then 0 to 100 from the slider), and colorbarposition and alpha are fed
     * back into the new ColorSeekBar so it reopens where it was left.
     */
    int radius = 10, colorbarposition = 0, alpha = 0;
    String hexColor = "";
    int colorindex = 0;
    GradientDrawable gradientDrawable;
    boolean issave = false;
    /**
     * Text size in sp as tracked by the property dialog. Each step pre-increments or
     * pre-decrements it and applies the result, so the first increase sets 25 sp whatever size the
     * view started with.
     */
    int textsize = 24;
    /**
     * Index of the next font in groceryList. The font button reduces it modulo the list size
     * before use and then advances it, so with three fonts it cycles 0, 1, 2, 0.
     */
    int listPosotion = 0;
    /**
     * Taps counted on status for double-tap detection; reset by a delayed runnable or by the
     * second tap.
     */
    int tapCount = 0;
    //FAB
    Boolean isFABOpen = false;
    /**
     * send is the main button: in post mode it exports straight away, otherwise it toggles save,
     * share and frame, which slide upward out of it.
     */
    FloatingActionButton send, share, save, frame;
    ConstraintLayout ratio;
    /**
     * True when the intent carries post=true: the editor opens at start, closing it finishes the
     * activity, empty text is refused and send exports directly to PostImage.
     */
    boolean post;
    /**
     * Last non-empty author typed in the edit dialog, shown as "~ author" in authortv.
     */
    String author;
    /**
     * Offset from the finger's raw screen position to the dragged view's position, captured on
     * ACTION_DOWN so the view keeps the same offset while it moves.
     */
    float dX;
    float dY;
    /**
     * Last action handled in onTouch; ACTION_UP treats the gesture as a tap only if no ACTION_MOVE
     * came after the press.
     */
    int lastAction;
    Dialog textEditDialog;
    AdRequest adRequest1;
    /**
     * Loaded interstitial ad, or null while none is ready; set in the load callback and cleared
     * when the ad is dismissed, fails to show or fails to load.
     */
    InterstitialAd interstitial;

    //selected color = white and  secondary color = yellow
    public static int secondaryColor = Color.YELLOW;
    /**
     * Static, so both colors are shared by every instance of this activity and outlive it within
     * the process. breakEveryWord reads selectedColor for each word's color span and passes both
     * colors to TouchableSpan; the random style uses secondaryColor for highlighted words. Spans
     * keep the values they were built with.
     */
    public static int selectedColor = Color.WHITE;

    /**
     * Static flag set by the share and save buttons; the next onResume shows an interstitial if
     * one is loaded and clears the flag.
     */
    public static boolean adshow;
    /**
     * Asset font paths, filled by populateFontList at the end of onCreate and cycled by the font
     * button.
     */
    private List<FontPojo> groceryList = new ArrayList<>();
    /**
     * Handler that runs the hold-to-repeat runnables. Both addBackground and editTextProperty
     * replace it, and each touch listener reads the field when the touch arrives, so a press and
     * its release must go through the same instance for removeCallbacks to stop the repeat.
     */
    Handler mHandler;
    private GradientDrawable.Orientation[] Orientation_list = {
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TL_BR,
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.BOTTOM_TOP
    };
    /**
     * Drawable backgrounds picked at random by the back button.
     */
    private Integer[] backdrawables = {
            R.drawable.cat1, R.drawable.cat2, R.drawable.cat3,
            R.drawable.cat3, R.drawable.cat4, R.drawable.cat5,
            R.drawable.cat6, R.drawable.cat7, R.drawable.cat8,
            R.drawable.cat9, R.drawable.cat10, R.drawable.cat11,
            R.drawable.cat12
    };
    private Integer[] mThumbIds = {
            android.R.color.holo_blue_light,
            android.R.color.holo_green_light,
            R.color.back_home_compose,
            R.color.back_home_explore,
            android.R.color.holo_blue_bright,
            R.color.back_tooltip_compose,
            R.color.back_home_feed,
            android.R.color.holo_red_light,
            android.R.color.holo_blue_bright,
            android.R.color.holo_blue_dark,
            android.R.color.holo_red_dark,
            android.R.color.holo_purple,
            R.color.back_home_profile,
            android.R.color.holo_blue_dark,
            R.color.fbutton_color_turquoise,
            R.color.fbutton_color_pomegranate,
            R.color.fbutton_color_green_sea,
            R.color.fbutton_color_alizarin,
            R.color.fbutton_color_emerald,
            R.color.fbutton_color_pumpkin,
            R.color.fbutton_color_nephritis,
            R.color.fbutton_color_carrot,
            R.color.fbutton_color_peter_river,
            R.color.fbutton_color_sun_flower,
            R.color.fbutton_color_belize_hole,
            R.color.fbutton_color_orange,
            R.color.fbutton_color_amethyst,
            R.color.fbutton_color_wisteria
    };

    /**
     * Background Add
     */
    private void addBackground() {
        // Opens the bottom sheet for the box behind the text: corner radius, fill color, and the
        // height and width of status. hexColor is the fill without alpha as six uppercase hex
        // digits, e.g. 0xFF1E88E5 gives "1E88E5". A fresh GradientDrawable is made on every
        // opening; it reaches status only when one of the sliders fires, each time with the
        // current radius and backgroundcolor.
        hexColor = String.format("%06X", ((backgroundcolor) & 0x00FFFFFF));
        Log.e("HexColor", hexColor);

        //Default Drawable;

        gradientDrawable = new GradientDrawable();

        gradientDrawable.setCornerRadius(radius);

        //Background Color Picker
        mHandler = new Handler();
        // The dialog is rebuilt on each opening; only the fields radius, colorbarposition, alpha
        // and backgroundcolor carry state from one opening to the next.
        final Dialog dialog = new Dialog(CustomStatus.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_text_background);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Clearing FLAG_DIM_BEHIND leaves the canvas undimmed, and bottom gravity with
        // MATCH_PARENT width docks the controls under it so changes can be watched live.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        android.widget.ImageView textLineSpacingIncrease = dialog.findViewById(R.id.textLineSpacingIncrease);
        android.widget.ImageView textLineSpacingDecrease = dialog.findViewById(R.id.textLineSpacingDecrease);
        android.widget.ImageView textFrameWidthIncrease = dialog.findViewById(R.id.textFrameWidthIncrease);
        android.widget.ImageView textFrameWidthDecrease = dialog.findViewById(R.id.textFrameWidthDecrease);
        // Radius slider, 0 to 100 pixels. Each change stores radius, reapplies it and the current
        // backgroundcolor to the shared drawable, then sets the drawable on status.
        SeekBar seekBar = dialog.findViewById(R.id.seekBar);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                radius = i;
                gradientDrawable.setCornerRadius(i);
                gradientDrawable.setColor(backgroundcolor);
                status.setBackground(gradientDrawable);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ColorSeekBar seekBar1 = dialog.findViewById(R.id.color_slider);
        seekBar1.setMaxPosition(100);
        seekBar1.setColorSeeds(R.array.my_material_colors);
        // Restoring the saved positions makes the slider reopen where it was last left instead of
        // at its start.
        seekBar1.setColorBarPosition(colorbarposition);
        seekBar1.setAlphaBarPosition(alpha);
        seekBar1.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {

                Log.e("Color", "" + color);
                // Stores the picked color and both slider positions so a later opening restores
                // them; the drawable is repainted with the stored radius so a color change keeps
                // the rounded corners.
                backgroundcolor = color;
                hexColor = String.format("%06X", ((backgroundcolor) & 0x00FFFFFF));
                gradientDrawable.setCornerRadius(radius);
                gradientDrawable.setColor(backgroundcolor);
                status.setBackground(gradientDrawable);
                Log.e("HexColor", hexColor);
                colorbarposition = colorBarPosition;
                alpha = alphaBarPosition;


            }
        });

        textLineSpacingIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single step of 10 pixels from the current measured height. The cast requires
                // status to sit in a RelativeLayout, and setting an explicit pixel height replaces
                // any wrap or match setting from the layout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                layoutParams.height = status.getHeight() + 10;
                status.setLayoutParams(layoutParams);
            }
        });
        textLineSpacingIncrease.setOnTouchListener(new View.OnTouchListener() {
            // Repeat step for holding the button: it reschedules itself every 10 ms before adding
            // another 10 pixels, and runs until ACTION_UP removes it from mHandler.
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 10);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                    layoutParams.height = status.getHeight() + 10;
                    status.setLayoutParams(layoutParams);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The first step is delayed 10 ms after the press. Only ACTION_DOWN and
                        // ACTION_UP are acted on, and returning true keeps the remaining events of
                        // the gesture coming to this listener.
                        mHandler.postDelayed(mAction, 10);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(mAction);
                        break;
                }
                return true;
            }
        });
        textLineSpacingDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the increase but 10 pixels shorter per step; no lower limit is applied
                // to the height in this method.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                layoutParams.height = status.getHeight() - 10;
                status.setLayoutParams(layoutParams);
            }
        });
        textLineSpacingDecrease.setOnTouchListener(new View.OnTouchListener() {
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 10);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                    layoutParams.height = status.getHeight() - 10;
                    status.setLayoutParams(layoutParams);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.postDelayed(mAction, 10);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(mAction);
                        break;
                }
                return true;
            }
        });
        textFrameWidthIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Width grows by 10 pixels from the current measured width and is held as an
                // explicit pixel width afterwards.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                layoutParams.width = status.getWidth() + 10;
                status.setLayoutParams(layoutParams);
            }

        });
        textFrameWidthIncrease.setOnTouchListener(new View.OnTouchListener() {
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 10);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                    layoutParams.width = status.getWidth() + 10;
                    status.setLayoutParams(layoutParams);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.postDelayed(mAction, 10);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(mAction);
                        break;
                }
                return true;
            }
        });
        textFrameWidthDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                layoutParams.width = status.getWidth() - 10;
                status.setLayoutParams(layoutParams);
            }

        });
        // Hold-to-repeat counterpart of the width decrease, 10 pixels every 10 ms while pressed.
        textFrameWidthDecrease.setOnTouchListener(new View.OnTouchListener() {
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 10);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                    layoutParams.width = status.getWidth() - 10;
                    status.setLayoutParams(layoutParams);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.postDelayed(mAction, 10);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(mAction);
                        break;
                }
                return true;
            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // setCancelable(true) after show lets the back key dismiss the sheet, in addition to the
        // outside touches enabled earlier.
        dialog.show();
        dialog.setCancelable(true);

    }

    /**
     * Receives the gallery pick. On RESULT_OK with a data URI it hides the random drawable view,
     * shows the photo layout and loads the image into backimage. Any exception in this path is
     * sent to Crashlytics and logged, leaving the views as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("RequestCode", "" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                imageUri = data.getData();
                try {
                    // The MIME type is logged before the image is applied; if the resolver reports
                    // no type, toString throws here and the catch skips the image update.
                    Log.e("Image", getContentResolver().getType(imageUri).toString());
                    if (imageUri != null) {
                        backimagecolor.setVisibility(View.GONE);
                        backlayout.setVisibility(View.VISIBLE);
                        // Clearing the resource also clears the ImageView's remembered URI, so
                        // choosing the same image again still reloads it.
                        backimage.setImageResource(0);
                        backimage.setImageURI(imageUri);

                    }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e("onActivityResult()", e.toString());
                }
            }

        }
    }


    /**
     * Binds all views and listeners, then reads the intent. In post mode the edit dialog opens
     * straight away; otherwise the status text comes from the intent, its star markup becomes bold
     * spans, and the result is rebuilt into touchable words. The font list and the first
     * interstitial load are started last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_status);
        backbtn = findViewById(R.id.back_button_in);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatus.this.finish();
            }
        });
        send = findViewById(R.id.addfab);
        save = findViewById(R.id.save);
        share = findViewById(R.id.share);
        frame = findViewById(R.id.frame);
        tuto = findViewById(R.id.btn_tuto);
        //Initilise Custom View
        backcolor = findViewById(R.id.textout);
        backimage = findViewById(R.id.backimage);
        backimagecolor = findViewById(R.id.backimageColor);
        backlayout = findViewById(R.id.imagelayout);
        //aspect Ratio
        ratio = findViewById(R.id.ratio);
        aspectRatio1to1 = findViewById(R.id.ar1);
        aspectRatio4to5 = findViewById(R.id.ar2);
        aspectRatio3to2 = findViewById(R.id.ar3);
        aspectRatio16to9 = findViewById(R.id.ar4);
        aspectRatio9to16 = findViewById(R.id.ar5);
        aspectRatio3to4 = findViewById(R.id.ar6);
        asclose = findViewById(R.id.asclose);

        status = findViewById(R.id.posttext);
        authortv = findViewById(R.id.postauthor);
        aspectRatioButton = findViewById(R.id.btn_as);
        txt_property = findViewById(R.id.btn_txt_property);
        back = findViewById(R.id.btn_back_color);
        edit = findViewById(R.id.btn_text);
        font = findViewById(R.id.btn_fonts);
        rand = findViewById(R.id.btn_rand);
        background = findViewById(R.id.btn_back);
        textcolor = findViewById(R.id.btn_textcolor);
        txtColor = findViewById(R.id.switch1);
        backframe = findViewById(R.id.btn_backcolor);
        aslayout = findViewById(R.id.aspectratiolayout);
        //Color Picker Dialog
        colorLayout = findViewById(R.id.colorpicker);
        colorLayout.setVisibility(View.GONE);
        ok = findViewById(R.id.ok);
        // Text color slider in the inline picker panel. The switch decides which color it writes;
        // only selectedColor is also applied to status as the base text color.
        colorSeekBar = (ColorSeekBar) findViewById(R.id.colorSlider);
        colorSeekBar.setMaxPosition(100);
        colorSeekBar.setColorSeeds(R.array.my_material_colors);
        colorSeekBar.setColorBarPosition(0);
        colorSeekBar.setAlphaBarPosition(0);
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                if (!switchvalue) {
                    selectedColor = color;
                    status.setTextColor(color);

                } else {
                    secondaryColor = color;
                }

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorLayout.setVisibility(View.GONE);
            }
        });

        // Aspect ratio panel: each option copies the current constraints of ratio, sets the
        // dimension ratio of the backcolor frame, applies them back and hides the panel. The frame
        // is what gets exported, so this sets the shape of the saved image.
        aspectRatioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aslayout.setVisibility(View.VISIBLE);

            }
        });
        aspectRatio1to1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cloning first keeps every other constraint in ratio unchanged; only the ratio of
                // backcolor is replaced, here with 1:1.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(ratio);
                constraintSet.setDimensionRatio(backcolor.getId(), "1:1");
                constraintSet.applyTo(ratio);
                aslayout.setVisibility(View.GONE);
            }
        });
        aspectRatio4to5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(ratio);
                constraintSet.setDimensionRatio(backcolor.getId(), "4:5");
                constraintSet.applyTo(ratio);
                aslayout.setVisibility(View.GONE);
            }
        });
        aspectRatio3to2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(ratio);
                constraintSet.setDimensionRatio(backcolor.getId(), "3:2");
                constraintSet.applyTo(ratio);
                aslayout.setVisibility(View.GONE);
            }
        });
        aspectRatio16to9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(ratio);
                constraintSet.setDimensionRatio(backcolor.getId(), "16:9");
                constraintSet.applyTo(ratio);
                aslayout.setVisibility(View.GONE);
            }
        });
        aspectRatio9to16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(ratio);
                constraintSet.setDimensionRatio(backcolor.getId(), "9:16");
                constraintSet.applyTo(ratio);
                aslayout.setVisibility(View.GONE);
            }
        });
        aspectRatio3to4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(ratio);
                constraintSet.setDimensionRatio(backcolor.getId(), "3:4");
                constraintSet.applyTo(ratio);
                aslayout.setVisibility(View.GONE);
            }
        });
        asclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aslayout.setVisibility(View.GONE);
            }
        });
        intent = getIntent();
        // Defaults to false when the extra is absent.
        post = intent.getBooleanExtra("post", false);
        if (post) {
            editText();
        } else {
            statustext = intent.getStringExtra("status");
            shareurl = intent.getStringExtra("shareurl");
        }

        try {
            List<Integer> indexList = new ArrayList<>();
            // Records the index of every star. Stars and question marks are later replaced by
            // spaces, one character for one, so these indices stay valid in the replaced text. In
            // post mode statustext is null, length() throws here and the catch below takes over.
            for (int i = 0; i < statustext.length(); i++) {
                char currentChar = statustext.charAt(i);

                if (currentChar == '*') {
                    indexList.add(i);
                }
            }
            // Example: "a *big* day" has stars at 2 and 6 and becomes "a  big  day".
            String text = statustext.replace("*", " ").replace("?", " ");
            // Tag : Just  set Font Bold like that  ** **
            SpannableStringBuilder ss = new SpannableStringBuilder(text);
            //creating new SpannableStringBuilder ss from text( which has been modified by replacing * with " ")
            boolean color = false;
            new Random().nextInt(3);
            // Pairs consecutive stars: pairs (0,1), (2,3) and so on are styled, while (1,2), (3,4)
            // and so on are skipped by the toggling flag. With stars at 2 and 6, bold covers
            // indices 2 to 5, the space left by the first star plus "big". A final unpaired star
            // styles nothing, and text without stars gets no span.
            for (int i = 0; i < indexList.size() - 1; i++) {
                if (!color) {
                    //apply bold on alternate marked segments
                    StyleSpan bss = new StyleSpan(Typeface.BOLD);
                    ss.setSpan(bss, indexList.get(i), indexList.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // A relative size of 1 leaves the size as it is; the span still marks the
                    // range and is carried over by addClickableSpan together with the bold span.
                    ss.setSpan(new RelativeSizeSpan((float) 1), indexList.get(i), indexList.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    Log.e("SpanNow:-", indexList.get(i) + " " + indexList.get(i + 1));
                    color = true;
                } else {
                    color = false;
                }
            }
            Log.e("Span:-", ss.toString());
            status.setText(ss);
            // addClickableSpan rebuilds the text from a plain String and then copies the bold and
            // size spans set just above onto it.
            addClickableSpan();

        } catch (Exception e) {
            // Any failure while parsing or styling is reported to Crashlytics; the raw text, stars
            // included, is shown and is still rebuilt into touchable words.
            FirebaseCrashlytics.getInstance().recordException(e);
            status.setText(statustext);
            addClickableSpan();
        }


        status.setGravity(Gravity.CENTER);

        tuto.setVisibility(View.GONE);
        final Random r = new Random();
        // Double-tap detection: the first tap schedules a reset of tapCount after 250 ms, and a
        // second tap before it fires clears the count and opens the editor. Example: taps at 0 ms
        // and 180 ms open the editor; taps at 0 ms and 300 ms count as two single taps. The reset
        // still runs after a double tap and only sets tapCount to 0 again.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapCount++;

                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        tapCount = 0;
                    }
                };

                if (tapCount == 1) {
                    handler.postDelayed(r, 250);
                } else if (tapCount == 2) {
                    tapCount = 0;
                    editText();
                }
            }
        });
        // Kedage is also the first entry populateFontList adds, so the first press of the font
        // button applies index 0 and leaves the face as it is.
        status.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Kedage.ttf")); // set the initial font

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gallery pick for the background photo; the reply is handled in onActivityResult.
                Intent intent4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent4.setType("image/*");
                startActivityForResult(Intent.createChooser(intent4, getResources().getString(R.string.select_image)), Image_Request_Code);

            }

        });
        txt_property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextProperty();

            }
        });

        // Switches to a random drawable background: the photo layout is hidden and one entry of
        // backdrawables is chosen with nextInt over its length, giving an index from 0 to length -
        // 1.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backlayout.setVisibility(View.GONE);
                int index = r.nextInt(backdrawables.length - 0) + 0;
                backimagecolor.setImageResource(0);
                backimagecolor.setImageResource(backdrawables[index]);

            }
        });
        txtColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchvalue = isChecked;
            }
        });
        textcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorLayout.setVisibility(View.VISIBLE);
            }
        });

        backframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBackground();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText();
            }
        });
        font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The modulo keeps the index in range before use: with three fonts, presses use 0,
                // 1, 2, 0 and so on. The list is filled at the end of onCreate, before any click
                // can arrive.
                listPosotion = listPosotion % groceryList.size();
                status.setTypeface(Typeface.createFromAsset(getAssets(), groceryList.get(listPosotion).getPath()));
                listPosotion++;
            }
        });

        // Random style: the current text is taken as plain text, so earlier bold spans are
        // dropped, then split on single spaces, and every word whose index is a multiple of a
        // random step gets 1.5x size and secondaryColor.
        rand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getword = status.getText().toString();
                String[] words = getword.split(" ");
                SpannableString wordToSpan = new SpannableString(getword);
                // nextInt(9) yields 0 to 8, so the step is 4 to 12. With a step of 5, words 0, 5
                // and 10 are highlighted; index 0 is a multiple of every step, so the first word
                // is highlighted on each press.
                int randomNumber = new Random().nextInt(9) + 4;
                new Random().nextInt(3);
                for (int i = 0; i < words.length; i++) {
                    Log.e("No of Words:", words.length + " Start:" + getword.indexOf(words[i]) + " End" + getword.indexOf(words[i]) + String.valueOf(words[i]).length());

                    if (i % randomNumber == 0) {
                        // Both spans run from the position indexOf returns for the word's text,
                        // for the word's length, so a word that repeats maps back to its first
                        // occurrence in the text.
                        wordToSpan.setSpan(new RelativeSizeSpan(1.5f), getword.indexOf(words[i]), getword.indexOf(words[i]) + String.valueOf(words[i]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        wordToSpan.setSpan(new ForegroundColorSpan(secondaryColor), getword.indexOf(words[i]), getword.indexOf(words[i]) + String.valueOf(words[i]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    }
                }

                status.setText(wordToSpan);
                // addClickableSpan resets the text from a String and then copies the size and color
                // spans made above onto it.
                addClickableSpan();

            }
        });


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In post mode this exports at once: the frame is drawn into a bitmap, saved by
                // ShareUtil, and the returned path goes to PostImage as "quote" before this
                // activity finishes. Otherwise the button only toggles the menu, swapping its icon
                // between close and post.
                if (post) {
                    send.setImageResource(R.drawable.post);
                    closeFABMenu();
                    backcolor.setDrawingCacheEnabled(true);
                    // The bitmap takes the frame's current pixel size, so the frame must already
                    // be laid out; createBitmap throws on a zero width or height.
                    Bitmap bitmap = loadBitmapFromView(backcolor, backcolor.getWidth(), backcolor.getHeight());
                    String bitmapFilepath = ShareUtil.saveImageStatusCustom(bitmap, CustomStatus.this, 0);
                    Intent intent = new Intent(CustomStatus.this, PostImage.class);
                    intent.putExtra("quote", bitmapFilepath);
                    startActivity(intent);
                    finish();

                } else {
                    // isFABOpen decides the toggle; share, save and frame each reset it through
                    // closeFABMenu so the next press opens the menu again.
                    if (!isFABOpen) {
                        send.setImageResource(R.drawable.ic_close);
                        showFABMenu();
                    } else {
                        send.setImageResource(R.drawable.post);
                        closeFABMenu();
                    }
                }
            }
        });
        // Share and save close the menu, render the frame and set adshow before handing the bitmap
        // to ShareUtil, so an interstitial is shown on the next onResume.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send.setImageResource(R.drawable.post);
                closeFABMenu();
                backcolor.setDrawingCacheEnabled(true);
                Bitmap bitmap = loadBitmapFromView(backcolor, backcolor.getWidth(), backcolor.getHeight());
                adshow = true;
                ShareUtil.shareImageWithOverlayCustom(bitmap, CustomStatus.this, shareurl, 0);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send.setImageResource(R.drawable.post);
                closeFABMenu();
                backcolor.setDrawingCacheEnabled(true);
                Bitmap bitmap = loadBitmapFromView(backcolor, backcolor.getWidth(), backcolor.getHeight());
                adshow = true;
                ShareUtil.saveImageStatus(bitmap, CustomStatus.this, 0);

            }
        });

        // With a firm name stored, the rendered frame is saved and opened in FrameActivity with
        // frompath 1, its file path and shareurl, and this activity finishes. Without one, a
        // dialog offers to go to PersonalInfo. The menu is closed in both cases.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BuisnessUtil.getFirmName(CustomStatus.this).equals("")) {
                    backcolor.setDrawingCacheEnabled(true);

                    Bitmap bitmap = loadBitmapFromView(backcolor, backcolor.getWidth(), backcolor.getHeight());
                    String bitmapFilepath = ShareUtil.saveImageStatusCustom(bitmap, CustomStatus.this, 0);
                    Intent intentFrame = new Intent(CustomStatus.this, FrameActivity.class);
                    intentFrame.putExtra("frompath", 1);
                    intentFrame.putExtra("path", bitmapFilepath);
                    intentFrame.putExtra("shareurl", shareurl);
                    startActivity(intentFrame);
                    finish();
                } else {
                    showFrameDialog();
                }
                send.setImageResource(R.drawable.post);
                closeFABMenu();

            }
        });
        // Fills the font list and starts loading the first interstitial so one can be ready when
        // onResume next needs it.
        populateFontList();
        loadInterAd();

    }

    /**
     * Shows the interstitial at most once per share or save: the flag is cleared here whether or
     * not an ad was loaded, so a share made while no ad is ready shows nothing later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adshow) {
            displayInterstitial();
            adshow = false;
        }
        adshow = false;
    }

    /**
     * lOAD inter Ad
     */
    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests an interstitial for the ad unit in the inter_ad string. On success the ad is
        // stored and given a content callback; on failure the field is set to null and no retry is
        // made here.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.inter_ad),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        Log.i("ADS", "onAdLoaded");
                        // After a dismissal the field is cleared and a new load starts, so a fresh
                        // ad can be ready for the next share or save. A failure to show only
                        // clears the field, without loading another.
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("ADS", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                interstitial = null;
                                loadInterAd(); //Load Another Inter Ad
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when ad fails to show.
                                Log.e("ADS", "Ad failed to show fullscreen content.");
                                interstitial = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("ADS", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("ADS", "Ad showed fullscreen content.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("ADS", loadAdError.toString());
                        interstitial = null;

                    }
                });
    }


    /**
     * Display Inter Ad
     */
    public void displayInterstitial() {
        // Does nothing while no ad has loaded, or after the last one was dismissed or failed.
        if (interstitial != null) {
            interstitial.show(this);
        }
    }

    /**
     * Drags the touched view by absolute screen coordinates. Example: a view at x = 100 pressed at
     * raw x = 250 gives dX = -150; moving the finger to raw x = 300 puts the view at 150, keeping
     * the finger-to-view offset. A press released without any move shows a "Clicked!" toast, and
     * other actions return false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //when the finger is first pressed our x & y are captured
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                lastAction = MotionEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                //when the finger is dragging across the screen a new x & y are calculated
                //and the current position of our draggable image is updated.
                view.setY(event.getRawY() + dY);
                view.setX(event.getRawX() + dX);
                lastAction = MotionEvent.ACTION_MOVE;
                break;
            case MotionEvent.ACTION_UP:
                if (lastAction == MotionEvent.ACTION_DOWN) {
                    Toast.makeText(CustomStatus.this, "Clicked!", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * Show and hide FAB Menu
     */

    private void closeFABMenu() {
        // Returns the three buttons to their resting place under send and records the menu as
        // closed for the send toggle.
        isFABOpen = false;
        save.animate().translationY(0);
        share.animate().translationY(0);
        frame.animate().translationY(0);
    }

    /**
     * Slides save, share and frame up by three growing dimension offsets so they stack above send,
     * and marks the menu open.
     */
    private void showFABMenu() {
        isFABOpen = true;
        save.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        share.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        frame.animate().translationY(-getResources().getDimension(R.dimen.standard_155));


    }


    /**
     * This rebuilds the status text, trimmed, as a plain String with touchable word spans. Bold,
     * size and color spans on the text are copied onto the rebuilt text.
     */
    public void addClickableSpan() {
        //Set Clickable Span
        //Get the text of a TextView
        CharSequence styled = status.getText();
        // The current text is kept as styled so its style spans can be copied after breakEveryWord
        // replaces the text with a plain, trimmed copy.
        String str = styled.toString();
        //Break into each word separated by spaces.
        //Spaces and punctuation will also be individual objects, but that's okay.
        breakEveryWord(str, status);
        // Only a Spanned text has spans to carry over; plain text just gets the word spans.
        if (styled instanceof Spanned) {
            Spanned old = (Spanned) styled;
            Spannable spans = (Spannable) status.getText();
            // trim drops leading characters up to and including the space, so every old span is
            // shifted left by that count. Example: for "  big day" with bold over 2 to 5, lead is
            // 2 and the copy covers 0 to 3. Ends are clamped into the new length, and a span left
            // empty, such as one wholly inside trimmed trailing spaces, is dropped.
            int lead = 0;
            while (lead < str.length() && str.charAt(lead) <= ' ') lead++;
            // Only bold, relative size and foreground color spans are copied, and the old span
            // objects themselves are set on the new text. This includes the per-word color spans
            // an earlier rebuild added, which are copied alongside the new ones breakEveryWord
            // just set.
            for (Object span : old.getSpans(0, old.length(), Object.class)) {
                if (span instanceof StyleSpan || span instanceof RelativeSizeSpan || span instanceof ForegroundColorSpan) {
                    int start = Math.max(0, Math.min(old.getSpanStart(span) - lead, spans.length()));
                    int end = Math.max(0, Math.min(old.getSpanEnd(span) - lead, spans.length()));
                    if (start < end) {
                        spans.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * Scales one 0 to 255 channel down by a fraction of itself: 200 with 0.25 gives 150. Fractions
     * above 1 would go negative and are floored at 0, and the cast truncates, so 101 with 0.5
     * gives 50.
     */
    private static int darkenColor(int oldValue, double percentage) {
        double newValue = oldValue - (percentage * oldValue);
        newValue = Math.max(newValue, 0);
        return (int) newValue;
    }

    /**
     * Darkens red, green and blue by the same fraction and keeps alpha. Example: 0xFF6496C8,
     * channels 100, 150 and 200, with 0.5 becomes channels 50, 75 and 100.
     */
    public static int darken(
            final int color, final double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = darkenColor(red, fraction);
        green = darkenColor(green, fraction);
        blue = darkenColor(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Make every word of the text a clickable span
     *
     * @param str
     * @param textView
     */
    private void breakEveryWord(String str, final TextView textView) {
        // This trim is what the lead offset in addClickableSpan mirrors when it shifts the copied
        // spans.
        str = str.trim();

        //Set the text and its movement method
        textView.setText(str, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(new LinkTouchMovementMethod());

        //Get our Spannable that we can use to set spans
        //You'd think you could use what you passed to setText but you'd be wrong
        final Spannable spans = (Spannable) textView.getText();

        //Now just use a BreakIterator to find the words
        BreakIterator boundary = BreakIterator.getWordInstance(Locale.US);
        boundary.setText(str);
        // Word boundaries use US rules. The loop walks consecutive boundaries as [start, end)
        // segments, so "Hi, you" gives "Hi", ",", " " and "you", and only "Hi" and "you" get
        // spans. Empty text has no second boundary, so no spans are added.
        int start = boundary.first();

        for (int end = boundary.next(); end != BreakIterator.DONE; start = end, end = boundary.next()) {

            //Pull out the substring for this word
            String currentWord = str.substring(start, end);

            //If it's not punctuation, it's a word, so make it clickable
            //Otherwise we could get click events on spaces and punctuations between "words", and that could be confusing
            //The first character should be a letter or digit, the others could be apostrophes or quotes or other punctuation marks
            if (Character.isLetterOrDigit(currentWord.charAt(0))) {
                //This is the important part, making the String "clickable"
                TouchableSpan click = new TouchableSpan(selectedColor, secondaryColor, 0, currentWord) {
                    // Each word gets its own TouchableSpan built with the current static colors; a
                    // click flips its pressed state through getPressed and setPressed.
                    @Override
                    public void onClick(View widget) {
                        Log.e("Bingo:", "Pressed" + getPressed());
                        if (getPressed()) {
                            setPressed(false);
                        } else {
                            setPressed(true);
                        }
                        Log.e("Bingo:", "Pressed" + getPressed());
                    }
                };


                //Add the click handling
                spans.setSpan(click, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The word's color span captures selectedColor as it is now; later changes to
                // selectedColor reach the words only at the next rebuild.
                spans.setSpan(new ForegroundColorSpan(selectedColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }
    }

    /**
     * Guided tour of the editor tools as a BubbleShowCase sequence, shown in the order the
     * builders are added below, each bubble anchored to its tool view. UserStatus.setCustomTuto is
     * called before the sequence is built. In every listener a bubble click or a dimmed background
     * click dismisses the bubble, while close and target clicks do nothing. The target views must
     * already be bound by onCreate. Any exception is recorded and printed, and the tour is not
     * shown.
     */
    protected void displayTutoNew() {

        //First Run
        UserStatus.setCustomTuto(this);
        try {
            //create sequence
            final BubbleShowCaseBuilder fivecolor = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.as_t_title))
                    .description(getResources().getString(R.string.as_t_desc)).arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)
                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(R.drawable.ic_crop))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    }).targetView(aspectRatioButton);
            // The locals background, textcolor and backcolor share names with fields, so the field
            // views are reached through CustomStatus.this where they are the target.
            final BubbleShowCaseBuilder background = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.image_t_title))
                    .description(getResources().getString(R.string.image_t_desc)).arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)
                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(R.drawable.ic_background))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    }).targetView(CustomStatus.this.background);
            final BubbleShowCaseBuilder color = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.color_t_title))
                    .description(getResources().getString(R.string.color_t_desc)).arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)
                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(R.drawable.ic_color))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    })
                    .targetView(back);
            final BubbleShowCaseBuilder text = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.text_t_title))
                    .description(getResources().getString(R.string.text_t_desc)).arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)
                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(R.drawable.ic_text_edit))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    })
                    .targetView(edit);
            final BubbleShowCaseBuilder textProerty = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.app_name))
                    .description(getResources().getString(R.string.textproperty)).arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)

                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(R.drawable.ic_property))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    })
                    .targetView(txt_property);
            final BubbleShowCaseBuilder textcolor = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.t_color))
                    .description(getResources().getString(R.string.text_color_desc)).arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)

                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(R.drawable.ic_textcolor))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    })
                    .targetView(CustomStatus.this.textcolor);
            final BubbleShowCaseBuilder backcolor = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.t_back_color))
                    .description(getResources().getString(R.string.t_back_t_desc)).arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)

                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(R.drawable.ic_back_color))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    })
                    .targetView(backframe);

            final BubbleShowCaseBuilder fonts = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.t_font))
                    .description(getResources().getString(R.string.fonts_t_desc)).arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)

                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(R.drawable.ic_fonts))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    })
                    .targetView(font);
            final BubbleShowCaseBuilder random = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.random_style))
                    .description(getResources().getString(R.string.random_t_desc)).arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)

                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(R.drawable.ic_shuffle))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    })
                    .targetView(CustomStatus.this.rand);

            final BubbleShowCaseBuilder sendview = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.saveshare))
                    .description(getResources().getString(R.string.save_share_t_desc)).arrowPosition(BubbleShowCase.ArrowPosition.RIGHT)

                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(R.drawable.post))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    })
                    .targetView(send);
            final BubbleShowCaseBuilder infotuto = new BubbleShowCaseBuilder(this)
                    .title(getResources().getString(R.string.app_name))
                    .description(getResources().getString(R.string.info_t_desc)).arrowPosition(BubbleShowCase.ArrowPosition.TOP)

                    .backgroundColor(getResources().getColor(android.R.color.holo_purple))
                    .textColor(Color.WHITE)
                    .titleTextSize(Gravity.CENTER)
                    .descriptionTextSize(15)
                    .image(getResources().getDrawable(android.R.drawable.ic_dialog_info))
                    .closeActionImage(getResources().getDrawable(R.drawable.ic_close))
                    .listener(new BubbleShowCaseListener() {
                        @Override
                        public void onBackgroundDimClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onBubbleClick(BubbleShowCase target) {
                            target.dismiss();
                        }

                        @Override
                        public void onCloseActionImageClick(BubbleShowCase target) {

                        }

                        @Override
                        public void onTargetClick(BubbleShowCase target) {

                        }
                    })
                    .targetView(tuto);

            // Order of the tour: aspect ratio, gallery background, random background, text, text
            // properties, text color, text box, fonts, random style, send, info.
            new BubbleShowCaseSequence()
                    .addShowCase(fivecolor)
                    .addShowCase(background)
                    .addShowCase(color)
                    .addShowCase(text)
                    .addShowCase(textProerty)
                    .addShowCase(textcolor)
                    .addShowCase(backcolor)
                    .addShowCase(fonts)
                    .addShowCase(random)
                    .addShowCase(sendview)
                    .addShowCase(infotuto)
                    .show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Edit the status text and author
     */
    private void editText() {
        // Full-screen edit dialog with the keyboard requested visible. It is kept in a field so
        // the listeners below can dismiss it.
        textEditDialog = new Dialog(this);
        textEditDialog.setCanceledOnTouchOutside(true);

        textEditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        textEditDialog.setContentView(R.layout.dialog_text_picker);
        if (textEditDialog.getWindow() != null) {
            textEditDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Gravity, full width and full height are set on the window's own attribute object and
        // written back, making the editor cover the screen from the top.
        WindowManager.LayoutParams layoutParams = textEditDialog.getWindow().getAttributes();

        layoutParams.gravity = Gravity.TOP;

        layoutParams.copyFrom(textEditDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        textEditDialog.getWindow().setAttributes(layoutParams);
        textEditDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        final RelativeLayout layout = textEditDialog.findViewById(R.id.layoutTextPicker);
        layout.setVisibility(View.VISIBLE);
        final EditText editText = textEditDialog.findViewById(R.id.textViewQuoteSelection);
        // Prefilled with the plain text, so bold, size and color spans are gone once the edit is
        // confirmed. The author field starts empty on every opening.
        editText.setText(status.getText().toString());
        final EditText authortextEditText = textEditDialog.findViewById(R.id.textViewAuthorSelection);

        ImageView Close = textEditDialog.findViewById(R.id.iv_closer_wtext_selection);
        ImageView tick = textEditDialog.findViewById(R.id.iv_ok_wtext);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textEditDialog.dismiss();
                // In post mode Close also finishes the activity; otherwise the current text is
                // left on the canvas.
                if (post) finish();
            }
        });
        tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // This local shadows the field, so the statustext field keeps its intent value and
                // the new text lives only in status.
                final String statustext = editText.getText().toString();
                // In post mode empty text is refused with a warning and the dialog stays open;
                // otherwise any text, even empty, is applied and rebuilt into word spans.
                if (post) {
                    if (statustext.isEmpty()) {
                        Toasty.warning(getApplicationContext(), getResources().getString(R.string.addtext), Toast.LENGTH_SHORT, true).show();
                    } else {
                        status.setText(statustext);
                        addClickableSpan();
                        textEditDialog.dismiss();

                    }
                } else {
                    status.setText(statustext);
                    addClickableSpan();
                    textEditDialog.dismiss();
                }
                // The author is read even when the text was refused. A blank author leaves the
                // existing label and its drag listener as they are; a non-empty one shows "~
                // author" and makes the label draggable through onTouch.
                author = authortextEditText.getText().toString();
                if (author != null && !author.isEmpty()) {
                    authortv.setVisibility(View.VISIBLE);
                    authortv.setText("~ " + author);
                    authortv.setOnTouchListener((v, event) -> onTouch(v, event));
                }

            }
        });

        textEditDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back key release dismisses the dialog; unlike Close it does not finish the
                // activity in post mode. All other key events return false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    layout.setVisibility(View.VISIBLE);
                    textEditDialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        textEditDialog.show();
    }

    /**
     * Text size, alignment, line spacing and width controls
     */
    private void editTextProperty() {
        // Bottom sheet of text controls: alignment, line spacing multiplier, size in sp and box
        // width in pixels. Like addBackground it docks at the bottom without dimming so changes
        // are seen live, and its hold-to-repeat buttons run on mHandler, which this method
        // replaces further down.
        final Dialog dialog = new Dialog(CustomStatus.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(R.layout.dialog_text_attributes_picker);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        android.widget.ImageView textSizeDecrease = dialog.findViewById(R.id.textSizeDecrease);
        android.widget.ImageView textSizeIncrease = dialog.findViewById(R.id.textSizeIncrease);
        android.widget.ImageView textAlignLeft = dialog.findViewById(R.id.textAlignLeft);
        android.widget.ImageView textAlignRight = dialog.findViewById(R.id.textAlignRight);
        android.widget.ImageView textLineSpacingIncrease = dialog.findViewById(R.id.textLineSpacingIncrease);
        android.widget.ImageView textLineSpacingDecrease = dialog.findViewById(R.id.textLineSpacingDecrease);
        android.widget.ImageView textFrameWidthIncrease = dialog.findViewById(R.id.textFrameWidthIncrease);
        android.widget.ImageView textFrameWidthDecrease = dialog.findViewById(R.id.textFrameWidthDecrease);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.textAlignMiddle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status.setGravity(Gravity.CENTER);
            }
        });
        textAlignLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LEFT already contains the horizontal center bit, so LEFT | CENTER (0x03 | 0x11 =
                // 0x13) equals LEFT | CENTER_VERTICAL, left-aligned and vertically centered. RIGHT
                // works the same way, 0x05 | 0x11 = 0x15.
                status.setGravity(Gravity.LEFT | Gravity.CENTER);
            }
        });
        textAlignRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status.setGravity(Gravity.RIGHT | Gravity.CENTER);
            }
        });
        textLineSpacingIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the multiplier changes, in steps of 0.1 with extra spacing 0: from 1.0 one
                // step gives 1.1. No bound is applied to it in this method.
                status.setLineSpacing(0, status.getLineSpacingMultiplier() + 0.1f);
            }
        });
        // A held press repeats every 20 ms. mHandler is read when the touch arrives, so the
        // Handler created further down is the one these runnables use.
        textLineSpacingIncrease.setOnTouchListener(new View.OnTouchListener() {
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 20);
                    status.setLineSpacing(0, status.getLineSpacingMultiplier() + 0.1f);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.postDelayed(mAction, 20);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(mAction);
                        break;
                }
                return true;
            }
        });
        textLineSpacingDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status.setLineSpacing(0, status.getLineSpacingMultiplier() - 0.1f);
            }
        });
        textLineSpacingDecrease.setOnTouchListener(new View.OnTouchListener() {
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 20);
                    status.setLineSpacing(0, status.getLineSpacingMultiplier() - 0.1f);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.postDelayed(mAction, 20);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(mAction);
                        break;
                }
                return true;
            }
        });

        textSizeIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Size", "" + status.getTextSize());
                // Pre-increment updates the field before applying it, so field and view stay in
                // step: 24 becomes 25 sp.
                status.setTextSize(TypedValue.COMPLEX_UNIT_SP, ++textsize);
            }
        });
        // Replaces any Handler left by addBackground; every touch listener in this dialog,
        // including those registered above, looks the field up at touch time.
        mHandler = new Handler();
        // Size repeats every 40 ms, slower than the 20 ms spacing and width repeats, one sp per
        // step.
        textSizeIncrease.setOnTouchListener(new View.OnTouchListener() {
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 40);
                    status.setTextSize(TypedValue.COMPLEX_UNIT_SP, ++textsize);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.postDelayed(mAction, 40);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(mAction);
                        break;
                }
                return true;
            }
        });
        textSizeDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Size", "" + status.getTextSize());
                status.setTextSize(TypedValue.COMPLEX_UNIT_SP, --textsize);
            }
        });
        // Decrease repeats by one sp every 40 ms; this method sets no lower limit on textsize.
        textSizeDecrease.setOnTouchListener(new View.OnTouchListener() {
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 40);
                    status.setTextSize(TypedValue.COMPLEX_UNIT_SP, --textsize);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.postDelayed(mAction, 40);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(mAction);
                        break;
                }
                return true;
            }
        });
        // Width step of 10 pixels from the measured width, applied as a fixed pixel width; like
        // addBackground it requires status inside a RelativeLayout.
        textFrameWidthIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Size", "" + status.getWidth());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                layoutParams.width = status.getWidth() + 10;
                status.setLayoutParams(layoutParams);
            }

        });
        // A held press repeats the width step every 20 ms until release.
        textFrameWidthIncrease.setOnTouchListener(new View.OnTouchListener() {
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 20);
                    Log.e("Size", "" + status.getWidth());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                    layoutParams.width = status.getWidth() + 10;
                    status.setLayoutParams(layoutParams);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.postDelayed(mAction, 20);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(mAction);
                        break;
                }
                return true;
            }
        });
        textFrameWidthDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Size", "" + status.getWidth());
                Log.e("Size", "" + status.getWidth());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                layoutParams.width = status.getWidth() - 10;
                status.setLayoutParams(layoutParams);
            }

        });
        textFrameWidthDecrease.setOnTouchListener(new View.OnTouchListener() {
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 20);
                    Log.e("Size", "" + status.getWidth());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
                    layoutParams.width = status.getWidth() - 10;
                    status.setLayoutParams(layoutParams);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.postDelayed(mAction, 20);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacks(mAction);
                        break;
                }
                return true;
            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        dialog.show();
        dialog.setCancelable(true);
    }


    /**
     * Lighten the color
     */
    public static int lighten(final int color,
                              final double fraction) {
        // Lightens each color channel by the same fraction and keeps alpha. The change is
        // proportional, so a zero channel stays zero and pure black comes back unchanged.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = lightenColor(red, fraction);
        green = lightenColor(green, fraction);
        blue = lightenColor(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Adds a fraction of the channel to itself and caps the result at 255: 100 with 0.5 gives 150,
     * while 200 with 0.5 gives 300, capped to 255.
     */
    private static int lightenColor(int oldvalue, double percentage) {

        double newValue = oldvalue + (percentage * oldvalue);
        newValue = Math.min(newValue, 255);
        return (int) newValue;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. Callers pass the view's
     * current width and height, so the whole frame, background and text, is captured at its
     * laid-out pixel size; both sizes must be above zero.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Order matters: index 0 is Kedage, the face onCreate sets first, and the font button walks
     * the list in this order.
     */
    private void populateFontList() {
        groceryList.add(new FontPojo("fonts/Kedage.ttf"));
        groceryList.add(new FontPojo("fonts/Lohit.ttf"));
        groceryList.add(new FontPojo("fonts/Malige.ttf"));
    }

    /**
     * Shown when no firm name is stored. The close icon only dismisses; the button dismisses and
     * opens PersonalInfo with a bottom-to-top transition.
     */
    public void showFrameDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_frame_warning);
        TextView view = dialog.findViewById(R.id.frame_button);
        AppCompatImageView imageView = dialog.findViewById(R.id.imgclose);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(CustomStatus.this, PersonalInfo.class));
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

}
