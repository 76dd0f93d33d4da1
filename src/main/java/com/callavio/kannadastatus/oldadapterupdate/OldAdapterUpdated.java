/*
 * Shows a paged list of StatusReadNew posts in a RecyclerView, as text cards, image cards, video
 * cards, native ad cards or a loading footer, picked per row by getItemViewType from the post type
 * and whether its content is present. onBindViewHolder looks up the post's category name, image
 * and share link in DataBaseHelper, then wires each card's buttons to copy, share, save, like,
 * frame or report the post. All rows live in the one list postResults, which the add, remove and
 * footer helpers, the like handlers and the report dialog change in place, each followed by a
 * RecyclerView notify call. The constructor starts loading an interstitial ad, which reloads
 * itself after each dismissal and is shown after an image is saved. Storage permission is asked
 * through TedPermission, using the listener that permissionInit builds once.
 */
package com.callavio.kannadastatus.oldadapterupdate;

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
import android.os.Build;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.utils.AppUtils;
import com.callavio.kannadastatus.CatPostNew;
import com.callavio.kannadastatus.CustomStatus;
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.DetailImageNew;
import com.callavio.kannadastatus.DetailTextNew;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.UserProfile;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.customframe.FrameActivity;
import com.callavio.kannadastatus.customframe.PersonalInfo;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.ui.CircleImageView;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.BuisnessUtil;
import com.callavio.kannadastatus.utils.FontUtil;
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

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.danikula.videocache.HttpProxyCacheServer;

/**
 * Adapter over postResults; the view type of each row is worked out again from the item each time,
 * so a change to an item's type or content changes its card on the next bind.
 */
public class OldAdapterUpdated extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and used by onCreateViewHolder to pick a layout;
     * onBindViewHolder switches on their raw values, so they must stay 0 to 4.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int ITEMIMAGE = 2;
    private static final int ITEMVIDEO = 3;
    private static final int NATIVEAD = 4;


    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String WHATSAPP_ID = "com.whatsapp";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String TWITTER_ID = "com.twitter.android";
    private static final String SNAPSHAT_ID = "in.mohalla.sharechat";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String HIKE_ID = "com.bsb.hike";
    private static final String DOWNLOAD_ID = "com.android.download";
    private static final String SHARE_ID = "com.android.all";

    /**
     * Static, so one loaded interstitial is shared by every adapter instance; it is null until a
     * load succeeds and is set back to null after a dismissal, a failed show or a failed load.
     */
    static InterstitialAd interstitial;
    /**
     * Backing list for every row, ad rows and the loading footer included; it starts as an empty
     * ArrayList, and setMovies swaps in the caller's list object.
     */
    private List<StatusReadNew> postResults;
    private Context context;

    private RetrofitManager retrofitManager;
    private MovieServiceOld cachedmovieservice;
    /**
     * Service passed to the constructor; callUpdateReport, callFollow and callUpdateCount all
     * build their requests from it.
     */
    private MovieServiceOld movieService;
    /**
     * Built once per adapter from the context; supplies each post's category name, image and share
     * link, and stores or clears saved posts when they are liked or unliked.
     */
    DataBaseHelper dataBaseHelper;
    HttpProxyCacheServer proxy;
    /**
     * Set to true by addLoadingFooter and to false by removeLoadingFooter and clear.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the loading footer shows its error and retry area instead of the spinner; set by
     * showEnd and showRetry and cleared when the retry area is tapped.
     */
    private boolean retryPageLoad = false;

    /**
     * Last non-null message passed to showEnd or showRetry; a call with null keeps the earlier
     * text.
     */
    private String errorMsg;

    private PaginationAdapterCallback mCallback;

    /**
     * Fifteen colour resources; onBindViewHolder picks index bg from 0 to 14, which matches this
     * length, for a text card's background.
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
     * Eleven tile drawables; onBindViewHolder picks index pat from 0 to 10, which matches this
     * length, and repeats the chosen bitmap across a text card's pattern layout.
     */
    private Integer[] pattrens = {R.drawable.balloons, R.drawable.box, R.drawable.brush,
            R.drawable.brush2, R.drawable.cross, R.drawable.dust,
            R.drawable.heartfilter, R.drawable.joke, R.drawable.masti,
            R.drawable.phool, R.drawable.pyaar};

    /**
     * Built by permissionInit in the constructor, before any click can reach checkPermission,
     * which passes it to TedPermission.
     */
    PermissionListener permissionlistener;

    /**
     * Read only by the interstitial dismiss callback, which shows the download toast when this is
     * 1; it starts at 2.
     */
    int which = 2;

    File sharefile = null;

    /**
     * Passed to the constructor; when it is 1, unliking a post also removes its row from the list.
     */
    int where;


    /**
     * Order matters: context must be set before DataBaseHelper, loadInterAd and permissionInit,
     * since each of them uses it.
     */
    public OldAdapterUpdated(Context context, boolean all, MovieServiceOld movieservice, int where) {
        this.context = context;
        this.all = all;
        this.where = where;
        postResults = new ArrayList<>();
        this.movieService = movieservice;
        dataBaseHelper = new DataBaseHelper(context);
        loadInterAd();
        proxy = MyApplication.getProxy(context);
        permissionInit();
        mainuid = UserStatus.getUid(context);

    }


    /**
     * Builds the report request without sending it; updateCountReport enqueues it.
     */
    private Call<ResponseBody> callUpdateReport(int id, int type, int time, String reason) {
        return movieService.updateReportown(id, type, time, reason);
    }

    /**
     * Builds a follow request from the user id, the worker id and the follow flag; the caller has
     * to execute it.
     */
    private Call<String> callFollow(String uid, String worker, int follo) {
        return movieService.updateFollow(uid, worker, follo);
    }

    /**
     * Builds a count-update request for a post id, a type and a time value; the caller has to
     * execute it.
     */
    private Call<String> callUpdateCount(int id, int type, int time) {
        return movieService.updateCount(id, type, time);
    }

    /**
     * Inflates the layout for the view type; getItemViewType only returns the five codes handled
     * here, and any other value would leave the holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case NATIVEAD:
                View v4 = inflater.inflate(R.layout.ad_unified, parent, false);
                viewHolder = new AdHolder(v4);
                break;
            case ITEM:
                View v1 = inflater.inflate(R.layout.feed_post_text, parent, false);
                viewHolder = new TextFeed(v1);
                break;

            case ITEMIMAGE:
                View v2 = inflater.inflate(R.layout.feed_post_image, parent, false);
                viewHolder = new ImageFeed(v2);
                break;
            case ITEMVIDEO:
                View v3 = inflater.inflate(R.layout.feed_video, parent, false);
                viewHolder = new VideoFeed(v3);
                break;
            case LOADING:
                View v5 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v5);
                break;
        }
        return viewHolder;
    }

    /**
     * The initializer runs before the constructor body, which then overwrites this with
     * UserStatus.getUid.
     */
    String mainuid = "";

    /**
     * Picks the card from the post type and its content: type 1 with a status is ITEM, type 2 with
     * a status is ITEMIMAGE, type 3 with a video is ITEMVIDEO, and type 4 is NATIVEAD. For
     * example, a type 2 row whose status is null does not match ITEMIMAGE and ends up as LOADING.
     */
    @Override
    public int getItemViewType(int position) {

        if (postResults.get(position).getType() == 1 && postResults.get(position).getStatus() != null) {
            return ITEM;
        } else if (postResults.get(position).getType() == 2 && postResults.get(position).getStatus() != null) {
            return ITEMIMAGE;
        } else if (postResults.get(position).getType() == 3 && postResults.get(position).getVideo() != null) {
            return ITEMVIDEO;
        } else if (postResults.get(position).getType() == 4) {
            return NATIVEAD;
        } else if (postResults.get(position).getStatus() != null) {
            postResults.get(position).getStatus().isEmpty();
            return LOADING;
        } else {
            return LOADING;
        }

    }

    /**
     * Binds one row; the category lookups run for every view type, and a SQLException from them
     * stops the whole binding for that row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        final StatusReadNew result = postResults.get(position);
        // A new random colour and pattern are drawn on every bind, so a text card can change its
        // look when it is scrolled away and bound again.
        Random r = new Random();
        final int bg = r.nextInt(15 - 0) + 0;
        final int pat = r.nextInt(11 - 0) + 0;

        try {
            // The category's image url goes into the profile picture of both card kinds, and
            // catshare is passed to every copy and share call.
            String name = dataBaseHelper.getCatName(result.getCat());
            final String url = dataBaseHelper.getCatImage(result.getCat());
            final String catshare = dataBaseHelper.getCatShareUrl(result.getCat());

            // The case labels are the raw values of NATIVEAD (4), ITEM (0) and ITEMIMAGE (2), so
            // they must stay in step with the constants. VideoFeed rows get no binding here and
            // show their layouts exactly as inflated; the LOADING footer shows the retry area and
            // error text while retryPageLoad is set, and the spinner otherwise.
            switch (getItemViewType(position)) {
                // Ad row: each bind starts a fresh native ad request, and the card stays as
                // inflated until that request delivers an ad.
                case 4:

                    final AdHolder adHolder = (AdHolder) holder;
                    populateNativeAdView(adHolder.getAdView(), AdHolder.getAdCard(adHolder));

                    break;
                case 0:

                    final TextFeed textFeed = (TextFeed) holder;
                    // The pattern bitmap is decoded from resources on every bind; REPEAT tiling
                    // lets a small bitmap fill the whole pattern layout.
                    final BitmapDrawable bd = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), pattrens[pat]));
                    bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    textFeed.getPatterns(textFeed).setBackgroundDrawable(bd);

                    textFeed.getColors(textFeed).setBackgroundColor(ContextCompat.getColor(context, mThumbIds[bg]));
                    textFeed.getStatus6(textFeed).setTypeface(FontUtil.getDefaultFont(context));
                    textFeed.getStatus6(textFeed).setText(result.getStatus());
                    // The like and share counters and the follow button are hidden; the click
                    // handlers below still write new counts into these hidden labels.
                    textFeed.getPostLike(textFeed).setVisibility(View.GONE);
                    textFeed.getPostShare(textFeed).setVisibility(View.GONE);
                    textFeed.follow.setVisibility(View.GONE);
                    DrawableCompat.setTint(textFeed.getReport(textFeed).getDrawable(), ContextCompat.getColor(context, R.color.timestamp));
                    boolean savedd = false;
                    String status = result.getStatus();
                    // The icon is first reset to the unliked image because holders are reused,
                    // then set to the filled heart only when NewLikeManager holds a like for this
                    // post id.
                    textFeed.getFavAnimView(textFeed).setImageResource(R.drawable.favnewwhite);
                    if (NewLikeManager.getLike(context, result.getId())) {
                        textFeed.getFavAnimView(textFeed).setImageResource(R.drawable.favorite_final);
                    }
                    // On text cards this area copies the status text, together with the category
                    // share link, through ShareUtil.copyText.
                    textFeed.likeViewll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShareUtil.copyText(result.getStatus(), context, catshare);
                        }
                    });
                    // Adds one to the item's share count and writes it to the hidden label, for
                    // example 4 becomes "5 " followed by the sharestring text, then sets
                    // DashBoard.adshow and hands the text to ShareUtil. postResults.get(position)
                    // uses the index captured at bind time.
                    textFeed.postShareButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            int current = postResults.get(position).getSharecount() + 1;
                            postResults.get(position).setSharecount(current);
                            ((TextFeed) holder).getPostShare(textFeed).setText(current + " " + context.getResources().getString(R.string.sharestring));
                            DashBoard.adshow = true;
                            ShareUtil.shareText(result.getStatus(), context, catshare);
                        }
                    });

                    // Same counting and flag as the share button above, but the text goes to
                    // ShareUtil.shareTextWhatsapp.
                    textFeed.postShareWhatsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int current = postResults.get(position).getSharecount() + 1;
                            postResults.get(position).setSharecount(current);
                            ((TextFeed) holder).getPostShare(textFeed).setText(current + " " + context.getResources().getString(R.string.sharestring));
                            DashBoard.adshow = true;
                            ShareUtil.shareTextWhatsapp(result.getStatus(), context, catshare);
                        }
                    });

                    // Toggles the like based on the stored NewLikeManager state. Unliking lowers
                    // the count by one, sets fav to 0, clears the saved record with kind 2 and,
                    // when where is 1, removes the row. Liking raises the count, for example 7
                    // becomes 8, sets fav to 1 and saves the post with arguments 2 and 2.
                    textFeed.postFavButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NewLikeManager.getLike(context, result.getId())) {
                                int current = postResults.get(position).getLikecount() - 1;
                                postResults.get(position).setLikecount(current);
                                ((TextFeed) holder).getPostLike(textFeed).setText(current + " " + context.getResources().getString(R.string.likestring));
                                textFeed.getFavAnimView(textFeed).setImageResource(R.drawable.favnewwhite);
                                postResults.get(position).setFav(0);
                                NewLikeManager.setLike(result.getId(), false, context);
                                if (dataBaseHelper.clearSaved(result.getId(), 2)) {
                                    Log.e("Delete", "Success");
                                }
                                if (where == 1) {

                                    // removeItem ends with notifyDataSetChanged, so the remaining
                                    // rows are bound again and their handlers pick up the shifted
                                    // indexes.
                                    removeItem(position);

                                }
                            } else {
                                int current = postResults.get(position).getLikecount() + 1;
                                postResults.get(position).setLikecount(current);
                                ((TextFeed) holder).getPostLike(textFeed).setText(current + " " + context.getResources().getString(R.string.likestring));
                                textFeed.getFavAnimView(textFeed).setImageResource(R.drawable.favorite_final);
                                postResults.get(position).setFav(1);
                                // Text posts are saved with 2 as the third argument; image posts
                                // pass 1 at the same call further down.
                                if (dataBaseHelper.addSavedOwn(result, 2, 2)) {
                                    Log.e("Saved", "Success");
                                }
                                NewLikeManager.setLike(result.getId(), true, context);
                            }

                        }
                    });

                    // Line count is only known after layout, so the check is posted to the view's
                    // queue; text longer than five lines is cut to five and the expand area is
                    // shown.
                    textFeed.getStatus6(textFeed).post(new Runnable() {

                        @Override
                        public void run() {
                            if (textFeed.getStatus6(textFeed).getLineCount() > 5) {
                                textFeed.getStatus6(textFeed).setLines(5);
                                textFeed.getExpand(textFeed).setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Opens CustomStatus with the status text and the category share link as
                    // extras.
                    textFeed.postShareCustom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, CustomStatus.class);
                            intent.putExtra("status", result.getStatus());
                            intent.putExtra("shareurl", catshare);
                            DashBoard.adshow = true;
                            context.startActivity(intent);
                        }
                    });

                    // On text cards, tapping the name, which shows the category name, opens
                    // UserProfile for the post's uid.
                    textFeed.getUserName(textFeed).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, UserProfile.class);
                            intent.putExtra("uid", result.getUid());
                            DashBoard.adshow = true;
                            context.startActivity(intent);

                        }
                    });

                    // savedd is always false when it reaches reportNew.
                    textFeed.getReport(textFeed).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportNew(result.getId(), savedd, position);
                        }
                    });

                    // Opens DetailTextNew with the whole item serialized by Gson under "myjson"
                    // and from set to 10; the mainClick frame below does the same.
                    textFeed.getStatus6(textFeed).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailTextNew.class);
                            Gson gson = new Gson();
                            String myjson = gson.toJson(postResults.get(position));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", myjson);
                            DashBoard.adshow = true;
                            context.startActivity(intent);

                        }
                    });

                    // Time and type labels are hidden, and the user status line shows the relative
                    // time from TimeAgo instead.
                    textFeed.getPostTime(textFeed).setVisibility(View.GONE);
                    textFeed.getPostType(textFeed).setVisibility(View.GONE);
                    textFeed.getUserStatus(textFeed).setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    textFeed.getUserName(textFeed).setText(name);
                    RequestOptions pla = new RequestOptions().placeholder(R.drawable.placeholder);
                    RequestOptions place = null;
                    // Centre-cropped, with the placeholder shown on error and high priority;
                    // GlideImageLoader puts the category image into the round profile view.
                    place = RequestOptions.centerCropTransform().error(R.drawable.placeholder).priority(Priority.HIGH);
                    GlideImageLoader imageLoader = new GlideImageLoader(textFeed.getProfileView(textFeed));
                    imageLoader.loadSimple(url, place);
                    textFeed.getMainClick(textFeed).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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

                case 2:
                    // Image posts carry the image address in their status field, which the main
                    // image load further down uses.
                    final ImageFeed imageFeed = (ImageFeed) holder;
                    // Resets the main image to the placeholder first so that a reused holder does
                    // not show the previous post's picture while the new one loads.
                    imageFeed.getMainImage(imageFeed).setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));

                    imageFeed.getAnimationView(imageFeed).setImageResource(R.drawable.whitesave);
                    imageFeed.getPostLike(imageFeed).setVisibility(View.GONE);
                    imageFeed.getPostShare(imageFeed).setVisibility(View.GONE);
                    imageFeed.follow.setVisibility(View.GONE);
                    imageFeed.getFavAnimView(imageFeed).setImageResource(R.drawable.favnewwhite);
                    if (NewLikeManager.getLike(context, result.getId())) {
                        imageFeed.getFavAnimView(imageFeed).setImageResource(R.drawable.favorite_final);
                    }
                    // On image cards this area saves the picture. The share count goes up before
                    // the permission check, and if storage permission is missing the request is
                    // shown and the save does not happen until the user taps again. Otherwise the
                    // bitmap is taken from what the ImageView currently shows, saved, and the
                    // interstitial is shown if one is loaded.
                    imageFeed.likeViewll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int current = postResults.get(position).getSharecount() + 1;
                            postResults.get(position).setSharecount(current);
                            imageFeed.getPostShare(imageFeed).setText(current + " " + context.getResources().getString(R.string.sharestring));

                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                Bitmap icon = ImageUtil.getBitmapFromView(imageFeed.getMainImage(imageFeed));
                                DashBoard.adshow = true;
                                ShareUtil.saveImage(icon, context);
                                displayInterstitial();
                            }
                        }
                    });

                    // Same like toggle as on text cards, but the saved record is written with 1 as
                    // the third argument; unliking still clears kind 2.
                    imageFeed.postFavButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NewLikeManager.getLike(context, result.getId())) {
                                int current = postResults.get(position).getLikecount() - 1;
                                postResults.get(position).setLikecount(current);
                                imageFeed.getPostLike(imageFeed).setText(current + " " + context.getResources().getString(R.string.likestring));
                                imageFeed.getFavAnimView(imageFeed).setImageResource(R.drawable.favnewwhite);
                                postResults.get(position).setFav(0);
                                if (dataBaseHelper.clearSaved(result.getId(), 2)) {
                                    Log.e("Delete", "Success");
                                }
                                NewLikeManager.setLike(result.getId(), false, context);
                                if (where == 1) {

                                    removeItem(position);

                                }
                            } else {
                                int current = postResults.get(position).getLikecount() + 1;
                                postResults.get(position).setLikecount(current);
                                imageFeed.getPostLike(imageFeed).setText(current + " " + context.getResources().getString(R.string.likestring));
                                imageFeed.getFavAnimView(imageFeed).setImageResource(R.drawable.favorite_final);
                                postResults.get(position).setFav(1);
                                if (dataBaseHelper.addSavedOwn(result, 2, 1)) {
                                    Log.e("Saved", "Success");
                                }
                                NewLikeManager.setLike(result.getId(), true, context);
                            }

                        }
                    });

                    // Counts the share and sets DashBoard.adshow even when permission is missing
                    // and nothing is sent; with permission, the displayed bitmap goes to
                    // ShareUtil.shareImageWhatsapp.
                    imageFeed.postShareWhatsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int current = postResults.get(position).getSharecount() + 1;
                            postResults.get(position).setSharecount(current);
                            imageFeed.getPostShare(imageFeed).setText(current + " " + context.getResources().getString(R.string.sharestring));
                            DashBoard.adshow = true;
                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                Bitmap icon = ImageUtil.getBitmapFromView(imageFeed.getMainImage(imageFeed));
                                ShareUtil.shareImageWhatsapp(icon, context, catshare);
                            }
                        }
                    });

                    // Needs storage permission. If a firm name is stored, this opens FrameActivity
                    // with the image address and share link; if the stored firm name is empty,
                    // showFrameDialog asks the user to fill in their details first.
                    imageFeed.frameViewll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                if (!BuisnessUtil.getFirmName(context).equals("")) {
                                    Intent i = new Intent(context, FrameActivity.class);
                                    i.putExtra("image", result.getStatus());
                                    i.putExtra("shareurl", catshare);
                                    context.startActivity(i);
                                } else {
                                    showFrameDialog();
                                }
                            }

                        }
                    });

                    // Same flow as the button above, but shares through ShareUtil.shareImage,
                    // which lets the user pick the target.
                    imageFeed.postShareButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            int current = postResults.get(position).getSharecount() + 1;
                            postResults.get(position).setSharecount(current);
                            imageFeed.getPostShare(imageFeed).setText(current + " " + context.getResources().getString(R.string.sharestring));
                            DashBoard.adshow = true;
                            if (!UserStatus.isStoragePermissionGranted(context)) {
                                checkPermission();
                            } else {
                                Bitmap icon = ImageUtil.getBitmapFromView(imageFeed.getMainImage(imageFeed));
                                ShareUtil.shareImage(icon, context, catshare);
                            }
                        }
                    });

                    imageFeed.getReport(imageFeed).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportNew(result.getId(), false, position);
                        }
                    });

                    // Opens DetailImageNew with the Gson-serialized item and from set to 10, the
                    // same extras the text detail screen gets.
                    imageFeed.getMainImage(imageFeed).setOnClickListener(new View.OnClickListener() {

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

                    // On image cards, tapping the name opens CatPostNew for the post's category
                    // rather than a user profile.
                    imageFeed.getUserName(imageFeed).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, CatPostNew.class);
                            intent.putExtra("cat", result.getCat());
                            DashBoard.adshow = true;
                            context.startActivity(intent);
                        }
                    });

                    imageFeed.getPostTime(imageFeed).setVisibility(View.GONE);
                    imageFeed.getPostType(imageFeed).setVisibility(View.GONE);
                    imageFeed.getUserStatus(imageFeed).setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    imageFeed.getUserName(imageFeed).setText(name);
                    RequestOptions profilePla = new RequestOptions();
                    RequestOptions profilePlace = null;
                    profilePlace = RequestOptions.centerCropTransform().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);
                    // The profile picture and the main image share the holder's one
                    // CircularProgressBar, so both loads update it.
                    GlideImageLoader profileLoader = new GlideImageLoader(imageFeed.getProfileView(imageFeed), imageFeed.getProgress(imageFeed));
                    profileLoader.loadSimpleProgress(url, profilePlace);

                    RequestOptions place2 = new RequestOptions();
                    place2 = place2.placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);
                    GlideImageLoader imageLoader2 = new GlideImageLoader(imageFeed.getMainImage(imageFeed), imageFeed.getProgress(imageFeed));
                    // The main image is loaded from the status string, which holds the image
                    // address for type 2 posts.
                    imageLoader2.loadSimpleProgress(result.getStatus(), place2);


                    break;
                case LOADING:
                    LoadingVH loadingVH = (LoadingVH) holder;
                    AppUtils.bindLoadingFooter(loadingVH.mErrorLayout, loadingVH.mProgressBar, loadingVH.mErrorTxt, retryPageLoad, errorMsg);
                    break;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    boolean all;

    /**
     * Holder for a native ad card; every asset view is registered on the NativeAdView once, when
     * the holder is created, so populateNativeAdView only has to fill them.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        private NativeAdView adView;
        private CardView adcard;

        AdHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
            adcard = itemView.findViewById(R.id.adcard);

            adView.setMediaView(adView.findViewById(R.id.ad_media));
            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }

        public NativeAdView getAdView() {
            return adView;
        }

        /**
         * Returns the card that wraps the ad, which populateNativeAdView makes visible once an ad
         * has loaded.
         */
        static CardView getAdCard(AdHolder adHolder) {
            return adHolder.adcard;
        }
    }

    /**
     * Loads one native ad with the unit id from the native_ad string resource and fills the given
     * views when it arrives; nothing is drawn before that, and a failed load leaves the card as
     * inflated.
     */
    private void populateNativeAdView(NativeAdView adView, CardView adCard) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.native_ad));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Show the ad.
                adCard.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                NativeAd.Image icon = nativeAd.getIcon();

                // Optional assets that the ad does not supply are made INVISIBLE rather than GONE,
                // so the layout keeps their space; the price, store, rating and advertiser checks
                // below follow the same rule.
                if (icon == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);


                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }


                // setNativeAd is called after every asset view is filled, which binds the ad to
                // this view for its click and impression handling.
                adView.setNativeAd(nativeAd);

            }
        });

        // Load failures and clicks are ignored.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdClicked() {
            }
        };

        AdLoader adLoader = builder.withAdListener(adListener).build();

        // Each call sends a new request, so binding the same ad row again asks for another ad.
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Uses List.get, so a position outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public StatusReadNew getItem(int position) {
        return postResults.get(position);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Returns the live list; a caller that changes it has to send its own notify calls.
     */
    public List<StatusReadNew> getMovies() {
        return postResults;
    }

    /**
     * Replaces the list object without notifying RecyclerView; the caller must call a notify
     * method. With null, getItemCount reports 0, but add would throw a NullPointerException.
     */
    public void setMovies(List<StatusReadNew> moviess) {
        this.postResults = moviess;
    }

    @Override
    public int getItemCount() {
        // Null-safe, so a null list counts as empty.
        return postResults == null ? 0 : postResults.size();
    }


    /*
        Helpers
  _________________________________________________________________________________________________
      */

    public void add(StatusReadNew mc) {
        // Appends at the end and notifies only that index; with 10 items, the new one is inserted
        // at 9.
        postResults.add(mc);
        notifyItemInserted(postResults.size() - 1);
    }

    /**
     * Sends one insert notification per item, so a page of 20 items causes 20 notifications.
     */
    public void addAll(List<StatusReadNew> mcList) {
        for (StatusReadNew mc : mcList) {
            add(mc);
        }
    }

    /**
     * Appends a blank StatusReadNew, which getItemViewType turns into the LOADING row;
     * removeLoadingFooter takes off only the last row, so add the footer once and keep it last.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new StatusReadNew());
    }

    /**
     * Finds the item with indexOf, which compares with equals and returns the first match; if
     * nothing matches it returns -1 and nothing changes.
     */
    public void remove(StatusReadNew city) {
        int position = postResults.indexOf(city);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes whatever item is last, trusting it is the footer; on an empty list getItem(-1)
     * throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = postResults.size() - 1;
        StatusReadNew item = getItem(position);

        if (item != null) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * The footer is rebound on a later layout pass rather than inside notifyItemChanged, so the
     * message stored after the notify is the one it shows; showRetry does exactly the same.
     */
    public void showEnd(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }


    /**
     * Holder for a text card; the static getters take the holder explicitly, and the button
     * layouts and follow view are read directly as fields.
     */
    protected class TextFeed extends RecyclerView.ViewHolder {
        private TextView userName;
        private TextView userStatus;
        private TextView status;
        private TextView postLike;
        private ProgressBar mProgress;
        private TextView postShare;
        private TextView postTime;
        private TextView postType;
        ImageView follow;
        private CircleImageView profileView;
        private LinearLayout patterns;
        private FrameLayout colors;
        private FrameLayout mainClick;
        private RelativeLayout expand;
        private ImageView animationView;
        private ImageView shareAnimView;
        private ImageView whatsAnimView;
        private ImageView favAnimView;
        private ImageView custom;
        private ImageView report;
        LinearLayout postShareButton;
        LinearLayout postShareWhatsButton;
        LinearLayout likeViewll;
        LinearLayout postFavButton;
        LinearLayout postShareCustom;

        /**
         * Looks up every view once; onBindViewHolder only changes their content and listeners on
         * later binds.
         */
        public TextFeed(View v) {
            super(v);
            userName = (TextView) v.findViewById(R.id.user_name);
            userStatus = (TextView) v.findViewById(R.id.user_status);
            status = v.findViewById(R.id.full_text);
            postLike = (TextView) v.findViewById(R.id.post_like);
            postShare = (TextView) v.findViewById(R.id.post_share);
            postTime = (TextView) v.findViewById(R.id.post_time);
            postType = (TextView) v.findViewById(R.id.post_type);
            follow = v.findViewById(R.id.follow_btn);
            profileView = (CircleImageView) v.findViewById(R.id.user_image);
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
            report = v.findViewById(R.id.card_option_button);

        }

        static TextView getUserName(TextFeed instance) {
            return instance.userName;
        }

        static TextView getUserStatus(TextFeed instance) {
            return instance.userStatus;
        }

        static TextView getPostLike(TextFeed instance) {
            return instance.postLike;
        }

        static TextView getPostShare(TextFeed instance) {
            return instance.postShare;
        }

        static TextView getPostTime(TextFeed instance) {
            return instance.postTime;
        }

        static TextView getPostType(TextFeed instance) {
            return instance.postType;
        }

        static CircleImageView getProfileView(TextFeed instance) {
            return instance.profileView;
        }

        static ImageView getFavAnimView(TextFeed instance) {
            return instance.favAnimView;
        }


        static LinearLayout getPatterns(TextFeed instance) {
            return instance.patterns;
        }

        static FrameLayout getColors(TextFeed instance) {
            return instance.colors;
        }

        static RelativeLayout getExpand(TextFeed instance) {
            return instance.expand;
        }


        static TextView getStatus6(TextFeed instance) {
            return instance.status;
        }

        static FrameLayout getMainClick(TextFeed instance) {
            return instance.mainClick;
        }

        static ImageView getReport(TextFeed instance) {
            return instance.report;
        }
    }


    /**
     * Holder for an image card; mainImage and mProgress are the views the Glide loads and the
     * bitmap capture in onBindViewHolder act on.
     */
    protected class ImageFeed extends RecyclerView.ViewHolder {
        private boolean maindownloading = false;
        private TextView userName;
        private TextView userStatus;
        private TextView postLike;
        private TextView postShare;
        private CircleImageView profileView;
        private ImageView mainImage;
        private TextView postTime;
        private TextView postType;
        private ImageView report;
        ImageView follow;
        private CircularProgressBar mProgress;
        private ImageView animationView;
        private ImageView shareAnimView;
        private ImageView favAnimView;
        private ImageView whatsAnimView;
        private ImageView frameAnimView;
        LinearLayout postShareButton;
        LinearLayout postShareWhatsButton;
        LinearLayout likeViewll;
        LinearLayout postFavButton;
        LinearLayout frameViewll;

        public ImageFeed(View v) {
            super(v);
            userName = (TextView) v.findViewById(R.id.user_name);
            userStatus = (TextView) v.findViewById(R.id.user_status);
            postLike = (TextView) v.findViewById(R.id.post_like);
            postShare = (TextView) v.findViewById(R.id.post_share);
            profileView = (CircleImageView) v.findViewById(R.id.user_image);
            mainImage = (ImageView) v.findViewById(R.id.image);
            postTime = (TextView) v.findViewById(R.id.post_time);
            postType = (TextView) v.findViewById(R.id.post_type);
            follow = v.findViewById(R.id.follow_btn);
            mProgress = (CircularProgressBar) v.findViewById(R.id.progressBar);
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


        static ImageView getAnimationView(ImageFeed instance) {
            return instance.animationView;
        }


        static ImageView getFavAnimView(ImageFeed instance) {
            return instance.favAnimView;
        }

        static CircularProgressBar getProgress(ImageFeed instance) {
            return instance.mProgress;
        }


        static ImageView getReport(ImageFeed instance) {
            return instance.report;
        }


        static ImageView getMainImage(ImageFeed instance) {
            return instance.mainImage;
        }

        static TextView getUserName(ImageFeed instance) {
            return instance.userName;
        }

        static TextView getUserStatus(ImageFeed instance) {
            return instance.userStatus;
        }

        static TextView getPostLike(ImageFeed instance) {
            return instance.postLike;
        }

        static TextView getPostShare(ImageFeed instance) {
            return instance.postShare;
        }

        static TextView getPostTime(ImageFeed instance) {
            return instance.postTime;
        }

        static TextView getPostType(ImageFeed instance) {
            return instance.postType;
        }

        static CircleImageView getProfileView(ImageFeed instance) {
            return instance.profileView;
        }

        FrameLayout relative_layout_progress_fragement_video;
        TextView text_view_progress_fragement_video;
        ProgressBar progress_bar_fragement_video;
    }

    /**
     * Holds references to the video card's views, looked up once in the constructor.
     */
    protected class VideoFeed extends RecyclerView.ViewHolder {
        private boolean maindownloading = false;
        private TextView userName;
        private TextView userStatus;
        private TextView postLike;
        private TextView postShare;
        private CircleImageView profileView;
        private ImageView mainImage, play;
        private ImageView report;

        private TextView postTime;
        private TextView postSeen;
        private CircularProgressBar mProgress;
        private ImageView animationView;
        private ImageView shareAnimView;
        private ImageView whatsAnimView;
        private ImageView favAnimView;
        ImageView follow;
        private TextView postType;
        FrameLayout relative_layout_progress_fragement_video;
        TextView text_view_progress_fragement_video;
        ProgressBar progress_bar_fragement_video;

        public VideoFeed(View v) {
            super(v);
            userName = (TextView) v.findViewById(R.id.user_name);
            userStatus = (TextView) v.findViewById(R.id.user_status);
            postLike = (TextView) v.findViewById(R.id.post_like);
            postShare = (TextView) v.findViewById(R.id.post_share);
            postTime = (TextView) v.findViewById(R.id.post_time);
            postType = (TextView) v.findViewById(R.id.post_type);
            follow = v.findViewById(R.id.follow_btn);
            profileView = (CircleImageView) v.findViewById(R.id.user_image);
            mainImage = (ImageView) v.findViewById(R.id.image);
            play = (ImageView) v.findViewById(R.id.play);
            mProgress = (CircularProgressBar) v.findViewById(R.id.progressBar);
            animationView = (ImageView) v.findViewById(R.id.likeView);
            shareAnimView = (ImageView) v.findViewById(R.id.shareView);
            favAnimView = (ImageView) v.findViewById(R.id.favView);
            report = (ImageView) v.findViewById(R.id.card_option_button);
            whatsAnimView = (ImageView) v.findViewById(R.id.shareWhatsView);
            relative_layout_progress_fragement_video = v.findViewById(R.id.relative_layout_progress_fragement_video);
            text_view_progress_fragement_video = v.findViewById(R.id.text_view_progress_fragement_video);
            progress_bar_fragement_video = v.findViewById(R.id.progress_bar_fragement_video);
        }
    }

    /**
     * Footer holder; the retry button and the whole error layout share one click handler.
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

        /**
         * Both views call showRetry(false, null), which turns retryPageLoad off and rebinds the
         * footer to its spinner; since the message is null, the earlier errorMsg is kept.
         */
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
     * Called when UserStatus reports that storage permission is missing. The request finishes
     * asynchronously and the tapped action does not resume, which is why the granted toast asks
     * the user to perform the task again.
     */
    public void checkPermission() {
        // API levels above 32 ask for the media-read permissions. Older levels ask for external
        // storage read and write. Both branches use the same listener, which only shows a toast.
        if (android.os.Build.VERSION.SDK_INT > 32) {
            TedPermission.with(context)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO)
                    .check();
        } else {
            TedPermission.with(context)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }
    }

    /**
     * Must run before checkPermission; the constructor calls it so the listener exists for the
     * first click.
     */
    public void permissionInit() {
        permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Toast.makeText(context, "Permission Granted.. Perform task again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Shows the denied permission names using the list's toString form.
                Toast.makeText(context, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };
    }


    /**
     * notifyItemRemoved animates the removal, and notifyDataSetChanged then rebinds every visible
     * row so that click handlers holding bind-time positions get the shifted indexes; an index
     * outside the list throws.
     */
    public void removeItem(int pos) {
        postResults.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    /**
     * Same steps as removeItem; the report dialog uses it to drop the reported row.
     */
    public void removeVideo(int pos) {
        postResults.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    /**
     * Removes from the front one item at a time through remove, sending one notification each;
     * getItem(0) is always the first match for indexOf, so each pass removes index 0.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Reset to 1 each time a report dialog opens, changed by the radio group, and read when the
     * report is sent.
     */
    int report_type = 1;

    /**
     * Builds the report dialog, pinned to the bottom of the screen; the context must be an
     * Activity because of the casts, and position is the row that is removed once the report is
     * sent.
     */
    private void reportNew(int postId, boolean save_like, final int position) {
        Dialog rateDialog = new Dialog(context, R.style.Theme_Dialog);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(true);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = rateDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        ((Activity) context).getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        // Clears the dim flag so the list behind the dialog stays at full brightness.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Cancelable is switched off after being set on, so tapping outside does not close the
        // dialog; the back key is handled by the key listener below.
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.dialog_report);
        final Button sendButton = (Button) rateDialog.findViewById(R.id.buttun_send_report);

        final Button cancelButton = (Button) rateDialog.findViewById(R.id.button_cancel);

        RadioGroup report_group = (RadioGroup) rateDialog.findViewById(R.id.radioGroup);
        report_type = 1;

        report_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Maps the five radio buttons to report types 1 to 5; any other id leaves the
                // previous value in place.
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

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                rateDialog.dismiss();
            }
        });


        final EditText edit_text_feed_back = (EditText) rateDialog.findViewById(R.id.edit_text_feed_back);
        // Sends the report type and typed reason with 1 as the time value, then removes the row
        // and shows the success toast at once, without waiting for the server; when there is no
        // network, no request is sent but the row is still removed.
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {

                updateCountReport(postId, report_type, 1, edit_text_feed_back.getText().toString());
                removeVideo(position);
                rateDialog.dismiss();
                es.dmoral.toasty.Toasty.success(context, context.getString(R.string.reportsuccess), Toast.LENGTH_SHORT, true).show();


            }
        });
        rateDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Returns true for every key, so the dialog consumes all key events; only the back
                // key closes it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rateDialog.dismiss();
                }
                return true;
            }
        });
        rateDialog.show();

        return;
    }

    /**
     * Does nothing without a network connection. Otherwise the request runs asynchronously, and
     * the body is read as a string that stays "error" when the body is null or reading it fails.
     * The result is only logged, and a failed call is ignored.
     */
    private void updateCountReport(int postid, int caid, int loveid, String reason) {

        Log.e("Update", "loadFirstPage: ");

        if (UserStatus.isNetworkConnected(context)) {
            Call<ResponseBody> call = callUpdateReport(postid, caid, loveid, reason);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    String results = "error";

                    try {
                        if (response.body() != null) {
                            results = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("MaiData", results);

                    if (results.equals("error")) {

                    } else {


                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });

        }

    }

    /**
     * Loads an interstitial with the inter_ad unit id and stores it in the static field. After a
     * dismissal the field is cleared and a new load starts, so an ad is usually ready for the next
     * save. A failed show or a failed load only clears the field, and no retry is made.
     */
    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                context,
                context.getResources().getString(R.string.inter_ad),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitial = ad;
                        Log.i("ADS", "onAdLoaded");
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

                                if (which == 1) {
                                    // Uses the application context for the toast, so it does not
                                    // depend on the activity that showed the ad.
                                    es.dmoral.toasty.Toasty.success(context.getApplicationContext(), context.getResources().getString(R.string.images_downloaded), Toast.LENGTH_SHORT, true).show();
                                }

                                Log.d("ADS", "Ad dismissed fullscreen content.");
                                interstitial = null;

                                loadInterAd();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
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

                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("ADS", "Ad was clicked.");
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

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial != null) {
            // Casts the context to Activity, as show needs one; once the ad is dismissed, its
            // callback clears the field and starts loading the next ad.
            interstitial.show((Activity) context);

        }
    }

    /**
     * Shown from the frame button when no firm name is stored; the context must be an Activity,
     * since submit overrides the transition after opening PersonalInfo.
     */
    public void showFrameDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_frame_warning);

        TextView submit = dialog.findViewById(R.id.frame_button);
        AppCompatImageView close = dialog.findViewById(R.id.imgclose);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before PersonalInfo opens, so it is gone when the user
                // returns.
                dialog.dismiss();
                context.startActivity(new Intent(context, PersonalInfo.class));
                ((Activity) context).overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);

            }
        });


        // A transparent window background lets the dialog layout's own shape and corners show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
