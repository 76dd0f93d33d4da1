/*
 * Shows a bottom sheet with three actions for one image: send to WhatsApp, share, or download.
 * setupDialog reads the item from the fragment arguments and gives each action button a vertical
 * gradient built with lighten. It then wires each button to a DownloadFiles task that saves the
 * image under Pictures/KannadaStatus, going through the HttpProxyCacheServer address when one is
 * returned. After starting a task, a click raises the share count locally in
 * VideoAdapter.statusread and reports it to the server through Retrofit. A BottomSheetBehavior
 * callback dismisses the fragment once the sheet is swiped hidden, and every field the click
 * handlers use is assigned in setupDialog before any click can occur.
 */
package com.callavio.kannadastatus.Fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.VideoActivity;
import com.callavio.kannadastatus.adapter.VideoAdapter;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.utils.DownloadFiles;
import com.callavio.kannadastatus.utils.UserStatus;

import java.sql.SQLException;

import com.danikula.videocache.HttpProxyCacheServer;

import org.apache.commons.io.FilenameUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds its whole UI in setupDialog rather than onCreateView, so the views, the database helper,
 * the proxy and the Retrofit service exist only after the dialog is set up.
 */
public class FrameShareBottomSheet extends BottomSheetDialogFragment {

    View contentView;
    ImageView whatsapp;
    ImageView share;
    ImageView download;
    int Image_Request_Code = 200;
    /**
     * The three buttons pass WHATSAPP_ID, SHARE_ID and DOWNLOAD_ID in turn as the last argument of
     * executeDownloadTask, which tells DownloadFiles what to do with the saved file.
     */
    private static final String TWITTER_ID = "com.twitter.android";
    private static final String WHATSAPP_ID = "com.whatsapp";
    private static final String SNAPSHAT_ID = "in.mohalla.sharechat";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String HIKE_ID = "com.bsb.hike";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String SHARE_ID = "com.android.all";
    private static final String DOWNLOAD_ID = "com.android.download";

    DataBaseHelper dataBaseHelper;
    Dialog dialogMy;
    HttpProxyCacheServer proxy;
    Bitmap bitmap;
    /**
     * Scales each RGB channel down by the same fraction and keeps alpha unchanged, so a channel of
     * 200 with fraction 0.2 becomes 160.
     */
    public static int darken(int color, double fraction) {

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
     * Subtracts a proportional amount and clamps at 0, so any fraction of 1 or more yields 0. The
     * cast truncates, so 101 with 0.2 gives 80.8, which becomes 80.
     */
    private static int darkenColor(int color, double fraction) {

        return (int) Math.max(color - (color * fraction), 0);

    }

    /**
     * Only builds the Retrofit call without sending it, and it relies on movieService, which is
     * created in setupDialog.
     */
    private Call<String> callUpdateCount(int vid, int cmd, int sharecount) {
        return movieService.updateVideoCount(vid, cmd, sharecount);
    }


    /**
     * Sends the update only when the network is reported connected, and otherwise drops it without
     * retrying. The call runs asynchronously and both callbacks are empty, so a server error or
     * failure leaves the locally raised count as it is.
     */
    private void updateCount(int vid, int cmd, int sharecount) {
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(getContext())) {
            Call<String> call = callUpdateCount(vid, cmd, sharecount);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }
    /**
     * Scales each RGB channel up by the fraction and keeps alpha unchanged. Because the increase
     * is proportional, a channel of 0 stays 0, so pure black cannot be lightened.
     */
    public static int lighten(int color, double fraction)
    {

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
     * Clamps at 255 and truncates, so with fraction 0.2 a channel of 200 gives 240, while 220
     * gives 264, which is clamped to 255.
     */
    private static int lightenColor(int color, double fraction)
    {

        return (int) Math.min(color+(color*fraction),255);

    }
    /**
     * Only STATE_HIDDEN changes anything; the other states are just logged.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // each case handles only its own state
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    Log.d("BSB", "collapsed");
                    break;

                case BottomSheetBehavior.STATE_SETTLING:
                    Log.d("BSB", "settling");
                    break;

                case BottomSheetBehavior.STATE_EXPANDED:
                    Log.d("BSB", "expanded");
                    break;

                case BottomSheetBehavior.STATE_HIDDEN:
                    Log.d("BSB", "hidden");
                    // This dismiss is reached only from HIDDEN.
                    dismiss();
                    break;

                // As the last case it needs no break, but a case added after it would receive
                // fall-through.
                case BottomSheetBehavior.STATE_DRAGGING:
                    Log.d("BSB", "dragging");
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // The offset runs from -1 when hidden, through 0 when collapsed, to 1 when expanded.
            Log.d("BSB", "sliding " + slideOffset);
        }
    };
    /**
     * Called by the dialog fragment while it creates its dialog, so each field assigned here is
     * ready before the user can tap anything.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, final int style) {
        super.setupDialog(dialog, style);
        contentView = View.inflate(getContext(), R.layout.fragment_share_bottomsheet, null);
        dialog.setContentView(contentView);
        dataBaseHelper = new DataBaseHelper(getContext());
        proxy = MyApplication.getProxy(getContext());
        this.dialogMy = dialog;
        // getArguments must be non-null here, and int keys missing from the bundle read as 0.
        Bundle bundle = getArguments();
        final String shareUrl = bundle.getString("share");
        final int vid = bundle.getInt("id");
        final int cat = bundle.getInt("cat");
        long timestamp = bundle.getLong("time");
        final int updatecount = bundle.getInt("sharecount");

        String imgurl = bundle.getString("message");
        color = bundle.getInt("color");
        pattern = bundle.getInt("pattern");

        // The parent exists only after setContentView above, and the cast relies on that parent
        // sitting in the bottom sheet dialog's CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        downloadlayout = (LinearLayout) contentView.findViewById(R.id.downloadlayout);
        relative_layout_progress_fragement_video = (FrameLayout) contentView.findViewById(R.id.relative_layout_progress_fragement_video);
        text_view_progress_fragement_video = (TextView) contentView.findViewById(R.id.text_view_progress_fragement_video);
        progress_bar_fragement_video = (ProgressBar) contentView.findViewById(R.id.progress_bar_fragement_video);

        // Must be created before any click, because updateCount reaches it through
        // callUpdateCount.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        // The field share is shadowed further down by a local int of the same name, which is why
        // its listener is attached through this.share.
        this.whatsapp = (ImageView) contentView.findViewById(R.id.whatsapp);
        share = (ImageView) contentView.findViewById(R.id.share);
        download = (ImageView) contentView.findViewById(R.id.download);
        whatsback = (LinearLayout) contentView.findViewById(R.id.whatsback);
        shareback = (LinearLayout) contentView.findViewById(R.id.shareback);
        downback = (LinearLayout) contentView.findViewById(R.id.downback);

        // Indices 2, 3 and 4 of mThumbIds colour the download, WhatsApp and share backgrounds.
        // Both reads resolve the same resource, so each gradient runs from a 20% lighter top to
        // the base colour at the bottom; a channel of 100 starts at 120.
        int downcategoryColor = androidx.core.content.ContextCompat.getColor(getContext(), mThumbIds[2]);
        int downcategoryColor1 = androidx.core.content.ContextCompat.getColor(getContext(), mThumbIds[2]);
        int down = lighten(downcategoryColor,0.2);
        int[] downcolors = {down,downcategoryColor1};

        // A radius of 0 keeps square corners on the gradient.
        GradientDrawable downdrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,downcolors);
        downdrawable.setCornerRadius(0f);
        downback.setBackground(downdrawable);

        int whatscategoryColor = androidx.core.content.ContextCompat.getColor(getContext(), mThumbIds[3]);
        int whatscategoryColor1 = androidx.core.content.ContextCompat.getColor(getContext(), mThumbIds[3]);
        int whats = lighten(whatscategoryColor,0.2);
        int[] whatscolors = {whats,whatscategoryColor1};

        GradientDrawable whastdrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,whatscolors);
        whastdrawable.setCornerRadius(0f);
        whatsback.setBackground(whastdrawable);

        int sharecategoryColor = androidx.core.content.ContextCompat.getColor(getContext(), mThumbIds[4]);
        int sharecategoryColor1 = androidx.core.content.ContextCompat.getColor(getContext(), mThumbIds[4]);
        int share = lighten(sharecategoryColor,0.2);
        int[] sharecolors = {share,sharecategoryColor1};

        GradientDrawable sharedrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,sharecolors);
        sharedrawable.setCornerRadius(0f);
        shareback.setBackground(sharedrawable);

        // Strips both the path and the extension, so a URL ending in /pic.jpg gives pic. The
        // extension is passed to the download task separately.
        final String saveFileName = FilenameUtils.getBaseName(shareUrl);

        View.OnClickListener whatsapplistener;
        whatsapp.setOnClickListener(whatsapplistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connection the click only shows a toast, and no download or count
                // update takes place.
                if (!UserStatus.isNetworkConnected(getContext())) {

                    Toast.makeText(getContext(), "Internet Connection not Available!!", Toast.LENGTH_LONG)
                            .show();

                } else {
                    // If the category lookup throws, the empty string is kept and passed on to
                    // DownloadFiles.
                    String sharelink = "";
                    try {
                        sharelink = dataBaseHelper.getCatShareUrl(cat);
                    } catch (SQLException throwables) {
                        throwables.printStackTrace();
                    }
                    // This flag is set by the WhatsApp and share actions, but the download action
                    // does not set it.
                    VideoActivity.adshow = true;
                    // Keeps the dot, so ".jpg" results. shareUrl must contain a dot, since
                    // lastIndexOf returning -1 would make substring throw.
                    String fileExtension = shareUrl.substring(shareUrl.lastIndexOf("."));
                    String imagePath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                            .toString()+ "/KannadaStatus/";
                    // finalFile has no extension, because saveFileName is a base name.
                    String finalFile = (imagePath + saveFileName);

                    // The progress frame, text, bar, dialog and download layout are passed in so
                    // that DownloadFiles can show progress inside this sheet.
                    DownloadFiles downloadFiles = new DownloadFiles(getContext(), vid, "KannadaStatus", finalFile, "image/*",
                            relative_layout_progress_fragement_video, text_view_progress_fragement_video, progress_bar_fragement_video, sharelink, dialogMy,downloadlayout);
                    // An empty proxy address falls back to the original URL; any other value is
                    // downloaded in its place.
                    String proxyFile = proxy.getProxyUrl(shareUrl);
                    if (proxyFile.equals("")) {

                        downloadFiles.executeDownloadTask(shareUrl, saveFileName, fileExtension, WHATSAPP_ID);
                    } else {
                        downloadFiles.executeDownloadTask(proxyFile, saveFileName, fileExtension, WHATSAPP_ID);
                    }

                    other = 1;
                    // The count is always the bundle value plus one rather than a running total,
                    // so with sharecount 5 every tap in the same sheet sends 6.
                    int countupdaterun = updatecount + 1;
                    // VideoAdapter.statusread is static and must already be set when this runs, or
                    // this line fails.
                    VideoAdapter.statusread.setSharecount(countupdaterun);

                    // All three actions send cmd 0 to the count update.
                    int cmd = 0;
                    FrameShareBottomSheet.this.updateCount(vid, cmd, countupdaterun);

                }

            }
        });
        this.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!UserStatus.isNetworkConnected(getContext())) {

                    Toast.makeText(getContext(), "Internet Connection not Available!!", Toast.LENGTH_LONG)
                            .show();

                } else {
                    String sharelink = "";
                    try {
                        sharelink = dataBaseHelper.getCatShareUrl(cat);
                    } catch (SQLException throwables) {
                        throwables.printStackTrace();
                    }
                    // Same flow as the WhatsApp button except for the SHARE_ID target.
                    VideoActivity.adshow = true;
                    String fileExtension = shareUrl.substring(shareUrl.lastIndexOf("."));
                    String imagePath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                            .toString()+ "/KannadaStatus/";
                    String finalFile = (imagePath + saveFileName);


                    DownloadFiles downloadFiles = new DownloadFiles(getContext(), vid, "KannadaStatus", finalFile, "image/*",
                            relative_layout_progress_fragement_video, text_view_progress_fragement_video, progress_bar_fragement_video, sharelink, dialogMy,downloadlayout);
                    String proxyFile = proxy.getProxyUrl(shareUrl);
                    if (proxyFile.equals("")) {

                        downloadFiles.executeDownloadTask(shareUrl, saveFileName, fileExtension, SHARE_ID);
                    } else {
                        downloadFiles.executeDownloadTask(proxyFile, saveFileName, fileExtension, SHARE_ID);
                    }

                    other = 1;
                    int countupdaterun = updatecount + 1;
                    VideoAdapter.statusread.setSharecount(countupdaterun);

                    int cmd = 0;
                    FrameShareBottomSheet.this.updateCount(vid, cmd, countupdaterun);


                }
            }
        });
        // Same flow as the other two buttons except that it passes DOWNLOAD_ID and leaves
        // VideoActivity.adshow untouched.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!UserStatus.isNetworkConnected(getContext())) {

                    Toast.makeText(getContext(), "Internet Connection not Available!!", Toast.LENGTH_LONG)
                            .show();

                } else {
                    String sharelink = "";
                    try {
                        sharelink = dataBaseHelper.getCatShareUrl(cat);
                    } catch (SQLException throwables) {
                        throwables.printStackTrace();
                    }
                    String fileExtension = shareUrl.substring(shareUrl.lastIndexOf("."));
                    String imagePath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                            .toString()+ "/KannadaStatus/";
                    String finalFile = (imagePath + saveFileName);

                    DownloadFiles downloadFiles = new DownloadFiles(getContext(), vid, "KannadaStatus", finalFile, "image/*",
                            relative_layout_progress_fragement_video, text_view_progress_fragement_video, progress_bar_fragement_video, sharelink, dialogMy,downloadlayout);
                    String proxyFile = proxy.getProxyUrl(shareUrl);
                    if (proxyFile.equals("")) {

                        downloadFiles.executeDownloadTask(shareUrl, saveFileName, fileExtension, DOWNLOAD_ID);
                    } else {
                        downloadFiles.executeDownloadTask(proxyFile, saveFileName, fileExtension, DOWNLOAD_ID);
                    }

                    other = 1;
                    int countupdaterun = updatecount + 1;
                    VideoAdapter.statusread.setSharecount(countupdaterun);

                    int cmd = 0;
                    FrameShareBottomSheet.this.updateCount(vid, cmd, countupdaterun);

                }
            }
        });


        // The instanceof test already rejects null, and the callback is what turns a swipe to
        // hidden into a dismissal.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

    }
    /**
     * Returns null until setupDialog has run.
     */
    public View getBottomView(){
        return this.contentView;
    }

    /**
     * Colour resources indexed by position; setupDialog reads only indices 2, 3 and 4.
     */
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
            android.R.color.holo_blue_dark
    };
    /**
     * Assigned in setupDialog and handed to every DownloadFiles task, so all three buttons report
     * progress in the same views.
     */
    LinearLayout downloadlayout;

    FrameLayout relative_layout_progress_fragement_video;
    ProgressBar progress_bar_fragement_video;
    TextView text_view_progress_fragement_video;
    /**
     * Overwritten from the bundle in setupDialog, where a missing key gives 0 rather than this
     * initial 1.
     */
    int color = 1;
    int pattern = 1;
    int other = 1;
    LinearLayout whatsback;
    LinearLayout shareback ;
    LinearLayout downback;
    private MovieServiceOld movieService;

    /**
     * Returns the dialog stored in setupDialog, or null before it has run.
     */
    public Dialog getDialogView() {
        return dialogMy;
    }
}
