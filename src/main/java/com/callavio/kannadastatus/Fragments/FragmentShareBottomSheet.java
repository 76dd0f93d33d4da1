/*
 * Shows a bottom-sheet dialog with three buttons that each download the video given in the
 * fragment arguments and then raise its share count. setupDialog inflates the layout, reads the
 * arguments, paints the button backgrounds with gradients, and wires one click listener per
 * button. Each listener follows the same path: check connectivity, look up the category share
 * link, build the save path, start a DownloadFiles task on the cache-proxy URL or the original
 * URL, then record the new count locally and on the server through updateCount. Dragging the sheet
 * to hidden dismisses the fragment.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.apache.commons.io.FilenameUtils;

import com.danikula.videocache.HttpProxyCacheServer;

public class FragmentShareBottomSheet extends BottomSheetDialogFragment {

    /**
     * The three buttons pass DOWNLOAD_ID, SHARE_ID and WHATSAPP_ID as the last argument of
     * executeDownloadTask, which tells the download task which action started it.
     */
    private static final String DOWNLOAD_ID = "com.android.download";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String HIKE_ID = "com.bsb.hike";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String SHARE_ID = "com.android.all";
    private static final String SNAPSHAT_ID = "in.mohalla.sharechat";
    private static final String TWITTER_ID = "com.twitter.android";
    private static final String WHATSAPP_ID = "com.whatsapp";
    ImageView whatsapp, share, download;
    LinearLayout whatsback, downback, shareback;

    /**
     * contentView and dialogMy are set in setupDialog, so the two getters return null before the
     * dialog is built.
     */
    View contentView;
    Dialog dialogMy;

    int Image_Request_Code = 200;
    /**
     * color and pattern are overwritten from the arguments in setupDialog, and every click sets
     * other back to 1.
     */
    int color = 1, pattern = 1, other = 1;

    Bitmap bitmap;

    /**
     * These progress views are not driven here; they are handed to every DownloadFiles instance,
     * which receives the layout, the label and the bar.
     */
    FrameLayout relative_layout_progress_fragement_video;
    LinearLayout downloadlayout;
    TextView text_view_progress_fragement_video;
    ProgressBar progress_bar_fragement_video;

    DataBaseHelper dataBaseHelper;
    HttpProxyCacheServer proxy;

    /**
     * Colour resource ids; only entries 2, 3 and 4 are read, one for each button background.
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

    private MovieServiceOld movieService;

    /**
     * Registered on the sheet's behavior at the end of setupDialog; apart from logging, only the
     * hidden state acts.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    Log.d("BSB", "dragging");
                    break;

                case BottomSheetBehavior.STATE_SETTLING:
                    Log.d("BSB", "settling");
                    break;

                case BottomSheetBehavior.STATE_EXPANDED:
                    Log.d("BSB", "expanded");
                    break;

                case BottomSheetBehavior.STATE_COLLAPSED:
                    Log.d("BSB", "collapsed");
                    break;

                // Swiping the sheet fully away closes the fragment instead of leaving an invisible
                // dialog open.
                case BottomSheetBehavior.STATE_HIDDEN:
                    Log.d("BSB", "hidden");
                    dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            Log.d("BSB", "sliding " + slideOffset);
        }
    };

    public Dialog getDialogView() {
        return dialogMy;
    }

    public View getBottomView() {
        return contentView;
    }

    /**
     * Scales each RGB channel down by fraction and keeps alpha, e.g. channel 200 with fraction 0.2
     * gives 200 - 40 = 160.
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

    private static int darkenColor(int color, double fraction) {
        // The max clamps at 0, so a fraction above 1 yields black instead of a negative channel.
        return (int) Math.max(color - (color * fraction), 0);
    }

    /**
     * Scales each RGB channel up by fraction and keeps alpha, e.g. 200 with 0.2 gives 240, while
     * 250 gives 300, which is clamped to 255.
     */
    public static int lighten(int color, double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = lightenColor(red, fraction);
        green = lightenColor(green, fraction);
        blue = lightenColor(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    private static int lightenColor(int color, double fraction) {
        // The increase is proportional to the channel, so a channel of 0 stays 0 whatever the
        // fraction.
        return (int) Math.min(color + (color * fraction), 255);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // setContentView must run before the parent lookup below, because the view has no parent
        // until the dialog attaches it.
        contentView = View.inflate(getContext(), R.layout.fragment_share_bottomsheet, null);
        dialog.setContentView(contentView);

        dataBaseHelper = new DataBaseHelper(getContext());
        proxy = MyApplication.getProxy(getContext());

        dialogMy = dialog;

        // getArguments() must be non-null and carry "share"; "id", "cat", "time" and "sharecount"
        // default to 0 if absent.
        Bundle extras = getArguments();
        String totalurl = extras.getString("share");
        final int id = extras.getInt("id");
        final int cat = extras.getInt("cat");
        final long position = extras.getLong("time");
        final int sharecount = extras.getInt("sharecount");
        String currentCaption = extras.getString("message");

        color = extras.getInt("color");
        pattern = extras.getInt("pattern");

        // The inflated view's parent must use CoordinatorLayout params; its behavior is what the
        // hide callback is attached to.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        downloadlayout = contentView.findViewById(R.id.downloadlayout);
        relative_layout_progress_fragement_video = contentView.findViewById(R.id.relative_layout_progress_fragement_video);
        text_view_progress_fragement_video = contentView.findViewById(R.id.text_view_progress_fragement_video);
        progress_bar_fragement_video = contentView.findViewById(R.id.progress_bar_fragement_video);

        // Built once per dialog and used only by callUpdateCount.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);

        whatsapp = contentView.findViewById(R.id.whatsapp);
        share = contentView.findViewById(R.id.share);
        download = contentView.findViewById(R.id.download);

        whatsback = contentView.findViewById(R.id.whatsback);
        shareback = contentView.findViewById(R.id.shareback);
        downback = contentView.findViewById(R.id.downback);


        // Each background fades from the base colour lightened by 20% at the top to the base
        // colour at the bottom.
        int colorstart = lighten(ContextCompat.getColor(getContext(), mThumbIds[2]), 0.2);
        int colorend = ContextCompat.getColor(getContext(), mThumbIds[2]);

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorstart, colorend});
        gd.setCornerRadius(0f);
        downback.setBackground(gd);

        int colorstart1 = lighten(ContextCompat.getColor(getContext(), mThumbIds[3]), 0.2);
        int colorend1 = ContextCompat.getColor(getContext(), mThumbIds[3]);

        GradientDrawable gd1 = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorstart1, colorend1});
        gd1.setCornerRadius(0f);
        whatsback.setBackground(gd1);


        int colorstart2 = lighten(ContextCompat.getColor(getContext(), mThumbIds[4]), 0.2);
        int colorend2 = ContextCompat.getColor(getContext(), mThumbIds[4]);

        GradientDrawable gd2 = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorstart2, colorend2});
        gd2.setCornerRadius(0f);
        shareback.setBackground(gd2);

        // Base name without directory or extension, e.g. ".../clip.mp4" gives "clip"; the
        // extension is passed separately.
        String fileName = FilenameUtils.getBaseName(totalurl);

        whatsapp.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Nothing is downloaded or counted offline; the user only sees a toast.
                if (UserStatus.isNetworkConnected(getContext())) {
                    String generatedLink = "";
                    try {
                        // If the lookup throws, the link stays the empty string and the download
                        // still goes ahead.
                        generatedLink = dataBaseHelper.getCatShareUrl(cat);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    // Set by the WhatsApp and Share buttons; the Download listener leaves it
                    // untouched.
                    VideoActivity.adshow = true;

                    // The extension keeps its dot, e.g. ".mp4"; the URL must contain a dot,
                    // because lastIndexOf returns -1 otherwise and substring(-1) throws.
                    int lastDotPosition = totalurl.lastIndexOf(".");
                    String extensionName = totalurl.substring(lastDotPosition);

                    // The target is the KannadaStatus folder in public Pictures, joined with the
                    // base name without its extension.
                    String videoExternelPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + "KannadaStatus" + "/";
                    String fileToSaveLocation = videoExternelPath + fileName;

                    // A new task is built per click, with the sheet's progress views, the dialog
                    // and the share link.
                    DownloadFiles downloadFiles = new DownloadFiles(getContext(), id, "KannadaStatus", fileToSaveLocation, "video/*", relative_layout_progress_fragement_video, text_view_progress_fragement_video, progress_bar_fragement_video, generatedLink, dialogMy, downloadlayout);

                    // an empty proxy url means the original url is downloaded directly
                    String proxyUrl = proxy.getProxyUrl(totalurl);
                    if (proxyUrl.equals("")) {
                        downloadFiles.executeDownloadTask(totalurl, fileName, extensionName, WHATSAPP_ID);
                    } else {
                        downloadFiles.executeDownloadTask(proxyUrl, fileName, extensionName, WHATSAPP_ID);
                    }
                    other = 1;

                    // sharecount was captured when the sheet was built, so repeated taps in the
                    // same sheet all send the same value, e.g. 5 becomes 6 each time.
                    int currentShareCount = sharecount + 1;
                    // Writes the new count into the object held in VideoAdapter's static
                    // statusread field, then reports it to the server.
                    VideoAdapter.statusread.setSharecount(currentShareCount);
                    updateCount(id, 0, currentShareCount);
                } else {
                    Toast.makeText(getContext(), "Internet Connection not Available!!", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Same sequence as the WhatsApp button, except the task is tagged with SHARE_ID.
        share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (UserStatus.isNetworkConnected(getContext())) {

                    String generatedLink = "";
                    try {
                        generatedLink = dataBaseHelper.getCatShareUrl(cat);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    VideoActivity.adshow = true;

                    int lastDotPosition = totalurl.lastIndexOf(".");
                    String extensionName = totalurl.substring(lastDotPosition);

                    String videoExternelPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + "KannadaStatus" + "/";
                    String fileToSaveLocation = videoExternelPath + fileName;

                    DownloadFiles downloadFiles = new DownloadFiles(getContext(), id, "KannadaStatus", fileToSaveLocation, "video/*", relative_layout_progress_fragement_video, text_view_progress_fragement_video, progress_bar_fragement_video, generatedLink, dialogMy, downloadlayout);

                    String proxyUrl = proxy.getProxyUrl(totalurl);
                    if (proxyUrl.equals("")) {
                        downloadFiles.executeDownloadTask(totalurl, fileName, extensionName, SHARE_ID);
                    } else {
                        downloadFiles.executeDownloadTask(proxyUrl, fileName, extensionName, SHARE_ID);
                    }

                    other = 1;

                    int currentShareCount = sharecount + 1;
                    VideoAdapter.statusread.setSharecount(currentShareCount);
                    updateCount(id, 0, currentShareCount);
                } else {
                    Toast.makeText(getContext(), "Internet Connection not Available!!", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Same download and count steps, tagged with DOWNLOAD_ID and without setting
        // VideoActivity.adshow.
        download.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (UserStatus.isNetworkConnected(getContext())) {

                    String generatedLink = "";
                    try {
                        generatedLink = dataBaseHelper.getCatShareUrl(cat);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    int lastDotPosition = totalurl.lastIndexOf(".");
                    String extensionName = totalurl.substring(lastDotPosition);

                    String videoExternelPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + "KannadaStatus" + "/";
                    String fileToSaveLocation = videoExternelPath + fileName;

                    DownloadFiles downloadFiles = new DownloadFiles(getContext(), id, "KannadaStatus", fileToSaveLocation, "video/*", relative_layout_progress_fragement_video, text_view_progress_fragement_video, progress_bar_fragement_video, generatedLink, dialogMy, downloadlayout);

                    String proxyUrl = proxy.getProxyUrl(totalurl);
                    if (proxyUrl.equals("")) {
                        downloadFiles.executeDownloadTask(totalurl, fileName, extensionName, DOWNLOAD_ID);
                    } else {
                        downloadFiles.executeDownloadTask(proxyUrl, fileName, extensionName, DOWNLOAD_ID);
                    }

                    other = 1;

                    int currentShareCount = sharecount + 1;
                    VideoAdapter.statusread.setSharecount(currentShareCount);
                    updateCount(id, 0, currentShareCount);
                } else {
                    Toast.makeText(getContext(), "Internet Connection not Available!!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Without this registration, dragging the sheet to hidden would not dismiss the fragment.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    /**
     * Sends the count only when connected; the share buttons always pass 0 for page.
     */
    private void updateCount(int id, int page, int clkcount) {
        Log.e("Update", "loadFirstPage: ");

        if (UserStatus.isNetworkConnected(getContext())) {
            Call<String> apiCall = callUpdateCount(id, page, clkcount);
            // Both callbacks are empty, so a failed update is dropped silently and the local count
            // is not rolled back.
            apiCall.enqueue(new Callback<String>() {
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
     * Builds the Retrofit call from the service created in setupDialog, so it must not run before
     * setupDialog.
     */
    private Call<String> callUpdateCount(int id, int page, int clkcount) {
        return movieService.updateVideoCount(id, page, clkcount);
    }

}
