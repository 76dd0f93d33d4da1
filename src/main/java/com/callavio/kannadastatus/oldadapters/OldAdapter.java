/*
 * Feeds a RecyclerView with a mixed list of StatusRead posts. Each post is drawn as a text card,
 * an image card, a native ad card or a load-more footer, chosen from the post's type and status.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout into one of
 * the holder classes, and onBindViewHolder fills it: it looks up the category name, image and
 * share URL in the local database and wires the share, save, favorite, report and detail actions.
 * The paging owner grows and shrinks the list through add, addAll, addLoadingFooter,
 * removeLoadingFooter and clear, and signals footer state through showRetry and showEnd, which
 * rebind the last row. One interstitial ad is kept in a static field shared by every adapter
 * instance; it is loaded at construction, reloaded after each dismissal and shown after an image
 * is saved.
 */
package com.callavio.kannadastatus.oldadapters;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.callavio.kannadastatus.utils.AppUtils;
import com.callavio.kannadastatus.CatPostNew;
import com.callavio.kannadastatus.CustomStatus;
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.DetailImageNew;
import com.callavio.kannadastatus.DetailTextNew;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.customframe.FrameActivity;
import com.callavio.kannadastatus.customframe.PersonalInfo;
import com.callavio.kannadastatus.pojo.StatusRead;
import com.callavio.kannadastatus.ui.CircleImageView;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.BuisnessUtil;
import com.callavio.kannadastatus.utils.ImageUtil;
import com.callavio.kannadastatus.utils.NewLikeManager;
import com.callavio.kannadastatus.utils.PaginationAdapterCallback;
import com.callavio.kannadastatus.utils.ShareUtil;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.gun0912.tedpermission.PermissionListener;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The context passed in is used to inflate dialogs, start activities and show the interstitial.
 * displayInterstitial and the frame dialog cast it to Activity, so it must be an Activity for
 * those paths.
 */
public class OldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //region Constants
    private static final int ITEM = 0;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. NATIVEAD is chosen when a post's type equals 4. LOADING is the fallback
     * for any post that matches no other rule, which is how the blank footer post gets its row.
     */
    private static final int LOADING = 1;
    private static final int ITEMIMAGE = 2;
    private static final int NATIVEAD = 4;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    private static final String WHATSAPP_ID="com.whatsapp";
    private static final String SHARE_ID="com.android.all";
    private static final String DOWNLOAD_ID="com.android.download";
    //endregion

    int which=2;
    /**
     * Static, so one loaded interstitial is shared by all adapter instances. It is set in the load
     * callback and cleared to null after it is dismissed or fails to show; displayInterstitial
     * shows it only while it is non-null.
     */
    static InterstitialAd interstitial;
    boolean all;
    File sharefile = null;
    /**
     * Fifteen color resources for the text card's background strip. onBindViewHolder indexes this
     * with a random number from 0 to 14, so every entry can be picked.
     */
    private Integer[] mThumbIds = {
            R.color.fbutton_color_turquoise, R.color.fbutton_color_pomegranate,
            R.color.fbutton_color_green_sea, R.color.fbutton_color_alizarin,
            R.color.fbutton_color_emerald, R.color.fbutton_color_pumpkin,
            R.color.fbutton_color_nephritis, R.color.fbutton_color_carrot,
            R.color.fbutton_color_peter_river, R.color.fbutton_color_sun_flower,
            R.color.fbutton_color_belize_hole, R.color.fbutton_color_orange,
            R.color.fbutton_color_amethyst, R.color.fbutton_color_wisteria,
            R.color.fbutton_color_wet_asphalt};

    /**
     * Tile drawables for the text card's pattern area, decoded and repeated in both directions;
     * the random index drawn in onBindViewHolder ranges from 0 to 2.
     */
    private Integer[] pattrens =
            {R.drawable.heartfilter,R.drawable.masti,R.drawable.phool,R.drawable.pyaar};

    //region Memeber Variables
    private List<StatusRead> postResults;
    private Context context;

    private MovieServiceOld movieService,cachedmovieservice;
    private RetrofitManager retrofitManager;
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and clear, recording whether the
     * footer row has been appended to the list.
     */
    private boolean isLoadingAdded = false;
    /**
     * Whether the footer row shows its error and retry controls instead of the spinner; it is
     * passed to AppUtils.bindLoadingFooter when the LOADING row is bound.
     */
    private boolean retryPageLoad = false;


    /**
     * Last error text for the footer. showRetry and showEnd replace it only when given a non-null
     * message, so passing null keeps the previous text.
     */
    private String errorMsg;
    private PaginationAdapterCallback mCallback;
    PermissionListener permissionlistener;
    HttpProxyCacheServer proxy;
    //endregion

    public OldAdapter(Context context, boolean all,MovieServiceOld movieService) {
        // The database helper and permission listener are created here, before any row is bound,
        // because onBindViewHolder queries the helper for every row and the click handlers hand
        // permissionlistener to TedPermission. The interstitial load also starts now so an ad may
        // be ready by the first save.
        this.context = context;
        this.all = all;
        postResults = new ArrayList<>();
        this.movieService = movieService;
        dataBaseHelper = new DataBaseHelper(context);
        loadInterAd();

        proxy = MyApplication.getProxy(context);
        permissionInit();
    }

    /**
     * Shared by every bind and click handler of this adapter. It reads the category name, image
     * and share URL, and adds or clears entries in the saved table.
     */
    DataBaseHelper dataBaseHelper;



    /**
     * Holds the views of a video post row, each looked up once by id when the holder is created so
     * binding does not search the view tree again.
     */
    protected class VideoFeed extends RecyclerView.ViewHolder {

        private TextView logo;
        private TextView postLike;
        private TextView postShare, postTime, postType;

        private RelativeLayout relative_layout_progress_fragement_video;
        private TextView userName, userStatus,postSeen;
        private ImageView play, mainImage,animationView,shareAnimView,whatsAnimView,favAnimView,report;

        private ProgressBar progress_bar_fragement_video;

        private TextView text_view_progress_fragement_video;
        private CircularProgressBar mProgress;
        public VideoFeed(View view) {
            super(view);

            userName = (TextView) view.findViewById(R.id.user_name);
            userStatus = (TextView) view.findViewById(R.id.user_status);
            postLike = (TextView) view.findViewById(R.id.post_like);
            postShare = (TextView) view.findViewById(R.id.post_share);
            postTime = (TextView) view.findViewById(R.id.post_time);

            postType = (TextView) view.findViewById(R.id.post_type);
            mainImage = (ImageView) view.findViewById(R.id.image);
            play = (ImageView) view.findViewById(R.id.play);
            mProgress = (CircularProgressBar) view.findViewById(R.id.progressBar);
            animationView = (ImageView)view.findViewById(R.id.likeView);
            shareAnimView = (ImageView)view.findViewById(R.id.shareView);
            report= (ImageView)view.findViewById(R.id.card_option_button);
            whatsAnimView =(ImageView)view. findViewById(R.id.shareWhatsView);
            relative_layout_progress_fragement_video = (RelativeLayout) view.findViewById(R.id.relative_layout_progress_fragement_video);
            text_view_progress_fragement_video = (TextView) view.findViewById(R.id.text_view_progress_fragement_video);
            progress_bar_fragement_video = (ProgressBar) view.findViewById(R.id.progress_bar_fragement_video);

        }

    }

    /**
     * Holder for image posts. Besides the share and favorite buttons it has a save button
     * (animationView), a frame button and a circular progress view that is handed to the image
     * loader together with the picture view.
     */
    protected class ImageFeed extends RecyclerView.ViewHolder {

        private TextView postLike;
        private TextView postShare, postTime, postType;
        private TextView userName, userStatus;
        private ImageView report;
        private ImageView mainImage,animationView,shareAnimView,whatsAnimView,favAnimView,frameAnimView;

        private CircularProgressBar mProgress;
        private CircleImageView profilePic;
        private boolean maindownloading = false;
        FrameLayout relative_layout_progress_fragement_video;
        ProgressBar progress_bar_fragement_video;

        TextView text_view_progress_fragement_video;

        public ImageFeed(View view) {
            super(view);

            userName = (TextView) view.findViewById(R.id.user_name);
            userStatus = (TextView) view.findViewById(R.id.user_status);
            postLike = (TextView) view.findViewById(R.id.post_like);
            postShare = (TextView) view.findViewById(R.id.post_share);
            mainImage = (ImageView) view.findViewById(R.id.image);
            postTime = (TextView) view.findViewById(R.id.post_time);
            postType = (TextView) view.findViewById(R.id.post_type);

            mProgress = (CircularProgressBar) view.findViewById(R.id.progressBar);
            animationView = (ImageView)view.findViewById(R.id.likeView);
            shareAnimView = (ImageView)view.findViewById(R.id.shareView);
            favAnimView = (ImageView)view.findViewById(R.id.favView);
            whatsAnimView = (ImageView)view.findViewById(R.id.shareWhatsView);

            frameAnimView = (ImageView)view.findViewById(R.id.frameView);
            report= (ImageView)view.findViewById(R.id.card_option_button);
            profilePic = (CircleImageView) view.findViewById(R.id.user_image);
            relative_layout_progress_fragement_video = (FrameLayout) view.findViewById(R.id.relative_layout_progress_fragement_video);
            text_view_progress_fragement_video = (TextView) view.findViewById(R.id.text_view_progress_fragement_video);
            progress_bar_fragement_video = (ProgressBar) view.findViewById(R.id.progress_bar_fragement_video);

        }

    }

    /**
     * Holder for text posts. The status text sits over a random color strip and a tiled pattern,
     * and the expand control is made visible only when the text runs past five lines.
     */
    protected class TextFeed extends RecyclerView.ViewHolder {

        private TextView logo;
        private TextView postLike;
        private TextView postShare, postTime, postType;
        private TextView userName, userStatus,status;
        private CircleImageView profileView;
        private ImageView animationView,shareAnimView,whatsAnimView,favAnimView,custom,report;

        private LinearLayout patterns;
        private FrameLayout colors,mainClick;
        private ProgressBar mProgress;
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
            profileView = (CircleImageView) view.findViewById(R.id.user_image);
            patterns =(LinearLayout) view.findViewById(R.id.pattern);
            colors =(FrameLayout) view.findViewById(R.id.colors);
            mainClick =(FrameLayout) view.findViewById(R.id.mainClick);
            expand =(RelativeLayout) view.findViewById(R.id.expandPost);
            animationView = (ImageView)view.findViewById(R.id.likeView);
            shareAnimView = (ImageView)view.findViewById(R.id.shareView);
            whatsAnimView = (ImageView)view.findViewById(R.id.shareWhatsView);
            favAnimView = (ImageView)view.findViewById(R.id.favView);
            custom = (ImageView)view.findViewById(R.id.customView);
            report= (ImageView)view.findViewById(R.id.card_option_button);
        }

    }

    /**
     * Footer row shown while the next page loads or after a page fails; its retry button and its
     * error area both trigger a retry.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both ids lead to the same retry path, so the whole error area works as a retry
            // button.
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    // Clears the error state and rebinds the last row, so the footer switches back
                    // to its spinner; the null message keeps the stored error text.
                    showRetry(false, null);
                    retryPageLoad();

                    break;
            }
        }

        void retryPageLoad() {

        }
    }

    /**
     * Holder for native ad rows. Its constructor registers each asset view with the NativeAdView
     * so the SDK can attribute clicks and impressions to them once an ad is attached.
     */
    public class AdHolder extends RecyclerView.ViewHolder {

        private NativeAdView adView;
        private CardView adcard;

        AdHolder(View itemView) {
            super(itemView);



            adView = (NativeAdView) itemView.findViewById(R.id.ad_view);
             adcard = (CardView) itemView.findViewById(R.id.adcard);

            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));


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
    }

    /**
     * Starts a fresh native ad request every time an ad row is bound, using the native ad unit id
     * from resources. Nothing is cached, so scrolling an ad row back into view loads a new ad. The
     * card and view become visible only in the load callback, so a failed load leaves them as the
     * layout defined.
     */
    private void populateNativeAdView(NativeAdView adView, CardView adCard) {

        AdLoader adLoader = new AdLoader.Builder( context,context.getResources().getString(R.string.native_ad))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        // Made visible here rather than at bind time, so an ad row stays in its
                        // layout state until an ad actually arrives.
                        adCard.setVisibility(View.VISIBLE);
                        adView.setVisibility(View.VISIBLE);

                        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

                        NativeAd.Image icon = nativeAd.getIcon();

                        // Optional assets: each missing one is hidden with INVISIBLE, which keeps
                        // its space so the layout does not shift between ads that have the asset
                        // and ads that do not.
                        if (icon == null) {
                            adView.getIconView().setVisibility(View.INVISIBLE);
                        } else {
                            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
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

                        // Attaches the ad only after all asset views are filled, so the SDK
                        // registers the populated views.
                        adView.setNativeAd(nativeAd);

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                })
                .build();
        // The request carries no targeting; the listener above ignores clicks and load failures.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    //region Callback
    static Context getAdapterContext(OldAdapter oldAdapter) {
        // Static accessors that take the adapter explicitly. The anonymous listeners in this class
        // call them with OldAdapter.this to reach the context, the live list and the count update.
        return oldAdapter.context;
    }

    static List getPostResults(OldAdapter oldAdapter) {
        return oldAdapter.postResults;
    }

    /**
     * Routes a count change to updateCount; updateReport calls it with type 2 and change 1 for the
     * reported post id.
     */
    static void forwardUpdateCount(OldAdapter oldAdapter, int id, int type, int change) {
        oldAdapter.updateCount(id,type,change);
    }

    /**
     * Builds the Retrofit call only; nothing is sent until updateCount enqueues it.
     */
    private Call<String> callUpdateCount(int id,int type, int change) {
        return movieService.updateCount(id,type, change);
    }


    /**
     * Sends the count change in the background when a connection is reported and drops it
     * otherwise. The response and any failure are ignored, so the caller gets no confirmation
     * either way.
     */
    private void updateCount(int id,final int type, int change) {
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(context)) {
            // enqueue runs the request off the main thread and delivers the empty callbacks back
            // on it.
            callUpdateCount(id,type, change).enqueue(new Callback<String>() {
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
     * Appends and notifies just the new index. With three items, the new post lands at index 3 and
     * only that row is inserted.
     */
    public void add(StatusRead mc) {
        postResults.add(mc);
        notifyItemInserted(postResults.size() - 1);
    }

    /**
     * Adds one by one, so each item produces its own insert notification rather than a single
     * range notification.
     */
    public void addAll(List<StatusRead> mcList) {
        for (StatusRead mc : mcList) {
            add(mc);
        }
    }

    /**
     * The footer is a blank StatusRead; it relies on getItemViewType's fallback branch to render
     * as the LOADING row.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new StatusRead());
    }

    /**
     * Requests storage access through TedPermission. The outcome goes to permissionlistener, which
     * only shows a toast, so the user has to repeat the action that asked for it.
     */
    public void checkPermission() {

        // SDK_INT above 32 means API 33 or later, where the media-specific read permissions
        // replace the external storage pair requested in the else branch.
        if (Build.VERSION.SDK_INT > 32) {
            com.gun0912.tedpermission.TedPermission
                    .with(context)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                    .check();
        }
        else {
            com.gun0912.tedpermission.TedPermission
                    .with(context)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }
    }

    //endregion

    //region Helpers -------------------------------------------------------------------------------
    public void clear() {
        // The footer flag is reset first because the footer row is removed along with everything
        // else.
        isLoadingAdded = false;
        // Removes the first item until none remain, and each removal notifies its own position.
        // For three items this gives three notifyItemRemoved(0) calls.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Casts the adapter's context to Activity, so it must be called with an Activity context. When
     * no ad is loaded it does nothing.
     */
    public void displayInterstitial() {
        if (interstitial != null) {
            interstitial.show((Activity) context);
        }
    }

    /**
     * Direct list access; positions outside 0 to size minus 1 throw IndexOutOfBoundsException.
     */
    public StatusRead getItem(int position) {
        return postResults.get(position);
    }

    @Override
    public int getItemCount() {
        // The null check matters only if setMovies assigns null; the constructor always starts
        // with an empty list.
        return postResults == null ? 0 : postResults.size();
    }

    /**
     * Decides the row kind from the post's type and status. Type 1 with a status is a text row,
     * type 2 with a status is an image row, and type 4 is an ad row regardless of status.
     * Everything else, including a type 1 or 2 post whose status is null, becomes a LOADING row.
     */
    @Override
    public int getItemViewType(int position) {
        if(postResults.get(position).getType()==1 && postResults.get(position).getStatus()!=null) {
            return ITEM;
        }else if(postResults.get(position).getType()==2 && postResults.get(position).getStatus()!=null){
            return ITEMIMAGE;
        }else if(postResults.get(position).getType()==4){
            return NATIVEAD;
        }else{
            return LOADING;
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it bypass notifications.
     */
    public List<StatusRead> getMovies() {
        return postResults;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Loads one interstitial into the static field. After the ad is dismissed it clears the field
     * and loads the next one. A failure to load or to show only clears the field, so no further ad
     * is requested until this method runs again.
     */
    public void loadInterAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context,
                context.getResources().getString(R.string.inter_ad), adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        interstitial = interstitialAd;

                        Log.i("ADS", "onAdLoaded");
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("ADS", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Shows the download toast only when which equals 1; which is
                                // initialised to 2 in this class.
                                if(which==1){
                                    es.dmoral.toasty.Toasty.success(getAdapterContext(OldAdapter.this).getApplicationContext(), getAdapterContext(OldAdapter.this).getResources().getString(R.string.images_downloaded), Toast.LENGTH_SHORT, true).show();

                                }
                                // Called when ad is dismissed.
                                Log.d("ADS", "Ad dismissed fullscreen content.");
                                // Cleared before reloading, so displayInterstitial cannot show the
                                // used ad while the next load is pending.
                                interstitial = null;
                                loadInterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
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
     * Binds one row. The category name, image and share URL are read from the database for every
     * row kind before switching on the view type. A SQLException from those reads skips the whole
     * binding for that row. Click listeners capture the bound post and position, so they act on
     * the post shown when the row was last bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StatusRead result = postResults.get(position);
        final int finalPosition = position;

        Random rand = new Random();
        // nextInt(15) gives 0 to 14, one index for each of the fifteen entries in mThumbIds. A new
        // value is drawn on every bind, so a text row can change color when it is rebound.
        int randomnum = rand.nextInt((14 - 0) + 1) + 0;

        // nextInt(3) gives 0, 1 or 2 as the index into pattrens, again redrawn on each bind.
        int randompatt = rand.nextInt((2 - 0) + 1) + 0;

        try {
            String catName =dataBaseHelper.getCatName(result.getCat());
            String catImage =dataBaseHelper.getCatImage(result.getCat());
            String catshare =dataBaseHelper.getCatShareUrl(result.getCat());

            switch (getItemViewType(position)) {
                case NATIVEAD:
                    // An ad row requests a new ad on each bind; populateNativeAdView fills and
                    // reveals the card when the ad arrives.
                    AdHolder adHolder = (AdHolder)holder;
                    populateNativeAdView(adHolder.getAdView(),adHolder.adcard);
                    break;
                case ITEM:
                    TextFeed textFeed = (TextFeed) holder;
                    // The pattern is decoded and wrapped in a repeating tile on each bind, so it
                    // fills the pattern area whatever its size.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(),  pattrens[randompatt]));
                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
                    textFeed.patterns.setBackgroundDrawable(bitmapDrawable);

                    textFeed.colors.setBackgroundColor(ContextCompat.getColor(context, mThumbIds[randomnum]));
                    textFeed.status.setText(result.getStatus());

                    // Tints the report icon's drawable with the timestamp color.
                    DrawableCompat.setTint(textFeed.report.getDrawable(), ContextCompat.getColor(context, R.color.timestamp));

                    String textMessage = result.getStatus();
                    // Reset first because holders are recycled; without it, a row for an unliked
                    // post could keep the filled icon from a previous post.
                    textFeed.favAnimView.setImageResource(R.drawable.favorite);
                    if(NewLikeManager.getLikeOld(context,result.getId())){
                        textFeed.favAnimView.setImageResource(R.drawable.favorite_final);
                    }

                    // On text rows, animationView copies the status text together with the
                    // category share URL instead of saving an image.
                    textFeed.animationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtil.copyText(result.getStatus(), getAdapterContext(OldAdapter.this),catshare);
                        }
                    });

                    textFeed.shareAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each outgoing action sets the static DashBoard.adshow flag before
                            // leaving the list.
                            DashBoard.adshow=true;
                            ShareUtil.shareText(result.getStatus(), getAdapterContext(OldAdapter.this),catshare);
                        }
                    });

                    textFeed.whatsAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DashBoard.adshow=true;
                            ShareUtil.shareTextWhatsapp(result.getStatus(), getAdapterContext(OldAdapter.this),catshare);
                        }
                    });

                    textFeed.favAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The saved-items table is updated in step with the icon under
                            // category 1.
                            if(NewLikeManager.getLikeOld(getAdapterContext(OldAdapter.this),result.getId())){
                                textFeed.favAnimView.setImageResource(R.drawable.favorite);
                                NewLikeManager.setLikeOld(result.getId(),false,getAdapterContext(OldAdapter.this));
                                if(dataBaseHelper.clearSaved(result.getId(),1)){
                                    Log.e("Delete","Success");
                                }
                            }else{
                                textFeed.favAnimView.setImageResource(R.drawable.favorite_final);
                                NewLikeManager.setLikeOld(result.getId(),true,getAdapterContext(OldAdapter.this));
                                if(dataBaseHelper.addSaved(result,1)){
                                    Log.e("Saved","Success");
                                }
                            }
                        }
                    });

                    // Line count is known only after layout, so the check is posted to run once
                    // the text view has been measured. A status longer than five lines is cut to
                    // five and the expand control is shown.
                    textFeed.status.post(new Runnable() {
                        @Override
                        public void run() {
                            if (textFeed.status.getLineCount() > 5) {
                                // Collapse long statuses to five lines and show the expand control.
                                textFeed.status.setLines(5);
                                textFeed.expand.setVisibility(View.VISIBLE);


                            }
                        }
                    });

                    // Passes the raw status and the category share URL to the editing screen.
                    textFeed.custom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentText=new Intent(getAdapterContext(OldAdapter.this), CustomStatus.class);
                            intentText.putExtra("status",result.getStatus());
                            intentText.putExtra("shareurl",catshare);
                            DashBoard.adshow=true;
                            getAdapterContext(OldAdapter.this).startActivity(intentText);
                        }
                    });

                    // Tapping the category name opens that category's post list, keyed by the
                    // post's cat value.
                    textFeed.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(getAdapterContext(OldAdapter.this), CatPostNew.class);
                            intent.putExtra("cat",result.getCat());
                            DashBoard.adshow=true;
                            getAdapterContext(OldAdapter.this).startActivity(intent);
                        }
                    });

                    textFeed.report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            updateReport(result.getId());

                        }
                    });

                    // The detail screen receives the post as Gson JSON under myjson, with from set
                    // to 10. The post is read from the list at the captured position when tapped,
                    // not when bound.
                    textFeed.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getAdapterContext(OldAdapter.this), DetailTextNew.class);
                            String image = new Gson().toJson(getPostResults(OldAdapter.this).get(finalPosition));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", image);
                            DashBoard.adshow = true;
                            getAdapterContext(OldAdapter.this).startActivity(intent);
                        }
                    });

                    // Time and type labels are hidden on both text and image rows, and userStatus
                    // shows the message string from the app config instead.
                    textFeed.postTime.setVisibility(View.GONE);
                    textFeed.postType.setVisibility(View.GONE);



                    textFeed.userStatus.setText(""+ UserStatus.getConfig(context).getMessagestring());
                    // The category name color cycles with position modulo 10. Position 0 uses the
                    // first color, and position 13 uses the same color as position 3, so colors
                    // repeat every ten rows.
                    switch (position%10) {
                        case 0:
                            textFeed.userName.setTextColor(Color.parseColor("#0097A7"));
                            break;

                        case 1:
                            textFeed.userName.setTextColor(Color.parseColor("#F44336"));
                            break;

                        case 2:
                            textFeed.userName.setTextColor(Color.parseColor("#009688"));
                            break;

                        case 3:
                            textFeed.userName.setTextColor(Color.parseColor("#FF9800"));
                            break;

                        case 4:
                            textFeed.userName.setTextColor(Color.parseColor("#3F51B5"));
                            break;

                        case 5:
                            textFeed.userName.setTextColor(Color.parseColor("#607D8B"));
                            break;

                        case 6:
                            textFeed.userName.setTextColor(Color.parseColor("#795548"));
                            break;

                        case 7:
                            textFeed.userName.setTextColor(Color.parseColor("#673AB7"));
                            break;

                        case 8:
                            textFeed.userName.setTextColor(Color.parseColor("#E91E63"));
                            break;

                        case 9:
                            textFeed.userName.setTextColor(Color.parseColor("#4CAF50"));
                            break;

                        default:
                            break;
                    }

                    textFeed.userName.setText(catName);

                    // The category avatar is center-cropped, loaded at high priority and falls
                    // back to the placeholder on error.
                    RequestOptions myOptions1 = RequestOptions.centerCropTransform()
                            .error(R.drawable.placeholder).priority(Priority.HIGH);
                    GlideImageLoader imageLoader1 = new GlideImageLoader(textFeed.profileView);
                    imageLoader1.loadSimple(catImage, myOptions1);

                    // The whole card opens the same detail screen as tapping the text, with the
                    // same JSON and from value.
                    textFeed.mainClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getAdapterContext(OldAdapter.this), DetailTextNew.class);
                            String image = new Gson().toJson(getPostResults(OldAdapter.this).get(finalPosition));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", image);
                            DashBoard.adshow = true;
                            getAdapterContext(OldAdapter.this).startActivity(intent);
                        }
                    });


                    break;


                case ITEMIMAGE:
                    ImageFeed imageFeed = (ImageFeed)holder;
                    // Image rows reset the picture and icons to their defaults before loading, so
                    // a recycled holder does not keep the previous post's image or like state
                    // while the new one loads.
                    imageFeed.mainImage.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));
                    imageFeed.animationView.setImageResource(R.drawable.whitesave);
                    imageFeed.favAnimView.setImageResource(R.drawable.favorite);

                    if(NewLikeManager.getLikeOld(context,result.getId())){
                        imageFeed.favAnimView.setImageResource(R.drawable.favorite_final);
                    }

                    // On image rows, animationView saves the picture. Without storage permission
                    // it only asks for permission. With permission it saves a bitmap taken from
                    // the image view as currently displayed, then shows the interstitial.
                    imageFeed.animationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!UserStatus.isStoragePermissionGranted(getAdapterContext(OldAdapter.this))){
                                checkPermission();
                            }else{
                                Bitmap bitmap = ImageUtil.getBitmapFromView(imageFeed.mainImage);
                                DashBoard.adshow=true;
                                ShareUtil.saveImage(bitmap, getAdapterContext(OldAdapter.this));

                                displayInterstitial();

                            }
                        }
                    });

                    // Same favorite toggle as text rows: the like flag, the saved table entry
                    // under category 1 and the icon change together.
                    imageFeed.favAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(NewLikeManager.getLikeOld(getAdapterContext(OldAdapter.this),result.getId())){
                                imageFeed.favAnimView.setImageResource(R.drawable.favorite);
                                NewLikeManager.setLikeOld(result.getId(),false,getAdapterContext(OldAdapter.this));
                                if(dataBaseHelper.clearSaved(result.getId(),1)){
                                    Log.e("Delete","Success");
                                }
                            }else{
                                imageFeed.favAnimView.setImageResource(R.drawable.favorite_final);
                                NewLikeManager.setLikeOld(result.getId(),true,getAdapterContext(OldAdapter.this));
                                if(dataBaseHelper.addSaved(result,1)){
                                    Log.e("Saved","Success");
                                }
                            }
                        }
                    });

                    // The WhatsApp and general share buttons both take the bitmap from the image
                    // view, so they share what is on screen, along with the category share URL.
                    imageFeed.whatsAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!UserStatus.isStoragePermissionGranted(getAdapterContext(OldAdapter.this))){
                                checkPermission();
                            }else{
                                Bitmap bitmap = ImageUtil.getBitmapFromView(imageFeed.mainImage);
                                DashBoard.adshow=true;
                                ShareUtil.shareImageWhatsapp(bitmap, getAdapterContext(OldAdapter.this),catshare);
                            }
                        }
                    });

                    imageFeed.shareAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!UserStatus.isStoragePermissionGranted(getAdapterContext(OldAdapter.this))){
                                checkPermission();
                            }else{
                                Bitmap bitmap = ImageUtil.getBitmapFromView(imageFeed.mainImage);
                                DashBoard.adshow=true;
                                ShareUtil.shareImage(bitmap, getAdapterContext(OldAdapter.this),catshare);
                            }
                        }
                    });

                    // Frames need the business details. If the stored firm name is empty, a dialog
                    // sends the user to fill them in. Otherwise the frame editor gets the image
                    // URL, which for image posts is held in the status field.
                    imageFeed.frameAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!UserStatus.isStoragePermissionGranted(getAdapterContext(OldAdapter.this))){
                                checkPermission();
                            }else{
                                if(!BuisnessUtil.getFirmName(getAdapterContext(OldAdapter.this)).equals("")){
                                    Intent intent = new Intent(getAdapterContext(OldAdapter.this), FrameActivity.class);
                                    intent.putExtra("image", result.getStatus());
                                    intent.putExtra("shareurl", catshare);
                                    getAdapterContext(OldAdapter.this).startActivity(intent);
                                }else{
                                    showFrameDialog();
                                }
                            }
                        }
                    });

                    // Report opens a confirmation dialog; the count update is sent only when the
                    // user submits.
                    imageFeed.report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateReport(result.getId());
                        }
                    });

                    // The image detail screen gets the same JSON payload and from value as the
                    // text detail screen.
                    imageFeed.mainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getAdapterContext(OldAdapter.this), DetailImageNew.class);
                            String image = new Gson().toJson(getPostResults(OldAdapter.this).get(finalPosition));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", image);
                            DashBoard.adshow = true;
                            getAdapterContext(OldAdapter.this).startActivity(intent);
                        }
                    });

                    imageFeed.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(getAdapterContext(OldAdapter.this), CatPostNew.class);
                            intent.putExtra("cat",result.getCat());
                            DashBoard.adshow=true;
                            getAdapterContext(OldAdapter.this).startActivity(intent);
                        }
                    });

                    imageFeed.postTime.setVisibility(View.GONE);
                    imageFeed.postType.setVisibility(View.GONE);
                    imageFeed.userStatus.setText(""+ UserStatus.getConfig(context).getMessagestring());
                    switch (position%10) {
                        case 0:
                            imageFeed.userName.setTextColor(Color.parseColor("#0097A7"));
                            break;

                        case 1:
                            imageFeed.userName.setTextColor(Color.parseColor("#F44336"));
                            break;

                        case 2:
                            imageFeed.userName.setTextColor(Color.parseColor("#009688"));
                            break;

                        case 3:
                            imageFeed.userName.setTextColor(Color.parseColor("#FF9800"));
                            break;

                        case 4:
                            imageFeed.userName.setTextColor(Color.parseColor("#3F51B5"));
                            break;

                        case 5:
                            imageFeed.userName.setTextColor(Color.parseColor("#607D8B"));
                            break;

                        case 6:
                            imageFeed.userName.setTextColor(Color.parseColor("#795548"));
                            break;

                        case 7:
                            imageFeed.userName.setTextColor(Color.parseColor("#673AB7"));
                            break;

                        case 8:
                            imageFeed.userName.setTextColor(Color.parseColor("#E91E63"));
                            break;

                        case 9:
                            imageFeed.userName.setTextColor(Color.parseColor("#4CAF50"));
                            break;

                        default:
                            break;
                    }



                    imageFeed.userName.setText(catName);

                    // The main picture shows the placeholder while loading and on error; the
                    // progress view is passed to the loader along with it.
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);
                    GlideImageLoader imageLoader = new GlideImageLoader(imageFeed.mainImage, imageFeed.mProgress);
                    imageLoader.loadSimpleProgress(result.getStatus(), requestOptions);

                    RequestOptions catOptions = RequestOptions.centerCropTransform().error(R.drawable.placeholder)
                            .priority(Priority.HIGH);
                    GlideImageLoader catLoader = new GlideImageLoader(imageFeed.profilePic);
                    catLoader.loadSimple(catImage, catOptions);
                    break;

                case LOADING:
                    LoadingVH loadingVH = (LoadingVH) holder;
                    // Footer state comes from the adapter fields: retryPageLoad chooses between
                    // the spinner and the error layout, and errorMsg supplies the text.
                    AppUtils.bindLoadingFooter(loadingVH.mErrorLayout, loadingVH.mProgressBar, loadingVH.mErrorTxt, retryPageLoad, errorMsg);
                    break;
            }

        } catch (SQLException e) {
            // A database failure leaves the row showing whatever a recycled holder last displayed.
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout for the view type. getItemViewType returns only the four handled codes,
     * so the null left by the default branch does not arise for the types it supplies.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View adView;
        View v;


        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {

             case ITEMIMAGE:
                v = inflater.inflate(R.layout.feed_post_image_old, parent, false);
                viewHolder = new ImageFeed(v);

                 break;

            case NATIVEAD:
                adView = inflater.inflate(R.layout.ad_unified,parent,false);
                viewHolder = new AdHolder(adView);

                break;

            case ITEM:
                v = inflater.inflate(R.layout.feed_post_text_old, parent, false);
                viewHolder = new TextFeed(v);
                break;

            case LOADING:
                View f = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(f);
                break;

            default:

                break;
        }

        return viewHolder;
    }

    /**
     * Builds the listener given to TedPermission. It is called from the constructor, so it exists
     * before checkPermission can run. Both outcomes only show a toast.
     */
    public void permissionInit(){
        permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted()
            {
                Toast.makeText(getAdapterContext(OldAdapter.this), "Permission Granted.. Perform task again", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // The toast lists the names of the permissions that were denied.
                Toast.makeText(getAdapterContext(OldAdapter.this), "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Finds the post by equals, so with equal duplicates it removes the first match; a post not in
     * the list is ignored and nothing is notified.
     */
    public void remove(StatusRead r) {
        int position = postResults.indexOf(r);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes whatever post is last, on the assumption that it is the footer appended by
        // addLoadingFooter. Call it only while the list is non-empty, since the index would be -1.
        int position = postResults.size() - 1;
        StatusRead result = getItem(position);

        if (result != null) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes by index and then refreshes everything, so every row rebinds and the positions
     * captured by click listeners are renewed. The position must be within the list.
     */
    public void removeVideo(int position) {
        postResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the caller's list without notifying. Later add and remove calls change that same
     * list, and the caller has to trigger a refresh.
     */
    public void setMovies(List<StatusRead> movies) {
        this.postResults = movies;
    }

    /**
     * @param errorMsg to display if page load fails
     */
    public void showEnd(boolean show, String errorMsg) {
        // Same effect as showRetry: sets the footer flag and rebinds the last row, taken to be the
        // footer.
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Shown when no firm name is stored. The button closes the dialog and opens the personal info
     * screen with a bottom-to-top transition, casting the context to Activity for that transition.
     */
    public void showFrameDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_frame_warning);

        TextView frame_button =(TextView)dialog.findViewById(R.id.frame_button);
        AppCompatImageView imgclose =(AppCompatImageView)dialog.findViewById(R.id.imgclose);

        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        frame_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getAdapterContext(OldAdapter.this).startActivity(new Intent(getAdapterContext(OldAdapter.this), PersonalInfo.class));
                ((Activity) getAdapterContext(OldAdapter.this)).overridePendingTransition( R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });


        // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own shape is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.show();
    }


    /**
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, String errorMsg) {
        // The footer's retry tap calls this with false and null, which hides the error without
        // losing its text; passing true with a message shows the error state.
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Asks for confirmation before reporting a post. Submit sends a count update of type 2 with
     * change 1 for the id, then shows the toast whether or not the update was sent, because
     * updateCount skips it silently when offline.
     */
    public void updateReport(final int id){
        final Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.report_dialog);

        TextView tv_title = (TextView)dialog.findViewById(R.id.tv_title);

        LinearLayout cancel=(LinearLayout)dialog.findViewById(R.id.cancel);
        LinearLayout submit=(LinearLayout)dialog.findViewById(R.id.signup_button);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                forwardUpdateCount(OldAdapter.this,id, 2, 1);
                Toast.makeText(getAdapterContext(OldAdapter.this), "Report is submitted !! We will review and remove post if found violating our policy !!", Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }


    //endregion

}
