/*
 * Binds a mixed feed of FactsPojo rows to a RecyclerView, choosing a card layout for each row from
 * its numeric type and wiring that card's images, text, share, save and navigation actions.
 * postResults is the one backing list. The add, remove and clear methods change it and notify the
 * view. getItemViewType maps a row to a layout constant, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder casts the holder by that same constant, so the three must stay in
 * step. Paging relies on a footer row: addLoadingFooter appends an empty FactsPojo that lands in
 * the LOADING layout unless its type says otherwise, showRetry and showEnd store the retry flag
 * and message and then refresh the last row, and removeLoadingFooter takes the footer off.
 * Category data comes from DataBaseHelper on every bind, and server calls go through the
 * MovieServiceFact given to the constructor.
 */
package com.callavio.kannadastatus.fact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.utils.AppUtils;
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.NewLogin;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceFact;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.customframe.PersonalInfo;
import com.callavio.kannadastatus.ui.CircleImageView;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.ui.transformations.BlurTransformation;
import com.callavio.kannadastatus.ui.transformations.RoundedCornersTransformation;
import com.callavio.kannadastatus.utils.FontUtil;
import com.callavio.kannadastatus.utils.PaginationAdapterCallback;
import com.callavio.kannadastatus.utils.ShareUtil;
import com.callavio.kannadastatus.utils.TimeAgo;
import com.callavio.kannadastatus.utils.UserStatus;
import com.callavio.kannadastatus.utils.ViewImage;
import com.callavio.kannadastatus.web.WebActivity;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;

import com.bumptech.glide.request.RequestOptions;

import com.gun0912.tedpermission.PermissionListener;

import okhttp3.ResponseBody;

import com.danikula.videocache.HttpProxyCacheServer;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * Adapter over a single List<FactsPojo>. The Context it is given is also cast to Activity for
 * transitions, screenshots and dialogs, so it has to be an Activity on those paths.
 */
public class FactAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context context;

    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    private static final String SNAPSHAT_ID = "in.mohalla.sharechat";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String WHATSAPP_ID = "com.whatsapp";
    private static final String HIKE_ID = "com.bsb.hike";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String TWITTER_ID = "com.twitter.android";
    private static final String DOWNLOAD_ID = "com.android.download";
    private static final String SHARE_ID = "com.android.all";
    boolean all;

    HttpProxyCacheServer proxy;
    /**
     * Set once by permissionInit from the constructor and handed to both permission requests in
     * checkPermission.
     */
    PermissionListener permissionlistener;

    private RetrofitManager retrofitManager;
    int where;
    private Integer[] mThumbIds = {R.color.fbutton_color_turquoise, R.color.fbutton_color_pomegranate, R.color.fbutton_color_green_sea, R.color.fbutton_color_alizarin, R.color.fbutton_color_emerald, R.color.fbutton_color_pumpkin, R.color.fbutton_color_nephritis, R.color.fbutton_color_carrot, R.color.fbutton_color_peter_river, R.color.fbutton_color_sun_flower, R.color.fbutton_color_belize_hole, R.color.fbutton_color_orange, R.color.fbutton_color_amethyst, R.color.fbutton_color_wisteria, R.color.fbutton_color_wet_asphalt};

    private Integer[] pattrens = {R.drawable.balloons, R.drawable.box, R.drawable.brush, R.drawable.brush2, R.drawable.cross, R.drawable.dust, R.drawable.heartfilter, R.drawable.joke, R.drawable.masti, R.drawable.phool, R.drawable.pyaar};

    private PaginationAdapterCallback mCallback;

    /**
     * Opened in the constructor with the same context. Its category lookups may throw
     * SQLException, which onBindViewHolder catches around the whole binding switch.
     */
    DataBaseHelper dataBaseHelper;
    /**
     * Holds the last non-null error text given to showRetry or showEnd; a null argument leaves it
     * unchanged. The loading footer reads it on its next bind.
     */
    private String errorMsg;
    private AdRequest adRequest;
    private MovieServiceFact cachedmovieservice;

    /**
     * Backing list for every position-based call. setMovies swaps the reference without notifying,
     * and getMovies hands out the same object, so changes made to it outside the adapter show up
     * here.
     */
    private List<FactsPojo> postResults;
    private MovieServiceFact movieService;
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. They must stay distinct from each other and from LOADING (0), because any
     * code not listed falls to the progress layout.
     */
    private static final int NATIVEAD = 5;
    private static final int ITEMMAIN = 1;
    private static final int ITEMIMAGE = 4;
    private static final int ITEMMAGZINE = 3;
    /**
     * Stores the feed flag, the mode and the service, and starts with an empty list. It opens the
     * database helper and prepares the permission listener before any view is bound.
     */
    public FactAdpter(final Context context, boolean all1,
                      MovieServiceFact post_service, int which) {
        this.context = context;
        all = all1;
        where = which;
        postResults = new ArrayList<>();
        movieService = post_service;
        dataBaseHelper = new DataBaseHelper(context);
        permissionInit();
        // With no context, the uid is read through the application instance instead, so mainuid is
        // set either way.
        if (context != null)
            mainuid = UserStatus.getUid(context);
        else
            mainuid = UserStatus.getUid(MyApplication.getInstance());
        // Built once per adapter; populateNativeAdView builds its own request rather than using
        // this one.
        adRequest =
                new AdRequest.Builder().build();
    }
    /**
     * Also serves as the default branch: onCreateViewHolder inflates the progress footer for this
     * code and for any unknown code.
     */
    private static final int LOADING = 0;
    /**
     * True only between addLoadingFooter and removeLoadingFooter or clear. It keeps
     * removeLoadingFooter from deleting a real last row when no footer was added.
     */
    private boolean isLoadingAdded = false;
    /**
     * Passed to AppUtils.bindLoadingFooter so the footer shows its error layout instead of the
     * spinner; set by showRetry and showEnd.
     */
    private boolean retryPageLoad = false;

    int which =2;
    File sharefile =null;


    /**
     * Shared by reportNew's radio listener and its send button. It is reset to 1 each time the
     * dialog opens, then overwritten with 1–5 by the selected option.
     */
    int report_type=1;

    /**
     * Field initializers run before the constructor body, so this empty default is replaced by the
     * uid the constructor reads.
     */
    String mainuid="";
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FactsPojo result = postResults.get(position);
        Random rand = new Random();
       int patter_position = rand.nextInt(15);
        int color_position = rand.nextInt(11);
        String catname;
        String catimage;
        final String catshare;
        // The try covers both the lookups and the whole binding. If a lookup throws SQLException,
        // the trace is printed and nothing in this holder is rebound for the row.
        try {
            catname =dataBaseHelper.getCatName(result.getCat());
            catimage =dataBaseHelper.getCatImage(result.getCat());
            // catshare is the value handed to ShareUtil and ImagePreview as the share url for
            // every card in this row's category.
            catshare =dataBaseHelper.getCatShareUrl(result.getCat());
        // Recomputed here rather than read from the holder; it agrees with the holder's type
        // because both come from the same row at this position.
        int itemType = getItemViewType(position);
            switch (itemType)
            {
                case NATIVEAD:
                {
                    // Ad rows only wire the share button, which shares the app itself rather than
                    // any row content.
                    AdCard  imageFeed = (AdCard) holder;
                    AdCard.getShareButton(imageFeed).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShareUtil.shareApp(context);
                        }
                    });
                    break;
                }
                case ITEMIMAGE:
                {
                    final ImageCard imageCard = (ImageCard) holder;
                    // Options for the sharp foreground copy: automatic disk caching at high
                    // priority, with no size override and no transform.
                    RequestOptions  thumbnailRequestOptions = new RequestOptions()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                            .priority(com.bumptech.glide.Priority.HIGH);

                    // Options for the backdrop copy of the same image: sized toward 2000x1600,
                    // blurred, given rounded corners, shown with a placeholder while loading, and
                    // set without a crossfade.
                    RequestOptions requestOptions = new RequestOptions()
                            .override(2000, 1600)
                            .placeholder(R.drawable.placeholder)
                            .dontAnimate()
                            .transform(new com.bumptech.glide.load.MultiTransformation<Bitmap>(new BlurTransformation(30,5), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)

                            .priority(com.bumptech.glide.Priority.HIGH);
                    // Both loads share one progress view. The blurred copy goes into the main
                    // image and the plain copy into mainimage1, which sits on top of it.
                    GlideImageLoader mainimg = new GlideImageLoader(ImageCard.getMainImage(imageCard), ImageCard.getImageProgress(imageCard));
                    mainimg.loadSimpleProgressBlur(result.getImage(), requestOptions);
                    mainimg = new GlideImageLoader(ImageCard.getMainImage1(imageCard), ImageCard.getImageProgress(imageCard));
                    mainimg.loadSimpleProgress(result.getImage(), thumbnailRequestOptions);
                    String time = TimeAgo.getTimeAgo(result.getTime());
                    // An empty title hides the title view. A non-empty title is shown, which also
                    // undoes a GONE left on this recycled holder by an earlier row.
                    if(result.getTitle().isEmpty() || result.getTitle().equals(""))ImageCard.getImageTitle(imageCard).setVisibility(View.GONE);
                    else {
                        ImageCard.getImageTitle(imageCard).setVisibility(View.VISIBLE);
                        ImageCard.getImageTitle(imageCard).setText(result.getTitle());
                    }

                    ImageCard.getImageShare(imageCard).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Hide the share and download buttons and show the share line before
                            // capture. The one-second delay gives the card time to redraw, so the
                            // bitmap shows the line and not the buttons.
                            ImageCard.getImageShare(imageCard).setVisibility(View.GONE);
                            ImageCard.getImageDownload(imageCard).setVisibility(View.GONE);
                            imageCard.imageshareline.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The shared bitmap is the card layout's drawing cache, so it
                                    // holds both images and the title as they are currently drawn.
                                    imageCard.mainimagecard.setDrawingCacheEnabled(true);
                                    Bitmap icon= imageCard.mainimagecard.getDrawingCache();
                                    // Static flag on DashBoard, raised here as in most outgoing
                                    // actions of this adapter before control leaves for sharing or
                                    // another screen.
                                    DashBoard.adshow = true;
                                    ShareUtil.shareImageWithOverlay(icon, context,catshare);
                                    // Restore the normal card controls once the bitmap has been
                                    // passed on.
                                    ImageCard.getImageShare(imageCard).setVisibility(View.VISIBLE);
                                    ImageCard.getImageDownload(imageCard).setVisibility(View.VISIBLE);
                                    imageCard.imageshareline.setVisibility(View.GONE);
                                }
                            }, 1000);

                        }
                    });
                    ImageCard.getImageDownload(imageCard).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Same capture sequence as sharing: hide the controls, show the share
                            // line, wait 1000 ms, then snapshot the card.
                            ImageCard.getImageShare(imageCard).setVisibility(View.GONE);
                            ImageCard.getImageDownload(imageCard).setVisibility(View.GONE);
                            imageCard.imageshareline.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imageCard.mainimagecard.setDrawingCacheEnabled(true);
                                    Bitmap icon= imageCard.mainimagecard.getDrawingCache();
                                    DashBoard.adshow = true;
                                    // Saves the captured card bitmap through ShareUtil instead of
                                    // opening a share sheet; catshare is not passed on this path.
                                    ShareUtil.saveImageWithout(icon,context);
                                    ImageCard.getImageShare(imageCard).setVisibility(View.VISIBLE);
                                    ImageCard.getImageDownload(imageCard).setVisibility(View.VISIBLE);
                                    imageCard.imageshareline.setVisibility(View.GONE);
                                }
                            }, 1000);
                        }
                    });
                    break;
                }
                case ITEMMAGZINE:
                {
                    final MagzineCard magzineCard = (MagzineCard) holder;
                    // A fresh zoom-in and zoom-out animation are loaded on every bind, each from
                    // its own anim resource.
                    Animation zoomin = AnimationUtils.loadAnimation(context, R.anim.zoomin);
                    Animation zoomout = AnimationUtils.loadAnimation(context, R.anim.zoomout);
                    MagzineCard.getImageTitle(magzineCard).setTypeface(FontUtil.getDefaultFont(context));
                    MagzineCard.getImageTitle(magzineCard).setText(result.getTitle());
                    // View.setAnimation keeps only the last animation set, so after these two
                    // calls zoomin is the one attached.
                    MagzineCard.getEnterImage(magzineCard).setAnimation(zoomout);
                    MagzineCard.getEnterImage(magzineCard).setAnimation(zoomin);
                    // Ending zoomin starts zoomout, and ending zoomout starts zoomin. Once the
                    // first start call runs, this gives the enter button a continuous pulse.
                    zoomin.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            MagzineCard.getEnterImage(magzineCard).startAnimation(zoomout);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    zoomout.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            MagzineCard.getEnterImage(magzineCard).startAnimation(zoomin);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // Starts the loop; without this call neither listener would ever fire.
                    MagzineCard.getEnterImage(magzineCard).startAnimation(zoomin);
                    /* Glide Image*/
                    RequestOptions  thumbnailRequestOptions = new RequestOptions()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                            .priority(com.bumptech.glide.Priority.HIGH);

                    RequestOptions requestOptions = new RequestOptions()
                            .override(2000, 1600)
                            .placeholder(R.drawable.placeholder)
                            .dontAnimate()
                            .transform(new com.bumptech.glide.load.MultiTransformation<Bitmap>(new BlurTransformation(30, 5), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)

                            .priority(com.bumptech.glide.Priority.HIGH);
                    // Same two-layer image as the image cards: the blurred backdrop goes in
                    // mainimage and the sharp copy in mainimage1, sharing one progress view.
                    GlideImageLoader mainimg = new GlideImageLoader(MagzineCard.getMainImage(magzineCard), MagzineCard.getImageProgress(magzineCard));
                    mainimg.loadSimpleProgressBlur(result.getImage(), requestOptions);
                    mainimg = new GlideImageLoader(MagzineCard.getMainImage1(magzineCard), MagzineCard.getImageProgress(magzineCard));
                    mainimg.loadSimpleProgress(result.getImage(), thumbnailRequestOptions);
                    String time = TimeAgo.getTimeAgo(result.getTime());

                    MagzineCard.getEnterImage(magzineCard).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the magazine screen with the row's magid and title.
                            // overridePendingTransition needs the context to be an Activity.
                            Intent go_mag = new Intent(context, Magzine.class);
                            go_mag.putExtra("magid", result.getMagid());
                            go_mag.putExtra("title", result.getTitle());

                            context.startActivity(go_mag);

                            ((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    });

                    break;
                }
                case ITEMMAIN:
                {
                    final MainCard mainCard = (MainCard) holder;
                    // Read-more is hidden first. Type 1 rows then show it and hide the play
                    // overlay, while type 2 rows, the only other type that reaches this card, show
                    // the play overlay and keep read-more hidden.
                    MainCard.getReadMore(mainCard).setVisibility(View.GONE);
                    if (result.getType() == 1) {
                        MainCard.getYoutubeCard(mainCard).setVisibility(View.GONE);
                        MainCard.getReadMore(mainCard).setVisibility(View.VISIBLE);

                    }
                    else {
                        MainCard.getYoutubeCard(mainCard).setVisibility(View.VISIBLE);
                        MainCard.getReadMore(mainCard).setVisibility(View.GONE);
                    }
                    MainCard.getTitle(mainCard).setText(result.getTitle());
                    MainCard.getInfo(mainCard).setText(result.getInfo());
                    String time = TimeAgo.getTimeAgo(result.getTime());
                    // Source label: an empty ref, or one that equals "NA" after trimming in any
                    // letter case, falls back to the app name; any other ref is used as given. For
                    // example, " na " shows the app name, and "Press" shows "Press / " followed by
                    // the TimeAgo text.
                    String ref_text ="";
                    if(result.getRef().isEmpty()){
                        ref_text = context.getResources().getString(R.string.app_name);
                    }
                    else if(!result.getRef().trim().equalsIgnoreCase("NA")){
                        ref_text =result.getRef();
                    }
                    else{
                        ref_text = context.getResources().getString(R.string.app_name);
                    }
                    MainCard.getRef(mainCard).setText(ref_text+" / "+time);

                  /* Glide Image*/
                    RequestOptions  thumbnailRequestOptions = new RequestOptions()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                            .priority(com.bumptech.glide.Priority.HIGH);

                    // Backdrop options for main cards use a smaller 1000x800 target than the image
                    // and magazine cards.
                    RequestOptions requestOptions = new RequestOptions()
                            .override(1000, 800)
                            .placeholder(R.drawable.placeholder)
                            .dontAnimate()
                            .transform(new com.bumptech.glide.load.MultiTransformation<Bitmap>(new BlurTransformation(30,5), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                            .priority(com.bumptech.glide.Priority.HIGH);
                    String ytid="";
                    // Type 2 rows keep a video link in their image field. The id is pulled out of
                    // it, and YouTube's still-frame thumbnail for that id is loaded into both
                    // layers. If no id matches, extractYTId yields the literal "error", which then
                    // goes into the thumbnail address and the player extra.
                    if(result.getType()==2) {
                        ytid = extractYTId(result.getImage());
                        GlideImageLoader mainimg = new GlideImageLoader(MainCard.getImage2(mainCard), MainCard.getProgress(mainCard));
                        mainimg.loadSimpleProgressBlur("https://img.youtube.com/vi/" + ytid + "/0.jpg", requestOptions);
                        mainimg = new GlideImageLoader(MainCard.getImage1(mainCard), MainCard.getProgress(mainCard));
                        mainimg.loadSimpleProgress("https://img.youtube.com/vi/" + ytid + "/0.jpg", thumbnailRequestOptions);
                    }
                    else {
                        // Type 1 rows load their image url directly into both the blurred and the
                        // sharp layer.
                        GlideImageLoader mainimg = new GlideImageLoader(MainCard.getImage2(mainCard), MainCard.getProgress(mainCard));
                        mainimg.loadSimpleProgressBlur(result.getImage(), requestOptions);
                        mainimg = new GlideImageLoader(MainCard.getImage1(mainCard), MainCard.getProgress(mainCard));
                        mainimg.loadSimpleProgress(result.getImage(), thumbnailRequestOptions);
                    }
                    // Final copy for the click handlers. It stays empty for type 1 rows, whose
                    // full-screen path does not read it.
                    final String finalYid = ytid;
                    MainCard.getShareAnimView(mainCard).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Before capture, the share icon, source line and read-more are hidden
                            // and the share line is shown. The screenshot of the main frame then
                            // carries the share line instead of the controls.
                            MainCard.getShareAnimView(mainCard).setVisibility(View.GONE);
                            MainCard.getRef(mainCard).setVisibility(View.GONE);
                            MainCard.getReadMore(mainCard).setVisibility(View.GONE);
                            MainCard.getShareLine(mainCard).setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // During capture, the full-screen icon is swapped for the
                                    // white launcher image with its tint cleared. Afterwards it is
                                    // switched back to the full-screen icon with a white filter.
                                    MainCard.getFullscreen(mainCard).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launcher_white));
                                    ImageViewCompat.setImageTintList(MainCard.getFullscreen(mainCard), null);
                                    DashBoard.adshow =true;

                                    // Below API 26, the frame is captured directly with
                                    // getScreenShot. From API 26 on, the capture goes through
                                    // getScreenShotFromView with the Activity, and the bitmap
                                    // arrives in the callback, which shares it.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                        ShareUtil.shareImageWithOverlay(ViewImage.Companion.getScreenShot(MainCard.getMainFrame(mainCard)), context,catshare);


                                    } else {
                                        ViewImage.Companion.getScreenShotFromView(MainCard.getMainFrame(mainCard), (Activity) context, bitmap -> {

                                            ShareUtil.shareImageWithOverlay(bitmap, context,catshare);

                                            return null;
                                        });
                                    }

                                    // Restores the normal controls. These lines run right after
                                    // the share call is made, not from inside the API 26+
                                    // callback.
                                    MainCard.getShareAnimView(mainCard).setVisibility(View.VISIBLE);
                                    MainCard.getFullscreen(mainCard).setImageResource(R.drawable.fullscreen);
                                    MainCard.getFullscreen(mainCard).setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                                    MainCard.getShareLine(mainCard).setVisibility(View.GONE);
                                    MainCard.getRef(mainCard).setVisibility(View.VISIBLE);
                                    MainCard.getReadMore(mainCard).setVisibility(View.VISIBLE);

                                }
                            }, 1000);
                        }
                    });
                    // Full-screen opens ImagePreview with the image url, title, share url and id
                    // for type 1. For any other type it opens FullScreenActivity with the video
                    // id.
                    MainCard.getFullscreen(mainCard).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(result.getType() ==1){
                                Intent fullscreen_intent = new Intent(context, ImagePreview.class);
                                fullscreen_intent.putExtra("imageurl", result.getImage());
                                fullscreen_intent.putExtra("title", result.getTitle());
                                fullscreen_intent.putExtra("shareurl", catshare);
                                fullscreen_intent.putExtra("id", result.getId());
                                DashBoard.adshow =true;
                                context.startActivity(fullscreen_intent);
                            }
                            else {
                                Intent fullscreen_intent = new Intent(context, FullScreenActivity.class);
                                fullscreen_intent.putExtra("vid", finalYid);
                                fullscreen_intent.putExtra("title", result.getTitle());
                                DashBoard.adshow =true;
                                context.startActivity(fullscreen_intent);
                            }
                        }
                    });
                    // The play overlay always opens the video player with the extracted id; it is
                    // only made visible on rows that are not type 1.
                    MainCard.getYoutubeCard(mainCard).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent fullscreen_intent = new Intent(context, FullScreenActivity.class);
                            fullscreen_intent.putExtra("vid", finalYid);
                            fullscreen_intent.putExtra("title", result.getTitle());
                            DashBoard.adshow =true;
                            context.startActivity(fullscreen_intent);
                        }
                    });
                    MainCard.getReadMore(mainCard).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = result.getUrl();
                            if(url.isEmpty()|| !url.contains("http")){
                                url = "http://portal.example/web2/index.php?id="+result.getId();
                            }
                            Intent webIntent = new Intent(context, WebActivity.class);
                            webIntent.putExtra("link", url);
                            DashBoard.adshow =true;
                            DashBoard.adshow =true;
                            context.startActivity(webIntent);
                        }
                    });
                    break;
                }
                case LOADING:
                {
                    // AppUtils chooses between the footer's spinner and its error layout, using
                    // retryPageLoad and the stored errorMsg.
                    LoadingVH loadingVH = (LoadingVH) holder;
                    AppUtils.bindLoadingFooter(loadingVH.mErrorLayout, loadingVH.mProgressBar, loadingVH.mErrorTxt, retryPageLoad, errorMsg);
                    break;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends one row and notifies a single insertion at the new last index.
     */
    public void add(FactsPojo FactsPojo) {
        postResults.add(FactsPojo);
        notifyItemInserted(postResults.size() - 1);
    }


    /**
     * Replaces the list reference without notifying, so the caller must refresh the view. The
     * passed list is then shared with the adapter, not copied.
     */
    public void setMovies(List<FactsPojo> movies) {
        this.postResults = movies;
    }

    /**
     * Inflates the layout for each view-type code; LOADING and any unknown code get the progress
     * footer layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1;
        final RecyclerView.ViewHolder viewHolder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case ITEMMAIN:
                v1 = inflater.inflate(R.layout.maincardlayout, parent, false);
                viewHolder = new MainCard(v1);
                break;
            case NATIVEAD:
                v1 = inflater.inflate(R.layout.adcardlayout, parent, false);
                viewHolder = new AdCard(v1);
                break;
            case ITEMIMAGE:
                v1 = inflater.inflate(R.layout.imagecardlayout, parent, false);
                viewHolder = new ImageCard(v1);
                break;
            case ITEMMAGZINE:
                v1 = inflater.inflate(R.layout.magzine_card, parent, false);
                viewHolder = new MagzineCard(v1);
                break;
            default:
                v1 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v1);
                break;
        }

        return viewHolder;
    }

    /**
     * Adds rows one at a time, so each row raises its own insertion notice; an empty list changes
     * nothing.
     */
    public void addAll(List<FactsPojo> moveResults) {
        for (FactsPojo result : moveResults) {
            add(result);
        }
    }

    /**
     * Same effect as showRetry: it sets the retry flag and asks the last row, the footer, to
     * rebind. The old message is kept when err is null.
     */
    public void showEnd(boolean retrying, String err) {
        retryPageLoad = retrying;
        notifyItemChanged(postResults.size() - 1);
        if (err != null) {
            errorMsg = err;
        }
    }

    /**
     * Finds the first element equal to movie and removes that position; a row not in the list is
     * ignored.
     */
    public void remove(FactsPojo movie) {
        int position = postResults.indexOf(movie);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Direct list access; an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public FactsPojo getItem(int position) {
        return postResults.get(position);
    }

    /**
     * Sets the footer flag, then appends an empty FactsPojo. getItemViewType sends that row to the
     * LOADING layout when its type is none of 1–5, or when it is 2–4 with a null image.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new FactsPojo());
    }

    /**
     * Removes the row at position and posts the removal, then a full data-set change, so every
     * visible row rebinds. reportNew uses this to drop a row once it has been reported.
     */
    public void removeVideo(int position) {
        postResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    /**
     * Index-based removal with the same two notifications as removeVideo.
     */
    public void removeItem(int position) {
        postResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the last row only while the footer is there (added by addLoadingFooter, so the list
     * is not empty then); otherwise nothing is removed.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) return;
        isLoadingAdded = false;
        if (getItem(postResults.size() - 1) != null) {
            int position = postResults.size() - 1;

            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible after setMovies(null), counts as zero rows.
        return postResults == null ? 0 : postResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 becomes a main card whatever its image. Types 2, 4 and 3 need a non-null image to
        // become main, image or magazine cards, and type 5 becomes an ad. Everything else, such as
        // type 4 with a null image or type 0, gets the loading footer layout.
        if ((postResults.get(position).getType() ==1) || (postResults.get(position).getType() == 2 && postResults.get(position).getImage()!=null)) return ITEMMAIN;
        else
            if (postResults.get(position).getType() == 4 && postResults.get(position).getImage()!=null) return ITEMIMAGE;
            else
                if (postResults.get(position).getType() == 3 && postResults.get(position).getImage()!=null) return ITEMMAGZINE;
                else if (postResults.get(position).getType() == 5)
                    return NATIVEAD;
        else return LOADING;
    }


    /**
     * Thin wrapper that returns the unsent report call; updateCountReport enqueues it.
     */
    private Call<ResponseBody> callUpdateReport(
            int res_id, int report_id, int report_type, String report_messege
    ) {
        return movieService.updateReport(res_id, report_id, report_type, report_messege);
    }

    /**
     * Sends a report only when UserStatus says the network is up; offline, nothing is sent and no
     * message is shown. The response body is read as text, defaulting to "error" when it is null
     * or cannot be read, and is only logged.
     */
    private void updateCountReport(final int res_id, int report_id, int report_type, String report_messege) {
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(context))
            callUpdateReport(res_id, report_id, report_type, report_messege).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String data = "error";

                    try {
                        if (response.body() != null)
                            data = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("MaiData", data);
                    if (!data.equals("error")) {

                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {


                }
            });

    }
    /**
     * Thin wrappers that return unsent Call objects; the caller decides when to enqueue them.
     */
    private Call<String> changeLike(
            int id, int t
    ) {
        return movieService.changeLikeServer(id, t);
    }


    private Call<String> changeShare(
            int id
    ) {
        return movieService.changeShareServer(id);
    }


    private Call<String> callUpdateCount(
            int res_id, int report_id, int report_type
    ) {
        return movieService.updateCount(res_id, report_id, report_type);
    }

    /**
     * Fire-and-forget count update, sent only when online; both callbacks ignore the outcome.
     */
    private void updateCount(final int res_id, int report_id, int report_type) {
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(context))
            callUpdateCount(res_id, report_id, report_type).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {


                }
            });

    }


    private Call<String> callFollow(
            String user_id, String follow_id, int follow_type
    ) {
        return movieService.updateFollow(user_id, follow_id, follow_type);
    }

    /**
     * Sends a follow change when online and logs either the body or the failure message. Nothing
     * in the adapter's state changes.
     */
    private void updateFollow(String user_id, String follow_id, int follow_type) {
        Log.e("Update", "Follow  Following");
        if (UserStatus.isNetworkConnected(context)) {
            callFollow(user_id, follow_id, follow_type).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.e("Result", "Follow  Following" + response.body());

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Error", "Follow  Following" + t.getMessage());


                }
            });
        }

    }

    /**
     * True for an empty or null list, through getItemCount.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<FactsPojo> getMovies() {
        return postResults;
    }

    /**
     * Takes the characters that follow the first "youtu.be/", "watch?v=", "/videos/" or "embed/",
     * up to the next #, & or ?. A link ending in "watch?v=abc123&t=10" gives "abc123"; text with
     * none of these markers gives "error".
     */
    public static String extractYTId(String ytUrl) {
        String vId = "error";
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(ytUrl);
        if (matcher.find()) {
            vId = matcher.group();
        }
        return vId;
    }

    /**
     * Shows a toast with the outcome of a permission request. On grant, it asks the user to repeat
     * the action; on denial, it lists the denied permissions.
     */
    public void permissionInit() {

        permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Toast.makeText(context, "Permission Granted.. Perform task again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(context, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }

        };

    }

    /**
     * Shows a Toasty warning, then opens NewLogin with a bottom-to-top transition; the cast
     * requires an Activity context.
     */
    public void login() {
        es.dmoral.toasty.Toasty.warning(context.getApplicationContext(), context.getResources().getString(R.string.loginfollow), Toast.LENGTH_SHORT, true)
                .show();
        Intent signIn = new Intent(context, NewLogin.class);
        context.startActivity(signIn);
        ((Activity)context).overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
    }


    /**
     * Holder that finds the views of a video post layout by id: user info, counters, the follow
     * button, the media image, action icons and a download progress frame.
     */
    protected class VideoFeed extends RecyclerView.ViewHolder {


        private TextView userName, userStatus, postTime, postType, postLike, postShare,  postSeen;

        private CircleImageView profileView;
        private ImageView mainImage, play, animationView,shareAnimView, favAnimView, report, whatsAnimView;
        ImageView follow;
        private CircularProgressBar mProgress;
        private FrameLayout relative_layout_progress_fragement_video;
        private TextView text_view_progress_fragement_video;
        private ProgressBar progress_bar_fragement_video;
        private boolean maindownloading = false;

        public VideoFeed(View view) {
            super(view);

            userName = (TextView) view.findViewById(R.id.user_name);
            userStatus = (TextView) view.findViewById(R.id.user_status);
            postLike = (TextView) view.findViewById(R.id.post_like);
            postShare = (TextView) view.findViewById(R.id.post_share);
            postTime = (TextView) view.findViewById(R.id.post_time);
            postType = (TextView) view.findViewById(R.id.post_type);
            follow=view.findViewById(R.id.follow_btn);
            profileView = (CircleImageView) view.findViewById(R.id.user_image);
            mainImage = (ImageView) view.findViewById(R.id.image);
            play = (ImageView) view.findViewById(R.id.play);
            mProgress = (CircularProgressBar) view.findViewById(R.id.progressBar);
            animationView = (ImageView) view.findViewById(R.id.likeView);
            shareAnimView = (ImageView)view. findViewById(R.id.shareView);
            favAnimView = (ImageView)view.findViewById(R.id.favView);
            report=view. findViewById(R.id.card_option_button);
           whatsAnimView = (ImageView) view.findViewById(R.id.shareWhatsView);

            relative_layout_progress_fragement_video = (FrameLayout) view.findViewById(R.id.relative_layout_progress_fragement_video);
            text_view_progress_fragement_video = (TextView) view.findViewById(R.id.text_view_progress_fragement_video);
            progress_bar_fragement_video = (ProgressBar) view.findViewById(R.id.progress_bar_fragement_video);


        }

    }

    /**
     * Holder for type 1 and type 2 rows. Its static accessors take the card explicitly, and their
     * names differ from the fields: getImage2 returns the blurred image field, and getImage1
     * returns image1.
     */
    protected class MainCard extends RecyclerView.ViewHolder {


        private TextView title, info, ref, readMore;

        private ImageView bookmark, share;
        private ImageView image, image1, fullscreen, shareAnimView, youtubecard;
        private RelativeLayout mainframe, shareline;
        private CircularProgressBar mProgress;

        /**
         * The frame that is screenshotted for sharing.
         */
        static RelativeLayout getMainFrame(MainCard card) {
            return card.mainframe;
        }

        static ImageView getShareAnimView(MainCard card) {
            return card.shareAnimView;
        }

        static TextView getReadMore(MainCard card) {
            return card.readMore;
        }

        static ImageView getYoutubeCard(MainCard card) {
            return card.youtubecard;
        }

        static ImageView getFullscreen(MainCard card) {
            return card.fullscreen;
        }

        static ImageView getImage2(MainCard card) {
            return card.image;
        }

        static ImageView getImage1(MainCard card) {
            return card.image1;
        }

        static RelativeLayout getShareLine(MainCard card) {
            return card.shareline;
        }

        static CircularProgressBar getProgress(MainCard card){
            return card.mProgress;

        }

        static TextView getRef(MainCard card) {
            return card.ref;

        }
        static TextView getTitle(MainCard card) {
            return card.title;

        }
        static TextView getInfo(MainCard card) {
            return card.info;

        }

        public MainCard(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            info = (TextView) view.findViewById(R.id.info);
            ref = (TextView) view.findViewById(R.id.ref);
            readMore = (TextView) view.findViewById(R.id.readMore);
            image = (ImageView) view.findViewById(R.id.image);
            image1 = (ImageView) view.findViewById(R.id.image1);
            fullscreen = (ImageView) view.findViewById(R.id.fullscreen);
            mainframe = (RelativeLayout) view.findViewById(R.id.mainframe);
            shareline = (RelativeLayout) view.findViewById(R.id.shareline);
            youtubecard = (ImageView) view.findViewById(R.id.youtubecard);
            shareAnimView = (ImageView) view.findViewById(R.id.shareView);
            mProgress = (CircularProgressBar) view.findViewById(R.id.movie_progress);


        }
    }
    /**
     * Holder for type 4 rows. mainimagecard is the layout whose drawing cache is shared or saved,
     * and imageshareline is shown only while that capture is pending.
     */
    protected class ImageCard extends RecyclerView.ViewHolder {


        private TextView imagetitle;

        private ImageView mainimage, mainimage1, imageshare,imagedownload;
        private CircularProgressBar imageprogress;
        RelativeLayout mainimagecard;

        static ImageView getMainImage(ImageCard card) {
            return card.mainimage;
        }
        static ImageView getImageDownload(ImageCard card) {
            return card.imagedownload;
        }
        static ImageView getImageShare(ImageCard card) {
            return card.imageshare;
        }

        static ImageView getMainImage1(ImageCard card) {
            return card.mainimage1;
        }

        static TextView getImageTitle(ImageCard card) {
            return card.imagetitle;
        }
        static CircularProgressBar getImageProgress(ImageCard card){
            return card.imageprogress;

        }

        RelativeLayout imageshareline;
        public ImageCard(View view) {
            super(view);
            mainimage = (ImageView) view.findViewById(R.id.mainimage);
            mainimage1 = (ImageView) view.findViewById(R.id.mainimage1);
            imageshare = (ImageView) view.findViewById(R.id.imageshare);
            imagedownload = (ImageView) view.findViewById(R.id.imagedownload);
            imagetitle = (TextView) view.findViewById(R.id.imagetitle);
            imageshareline = (RelativeLayout) view.findViewById(R.id.imageshareline);
            imageprogress = (CircularProgressBar) view.findViewById(R.id.imageprogress);
            mainimagecard = (RelativeLayout) view.findViewById(R.id.mainimagecard);


        }
    }
    /**
     * Holder for type 3 rows. enterImage is both the pulsing button and the tap target that opens
     * the magazine.
     */
    protected class MagzineCard extends RecyclerView.ViewHolder {


        private TextView imagetitle;


        private ImageView mainimage, mainimage1, enterImage;
        private CircularProgressBar imageprogress;

        static ImageView getMainImage(MagzineCard card) {
            return card.mainimage;
        }

        static ImageView getMainImage1(MagzineCard card) {
            return card.mainimage1;
        }

        static ImageView getEnterImage(MagzineCard card) {
            return card.enterImage;
        }

        static TextView getImageTitle(MagzineCard card) {
            return card.imagetitle;
        }

        static CircularProgressBar getImageProgress(MagzineCard card) {
            return card.imageprogress;

        }
        RelativeLayout mainimagecard;

        public MagzineCard(View view) {
            super(view);
            mainimage = (ImageView) view.findViewById(R.id.mainimage);
            mainimage1 = (ImageView) view.findViewById(R.id.mainimage1);
            enterImage = (ImageView) view.findViewById(R.id.enterbutton);
            imagetitle = (TextView) view.findViewById(R.id.imagetitle);
            imageprogress = (CircularProgressBar) view.findViewById(R.id.imageprogress);
            mainimagecard = (RelativeLayout) view.findViewById(R.id.mainimagecard);


        }
    }
    /**
     * Holder for type 5 rows: a banner AdView and a share-app button, which is the only part
     * onBindViewHolder wires.
     */
    protected class AdCard extends RecyclerView.ViewHolder {


        private com.google.android.gms.ads.AdView adView;



        private LinearLayout sharebutton;

        static LinearLayout getShareButton(AdCard card) {
            return card.sharebutton;
        }
        public AdCard(View view) {
            super(view);
            adView = (com.google.android.gms.ads.AdView) view.findViewById(R.id.adView1);
            sharebutton = (LinearLayout) view.findViewById(R.id.shareapp);
        }
    }
    /**
     * Sets whether the footer shows its error state, stores a non-null message, and rebinds the
     * last row. The footer's click handler calls it with false and null to return to the spinner.
     */
    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }
    /**
     * Requests one native ad with the unit id from resources. Once loaded, it reveals the card and
     * fills the headline, body and call-to-action. Each optional asset view is set INVISIBLE,
     * keeping its space, when the ad lacks that asset. setNativeAd comes last so the view is
     * registered with the ad after its assets are filled. A failed load does nothing, so the card
     * keeps its earlier visibility.
     */
    private void populateNativeAdView(com.google.android.gms.ads.nativead.NativeAdView adView, final CardView adcard) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.native_ad));

        // OnLoadedListener implementation.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                adcard.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);

                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                NativeAd.Image icon = unifiedNativeAd.getIcon();

                if (icon == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
                }

                if (unifiedNativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(unifiedNativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                adView.setNativeAd(unifiedNativeAd);

            }});

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
    protected class TextFeed extends RecyclerView.ViewHolder {


        private TextView userName, userStatus, status, postTime, postType, postLike, postShare;
        private ProgressBar mProgress;
        private CircleImageView profileView;
        private LinearLayout patterns;
        private FrameLayout colors;
        private FrameLayout mainClick;
        private ImageView animationView, shareAnimView, whatsAnimView, favAnimView, custom, report;
        ImageView follow;

        private RelativeLayout expand;

        public TextFeed(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.user_name);
            userStatus = (TextView) view.findViewById(R.id.user_status);
            status = (TextView) view.findViewById(R.id.full_text);
            postLike = (TextView) view.findViewById(R.id.post_like);
            postShare = (TextView) view.findViewById(R.id.post_share);
            postTime = (TextView) view.findViewById(R.id.post_time);
            postType = (TextView) view.findViewById(R.id.post_type);
            follow=view.findViewById(R.id.follow_btn);
            profileView = (CircleImageView) view.findViewById(R.id.user_image);

            patterns = (LinearLayout) view.findViewById(R.id.pattern);
            colors = (FrameLayout) view.findViewById(R.id.colors);
            mainClick = (FrameLayout) view.findViewById(R.id.mainClick);
            expand = (RelativeLayout) view.findViewById(R.id.expandPost);

            animationView = (ImageView) view.findViewById(R.id.likeView);
            shareAnimView = (ImageView) view.findViewById(R.id.shareView);
            whatsAnimView = (ImageView) view.findViewById(R.id.shareWhatsView);
            favAnimView = (ImageView) view.findViewById(R.id.favView);
            custom = (ImageView)view.findViewById(R.id.customView);
            report=view. findViewById(R.id.card_option_button);

        }

    }

    protected class ImageFeed extends RecyclerView.ViewHolder {


        private TextView postTime, userName, userStatus, postType, postLike, postShare;
        private CircleImageView profileView;
        private ImageView mainImage, animationView, shareAnimView, favAnimView, whatsAnimView, frameAnimView, report;
        ImageView follow;
        private CircularProgressBar mProgress;

        FrameLayout relative_layout_progress_fragement_video;
        TextView text_view_progress_fragement_video;
        ProgressBar progress_bar_fragement_video;
        private boolean maindownloading = false;

        public ImageFeed(View view) {
            super(view);

            userName = (TextView) view.findViewById(R.id.user_name);
            userStatus = (TextView) view.findViewById(R.id.user_status);
            postLike = (TextView) view.findViewById(R.id.post_like);
            postShare = (TextView) view.findViewById(R.id.post_share);
            profileView = (CircleImageView) view.findViewById(R.id.user_image);
            mainImage = (ImageView) view.findViewById(R.id.image);
            postTime = (TextView) view.findViewById(R.id.post_time);
            postType = (TextView) view.findViewById(R.id.post_type);
            follow=view.findViewById(R.id.follow_btn);
            mProgress = (CircularProgressBar) view.findViewById(R.id.progressBar);
            animationView = (ImageView) view.findViewById(R.id.likeView);
            shareAnimView = (ImageView)view. findViewById(R.id.shareView);
            favAnimView = (ImageView)view.findViewById(R.id.favView);
            whatsAnimView = (ImageView) view.findViewById(R.id.shareWhatsView);

            frameAnimView = (ImageView) view.findViewById(R.id.frameView);
            report=view. findViewById(R.id.card_option_button);

            relative_layout_progress_fragement_video = (FrameLayout) view.findViewById(R.id.relative_layout_progress_fragement_video);
            text_view_progress_fragement_video = (TextView) view.findViewById(R.id.text_view_progress_fragement_video);
            progress_bar_fragement_video = (ProgressBar) view.findViewById(R.id.progress_bar_fragement_video);


        }

    }

    /**
     * Holder for a native ad layout. Its constructor registers each asset view with the
     * NativeAdView, so populateNativeAdView can cast and fill them through the getters.
     */
    public class AdHolder extends RecyclerView.ViewHolder {     //start of AdHolder class

        private com.google.android.gms.ads.nativead.NativeAdView adView;
        private CardView adcard;

        public NativeAdView getAdView() {
            return adView;
        }

        AdHolder(View view) {  //start of AdHolder constructor
            super(view);

            adView = (NativeAdView) view.findViewById(R.id.ad_view);
            adcard = (CardView) view.findViewById(R.id.adcard);
            // Set the media view.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }   //end of AdHolder constructor
    }

    /**
     * Footer holder. The retry button and the error area both switch the footer back to loading
     * through showRetry(false, null), then call retryPageLoad.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleArcLoader mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = (SimpleArcLoader) itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    showRetry(false, null);
                    retryPageLoad();
                    break;
            }
        }

        void retryPageLoad() {
        }
    }

    /**
     * Shows a title-less dialog. The close icon only dismisses it, while the action button
     * dismisses it and opens PersonalInfo with a bottom-up transition, which needs an Activity
     * context.
     */
    public void showFrameDialog() {
        final Dialog frameDialog = new Dialog(context);
        frameDialog.requestWindowFeature(1);
        frameDialog.setContentView(R.layout.dialog_frame_warning);
        TextView framebtn = (TextView) frameDialog.findViewById(R.id.frame_button);
        AppCompatImageView close_frame= (AppCompatImageView)frameDialog.findViewById(R.id.imgclose);
        close_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameDialog.dismiss();
            }
        });
        framebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameDialog.dismiss();
                context.startActivity(new Intent(context, PersonalInfo.class));
                ((Activity) context).overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);

            }
        });
        frameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        frameDialog.show();


    }


    /**
     * On API 33 and later (above S_V2), asks for media read permissions; below that, asks for
     * legacy external storage read and write. Either outcome is reported through
     * permissionlistener.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            com.gun0912.tedpermission.TedPermission.with(context)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
                    .check();
        } else {

            com.gun0912.tedpermission.TedPermission.with(context)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }

    }



    /**
     * Clears the footer flag, then removes index 0 until the list is empty, so n rows give n
     * separate removal notices.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }



    /**
     * Bottom-anchored report dialog without dimming. Because setCancelable(false) follows the
     * earlier true, outside taps do not close it. Back dismisses it, and the key listener returns
     * true for every key, consuming them all.
     */
    private void reportNew(final int res_id, final boolean maindownloading, final int pos) {
        final Dialog rateDialog = new Dialog(context, R.style.Theme_Dialog);
        rateDialog.requestWindowFeature(1);
        rateDialog.setCancelable(true);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = rateDialog.getWindow();
        // Besides the dialog's own attributes, the host Activity's window is set to match-parent
        // size.
        WindowManager.LayoutParams wlp = window.getAttributes();
        ((Activity) context).getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.dialog_report);
        Button send_report = (Button) rateDialog.findViewById(R.id.buttun_send_report);
        Button cancel_rate = (Button) rateDialog.findViewById(R.id.button_cancel);
        final RadioGroup report_group = (RadioGroup) rateDialog.findViewById(R.id.radioGroup);


        // Each opening starts at reason 1, so sending with the selection unchanged reports 1.
        report_type = 1;
        report_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()

        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = report_group.getCheckedRadioButtonId();
                // Maps the radio ids rb1–rb5 to reasons 1–5; any other id leaves the previous
                // value.
                switch (selectedId) {
                    case R.id.rb1:
                        report_type = 1;
                        break;

                    case R.id.rb2:
                        report_type = 2;
                        break;
                    case R.id.rb3:
                        report_type = 3;
                        break;
                    case R.id.rb4:
                        report_type = 4;
                        break;
                    case R.id.rb5:
                        report_type = 5;
                        break;

                }


            }
        });
        cancel_rate.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without sending or removing anything.
                rateDialog.dismiss();


            }
        });
        final EditText edit_text_feed_back = (EditText) rateDialog.findViewById(R.id.edit_text_feed_back);
        send_report.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {


                // The chosen reason travels as the report_id argument, the constant 1 as
                // report_type, and the typed text as the message. The row at pos is then removed
                // locally at once, whether or not the report was sent.
                updateCountReport(res_id, report_type, 1, edit_text_feed_back.getText().toString());
                removeVideo(pos);
                rateDialog.dismiss();
                es.dmoral.toasty.Toasty.success(context, context.getString(R.string.reportsuccess), Toast.LENGTH_SHORT, true).show();


            }
        });
        rateDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rateDialog.dismiss();
                }
                return true;
            }
        });
        rateDialog.show();
    }

}
