/*
 * Feeds a RecyclerView with a mixed list of status posts (text, image and video entries), native
 * ad slots and a pagination footer, picking a layout for each item from its type code and
 * contents. onBindViewHolder looks up category details in DataBaseHelper, fills the matching
 * holder and wires click handlers. Those handlers update the in-memory post, the local like and
 * follow stores, and the server through fire-and-forget Retrofit calls. The where mode given to
 * the constructor hides counters, report and follow controls per screen. Pagination callers wrap
 * add and addAll with addLoadingFooter, removeLoadingFooter, showRetry and showEnd, while a static
 * interstitial ad is loaded at construction and shown after saves and downloads.
 */
package com.callavio.kannadastatus.adapter;

import es.dmoral.toasty.Toasty;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.utils.AppUtils;
import com.callavio.kannadastatus.CatPostNew;
import com.callavio.kannadastatus.CustomStatus;
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.DetailImageNew;
import com.callavio.kannadastatus.DetailTextNew;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.NewLogin;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.UserProfile;
import com.callavio.kannadastatus.VideoActivity;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.customframe.FrameActivity;
import com.callavio.kannadastatus.customframe.PersonalInfo;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.ui.CircleImageView;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.BuisnessUtil;
import com.callavio.kannadastatus.utils.DownloadFiles;
import com.callavio.kannadastatus.utils.ImageUtil;
import com.callavio.kannadastatus.utils.NewLikeManager;
import com.callavio.kannadastatus.utils.PaginationAdapterCallback;
import com.callavio.kannadastatus.utils.ShareUtil;
import com.callavio.kannadastatus.utils.TimeAgo;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.bumptech.glide.request.RequestOptions;

import com.gun0912.tedpermission.PermissionListener;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.apache.commons.io.FilenameUtils;

import com.danikula.videocache.HttpProxyCacheServer;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * The context given to this adapter must be an Activity, because displayInterstitial, login,
 * showFrameDialog and both dialogs cast it to Activity. Rows are bound by position, and click
 * handlers capture that position to index postResults later.
 */
public class AllAdapterStatusTextNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    /**
     * View-type code for ad slots. It equals the item type 4 that getItemViewType checks, and it
     * stays distinct from the ITEM, LOADING, ITEMIMAGE and ITEMVIDEO codes 0 to 3 below.
     */
    private static final int NATIVEAD = 4;

    /**
     * Backing list for every row, including ad slots and the footer. Click handlers index into it
     * by their bound position.
     */
    private List<StatusReadNew> postResults;
    /**
     * Used to inflate resources, start activities and show dialogs and toasts. Several paths cast
     * it to Activity.
     */
    private Context context;
    /**
     * Built by permissionInit and passed to every TedPermission check. It only shows a toast, so
     * the user has to repeat the tapped action after granting.
     */
    PermissionListener permissionlistener;
    /**
     * Static, so one loaded interstitial is shared by every instance of this adapter. Each
     * constructor starts a new load, and the ad that arrives last overwrites the field.
     */
    static InterstitialAd interstitial;

    /**
     * Fifteen background colours for text rows. onBindViewHolder picks an index with nextInt(15),
     * so that bound must match this length.
     */
    private Integer[] mThumbIds = {
            R.color.fbutton_color_turquoise, R.color.fbutton_color_pomegranate,
            R.color.fbutton_color_green_sea, R.color.fbutton_color_alizarin,
            R.color.fbutton_color_emerald, R.color.fbutton_color_pumpkin,
            R.color.fbutton_color_nephritis, R.color.fbutton_color_carrot,
            R.color.fbutton_color_peter_river, R.color.fbutton_color_sun_flower,
            R.color.fbutton_color_belize_hole, R.color.fbutton_color_orange,
            R.color.fbutton_color_amethyst, R.color.fbutton_color_wisteria,
            R.color.fbutton_color_wet_asphalt
    };
    /**
     * Eleven tile patterns for text rows, indexed with nextInt(11). Adding or removing an entry
     * needs that bound changed as well.
     */
    private Integer[] pattrens = {
            R.drawable.balloons, R.drawable.box, R.drawable.brush, R.drawable.brush2, R.drawable.cross, R.drawable.dust, R.drawable.heartfilter,
            R.drawable.joke, R.drawable.masti, R.drawable.phool, R.drawable.pyaar
    };

    /**
     * Target identifiers handed to DownloadFiles.executeDownloadTask by the video buttons. The
     * download, WhatsApp-style share and general share buttons use DOWNLOAD_ID, WHATSAPP_ID and
     * SHARE_ID respectively.
     */
    private static final String WHATSAPP_ID = "com.whatsapp";
    private static final String DOWNLOAD_ID = "com.android.download";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String SNAPSHAT_ID = "in.mohalla.sharechat";
    private static final String HIKE_ID = "com.bsb.hike";
    private static final String TWITTER_ID = "com.twitter.android";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String SHARE_ID = "com.android.all";
    /**
     * Main API service, supplied by the caller. Count updates, reports, follows and deletions of
     * text and image posts go through it.
     */
    private MovieServiceOld movieService;

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int ITEMIMAGE = 2;
    private static final int ITEMVIDEO = 3;

    /**
     * Set by addLoadingFooter, and cleared by removeLoadingFooter and clear, to record whether a
     * footer row is expected at the end of the list.
     */
    private boolean isLoadingAdded = false;
    /**
     * Read by AppUtils.bindLoadingFooter when the footer row binds. showRetry and showEnd set it
     * and then ask for the last row to rebind.
     */
    private boolean retryPageLoad = false;

    DataBaseHelper dataBaseHelper;
    private PaginationAdapterCallback mCallback;

    /**
     * Last non-null message given to showRetry or showEnd. Calls that pass null keep the earlier
     * message.
     */
    private String errorMsg;
    private MovieServiceOld cachedmovieservice;
    private RetrofitManager retrofitManager;
    /**
     * Service built on the video Retrofit instance and used for deleting video posts. It stays
     * null when the adapter is constructed with a null context.
     */
    private MovieServiceOld movieServicevideo = null;
    boolean all = false;
    /**
     * Screen mode chosen by the caller. Mode 1 hides counts (and report on image and video rows)
     * and drops a row when it is unliked. Mode 2 hides follow except on the user's own posts. Mode
     * 3 hides counts, report and follow. Any other value hides nothing.
     */
    int where = 0;
    /**
     * Compared only against 1, in the interstitial dismissal callback, to decide whether to show
     * the images-downloaded toast.
     */
    int which = 2;

    File sharefile = null;
    /**
     * Reason code picked in the report dialog. It is shared by all dialogs and reset to 1 each
     * time a dialog opens.
     */
    int report_type = 1;
    /**
     * Caching proxy from MyApplication. Video rows rewrite their URL through it before
     * downloading.
     */
    HttpProxyCacheServer proxy;
    /**
     * Current user id, read once at construction and used to recognise the user's own posts. The
     * follow click reads UserStatus.getUid again for its login check.
     */
    String mainuid = "";


    /**
     * The order of steps matters. permissionInit must create the listener before any
     * checkPermission call, and loadInterAd starts filling the static interstitial as soon as the
     * adapter exists.
     */
    public AllAdapterStatusTextNew(Context context, boolean all, MovieServiceOld movieService, int where) {
        this.context = context;
        this.all = all;
        this.where = where;
        this.postResults = new ArrayList<>();
        this.movieService = movieService;
        // The video service is built only when the context is non-null. The later steps use
        // context without such a guard.
        if (context != null) {
            this.movieServicevideo = new RetrofitManager(context).getVideoRetrofit().create(MovieServiceOld.class);
        }
        // DataBaseHelper backs the category lookups, follow state and saved posts used on every
        // bind.
        dataBaseHelper = new DataBaseHelper(context);
        loadInterAd();
        proxy = MyApplication.getProxy(context);
        permissionInit();
        mainuid = UserStatus.getUid(context);

    }

    public List<StatusReadNew> getMovies() {
        return postResults;
    }

    /**
     * Replaces the list reference without any notify call, so the caller must refresh the
     * RecyclerView. Later add and remove calls then change the caller's own list.
     */
    public void setMovies(List<StatusReadNew> postResults) {
        this.postResults = postResults;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return postResults == null ? 0 : postResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked through the checks: type 2 with a status becomes a text row, and type 1 with a
        // status becomes an image row, whose status field holds the image URL. Type 3 with a video
        // URL becomes a video row, and type 4 becomes an ad slot whatever its other fields are.
        // Anything else, such as type 2 with a null status, falls through to LOADING.
        if (postResults.get(position).getType() == 2 && postResults.get(position).getStatus() != null)
            return ITEM;
        else if (postResults.get(position).getType() == 1 && postResults.get(position).getStatus() != null)
            return ITEMIMAGE;
        else if (postResults.get(position).getType() == 3 && postResults.get(position).getVideo() != null)
            return ITEMVIDEO;
        else if (postResults.get(position).getType() == 4)
            return NATIVEAD;
        else if (postResults.get(position).getStatus() != null && postResults.get(position).getStatus().isEmpty()) {
            // The empty-status case returns the same code as the fallback below, so it changes no
            // outcome.
            return LOADING;
        }
        return LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every code that getItemViewType can return has a case in this switch, so the holder is
        // never null for those codes.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEMVIDEO:
                View v3 = inflater.inflate(R.layout.feed_video, parent, false);
                viewHolder = new VideoFeed(v3);
                break;
            case ITEMIMAGE:
                View v = inflater.inflate(R.layout.feed_post_image, parent, false);
                viewHolder = new ImageFeed(v);
                break;
            case ITEM:
                View v1 = inflater.inflate(R.layout.feed_post_text, parent, false);
                viewHolder = new TextFeed(v1);
                break;
            case NATIVEAD:
                View v7 = inflater.inflate(R.layout.ad_unified, parent, false);
                viewHolder = new AdHolder(v7);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // result is captured by the handlers below. It is the same object as
        // postResults.get(position) for as long as the list is unchanged, so count changes made
        // through the list also show up in result.
        final StatusReadNew result = postResults.get(position);
        // A new colour and pattern are drawn on every bind, so a text card can change its look
        // when it scrolls back into view. For example, nextInt(15) returning 14 selects the last
        // colour entry.
        Random r = new Random();
        final int color = r.nextInt(15 - 0) + 0;
        final int pattern = r.nextInt(11 - 0) + 0;
        try {
            // These lookups run for every row type, including ads and the footer. An SQLException
            // from any of them skips the whole switch, so the recycled holder keeps whatever it
            // showed before.
            String category_name = dataBaseHelper.getCatName(result.getCat());
            String cat_image = dataBaseHelper.getCatImage(result.getCat());
            String status_share_url = dataBaseHelper.getCatShareUrl(result.getCat());
            // getItemViewType is evaluated again, so each holder is cast to the class that
            // onCreateViewHolder created for the same code.
            switch (getItemViewType(position)) {
                case ITEM:

                    final TextFeed textFeed = (TextFeed) holder;

                    // The randomly picked pattern is decoded and tiled in both directions, so a
                    // small image fills the whole pattern layout.
                    final BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), pattrens[pattern]));
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    textFeed.patterns.setBackgroundDrawable(drawable);
                    // ContextCompat turns the colour resource at the picked index into a colour
                    // int for the colour layer.
                    textFeed.colors.setBackgroundColor(ContextCompat.getColor(context, mThumbIds[color]));
                    textFeed.status.setText(result.getStatus());
                    textFeed.postLike.setText(result.getLikecount() + " " + context.getResources().getString(R.string.likestring));
                    textFeed.postShare.setText(result.getSharecount() + " " + context.getResources().getString(R.string.sharestring));
                    if (where == 1) {
                        textFeed.postLike.setVisibility(View.GONE);
                        textFeed.postShare.setVisibility(View.GONE);
                    } else if (where == 2) {
                        textFeed.follow.setVisibility(View.GONE);
                    } else if (where == 3) {
                        textFeed.postLike.setVisibility(View.GONE);
                        textFeed.postShare.setVisibility(View.GONE);
                        textFeed.report.setVisibility(View.GONE);
                        textFeed.follow.setVisibility(View.GONE);
                    }

                    Drawable dr = textFeed.report.getDrawable();
                    // Tints the report icon's drawable with the timestamp colour.
                    DrawableCompat.setTint(dr, ContextCompat.getColor(context, R.color.timestamp));
                    // Captured by the copy, share and custom handlers, which all send this same
                    // text.
                    final String status = result.getStatus();

                    // The default icon is replaced right away by the follow state stored in
                    // DataBaseHelper. The icon therefore shows the local follow list, not the
                    // server's.
                    textFeed.follow.setImageResource(R.drawable.ic_follow);
                    if (dataBaseHelper.following(result.getUid())) {
                        textFeed.follow.setImageResource(R.drawable.ic_unfollow);
                    } else {
                        textFeed.follow.setImageResource(R.drawable.ic_follow);
                    }
                    // An own post is one whose uid is non-empty and equals mainuid. In mode 2 its
                    // follow button becomes a visible close button that leads to deletion; in
                    // every other mode the button is hidden.
                    if (result.getUid() != null) {
                        if (result.getUid().equals(mainuid) && !result.uid.equals("") && (where == 2)) {
                            textFeed.follow.setVisibility(View.VISIBLE);
                            textFeed.follow.setImageResource(R.drawable.ic_close_new);
                        } else if (result.getUid().equals(mainuid) && !result.uid.equals("")) {
                            textFeed.follow.setVisibility(View.GONE);
                        }
                    }
                    textFeed.follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // One button both deletes and follows. On an own post it opens the
                            // delete dialog. Otherwise a logged-in user toggles follow, and a
                            // logged-out user is sent to login.
                            if (result.getUid() != null && result.getUid().equals(mainuid) && !result.uid.equals("")) {
                                deleteNew(result.getId(), false, position);
                            } else {
                                if (!UserStatus.getUid(context).equals("")) {
                                    // The local state and icon change first, then the server is
                                    // told. updateFollow receives the poster's uid, the current
                                    // user's uid, and count 1 for unfollow or 0 for follow.
                                    if (dataBaseHelper.following(result.getUid())) {
                                        textFeed.follow.setImageResource(R.drawable.ic_follow);
                                        dataBaseHelper.unfollow(result.getUid());
                                        updateFollow(result.getUid(), UserStatus.getUid(context), 1);

                                    } else {
                                        textFeed.follow.setImageResource(R.drawable.ic_unfollow);
                                        dataBaseHelper.follow(result.getUid());
                                        updateFollow(result.getUid(), UserStatus.getUid(context), 0);


                                    }
                                } else {
                                    // Following needs a logged-in user, and an empty uid from
                                    // UserStatus means there is none.
                                    login();
                                }

                            }
                        }
                    });

                    // Reset to the unliked icon before the check, so a recycled holder does not
                    // keep the heart of the post it showed before.
                    textFeed.favAnimView.setImageResource(R.drawable.favnewwhite);
                    if (NewLikeManager.getLike(context, result.getId())) {
                        textFeed.favAnimView.setImageResource(R.drawable.favorite_final);
                    }
                    // On text rows this control copies the status together with the category share
                    // URL, instead of saving anything.
                    textFeed.likeViewll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShareUtil.copyText(status, context, status_share_url);
                        }
                    });
                    textFeed.postShareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Share counts are raised in the model and on screen, then sent as the
                            // new total rather than as a difference. For example, a post at 7
                            // shares sends kind 0 with count 8.
                            int shareCount = postResults.get(position).getSharecount() + 1;
                            postResults.get(position).setSharecount(shareCount);
                            textFeed.postShare.setText(shareCount + " " + context.getResources().getString(R.string.sharestring));
                            updateCount(result.getId(), 0, shareCount);
                            // The static DashBoard.adshow flag is set on each share or screen
                            // launch from this adapter.
                            DashBoard.adshow = true;
                            ShareUtil.shareText(status, context, status_share_url);
                        }
                    });
                    textFeed.postShareWhatsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int shareCount = postResults.get(position).getSharecount() + 1;
                            postResults.get(position).setSharecount(shareCount);
                            textFeed.postShare.setText(shareCount + " " + context.getResources().getString(R.string.sharestring));
                            updateCount(result.getId(), 0, shareCount);
                            DashBoard.adshow = true;
                            ShareUtil.shareTextWhatsapp(status, context, status_share_url);
                        }
                    });

                    textFeed.postFavButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // NewLikeManager holds the liked state. Unliking a post with 10 likes
                            // sends kind 1 with count 9, clears the saved copy stored under kind
                            // 2, and in mode 1 removes the row. Liking it sends count 11 and
                            // stores the post with addSaved.
                            if (NewLikeManager.getLike(context, result.getId())) {
                                int likeCount = postResults.get(position).getLikecount() - 1;
                                postResults.get(position).setLikecount(likeCount);
                                textFeed.postLike.setText(likeCount + " " + context.getResources().getString(R.string.likestring));
                                updateCount(result.getId(), 1, likeCount);
                                textFeed.favAnimView.setImageResource(R.drawable.favnewwhite);
                                postResults.get(position).setFav(0);
                                NewLikeManager.setLike(result.getId(), false, context);
                                // Success is only logged, and a failed clear is silent.
                                if (dataBaseHelper.clearSaved(result.getId(), 2)) {
                                    Log.e("Delete", "Success");
                                }
                                // removeItem shortens postResults, so position must still be this
                                // row's index. The full refresh inside removeItem rebinds the
                                // remaining rows with their new positions.
                                if (where == 1) {
                                    removeItem(position);
                                }
                            } else {
                                int likeCount = postResults.get(position).getLikecount() + 1;
                                postResults.get(position).setLikecount(likeCount);
                                textFeed.postLike.setText(likeCount + " " + context.getResources().getString(R.string.likestring));
                                updateCount(result.getId(), 1, likeCount);
                                textFeed.favAnimView.setImageResource(R.drawable.favorite_final);
                                postResults.get(position).setFav(1);
                                if (dataBaseHelper.addSaved(result, 2)) {
                                    Log.e("Saved", "Success");
                                }
                                NewLikeManager.setLike(result.getId(), true, context);
                            }
                        }
                    });
                    // getLineCount is only valid after layout, so the check is posted to run once
                    // the TextView has been measured. For example, a status that wraps to 8 lines
                    // is cut to 5 and the expand marker is shown.
                    textFeed.status.post(new Runnable() {
                        @Override
                        public void run() {
                            if (textFeed.status.getLineCount() > 5) {
                                textFeed.status.setLines(5);
                                textFeed.expand.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Passes the text and the category share URL to CustomStatus for editing.
                    textFeed.postShareCustom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent customIntent = new Intent(context, CustomStatus.class);
                            customIntent.putExtra("status", status);
                            customIntent.putExtra("shareurl", status_share_url);
                            DashBoard.adshow = true;
                            context.startActivity(customIntent);
                        }
                    });

                    // Posts with a uid open that user's profile. Posts without one, including
                    // those with a null uid, open their category feed.
                    textFeed.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (result.getUid() != null && !result.getUid().isEmpty() && !result.getUid().equals("")) {
                                Intent intent = new Intent(context, UserProfile.class);
                                intent.putExtra("uid", result.getUid());
                                DashBoard.adshow = true;
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, CatPostNew.class);
                                intent.putExtra("cat", result.getCat());
                                DashBoard.adshow = true;
                                context.startActivity(intent);
                            }
                        }
                    });
                    textFeed.report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the report dialog. Submitting it removes the row at this
                            // position.
                            reportNew(result.getId(), false, position);
                        }
                    });

                    textFeed.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The detail screen gets the whole post serialised with Gson and a
                            // from code of 10. The post is read from the list at click time, so
                            // like and share changes made on this screen are included.
                            Intent intent = new Intent(context, DetailTextNew.class);
                            Gson gson = new Gson();
                            String myjson = gson.toJson(postResults.get(position));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", myjson);
                            DashBoard.adshow = true;
                            context.startActivity(intent);


                        }
                    });

                    // The time and the category tag start hidden and are shown only for user posts
                    // below.
                    textFeed.postTime.setVisibility(View.GONE);
                    textFeed.postType.setVisibility(View.GONE);

                    // The order matters here. The hashtag is built from the category name before
                    // category_name is replaced by the poster's name and cat_image by the poster's
                    // avatar. A user post therefore shows its category as a tag and the user in
                    // the header, while category posts show the relative time in the status line
                    // instead.
                    if (result.getUid() != null && !result.getUid().isEmpty() && !result.getUid().equals("")) {
                        textFeed.postType.setVisibility(View.VISIBLE);
                        textFeed.postType.setText("#" + category_name);
                        category_name = result.getName();
                        cat_image = result.getImage();
                        // TimeAgo turns the post time into a relative string.
                        textFeed.postTime.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                        textFeed.postTime.setVisibility(View.VISIBLE);
                        textFeed.userStatus.setText(result.getUstatus() + "");
                    } else {
                        textFeed.userStatus.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    }

                    textFeed.userName.setText(category_name);

                    // The header image loads center-cropped at high priority, and falls back to
                    // the placeholder on error.
                    RequestOptions requestOptions = RequestOptions.centerCropTransform().error(R.drawable.placeholder).priority(Priority.HIGH);
                    GlideImageLoader imageLoader = new GlideImageLoader(textFeed.profileView);
                    imageLoader.loadSimple(cat_image, requestOptions);
                    // mainClick opens the same detail screen, with the same extras, as tapping the
                    // status text.
                    textFeed.mainClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, DetailTextNew.class);
                            Gson gson = new Gson();
                            String myjson = gson.toJson(postResults.get(position));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", myjson);
                            DashBoard.adshow = true;
                            context.startActivity(intent);
                        }
                    });
                    break;

                case LOADING:
                    LoadingVH loadingVH = (LoadingVH) holder;
                    // The footer shows progress or the error layout depending on retryPageLoad,
                    // with errorMsg as the message text.
                    AppUtils.bindLoadingFooter(loadingVH.mErrorLayout, loadingVH.mProgressBar, loadingVH.mErrorTxt, retryPageLoad, errorMsg);
                    break;

                case ITEMIMAGE:
                    final ImageFeed imageFeed = (ImageFeed) holder;
                    // The placeholder is set first, so a recycled holder does not show the
                    // previous post's image while the new one loads.
                    imageFeed.mainImage.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));
                    imageFeed.postLike.setText(result.getLikecount() + " " + context.getResources().getString(R.string.likestring));
                    imageFeed.postShare.setText(result.getSharecount() + " " + context.getResources().getString(R.string.sharestring));
                    // The save control shows whitesave on image rows.
                    imageFeed.animationView.setImageResource(R.drawable.whitesave);
                    if (where == 1) {
                        imageFeed.postLike.setVisibility(View.GONE);
                        imageFeed.postShare.setVisibility(View.GONE);
                        imageFeed.report.setVisibility(View.GONE);

                    } else if (where == 2) {
                        imageFeed.follow.setVisibility(View.GONE);
                    } else if (where == 3) {
                        imageFeed.postLike.setVisibility(View.GONE);
                        imageFeed.postShare.setVisibility(View.GONE);
                        imageFeed.report.setVisibility(View.GONE);
                        imageFeed.follow.setVisibility(View.GONE);
                    }
                    // Image rows apply the same follow-state and own-post rules as text rows.
                    imageFeed.follow.setImageResource(R.drawable.ic_follow);
                    if (dataBaseHelper.following(result.getUid())) {
                        imageFeed.follow.setImageResource(R.drawable.ic_unfollow);
                    } else {
                        imageFeed.follow.setImageResource(R.drawable.ic_follow);
                    }
                    if (result.getUid() != null) {
                        if (result.getUid().equals(mainuid) && !result.uid.equals("") && (where == 2)) {
                            imageFeed.follow.setVisibility(View.VISIBLE);
                            imageFeed.follow.setImageResource(R.drawable.ic_close_new);
                        } else if (result.getUid().equals(mainuid) && !result.uid.equals("")) {
                            imageFeed.follow.setVisibility(View.GONE);
                        }
                    }

                    imageFeed.follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (result.getUid() != null && result.getUid().equals(mainuid) && !result.uid.equals("")) {
                                deleteNew(result.getId(), false, position);
                            } else {
                                if (!UserStatus.getUid(context).equals("")) {
                                    if (dataBaseHelper.following(result.getUid())) {
                                        imageFeed.follow.setImageResource(R.drawable.ic_follow);
                                        dataBaseHelper.unfollow(result.getUid());
                                        updateFollow(result.getUid(), UserStatus.getUid(context), 1);
                                    } else {
                                        imageFeed.follow.setImageResource(R.drawable.ic_unfollow);
                                        dataBaseHelper.follow(result.getUid());
                                        updateFollow(result.getUid(), UserStatus.getUid(context), 0);
                                    }
                                } else {
                                    login();
                                }
                            }
                        }
                    });
                    if (NewLikeManager.getLike(context, result.getId())) {
                        imageFeed.favAnimView.setImageResource(R.drawable.favorite_final);
                    }
                    // On image rows this control saves the displayed image. The share count is
                    // raised first. The bitmap is then taken from the ImageView, so it saves
                    // whatever has loaded, placeholder included. Without storage permission the
                    // count still rises, but only the permission request runs.
                    imageFeed.likeViewll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            int shareCount = postResults.get(position).getSharecount() + 1;
                            postResults.get(position).setSharecount(shareCount);

                            imageFeed.postShare.setText(shareCount + " " + context.getResources().getString(R.string.sharestring));
                            updateCount(result.getId(), 0, shareCount);

                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                Bitmap iconBitmap = ImageUtil.getBitmapFromView(imageFeed.mainImage);
                                DashBoard.adshow = true;
                                ShareUtil.saveImage(iconBitmap, context);
                                // Shows the interstitial after the save, but only if one has
                                // loaded.
                                displayInterstitial();
                            }

                        }
                    });
                    imageFeed.postFavButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NewLikeManager.getLike(context, result.getId())) {
                                int likeCount = postResults.get(position).getLikecount() - 1;
                                postResults.get(position).setLikecount(likeCount);
                                imageFeed.postLike.setText(likeCount + " " + context.getResources().getString(R.string.likestring));
                                updateCount(result.getId(), 1, likeCount);
                                imageFeed.favAnimView.setImageResource(R.drawable.favnewwhite);
                                postResults.get(position).setFav(0);
                                // Saved image posts are cleared with kind 2, the same kind as text
                                // posts. Video rows use 3.
                                if (dataBaseHelper.clearSaved(result.getId(), 2)) {
                                    Log.e("Delete", "Success");
                                }
                                NewLikeManager.setLike(result.getId(), false, context);
                                if (where == 1) {
                                    removeItem(position);
                                }
                            } else {
                                int likeCount = postResults.get(position).getLikecount() + 1;
                                postResults.get(position).setLikecount(likeCount);
                                imageFeed.postLike.setText(likeCount + " " + context.getResources().getString(R.string.likestring));
                                updateCount(result.getId(), 1, likeCount);
                                imageFeed.favAnimView.setImageResource(R.drawable.favorite_final);
                                postResults.get(position).setFav(1);
                                // Liked image posts are stored with kind 2, like text posts.
                                if (dataBaseHelper.addSaved(result, 2)) {
                                    Log.e("Saved", "Success");
                                }
                                NewLikeManager.setLike(result.getId(), true, context);
                            }
                        }
                    });
                    imageFeed.postShareWhatsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int shareCount = postResults.get(position).getSharecount() + 1;
                            postResults.get(position).setSharecount(shareCount);
                            imageFeed.postShare.setText(shareCount + " " + context.getResources().getString(R.string.sharestring));
                            updateCount(result.getId(), 0, shareCount);
                            DashBoard.adshow = true;
                            // The count is already raised at this point. A missing permission only
                            // triggers the request, so the share needs another tap.
                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                // Shares the bitmap captured from the ImageView, together with the
                                // category share URL.
                                ShareUtil.shareImageWhatsapp(ImageUtil.getBitmapFromView(imageFeed.mainImage), context, status_share_url);
                            }
                        }
                    });
                    // Framing needs storage permission and a stored business name. Without a name,
                    // the warning dialog leads to PersonalInfo. The share count rises only when
                    // FrameActivity actually opens.
                    imageFeed.frameViewll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                // An empty firm name from BuisnessUtil means no business details
                                // are stored yet.
                                if (BuisnessUtil.getFirmName(context).equals("")) {
                                    showFrameDialog();
                                } else {
                                    int shareCount = postResults.get(position).getSharecount() + 1;
                                    postResults.get(position).setSharecount(shareCount);
                                    imageFeed.postShare.setText(shareCount + " " + context.getResources().getString(R.string.sharestring));
                                    updateCount(result.getId(), 0, shareCount);
                                    DashBoard.adshow = true;
                                    Intent intent = new Intent(context, FrameActivity.class);
                                    // The frame screen receives the image URL from the status
                                    // field, not the on-screen bitmap.
                                    intent.putExtra("image", result.getStatus());
                                    intent.putExtra("shareurl", status_share_url);
                                    context.startActivity(intent);
                                }

                            }
                        }
                    });
                    imageFeed.postShareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int shareCount = postResults.get(position).getSharecount() + 1;
                            postResults.get(position).setSharecount(shareCount);
                            imageFeed.postShare.setText(shareCount + " " + context.getResources().getString(R.string.sharestring));
                            updateCount(result.getId(), 0, shareCount);
                            DashBoard.adshow = true;
                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                // Sends the on-screen bitmap, so an image that is still loading is
                                // shared as the placeholder.
                                ShareUtil.shareImage(ImageUtil.getBitmapFromView(imageFeed.mainImage), context, status_share_url);
                            }
                        }
                    });
                    imageFeed.report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportNew(result.getId(), false, position);
                        }
                    });
                    // Opens DetailImageNew with the post as JSON, using the same extras as the
                    // text detail screen.
                    imageFeed.mainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailImageNew.class);
                            Gson gson = new Gson();
                            String myjson = gson.toJson(postResults.get(position));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", myjson);
                            DashBoard.adshow = true;
                            context.startActivity(intent);
                        }
                    });
                    imageFeed.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (result.getUid() != null && !result.getUid().isEmpty() && !result.getUid().equals("")) {
                                Intent intent = new Intent(context, UserProfile.class);
                                intent.putExtra("uid", result.getUid());
                                DashBoard.adshow = true;
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, CatPostNew.class);
                                intent.putExtra("cat", result.getCat());
                                DashBoard.adshow = true;
                                context.startActivity(intent);
                            }
                        }

                    });
                    imageFeed.postTime.setVisibility(View.GONE);
                    imageFeed.postType.setVisibility(View.GONE);

                    // Same order as in text rows: the category hashtag is set before category_name
                    // and cat_image switch to the poster's name and avatar.
                    if (result.getUid() != null && !result.getUid().isEmpty() && !result.getUid().equals("")) {
                        imageFeed.postType.setVisibility(View.VISIBLE);
                        imageFeed.postType.setText("#" + category_name);
                        category_name = result.getName();
                        cat_image = result.getImage();
                        imageFeed.postTime.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                        imageFeed.postTime.setVisibility(View.VISIBLE);
                        imageFeed.userStatus.setText(result.getUstatus() + "");
                    } else {
                        imageFeed.userStatus.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    }


                    imageFeed.userName.setText(category_name);

                    // The avatar and main image loaders are both given the same mProgress view.
                    RequestOptions requestOptionsprofile = RequestOptions.centerCropTransform().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);
                    GlideImageLoader imageLoaderprofile = new GlideImageLoader(imageFeed.profileView, imageFeed.mProgress);
                    imageLoaderprofile.loadSimpleProgress(cat_image, requestOptionsprofile);
                    RequestOptions requestOptionsmain = new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);
                    GlideImageLoader imageLoadermain = new GlideImageLoader(imageFeed.mainImage, imageFeed.mProgress);
                    // The main image URL is the post's status field.
                    imageLoadermain.loadSimpleProgress(result.getStatus(), requestOptionsmain);
                    break;
                case ITEMVIDEO:

                    final VideoFeed videoFeed = (VideoFeed) holder;
                    // Time and tag are hidden first and shown for user posts below. Video rows
                    // repeat the follow and own-post rules of the other rows.
                    videoFeed.postTime.setVisibility(View.GONE);
                    videoFeed.postType.setVisibility(View.GONE);

                    videoFeed.follow.setImageResource(R.drawable.ic_follow);
                    if (dataBaseHelper.following(result.getUid())) {
                        videoFeed.follow.setImageResource(R.drawable.ic_unfollow);
                    } else {
                        videoFeed.follow.setImageResource(R.drawable.ic_follow);
                    }

                    videoFeed.follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (result.getUid() != null && result.getUid().equals(mainuid) && !result.uid.equals("")) {
                                // Own video posts pass true as the video flag, so the delete goes
                                // through the video service.
                                deleteNew(result.getId(), true, position);
                            } else {
                                if (!UserStatus.getUid(context).equals("")) {
                                    if (dataBaseHelper.following(result.getUid())) {
                                        videoFeed.follow.setImageResource(R.drawable.ic_follow);
                                        dataBaseHelper.unfollow(result.getUid());
                                        updateFollow(result.getUid(), UserStatus.getUid(context), 1);

                                    } else {
                                        videoFeed.follow.setImageResource(R.drawable.ic_unfollow);
                                        dataBaseHelper.follow(result.getUid());
                                        updateFollow(result.getUid(), UserStatus.getUid(context), 0);
                                    }
                                } else {
                                    login();
                                }
                            }
                        }
                    });
                    videoFeed.favAnimView.setImageResource(R.drawable.favnewwhite);
                    if (NewLikeManager.getLike(context, result.getId())) {
                        videoFeed.favAnimView.setImageResource(R.drawable.favorite_final);

                    }

                    // User posts show the poster's name and status. Unlike text and image rows,
                    // category_name is left unchanged here, and cat_image switches to the poster's
                    // avatar.
                    if (result.getUid() != null && !result.getUid().isEmpty() && !result.getUid().equals("")) {
                        videoFeed.userName.setText(result.getName());
                        videoFeed.userStatus.setText(result.getUstatus() + "");
                        videoFeed.postType.setVisibility(View.VISIBLE);
                        videoFeed.postType.setText("#" + category_name);
                        cat_image = result.getImage();
                        videoFeed.postTime.setText("" + TimeAgo.getTimeAgo(result.getTime()));

                        videoFeed.postTime.setVisibility(View.VISIBLE);
                    } else {
                        videoFeed.userName.setText(category_name);
                        videoFeed.userStatus.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    }
                    // The video URL is rewritten to the caching proxy's URL. A null video leaves
                    // it empty, which the download buttons take to mean "use the raw URL". Because
                    // ITEMVIDEO requires a non-null video, rows bound here get the proxy URL.
                    final String videoUrl = result.getVideo() != null ? proxy.getProxyUrl(result.getVideo()) : "";
                    Log.e("Proxy","" + videoUrl);

                    videoFeed.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (result.getUid() != null && !result.getUid().isEmpty() && !result.getUid().equals("")) {
                                Intent intent = new Intent(context, UserProfile.class);
                                intent.putExtra("uid", result.getUid());
                                DashBoard.adshow = true;
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, CatPostNew.class);
                                intent.putExtra("cat", result.getCat());
                                DashBoard.adshow = true;
                                context.startActivity(intent);
                            }
                        }
                    });
                    videoFeed.postFavButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (NewLikeManager.getLike(context, result.getId())) {
                                int likeCount = postResults.get(position).getLikecount() - 1;
                                postResults.get(position).setLikecount(likeCount);
                                videoFeed.postLike.setText(likeCount + " " + context.getResources().getString(R.string.likestring));
                                updateCount(result.getId(), 1, likeCount);
                                videoFeed.favAnimView.setImageResource(R.drawable.favnewwhite);
                                postResults.get(position).setFav(0);
                                NewLikeManager.setLike(result.getId(), false, context);
                                // Saved video posts use kind 3 in DataBaseHelper, unlike kind 2
                                // for text and image posts.
                                if (dataBaseHelper.clearSaved(result.getId(), 3)) {
                                    Log.e("Delete", "Success");
                                }
                                if (where == 1) {
                                    removeItem(position);
                                }
                            } else {
                                int likeCount = postResults.get(position).getLikecount() + 1;
                                postResults.get(position).setLikecount(likeCount);
                                videoFeed.postLike.setText(likeCount + " " + context.getResources().getString(R.string.likestring));
                                updateCount(result.getId(), 1, likeCount);
                                videoFeed.favAnimView.setImageResource(R.drawable.favorite_final);
                                postResults.get(position).setFav(1);
                                if (dataBaseHelper.addSaved(result, 3)) {
                                    Log.e("Saved", "Success");
                                }
                                NewLikeManager.setLike(result.getId(), true, context);
                            }
                        }
                    });

                    videoFeed.postLike.setText(result.getLikecount() + " " + context.getResources().getString(R.string.likestring));
                    videoFeed.postShare.setText(result.getSharecount() + " " + context.getResources().getString(R.string.sharestring));
                    // Counts, report and follow are hidden per mode, as in image rows.
                    if (where == 1) {
                        videoFeed.postLike.setVisibility(View.GONE);
                        videoFeed.postShare.setVisibility(View.GONE);
                        videoFeed.report.setVisibility(View.GONE);

                    } else if (where == 2) {
                        videoFeed.follow.setVisibility(View.GONE);
                    } else if (where == 3) {
                        videoFeed.postLike.setVisibility(View.GONE);
                        videoFeed.postShare.setVisibility(View.GONE);
                        videoFeed.report.setVisibility(View.GONE);
                        videoFeed.follow.setVisibility(View.GONE);

                    }
                    // Same own-post rule: in mode 2 a close button that deletes, in other modes a
                    // hidden follow button.
                    if (result.getUid() != null) {
                        if (result.getUid().equals(mainuid) && !result.uid.equals("") && (where == 2)) {
                            videoFeed.follow.setVisibility(View.VISIBLE);
                            videoFeed.follow.setImageResource(R.drawable.ic_close_new);
                        } else if (result.getUid().equals(mainuid) && !result.uid.equals("")) {
                            videoFeed.follow.setVisibility(View.GONE);
                        }
                    }
                    // Runs after the uid block and replaces its "#category" tag with the bare
                    // category name. postTime is also set for every video row, though it stays
                    // hidden for category posts.
                    videoFeed.postType.setText(category_name);
                    videoFeed.postTime.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    // animationView gets R.drawable.save here, whereas image rows use whitesave.
                    videoFeed.animationView.setImageResource(R.drawable.save);
                    videoFeed.mainImage.setImageResource(R.drawable.placeholder);
                    // Downloads the video. Storage permission is checked first, then connectivity,
                    // and only then does the download start and the share count rise. A failed
                    // check shows a permission request or a toast and counts nothing.
                    videoFeed.likeViewll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                if (!UserStatus.isNetworkConnected(context)) {
                                    // Offline, the toast is the only effect: nothing is downloaded
                                    // or counted.
                                    Toast.makeText(context, "Internet Connection not Available!!", Toast.LENGTH_LONG).show();
                                } else {
                                    // The target is the public Pictures directory, then
                                    // KannadaStatus/, then the URL's base name. For example, a URL
                                    // ending in /clip01.mp4 gives Pictures/KannadaStatus/clip01,
                                    // and .mp4 is passed separately as the extension. The holder's
                                    // progress views go to DownloadFiles for progress display.
                                    String image_name = FilenameUtils.getBaseName(result.getVideo());
                                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/KannadaStatus/";
                                    final String file_name = path + image_name;
                                    DownloadFiles downloadFiles = new DownloadFiles(context, result.getId(), "KannadaStatus", file_name, "image/*", videoFeed.relative_layout_progress_fragement_video, videoFeed.text_view_progress_fragement_video, videoFeed.progress_bar_fragement_video, status_share_url);
                                    // download through the caching proxy when one is available
                                    if (videoUrl.equals("")) {
                                        downloadFiles.executeDownloadTask(result.getVideo(), image_name, ".mp4", DOWNLOAD_ID);
                                    } else
                                        downloadFiles.executeDownloadTask(videoUrl, image_name, ".mp4", DOWNLOAD_ID);
                                    // The count is raised as soon as the download starts, not when
                                    // it finishes.
                                    int shareCount = postResults.get(position).getSharecount() + 1;
                                    postResults.get(position).setSharecount(shareCount);
                                    videoFeed.postShare.setText(shareCount + " " + context.getResources().getString(R.string.sharestring));
                                    updateCount(result.getId(), 0, shareCount);
                                    // Only the plain download shows the interstitial. The two
                                    // share variants set DashBoard.adshow instead.
                                    displayInterstitial();
                                }
                            }
                        }
                    });

                    // Same download flow as above, with WHATSAPP_ID as the target id.
                    videoFeed.postShareWhatsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                if (!UserStatus.isNetworkConnected(context)) {
                                    Toast.makeText(context, "Internet Connection not Available!!", Toast.LENGTH_LONG).show();
                                } else {
                                    String image_name = FilenameUtils.getBaseName(result.getVideo());
                                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/KannadaStatus/";
                                    final String file_name = path + image_name;
                                    DownloadFiles downloadFiles = new DownloadFiles(context, result.getId(), "KannadaStatus", file_name, "image/*", videoFeed.relative_layout_progress_fragement_video, videoFeed.text_view_progress_fragement_video, videoFeed.progress_bar_fragement_video, status_share_url);
                                    if (videoUrl.equals("")) {
                                        downloadFiles.executeDownloadTask(result.getVideo(), image_name, ".mp4", WHATSAPP_ID);
                                    } else
                                        downloadFiles.executeDownloadTask(videoUrl, image_name, ".mp4", WHATSAPP_ID);

                                    int shareCount = postResults.get(position).getSharecount() + 1;
                                    postResults.get(position).setSharecount(shareCount);
                                    videoFeed.postShare.setText(shareCount + " " + context.getResources().getString(R.string.sharestring));
                                    updateCount(result.getId(), 0, shareCount);
                                    DashBoard.adshow = true;
                                }
                            }
                        }
                    });

                    // Same download flow, with SHARE_ID as the target id.
                    videoFeed.postShareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                if (!UserStatus.isNetworkConnected(context)) {
                                    Toast.makeText(context, "Internet Connection not Available!!", Toast.LENGTH_LONG).show();
                                } else {
                                    String image_name = FilenameUtils.getBaseName(result.getVideo());
                                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/KannadaStatus/";
                                    final String file_name = path + image_name;
                                    DownloadFiles downloadFiles = new DownloadFiles(context, result.getId(), "KannadaStatus", file_name, "image/*", videoFeed.relative_layout_progress_fragement_video, videoFeed.text_view_progress_fragement_video, videoFeed.progress_bar_fragement_video, status_share_url);
                                    if (videoUrl.equals("")) {
                                        downloadFiles.executeDownloadTask(result.getVideo(), image_name, ".mp4", SHARE_ID);
                                    } else
                                        downloadFiles.executeDownloadTask(videoUrl, image_name, ".mp4", SHARE_ID);
                                    int shareCount = postResults.get(position).getSharecount() + 1;
                                    postResults.get(position).setSharecount(shareCount);
                                    videoFeed.postShare.setText(shareCount + " " + context.getResources().getString(R.string.sharestring));
                                    updateCount(result.getId(), 0, shareCount);
                                    DashBoard.adshow = true;
                                }
                            }
                        }
                    });

                    videoFeed.report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportNew(result.getId(), true, position);
                        }
                    });

                    // The player receives the captured result serialised under the video extra.
                    // Because result is the same object as the list entry, counts changed on this
                    // row are included.
                    videoFeed.mainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, VideoActivity.class);
                            Gson gson = new Gson();
                            String myjson = gson.toJson(result);
                            intent.putExtra("video", myjson);
                            context.startActivity(intent);
                            DashBoard.adshow = true;

                        }
                    });
                    videoFeed.play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, VideoActivity.class);
                            Gson gson = new Gson();
                            String myjson = gson.toJson(result);
                            intent.putExtra("video", myjson);
                            context.startActivity(intent);
                            DashBoard.adshow = true;
                        }
                    });
                    // cat_image is the poster's avatar for user posts and the category image
                    // otherwise.
                    RequestOptions requestOptionsvideoprofile = new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);


                    GlideImageLoader imageLoadervideoprofile = new GlideImageLoader(videoFeed.profileView, videoFeed.mProgress);
                    imageLoadervideoprofile.loadSimpleProgress(cat_image, requestOptionsvideoprofile);
                    RequestOptions requestOptionsvideo = new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);
                    GlideImageLoader imageLoadervideo = new GlideImageLoader(videoFeed.mainImage, videoFeed.mProgress);
                    // The thumbnail comes from getVimage, not from the video URL.
                    imageLoadervideo.loadSimpleProgress(result.getVimage(), requestOptionsvideo);
                    break;
                case NATIVEAD:

                    final AdHolder adHolder = (AdHolder) holder;
                    // A new native ad request is made on every bind of an ad row, including
                    // rebinds after scrolling.
                    populateNativeAdView(adHolder.getAdView(), adHolder.adcard);
                    break;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads one native ad for the given view. On success, the card and ad view become visible and
     * each asset view is filled. On failure the listener does nothing, so the card keeps the
     * visibility set by its layout or an earlier bind.
     */
    private void populateNativeAdView(final NativeAdView adView, final CardView adCard) {


        // The ad unit id comes from the native_ad string resource.
        AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.native_ad))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {


                        // The card is revealed only once an ad has loaded.
                        adCard.setVisibility(View.VISIBLE);
                        adView.setVisibility(View.VISIBLE);


                        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                        // Optional assets that are missing are set INVISIBLE rather than GONE, so
                        // the layout keeps their space and the other views do not shift.
                        NativeAd.Image icon = unifiedNativeAd.getIcon();
                        if (icon == null) {
                            adView.getIconView().setVisibility(View.INVISIBLE);
                        } else {
                            ((ImageView) adView.getIconView()).setImageDrawable(
                                    icon.getDrawable());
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

                        // This method tells the Google Mobile Ads SDK that you have finished populating your
                        // native ad view with this native ad. The SDK will populate the adView's MediaView
                        // with the media content from this native ad.
                        adView.setNativeAd(unifiedNativeAd);

                    }
                })
                .withAdListener(new AdListener() {
                    // A failed load is ignored, and no retry is made until the row binds again.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                })
                .build();
        // The request runs asynchronously, and the callback above fills the views whenever an ad
        // arrives.
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Appends the item and notifies a single insertion at the new last index. For example, with 3
     * rows the new item lands at index 3.
     */
    public void add(StatusReadNew srn) {
        postResults.add(srn);
        notifyItemInserted(postResults.size() - 1);
    }

    /**
     * Each item is inserted and notified one at a time.
     */
    public void addAll(List<StatusReadNew> moveResults) {
        for (StatusReadNew result : moveResults) {
            add(result);
        }
    }

    /**
     * Finds the item with indexOf, which compares with equals. If the item is absent, nothing
     * changes.
     */
    public void remove(StatusReadNew srn) {
        int position = postResults.indexOf(srn);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes rows from the front until the list is empty, with one notification per row. It
     * resets the footer flag but not retryPageLoad or errorMsg.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            // remove goes through indexOf, which returns the first equal entry. With duplicates
            // that is still index 0, so the loop always shrinks the list.
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * List.get throws IndexOutOfBoundsException for a position outside the list.
     */
    public StatusReadNew getItem(int position) {
        return postResults.get(position);
    }

    /**
     * Helpers - Pagination
     */

    public void addLoadingFooter() {
        // The footer is a blank StatusReadNew appended as a normal item. getItemViewType shows it
        // as the loading row when it matches none of the content cases.
        isLoadingAdded = true;
        add(new StatusReadNew());
    }

    /**
     * Assumes the footer is the last entry and drops it without checking its type. On an empty
     * list, getItem(-1) throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = postResults.size() - 1;
        StatusReadNew result = getItem(position);

        // This guard only skips a null entry stored at the last position.
        if (result != null) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Only the last row is refreshed, because that is where the footer sits. The rebind happens on
     * the next layout pass, after errorMsg below has been updated.
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Works like showRetry and sets the same retryPageLoad flag, so the footer binds exactly as it
     * does for a retry.
     */
    public void showEnd(boolean showEnd, @Nullable String errorMsg) {
        retryPageLoad = showEnd;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Holder for video rows. Its three progress views are passed to DownloadFiles, so a download
     * shows progress on the row it was started from.
     */
    protected class VideoFeed extends RecyclerView.ViewHolder {

        private FrameLayout relative_layout_progress_fragement_video;
        private TextView text_view_progress_fragement_video;
        private ProgressBar progress_bar_fragement_video;
        private boolean maindownloading = false;
        private ImageView report;
        private TextView postSeen;
        ImageView follow;
        private TextView userName;
        private TextView userStatus;
        private TextView postLike;
        private TextView postShare;
        private CircleImageView profileView;
        private ImageView mainImage;
        private TextView postTime;
        private TextView postType;
        private CircularProgressBar mProgress;
        private ImageView play;
        private ImageView animationView, shareAnimView, favAnimView, whatsAnimView;
        LinearLayout postShareButton, postShareWhatsButton, likeViewll, postFavButton;

        public VideoFeed(View v) {
            super(v);
            userName = v.findViewById(R.id.user_name);
            userStatus = v.findViewById(R.id.user_status);
            postLike = v.findViewById(R.id.post_like);
            postShare = v.findViewById(R.id.post_share);
            postTime = v.findViewById(R.id.post_time);
            postType = v.findViewById(R.id.post_type);
            follow = v.findViewById(R.id.follow_btn);
            profileView = v.findViewById(R.id.user_image);
            mainImage = v.findViewById(R.id.image);
            play = v.findViewById(R.id.play);
            mProgress = v.findViewById(R.id.progressBar);
            animationView = v.findViewById(R.id.likeView);
            shareAnimView = v.findViewById(R.id.shareView);
            favAnimView = v.findViewById(R.id.favView);
            postShareButton = v.findViewById(R.id.postShareButton);
            postShareWhatsButton = v.findViewById(R.id.postShareWhatsButton);
            likeViewll = v.findViewById(R.id.likeViewll);
            postFavButton = v.findViewById(R.id.postFavButton);
            report = (ImageView) v.findViewById(R.id.card_option_button);
            whatsAnimView = v.findViewById(R.id.shareWhatsView);
            relative_layout_progress_fragement_video = v.findViewById(R.id.relative_layout_progress_fragement_video);
            text_view_progress_fragement_video = v.findViewById(R.id.text_view_progress_fragement_video);
            progress_bar_fragement_video = v.findViewById(R.id.progress_bar_fragement_video);


        }
    }

    /**
     * Footer holder. Tapping the retry button or the error layout switches the footer back to
     * progress and then calls retryPageLoad.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SimpleArcLoader mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both ids share one branch, and clicks from any other view are ignored.
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    // Passing null keeps the stored errorMsg while the footer returns to its
                    // progress state.
                    showRetry(false, null);
                    retryPageLoad();

                    break;
            }
        }

        void retryPageLoad() {
        }
    }

    /**
     * Holder for text rows. patterns and colors are the two background layers set on each bind,
     * and expand is shown only for statuses longer than five lines.
     */
    protected class TextFeed extends RecyclerView.ViewHolder {

        private ProgressBar mProgress;
        private TextView userName;
        private TextView userStatus;
        private TextView status;
        private TextView postLike;
        private TextView postShare;
        private CircleImageView profileView;
        private TextView postTime;
        private TextView postType;
        private LinearLayout patterns;
        private FrameLayout colors;
        private FrameLayout mainClick;

        private RelativeLayout expand;

        private ImageView animationView, shareAnimView, whatsAnimView, favAnimView, custom;
        LinearLayout postShareButton, postShareWhatsButton, likeViewll, postFavButton, postShareCustom;
        ImageView follow;
        private ImageView report;

        public TextFeed(View v) {
            super(v);
            userName = v.findViewById(R.id.user_name);
            userStatus = v.findViewById(R.id.user_status);
            status = v.findViewById(R.id.full_text);
            postLike = v.findViewById(R.id.post_like);
            postShare = v.findViewById(R.id.post_share);
            postTime = v.findViewById(R.id.post_time);
            postType = v.findViewById(R.id.post_type);
            follow = v.findViewById(R.id.follow_btn);
            profileView = v.findViewById(R.id.user_image);
            patterns = v.findViewById(R.id.pattern);
            colors = v.findViewById(R.id.colors);
            mainClick = v.findViewById(R.id.mainClick);
            expand = v.findViewById(R.id.expandPost);
            animationView = v.findViewById(R.id.likeView);
            shareAnimView = v.findViewById(R.id.shareView);
            whatsAnimView = v.findViewById(R.id.shareWhatsView);
            favAnimView = v.findViewById(R.id.favView);
            custom = v.findViewById(R.id.customView);
            postShareButton = v.findViewById(R.id.postShareButton);
            postShareWhatsButton = v.findViewById(R.id.postShareWhatsButton);
            likeViewll = v.findViewById(R.id.likeViewll);
            postFavButton = v.findViewById(R.id.postFavButton);
            postShareCustom = v.findViewById(R.id.postShareCustom);
            report = (ImageView) v.findViewById(R.id.card_option_button);

        }
    }

    /**
     * Holder for image rows. frameViewll opens the framing flow, and likeViewll saves the image.
     */
    protected class ImageFeed extends RecyclerView.ViewHolder {

        private TextView userName;
        private TextView userStatus;
        private TextView postLike;
        private TextView postShare;
        private CircleImageView profileView;
        private ImageView mainImage;
        private TextView postTime;
        private TextView postType;
        ImageView follow;
        private CircularProgressBar mProgress;
        private ImageView animationView, shareAnimView, whatsAnimView, frameAnimView, favAnimView;
        LinearLayout postShareButton, postShareWhatsButton, likeViewll, postFavButton, frameViewll;
        private boolean maindownloading = false;
        private ImageView report;
        FrameLayout relative_layout_progress_fragement_video;
        TextView text_view_progress_fragement_video;
        ProgressBar progress_bar_fragement_video;

        public ImageFeed(View v) {
            super(v);
            userName = v.findViewById(R.id.user_name);
            userStatus = v.findViewById(R.id.user_status);
            postLike = v.findViewById(R.id.post_like);
            postShare = v.findViewById(R.id.post_share);
            profileView = v.findViewById(R.id.user_image);
            mainImage = v.findViewById(R.id.image);
            postTime = v.findViewById(R.id.post_time);
            postType = v.findViewById(R.id.post_type);
            follow = v.findViewById(R.id.follow_btn);

            mProgress = v.findViewById(R.id.progressBar);
            animationView = v.findViewById(R.id.likeView);
            shareAnimView = v.findViewById(R.id.shareView);
            favAnimView = v.findViewById(R.id.favView);
            whatsAnimView = v.findViewById(R.id.shareWhatsView);
            frameAnimView = v.findViewById(R.id.frameView);

            postShareButton = v.findViewById(R.id.postShareButton);
            postShareWhatsButton = v.findViewById(R.id.postShareWhatsButton);
            likeViewll = v.findViewById(R.id.likeViewll);
            postFavButton = v.findViewById(R.id.postFavButton);
            frameViewll = v.findViewById(R.id.frameViewll);
            report = (ImageView) v.findViewById(R.id.card_option_button);
            relative_layout_progress_fragement_video = v.findViewById(R.id.relative_layout_progress_fragement_video);
            text_view_progress_fragement_video = v.findViewById(R.id.text_view_progress_fragement_video);
            progress_bar_fragement_video = v.findViewById(R.id.progress_bar_fragement_video);
        }
    }

    /**
     * Holds the layout's NativeAdView with each asset view registered once at creation, so
     * populateNativeAdView only has to fill them in.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        private CardView adcard;
        private NativeAdView adView;

        AdHolder(View itemView) {
            super(itemView);
            adView = (NativeAdView) itemView.findViewById(R.id.ad_view);
            // adcard stays in the visibility its layout gives it until an ad loads.
            adcard = itemView.findViewById(R.id.adcard);
            // The MediaView will display a video asset if one is
            // present in the ad, and the first image asset otherwise.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            // Registering each asset view lets the Mobile Ads SDK attribute clicks on it to the
            // ad.
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }

        public NativeAdView getAdView() {
            return adView;
        }
    }

    /**
     * Android above API 32 uses READ_MEDIA_IMAGES and READ_MEDIA_VIDEO. Older versions use
     * external storage read and write. Both paths share the one listener set up in permissionInit.
     */
    public void checkPermission() {


        // Callers return right after this call, so the tapped action does not run even when
        // permission is granted.
        if (Build.VERSION.SDK_INT > 32) {
            com.gun0912.tedpermission.TedPermission.with(context)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO

                    )
                    .check();


        } else {
            // The two legacy storage permissions are requested in one check.
            com.gun0912.tedpermission.TedPermission.with(context)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE

                    )
                    .check();
        }
    }

    public void permissionInit() {
        // Must run before checkPermission, which passes this listener to TedPermission. The
        // constructor calls it for that reason.
        permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                // The toast asks the user to repeat the action, because nothing reruns it
                // automatically.
                Toast.makeText(context, "Permission Granted.. Perform task again", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // The denied permissions are listed in the toast using the list's toString.
                Toast.makeText(context, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Shows the cached interstitial if one has loaded, and otherwise does nothing.
     */
    public void displayInterstitial() {
        if (interstitial != null) {
            interstitial.show((Activity) context);
        }
    }

    /**
     * Loads an interstitial from the inter_ad unit into the static field. The full-screen callback
     * attached on load starts a new load after dismissal, so the next save or download can show
     * another ad.
     */
    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous. Until onAdLoaded runs, the static field keeps its previous
        // value, which may be null.
        InterstitialAd.load(context, context.getResources().getString(R.string.inter_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The interstitial reference will be null until
                // an ad is loaded.
                interstitial = interstitialAd;
                Log.i("ADS", "onAdLoaded");

                // The callback is attached at load time so that dismissal and failure to show both
                // update the shared static field.
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d("ADS", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        if (which == 1)
                            Toasty.success(context.getApplicationContext(), context.getResources().getString(R.string.images_downloaded), Toast.LENGTH_SHORT, true).show();
                        Log.d("ADS", "Ad dismissed fullscreen content.");
                        interstitial = null;
                        // Starts the next load right away, so a fresh ad can be ready for the next
                        // displayInterstitial.
                        loadInterAd();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when ad fails to show.
                        Log.e("ADS", "Ad failed to show fullscreen content.");
                        // No reload happens here. The field stays null until loadInterAd runs
                        // again, for example when a new adapter is created.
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
                // A failed load leaves no ad, so displayInterstitial does nothing until a later
                // load succeeds.
                interstitial = null;

            }
        });
    }

    /**
     * Confirms deletion of the user's own post in a dialog anchored to the bottom. Confirming
     * sends the delete request and removes the row at once, without waiting for the server.
     */
    private void deleteNew(final int key, final boolean video, final int position) {


        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The later setCancelable(false) wins, so touching outside never dismisses the dialog. The
        // back key is handled by the key listener below.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        ((Activity) context).getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Bottom gravity and the cleared FLAG_DIM_BEHIND keep the feed visible and undimmed behind
        // the dialog. The step just before this also stretched the host Activity's window to
        // MATCH_PARENT.
        wlmp.gravity = Gravity.BOTTOM;
        wlmp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(wlmp);
        dialog.setCancelable(false);
        // The delete_report layout provides the send and cancel buttons looked up below.
        dialog.setContentView(R.layout.delete_report);
        Button mButtonSubmit = (Button) dialog.findViewById(R.id.buttun_send_report);
        Button mButtonCANCEL = (Button) dialog.findViewById(R.id.button_cancel);
        mButtonCANCEL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Type 1 goes with the delete request. The row leaves the list immediately, and
                // the toast uses the reportsuccess string.
                deletePost(key, video, 1);
                removeVideo(position);
                dialog.dismiss();
                Toasty.success(context, context.getString(R.string.reportsuccess), Toast.LENGTH_SHORT, true).show();
            }
        });
        // Returning true consumes every key, so only back has an effect, which is to dismiss.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });
        dialog.show();
    }

    /**
     * Fire-and-forget delete. Nothing is sent while offline. The response body is read as text and
     * logged, and the "error" default stands when the body is null or unreadable.
     */
    private void deletePost(final int key, boolean video, int type) {
        Log.e("Update", "loadFirstPage: ");
        if (!UserStatus.isNetworkConnected(context)) {
        } else {
            calldeletePost(key, video, type).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String s = "error";
                    try {
                        // string() consumes the body once. An IOException is only printed.
                        if (response.body() != null) s = response.body().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("MaiData", s);
                    if (s.equals("error")) {

                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Video posts use the service built on the video Retrofit instance. All other posts use the
     * main service.
     */
    private Call<ResponseBody> calldeletePost(int postId, boolean video, int type) {
        if (video)
            return movieServicevideo
                    .deletePostVideo(postId, type);
        else
            return movieService
                    .deletePostImage(postId, type);
    }

    /**
     * The full notifyDataSetChanged rebinds every row, which refreshes the position each click
     * listener captured. With notifyItemRemoved alone, rows after the removed one would keep
     * indices one too high.
     */
    public void removeVideo(int position) {
        // position must be a valid index, or remove throws.
        postResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Same as removeVideo. Used when an unlike in mode 1 drops the row.
     */
    public void removeItem(int position) {
        postResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Report dialog with the same window setup as deleteNew. It sends the chosen reason and the
     * typed feedback, and removes the row locally right away.
     */
    private void reportNew(final int key, boolean video, final int i) {

        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        ((Activity) context).getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlmp.gravity = Gravity.BOTTOM;
        wlmp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(wlmp);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_report);
        Button mButtonSubmit = (Button) dialog.findViewById(R.id.buttun_send_report);
        Button mButtonCANCEL = (Button) dialog.findViewById(R.id.button_cancel);
        final RadioGroup report_group = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        // Reset so a reason picked in an earlier dialog does not carry over. With no selection,
        // the report goes out as reason 1.
        report_type = 1;
        report_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps rb1 to rb5 onto reasons 1 to 5. Any other checked id leaves report_type
                // unchanged.
                switch (report_group.getCheckedRadioButtonId()) {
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

        mButtonCANCEL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final EditText edit_text_feed_back = (EditText) dialog.findViewById(R.id.edit_text_feed_back);
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // report_type travels in the kind slot, with a count of 1 and the typed feedback.
                updateCountReport(key, report_type, 1, edit_text_feed_back.getText().toString());
                removeVideo(i);
                dialog.dismiss();
                Toasty.success(context, context.getString(R.string.reportsuccess), Toast.LENGTH_SHORT, true).show();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });
        dialog.show();
    }

    /**
     * Sends a post's new like or share total; callers pass kind 1 for likes and 0 for shares.
     * Offline the update is skipped silently, and the result is ignored either way, so the server
     * can drift from the counts shown.
     */
    private void updateCount(final int key, int kind, int count) {
        Log.e("Update", "loadFirstPage: ");
        if (!UserStatus.isNetworkConnected(context)) {
        } else {
            callUpdateCount(key, kind, count).enqueue(new Callback<String>() {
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
     * The returned call yields a String body, which updateCount ignores.
     */
    private Call<String> callUpdateCount(int postId, int kind, int count) {
        return movieService
                .updateCount(postId, kind, count);
    }

    /**
     * Same fire-and-forget pattern for reports: nothing is sent offline, and the response is only
     * logged.
     */
    private void updateCountReport(final int key, int kind, int count, String report) {
        Log.e("Update", "loadFirstPage: ");
        if (!UserStatus.isNetworkConnected(context)) {
        } else {
            callUpdateReport(key, kind, count, report).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String s = "error";
                    try {
                        if (response.body() != null) s = response.body().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("MaiData", s);
                    if (s.equals("error")) {

                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    private Call<ResponseBody> callUpdateReport(int postId, int kind, int count, String report) {
        return movieService
                .updateReport(postId, kind, count, report);
    }


    /**
     * followuid is the poster and followtoid the current user. Callers pass count 0 to follow and
     * 1 to unfollow. Offline, only the local DataBaseHelper change takes effect.
     */
    private void updateFollow(String followuid, String followtoid, int count) {
        Log.e("Update", "Follow  Following");
        if (!UserStatus.isNetworkConnected(context)) {
        } else {
            callFollow(followuid, followtoid, count).enqueue(new Callback<String>() {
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
     * All three values go to the main service's updateFollow in the order received.
     */
    private Call<String> callFollow(String followuid, String followtoid, int count) {
        return movieService
                .updateFollow(followuid, followtoid, count);
    }

    /**
     * Shown when a logged-out user taps follow. The slide animation needs an Activity context.
     */
    public void login() {
        Toasty.warning(context.getApplicationContext(), context.getResources().getString(R.string.loginfollow), Toast.LENGTH_SHORT, true).show();
        Intent intent = new Intent(context, NewLogin.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
    }

    /**
     * Shown when framing is tapped but BuisnessUtil has no firm name. The frame button leads to
     * PersonalInfo, and the close icon just dismisses the dialog.
     */
    public void showFrameDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_frame_warning);
        // set the custom dialog components - text and close image
        TextView frame_text = (TextView) dialog.findViewById(R.id.frame_button);
        AppCompatImageView imgclose = (AppCompatImageView) dialog.findViewById(R.id.imgclose);

        // if the close image is clicked, close the custom dialog
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // if button is clicked, close the custom dialog and open the personal info screen
        frame_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                context.startActivity(new Intent(context, PersonalInfo.class));
                ((Activity) context).overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });

        // A transparent window background means only the layout's own shape is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }
}
