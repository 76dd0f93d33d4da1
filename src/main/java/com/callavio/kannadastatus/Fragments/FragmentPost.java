/*
 * Bottom sheet offering four ways to post: a text status, an image, a video or a custom quote,
 * each of which starts its own activity. setupDialog inflates the sheet, reads the "color" and
 * "pattern" ints from the arguments and wires the buttons. It also fills the four labels with
 * flipped bitmap textures, and on API 27 and up it paints the area behind the navigation bar
 * white.
 */
package com.callavio.kannadastatus.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.callavio.kannadastatus.CustomStatus;
import com.callavio.kannadastatus.PostImage;
import com.callavio.kannadastatus.PostText;
import com.callavio.kannadastatus.PostVideo;
import com.callavio.kannadastatus.R;

public class FragmentPost extends BottomSheetDialogFragment {
    View contentView;
    Dialog dialogMy;
    int Image_Request_Code = 200;
    private int PICK_VIDEO = 1002;

    ImageView close;
    LinearLayout imageUpload, vidUpload, quoteUpload, statusButton;
    /**
     * Both start at 1 but are overwritten from the arguments in setupDialog, where Bundle.getInt
     * gives 0 for a missing key.
     */
    int color = 1;
    int pattern = 1;

    /**
     * Builds a two-layer window background: an empty bottom layer and a white rectangle whose top
     * is inset by the full display height. Only the strip below that height is white, e.g. with a
     * reported height of 2000 px the white layer starts at y = 2000.
     */
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = new Drawable[2];
            layers[0] = dimDrawable;
            layers[1] = navigationBarDrawable;

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate because the style has to be set before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme);
    }

    /**
     * Both accessors return null until setupDialog has run.
     */
    public View getBottomView() {
        return contentView;
    }

    public Dialog getDialogView() {
        return dialogMy;
    }


    /**
     * One Matrix serves all four bitmaps, so its vertical flip stays the same while each
     * postTranslate adds to the earlier ones. If every image were 80 px wide and 100 px tall, the
     * fourth bitmap would be built with a translation of (80, 300). Requires contentView to be
     * inflated.
     */
    public void setTextTexture() {
        // Create a matrix for the flipping effect
        Matrix matrix = new Matrix();
        matrix.setScale(1, -1);

// Set bitmap texture for tv_text
        TextView tvText = contentView.findViewById(R.id.tvtext);
        Bitmap textBitmapCopy = BitmapFactory.decodeResource(getResources(), R.drawable.cat8);
        matrix.postTranslate(0, textBitmapCopy.getHeight());
        textBitmapCopy = Bitmap.createBitmap(textBitmapCopy, 0, 0, textBitmapCopy.getWidth(), textBitmapCopy.getHeight(), matrix,
                true);
        // MIRROR tiling repeats the image, flipped at each edge, so a label larger than the bitmap
        // is still fully covered.
        BitmapShader textShader = new BitmapShader(textBitmapCopy, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        // Each label is drawn in a software layer, and its text paint gets the texture in place of
        // a flat color.
        tvText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tvText.getPaint().setShader(textShader);

// Set bitmap texture for tv_quote
        TextView tvQuote = (TextView) contentView.findViewById(R.id.tvquote);
        Bitmap quoteBitmapcopy = BitmapFactory.decodeResource(getResources(), R.drawable.cat5);
        matrix.postTranslate(quoteBitmapcopy.getWidth(), 0);
        quoteBitmapcopy = Bitmap.createBitmap(quoteBitmapcopy, 0, 0, quoteBitmapcopy.getWidth(), quoteBitmapcopy.getHeight(), matrix,
                true);
        BitmapShader quoteShader = new BitmapShader(quoteBitmapcopy, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        tvQuote.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tvQuote.getPaint().setShader(quoteShader);

// Set bitmap texture for tv_image
        TextView tvImage = (TextView) contentView.findViewById(R.id.tvimage);
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cat7);
        matrix.postTranslate(0, imageBitmap.getHeight());
        imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
        BitmapShader imageShader = new BitmapShader(imageBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        tvImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tvImage.getPaint().setShader(imageShader);

// Set bitmap texture for tv_video
        TextView tvVideo = (TextView) contentView.findViewById(R.id.tvvideo);
        Bitmap videoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cat10);
        matrix.postTranslate(0, videoBitmap.getHeight());
        videoBitmap = Bitmap.createBitmap(videoBitmap, 0, 0, videoBitmap.getWidth(), videoBitmap.getHeight(), matrix, true);
        BitmapShader videoShader = new BitmapShader(videoBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        tvVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tvVideo.getPaint().setShader(videoShader);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        contentView = View.inflate(getContext(), R.layout.bottomsheet_post, null);
        dialog.setContentView(contentView);
        dialogMy = dialog;
        // The white navigation bar background is applied only on API 27 (O_MR1) and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setWhiteNavigationBar(dialog);
        }

        // The sheet must be shown with an arguments bundle, otherwise the getInt calls below fail
        // on null.
        Bundle mArgs = getArguments();
        mArgs.getString("message");
        color = mArgs.getInt("color");
        pattern = mArgs.getInt("pattern");

        // After setContentView the inflated view's parent sits inside a CoordinatorLayout, which
        // this cast relies on.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        layoutParams.getBehavior();


        imageUpload = (LinearLayout) contentView.findViewById(R.id.image_button);
        vidUpload = (LinearLayout) contentView.findViewById(R.id.video_button);
        quoteUpload = (LinearLayout) contentView.findViewById(R.id.quote_button);
        statusButton = (LinearLayout) contentView.findViewById(R.id.status_button);

        close = (ImageView) contentView.findViewById(R.id.close);


        // Runs after the layout is inflated because it looks up the four label views inside
        // contentView.
        setTextTexture();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });


        // The text, image and video buttons leave the sheet open behind the activity they start.
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), PostText.class);
                startActivity(intent);
            }
        });

        imageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), PostImage.class);
                startActivity(intent);
            }
        });

        vidUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), PostVideo.class);
                startActivity(intent);
            }
        });


        quoteUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), CustomStatus.class);
                // This is the only button that adds an extra (post = true), and the only one that
                // also dismisses the sheet after starting its activity.
                intent.putExtra("post", true);
                startActivity(intent);
                dialog.dismiss();
            }
        });


    }

}
