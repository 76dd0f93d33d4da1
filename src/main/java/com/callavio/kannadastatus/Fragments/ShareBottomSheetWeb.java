/*
 * Shows a bottom-sheet dialog with three buttons that each fetch the file named by the "share"
 * argument and hand it to DownloadFiles with a different target identifier. setupDialog does all
 * the wiring: it inflates the layout, fills the view fields, paints gradient backgrounds on the
 * three button rows, and attaches click listeners that capture the URL, the "cat" category and the
 * shared fields. Every click checks connectivity, looks up the category's share URL in the
 * database, builds a destination path in the public Pictures folder and starts a download,
 * preferring the caching proxy's URL. A sheet callback dismisses the fragment once the sheet is
 * hidden.
 */
package com.callavio.kannadastatus.Fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.utils.DownloadFiles;
import com.callavio.kannadastatus.utils.UserStatus;

import java.sql.SQLException;

import com.danikula.videocache.HttpProxyCacheServer;

public class ShareBottomSheetWeb extends BottomSheetDialogFragment {
    /**
     * View and helper fields start null and are only filled in setupDialog, so the click listeners
     * and getters depend on that method having run first.
     */
    LinearLayout whatsback, shareback, downback, downloadlayout;
    Bitmap bitmap;
    View contentView;
    private MovieServiceOld movieService;
    DataBaseHelper dataBaseHelper;
    /**
     * Color resource ids, mixing platform and app colors; setupDialog reads only indices 2, 3 and
     * 4 as gradient bases.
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
    Dialog dialogMy;
    ImageView share, whatsapp, download;
    int Image_Request_Code = 200;
    FrameLayout relative_layout_progress_fragement_video;
    ProgressBar progress_bar_fragement_video;
    TextView text_view_progress_fragement_video;
    /**
     * Caching proxy from MyApplication; getProxyUrl turns a remote URL into the URL the click
     * handlers actually download from.
     */
    HttpProxyCacheServer proxy;

    public ShareBottomSheetWeb() {
    }
    /**
     * Identifiers passed as the last argument of executeDownloadTask; the three buttons pass
     * WHATSAPP_ID, SHARE_ID and DOWNLOAD_ID, which is how DownloadFiles can tell the buttons
     * apart.
     */
    private static final String WHATSAPP_ID = "com.whatsapp";
    private static final String TWITTER_ID = "com.twitter.android";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String HIKE_ID = "com.bsb.hike";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String SNAPSHAT_ID = "in.mohalla.sharechat";
    private static final String SHARE_ID = "com.android.all";
    private static final String DOWNLOAD_ID = "com.android.download";

    /**
     * Scales each RGB channel by (1 - fraction) and keeps alpha unchanged, e.g. red 200 with
     * fraction 0.2 becomes 200 - 40 = 160.
     */
    public static int darken(final int color, final double fraction) {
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
        // The clamp only matters for fraction above 1, which would otherwise go negative; the int
        // cast truncates, so 0.2 of 101 gives 80, not 81.
        return (int) Math.max(color - (color * fraction), 0);
    }


    /**
     * Scales each RGB channel by (1 + fraction) with a cap at 255 and keeps alpha; because the
     * change is proportional, a channel of 0 stays 0, so pure black cannot be lightened.
     */
    public static int lighten(final int color, final double fraction) {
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
        // Example: 230 * 1.2 = 276, clamped to 255; 100 * 1.2 = 120.
        return (int) Math.min(color + (color * fraction), 255);
    }


    /**
     * Every state only logs except STATE_HIDDEN, which dismisses the fragment so that swiping the
     * sheet fully away also closes the dialog.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING: {
                    Log.d("BSB", "dragging");
                    break;
                }

                case BottomSheetBehavior.STATE_EXPANDED: {
                    Log.d("BSB", "expanded");
                    break;
                }

                case BottomSheetBehavior.STATE_HIDDEN: {
                    Log.d("BSB", "hidden");
                    dismiss();
                    break;
                }

                case BottomSheetBehavior.STATE_COLLAPSED: {
                    Log.d("BSB", "collapsed");
                    break;
                }

                case BottomSheetBehavior.STATE_SETTLING: {
                    Log.d ("BSB", "settling");
                    break;
                }
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            Log.d("BSB", "sliding " + slideOffset);
        }
    };

    /**
     * Null until setupDialog has inflated the layout.
     */
    public View getBottomView() {
        return contentView;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog myDialog, int style) {
        super.setupDialog(myDialog, style);
        contentView = View.inflate(getContext(), R.layout.fragment_share_bottomsheet, null);
        myDialog.setContentView(contentView);
        dataBaseHelper = new DataBaseHelper(getContext());
        proxy = MyApplication.getProxy(getContext());

        dialogMy = myDialog;

        // Requires arguments holding "share"; with no bundle this throws, and a missing "cat"
        // reads as 0 because Bundle.getInt defaults to 0.
        final String shareurl = getArguments().getString("share");
        final int cat = getArguments().getInt("cat");

        // Must come after setContentView, since only then is contentView inside the sheet
        // container whose CoordinatorLayout params carry the BottomSheetBehavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        downloadlayout = (LinearLayout) contentView.findViewById(R.id.downloadlayout);
        relative_layout_progress_fragement_video = contentView.findViewById(R.id.relative_layout_progress_fragement_video);
        text_view_progress_fragement_video = contentView.findViewById(R.id.text_view_progress_fragement_video);
        progress_bar_fragement_video = contentView.findViewById(R.id.progress_bar_fragement_video);
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        whatsapp = (ImageView) contentView.findViewById(R.id.whatsapp);
        share = (ImageView) contentView.findViewById(R.id.share);
        download = (ImageView) contentView.findViewById(R.id.download);

        whatsback = (LinearLayout) contentView.findViewById(R.id.whatsback);
        shareback = (LinearLayout) contentView.findViewById(R.id.shareback);
        downback = (LinearLayout) contentView.findViewById(R.id.downback);

        // Each row gets a vertical gradient from the color lightened by 20% at the top to the
        // plain color at the bottom, with square corners; index 2 goes to the download row, 3 to
        // the first share row and 4 to the generic share row.
        int gradientColor = this.mThumbIds[2];
        int[] colors = {lighten(ContextCompat.getColor(getContext(), gradientColor), 0.2), ContextCompat.getColor(getContext(), gradientColor)};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setCornerRadius(0);
        downback.setBackground(gradientDrawable);

        gradientColor = this.mThumbIds[3];
        int[] colors2 = {lighten(ContextCompat.getColor(getContext(), gradientColor), 0.2), ContextCompat.getColor(getContext(), gradientColor)};
        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2);
        gradientDrawable2.setCornerRadius(0);
        whatsback.setBackground(gradientDrawable2);

        gradientColor = this.mThumbIds[4];
        int[] colors3 = {lighten(ContextCompat.getColor(getContext(), gradientColor), 0.2), ContextCompat.getColor(getContext(), gradientColor)};
        GradientDrawable gradientDrawable3 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors3);
        gradientDrawable3.setCornerRadius(0);
        shareback.setBackground(gradientDrawable3);

        final String filename = org.apache.commons.io.FilenameUtils.getBaseName(shareurl);

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserStatus.isNetworkConnected(getContext())) {
                    Toast.makeText(getContext(), "Internet Connection not Available!!", Toast.LENGTH_LONG).show();
                } else {
                    // Stays empty when the database lookup throws, and the download still proceeds
                    // with an empty share URL.
                    String CatShareUrl = "";
                    try {
                        CatShareUrl = dataBaseHelper.getCatShareUrl(cat);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // Keeps the dot, e.g. ".jpg"; a URL with no dot makes lastIndexOf return -1
                    // and substring throw, and a dot only in the host name yields a string like
                    // ".com/file".
                    String extension = shareurl.substring(shareurl.lastIndexOf("."));
                    // Destination is the public Pictures directory plus "/KannadaStatus/" plus the
                    // base name without extension, e.g. ".../Pictures/KannadaStatus/abc".
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/KannadaStatus/";
                    path += filename;
                    // The progress frame, text, bar, dialog and download layout are passed in so
                    // DownloadFiles can show progress inside this sheet.
                    DownloadFiles downloadFiles = new DownloadFiles(getContext(), 1, "KannadaStatus", path, "image/*", relative_layout_progress_fragement_video,text_view_progress_fragement_video,progress_bar_fragement_video, CatShareUrl, dialogMy, downloadlayout);
                    // Use the original URL when the proxy gives none
                    String proxys = proxy.getProxyUrl(shareurl);
                    if(proxys.equals(""))
                        downloadFiles.executeDownloadTask(shareurl, filename, extension, WHATSAPP_ID);
                    else
                        downloadFiles.executeDownloadTask(proxys, filename, extension, WHATSAPP_ID);
                }
            }
        });

        // Same flow as the first listener; only the SHARE_ID target differs.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserStatus.isNetworkConnected(getContext())) {
                    Toast.makeText(getContext(), "Internet Connection not Available!!", Toast.LENGTH_LONG).show();
                } else {
                    String CatShareUrl = "";
                    try {
                        CatShareUrl = dataBaseHelper.getCatShareUrl(cat);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    String extension = shareurl.substring(shareurl.lastIndexOf("."));
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/KannadaStatus/";
                    path += filename;
                    DownloadFiles downloadFiles = new DownloadFiles(getContext(), 1, "KannadaStatus", path, "image/*", relative_layout_progress_fragement_video,text_view_progress_fragement_video,progress_bar_fragement_video, CatShareUrl, dialogMy, downloadlayout);
                    String proxys = proxy.getProxyUrl(shareurl);
                    if(proxys.equals(""))
                        downloadFiles.executeDownloadTask(shareurl, filename, extension, SHARE_ID);
                    else
                        downloadFiles.executeDownloadTask(proxys, filename, extension, SHARE_ID);
                }
            }
        });

        // Same flow again, with DOWNLOAD_ID as the target.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserStatus.isNetworkConnected(getContext())) {
                    Toast.makeText(getContext(), "Internet Connection not Available!!", Toast.LENGTH_LONG).show();
                } else {
                    String CatShareUrl = "";
                    try {
                        CatShareUrl = dataBaseHelper.getCatShareUrl(cat);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    String extension = shareurl.substring(shareurl.lastIndexOf("."));
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/KannadaStatus/";
                    path += filename;
                    DownloadFiles downloadFiles = new DownloadFiles(getContext(), 1, "KannadaStatus", path, "image/*", relative_layout_progress_fragement_video,text_view_progress_fragement_video,progress_bar_fragement_video, CatShareUrl, dialogMy, downloadlayout);
                    String proxys = proxy.getProxyUrl(shareurl);
                    if(proxys.equals(""))
                        downloadFiles.executeDownloadTask(shareurl, filename, extension, DOWNLOAD_ID);
                    else
                        downloadFiles.executeDownloadTask(proxys, filename, extension, DOWNLOAD_ID);
                }
            }
        });


        // instanceof is already false for null, so the callback is registered only when the sheet
        // container uses a BottomSheetBehavior.
        if ((behavior != null) && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }


    /**
     * Returns the dialog captured in setupDialog, which is also passed to every DownloadFiles
     * instance; it is null before setup.
     */
    public Dialog getDialogView() {
        return dialogMy;
    }

    /**
     * Delegates unchanged to the superclass.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }
}
